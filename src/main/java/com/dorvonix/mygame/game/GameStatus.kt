package com.dorvonix.mygame.game

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Shared game state: GameWebActivity sets the current activity and clears GamePlay on destroy.
 */
object GameStatus {

    @JvmField var GameCurrActivty : Activity?=null
    @JvmField var GamePlay :Boolean = false
    val gameCurrActivty get() = GameCurrActivty
    val gamePlay get() = GamePlay
    fun setGameCurrActivty(activity: Activity?) { GameCurrActivty = activity }
    fun setGamePlay(play: Boolean) { GamePlay = play }
    /** The last game-center init result, set on the main thread; the game home reloads its grid from it. */
    val initResult = MutableLiveData<Boolean>()

}
