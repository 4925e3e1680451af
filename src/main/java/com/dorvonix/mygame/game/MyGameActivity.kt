/*
 * Shows a screen with two tabs, recently played and favorite games, above a list of the selected
 * tab's games. initView sets up a back button, the tab list and the game list, and keeps the game
 * list's adapter in `adapt`. A tab click reloads `lists` from YwxCenter and hands it to that
 * adapter. The game list starts on recent games. Tapping a game opens GameDetailsActivity with
 * that item as an extra.
 */
package com.dorvonix.mygame.game

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import com.dorritix.mybddui.tool.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.dorvonix.mygame.R
import com.dorvonix.mygame.bean.GameTypeBean
import com.dorvonix.mygame.game.adapter.GameAdapter
import com.dorvonix.mygame.game.adapter.GameTypeAdapter
import com.dorvonix.mygame.utils.StatusBarUtil
import com.solrato.base.jpbase.BaseActivity
import com.lorletec.api.YwxCenter
import com.lorletec.api.YwxCenterGameItem
import java.io.Serializable
import java.util.ArrayList

class MyGameActivity:BaseActivity(){
    /**
     * Holds the games currently shown. Each tab switch replaces it with a new list rather than
     * changing it in place.
     */
    var lists : MutableList<YwxCenterGameItem> = ArrayList()
    /**
     * Null until the end of initView. The tab click handler reaches it only through ?.let.
     */
    var adapt : GameAdapter? = null
    override fun setLayoutId(): Int = R.layout.activity_my_game
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()

    }
    override fun initView(savedInstanceState: Bundle?) {
        val layout1: FrameLayout = findViewById(R.id.fl_top)
        StatusBarUtil.setMargin(this, layout1)
        // Lets the item decorations use the activity as a Context, because inside an object
        // expression `this` is the decoration itself.
        val activity = this

        findViewById<TextView>(R.id.tv_game_details_back).let {
            it.setOnClickListener {
                finish()
            }
        }

        val view = findViewById<RecyclerView>(R.id.rv_game_type)
        view.addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first tab gets no offset and every later one gets 23 dp on its left, so
                // space appears only between tabs.
                if (parent.getChildAdapterPosition(view) == 0) {
                } else {
                    outRect.left = ScreenUtils.dpToPxInt(activity,23F)
                }
            }
        })
        val adapter = GameTypeAdapter(
            mutableListOf(
                GameTypeBean("历史游玩"),
                GameTypeBean("我的收藏")
            )
        )
        // Marks the tapped tab as current, then loads that tab's games into the game list.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.setCurrPos(position)
            when(position){
                0 -> adapt?.let {
                    //最近
                    lists = YwxCenter.getRecentlyGames(this)
                    it.setNewInstance(lists)
                }
                1 -> adapt?.let {
                    lists = YwxCenter.getLikeGames(this)
                    it.setNewInstance(lists)
                    //收藏
                }
            }

            // Redraws the tab list so the new current position from setCurrPos is shown.
            adapter.notifyDataSetChanged()
            // If the chosen tab has no games, the game adapter shows the blank placeholder layout.
            if (lists.isEmpty()) {
                adapt?.setEmptyView(R.layout.view_data_blank)
            }
        }
        view.adapter = adapter



        val view1 = findViewById<RecyclerView>(R.id.rv_game)
        view1.addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Same pattern as the tabs: 16 dp above every game except the first.
                if (parent.getChildAdapterPosition(view) == 0) {
                } else {
                    outRect.top = ScreenUtils.dpToPxInt(activity,16F)
                }
            }
        })

        // Loads recently played games, the same source tab 0 uses.
        lists = YwxCenter.getRecentlyGames(this)
        val adapter1 = GameAdapter(lists)
        adapter1.setOnItemClickListener { _, view, position ->
            val intent = Intent(activity, GameDetailsActivity::class.java)
                .putExtra("gameData", adapter1.data[position] as Serializable)
            startActivity(intent)
        }
        adapt = adapter1
        view1.adapter = adapter1
        if (lists.isEmpty()) {
            adapt?.setEmptyView(R.layout.view_data_blank)
        }
    }

    override fun initData() {

    }

}
