/*
 * Draws a row of game-type tabs and highlights the one whose position equals currPos, with bold
 * black text and a visible indicator. Every other tab gets grey, non-bold text and a hidden
 * indicator. setCurrPos only stores the index, so tabs redraw only after the adapter is notified.
 */
package com.dorvonix.mygame.game.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvonix.mygame.R
import com.dorvonix.mygame.bean.GameTypeBean

class GameTypeAdapter (data:MutableList<GameTypeBean>) : BaseQuickAdapter<GameTypeBean, BaseViewHolder>(R.layout.item_game_type,data){
    @JvmField var currPos = 0;
    fun setCurrPos(pos: Int) { currPos = pos }
    init {
        addChildClickViewIds(R.id.parent)
    }
    override fun convert(holder: BaseViewHolder, item: GameTypeBean) {
        var tv_type = holder.getView<TextView>(R.id.tv_type)
        tv_type.text = item.typeName
        // The comparison is with layoutPosition, so with the default currPos of 0 the first tab
        // starts highlighted.
        if (currPos == holder.layoutPosition){
            tv_type.paint.setFakeBoldText(true)
            tv_type.setTextColor(Color.BLACK)
        }else{
            tv_type.paint.setFakeBoldText(false)
            tv_type.setTextColor(Color.parseColor("#666666"))

        }
        var v_type = holder.getView<View>(R.id.v_type)
        if (currPos == holder.layoutPosition){
            v_type.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the indicator's space, so tab heights stay the same when the
            // selection moves.
            v_type.visibility = View.INVISIBLE
        }
    }

}
