package com.garnevik.weiju.shi.jie

import com.garnevik.weiju.shi.jie.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun `agreeing at first start logs the guest in and opens home once`() {
        val home = startToHome()
        val token = MmkvUtil.getString("token")
        assertFalse(token.isNullOrEmpty())
        assertFalse(MmkvUtil.getString("Uid").isNullOrEmpty())
        run(3000)
        assertEquals(null, org.robolectric.Shadows.shadowOf(home.application).nextStartedActivity)
    }
}
