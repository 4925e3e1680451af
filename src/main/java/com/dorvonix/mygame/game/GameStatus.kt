package com.dorvonix.mygame.game

import android.app.Activity

/**
 * Shared game state: GameWebActivity sets the current activity and clears GamePlay on destroy.
 */
object GameStatus {

    var GameCurrActivty : Activity?=null
    var GamePlay :Boolean = false

}
