/*
 * An item for a multi-type list adapter: itemType picks the view type, and data is an optional
 * invite user that starts as null.
 */
package com.garnevik.weiju.shi.jie.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class InviteFriendHeadBean (override val itemType :Int) :MultiItemEntity {
    var data : InviteMessageBean.InviteUserList ? = null

    /**
     * Prints only the item type number, not the data.
     */
    override fun toString(): String {
        return itemType.toString()
    }
}
