/*
 * Round lifecycle callbacks; onStart and onProgress default to nothing, onEnd must be implemented.
 */
package com.dorvonix.mygame.redrain

interface IRedRain {
    fun onStart(){}
    fun onProgress(progress:Int,maxProgress:Int){}
    fun onEnd(num:Int)
}
