/*
 * Binds each game item to an item_home_game row the same way as the full game list, but shows only
 * the name: the icon is loaded center-cropped with rounded corners and a placeholder fallback. The
 * play button is registered for child clicks.
 */
package com.dorvonix.mygame.game.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvonix.mygame.R
import com.lorletec.api.YwxCenterGameItem

class GameHomeAdapter (data:MutableList<YwxCenterGameItem>) : BaseQuickAdapter<YwxCenterGameItem, BaseViewHolder>(R.layout.item_home_game,data){
    init {
        // Registering the id sends taps on the play button to the child click listener rather than
        // the row click.
        addChildClickViewIds(R.id.tv_play)
    }
    override fun convert(holder: BaseViewHolder, item: YwxCenterGameItem) {
        var iv_game_pic = holder.getView<ImageView>(R.id.iv_game_pic)
        Glide.with(iv_game_pic.context).load(item.iconUrl)
            .error(R.mipmap.icon_placeholder)
            .placeholder(R.mipmap.icon_placeholder)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(iv_game_pic)

        holder.getView<TextView>(R.id.tv_game_name).text= item.gameName
    }

}
