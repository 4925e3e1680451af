/*
 * Row model for a multi-type list, where itemType picks the row layout and the other fields fall
 * back to defaults when omitted.
 */
package com.dorvonix.mygame.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RedGroupBean(
    override val itemType: Int,
    var headIcon:Int = 0,
    var text:String = "",
    var isOpen:Boolean =false,
    var image:Int = 0,
    var ad:String ="2",
) : MultiItemEntity {
}
