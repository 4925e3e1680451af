/*
 * Stores the Application passed to init; reading app before then throws.
 */
package com.dorvonix.mygame

import android.app.Application

object MyPalyGame {
    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }
}
