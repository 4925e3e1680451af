/*
 * Lets the game home's host handle taps on the gold button.
 */
package com.dorvonix.mygame.game

interface IGameHomeFragment {
    fun onGold()
}
