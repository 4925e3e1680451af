/*
 * Checks LogWriteManager built with a duration of 1 and a finish listener. Two tagged lines
 * written a few milliseconds apart come back from selectAllData newest first. The timer then hands
 * the listener a text file path together with both rows, and cleanData deletes and counts them,
 * leaving the store empty.
 */
package com.valdanix.logwritelibrary

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valdanix.logwritelibrary.inter.OnLogWriteTimeFinishListener
import com.valdanix.logwritelibrary.model.TagLogModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogWriteManagerTest {

    @Test
    fun taggedLinesGoIntoSqliteAndTheTimerHandsThemToTheListener() {
        var finished: Pair<String, List<TagLogModel>>? = null
        LogWriteManager.Builder()
            .setApplication(ApplicationProvider.getApplicationContext())
            .setDebug(false)
            .setOnLogWriteTimeFinishListener(object : OnLogWriteTimeFinishListener {
                override fun onLogWriteTimeFinish(txtPath: String, list: List<TagLogModel>) {
                    finished = txtPath to list
                }
            })
            .setDuration(1)
            .build()

        LogWriteManager.logWrite("Ad", "splash 'shown'")
        // The short pause makes the second row at least as new as the first, so the newest-first
        // order can be asserted.
        Thread.sleep(5)
        LogWriteManager.logWrite("Sign", "reward 100")

        // What CheckAppActivity lists: newest first.
        val rows = runBlocking { LogWriteManager.selectAllData() }
        assertEquals(listOf("Sign" to "reward 100", "Ad" to "splash 'shown'"), rows.map { it.tag to it.message })
        assertTrue(rows[0].createTime >= rows[1].createTime && rows[0].time.isNotEmpty())

        // The timer runs in real time; its result is posted to the main looper.
        for (i in 0 until 50) {
            if (finished != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val (path, list) = finished ?: error("the listener was not called")
        assertEquals(2, list.size)
        // The text file holds each line as the tag, a space, then the message.
        assertTrue(File(path).readText().contains("Ad splash 'shown'"))

        // cleanData returns the number of rows it removed, here the two written above.
        assertEquals(2, runBlocking { LogWriteManager.cleanData() })
        assertTrue(runBlocking { LogWriteManager.selectAllData() }.isEmpty())
    }
}
