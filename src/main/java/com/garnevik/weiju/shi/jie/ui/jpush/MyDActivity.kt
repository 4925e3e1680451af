/*
 * Subclasses the JPush DActivity; onCreate and onNewIntent only pass through to the superclass.
 */
package com.garnevik.weiju.shi.jie.ui.jpush

import android.content.Intent
import android.os.Bundle
import cn.jpush.android.service.DActivity

class MyDActivity : DActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
