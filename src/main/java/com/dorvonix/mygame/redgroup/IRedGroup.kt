/*
 * Callbacks for a red-packet click and for handmsg, which returns a Boolean.
 */
package com.dorvonix.mygame.redgroup

interface IRedGroup {
    fun onRedPackClick()

    fun handmsg():Boolean
}
