/*
 * Callback contract a turntable view uses to report finished spins and history taps.
 */
package com.dorvonix.mygame.turntable

interface ITurntable {

    //播放完毕
    fun onAnimatorEnd()

    //跳转至转盘记录
    fun onTurntableHis()

}
