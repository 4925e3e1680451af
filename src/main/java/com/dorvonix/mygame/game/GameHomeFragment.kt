/*
 * Builds the game home screen: a search row, a horizontal strip of ten tabs and a game grid, all
 * of which reload one shared list. Searching, tapping a tab, and each value posted to
 * GameStatus.initResult all replace lists with a fresh YwxCenter query and hand it to the grid
 * adapter through setNewInstance. The grid adapter is kept in adapt so the listeners, which run
 * after onCreateView returns, can reach it. An empty result attaches the blank-data layout to the
 * grid.
 */
package com.dorvonix.mygame.game

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorritix.mybddui.tool.ScreenUtils
import com.dorvonix.mygame.R
import com.dorvonix.mygame.bean.GameTypeBean
import com.dorvonix.mygame.game.adapter.GameHomeAdapter
import com.dorvonix.mygame.game.adapter.GameTypeAdapter
import com.dorvonix.mygame.utils.StatusBarUtil
import com.lorletec.api.YwxCenter
import com.lorletec.api.YwxCenterGameCategory
import com.lorletec.api.YwxCenterGameItem
import com.lorletec.api.YwxCenterGameType

/**
 * Hosts the search bar, the category tab strip and the game grid; the gold button is passed on to
 * iGameHomeFragment, which a fragment that Android restores from saved state does not have.
 */
class GameHomeFragment(val iGameHomeFragment: IGameHomeFragment? = null): Fragment() {

    /**
     * Holds the grid's current contents. Every reload reassigns it before passing it on, so the
     * emptiness checks that follow a reload read the newest query result.
     */
    var lists: MutableList<YwxCenterGameItem> = ArrayList()
    /**
     * Stays null until onCreateView builds the grid, so every listener reaches it through a safe
     * call.
     */
    var adapt: GameHomeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gamehome, container,false)
        val ll_search = view.findViewById<LinearLayout>(R.id.ll_search)
        StatusBarUtil.setMargin(requireContext(),ll_search)
        view.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // Any non-empty text runs a search, even a single space. An empty field reloads the
            // full catalogue instead.
            val text = view.findViewById<EditText>(R.id.et_search).text.toString()
            if(text.length>0){
                adapt?.apply {
                    lists = YwxCenter.searchGames(text)
                    setNewInstance(lists)
                }
            }else{
                adapt?.apply {
                    lists = YwxCenter.getAllGames()
                    setNewInstance(lists)
                }
            }

            // The blank layout is attached only after a reload that returned nothing. Non-empty
            // reloads do not detach it here.
            if(lists.isEmpty()){
                adapt?.apply {
                    setEmptyView(R.layout.view_data_blank)
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_gold).setOnClickListener {
            // Does nothing when the fragment was created without a listener.
            iGameHomeFragment?.onGold()
        }
        view.findViewById<ImageView>(R.id.iv_my_game).setOnClickListener {
            requireActivity().startActivity(Intent(requireContext(),MyGameActivity::class.java))
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_game_type)
        recyclerView.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Every tab except the first gets a 23dp left gap, so position 0 gets no offset
                // and position 3 gets 23dp.
                if(childAdapterPosition!=0){
                    outRect.left = ScreenUtils.dpToPxInt(requireContext(),23f)
                }
            }
        })
        // The label order is the contract for the when block below. Position 0 loads all games, 1
        // to 3 map to the HOT, POPULAR and NEW categories, and 4 to 9 map to the ACTION through
        // SPORTS types. Reordering or adding labels needs matching branch changes.
        val adapter = GameTypeAdapter(mutableListOf(GameTypeBean("全部游戏"), GameTypeBean("热门游戏"), GameTypeBean("流行游戏"), GameTypeBean("最新游戏"), GameTypeBean("动作游戏"), GameTypeBean("冒险游戏"), GameTypeBean("美妆游戏"), GameTypeBean("休闲游戏"), GameTypeBean("益智游戏"), GameTypeBean("运动游戏")))
        adapter.setOnItemClickListener { _, view, position ->
            adapter.setCurrPos(position)
            // A position outside 0 to 9 matches no branch and leaves lists unchanged.
            when(position){
                0->{
                    adapt?.apply {
                        lists = YwxCenter.getAllGames()
                        setNewInstance(lists)
                    }
                }
                1->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByCategory(YwxCenterGameCategory.HOT)
                        setNewInstance(lists)
                    }
                }
                2->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByCategory(YwxCenterGameCategory.POPULAR)
                        setNewInstance(lists)
                    }
                }
                3->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByCategory(YwxCenterGameCategory.NEW)
                        setNewInstance(lists)
                    }
                }
                4->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.ACTION)
                        setNewInstance(lists)
                    }
                }
                5->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.ADVENTURE)
                        setNewInstance(lists)
                    }
                }
                6->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.BEAUTY)
                        setNewInstance(lists)
                    }
                }
                7->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.CASUAL)
                        setNewInstance(lists)
                    }
                }
                8->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.PUZZLE)
                        setNewInstance(lists)
                    }
                }
                9->{
                    adapt?.apply {
                        lists = YwxCenter.getGamesByType(YwxCenterGameType.SPORTS)
                        setNewInstance(lists)
                    }
                }
            }
            // Rebinds every tab row after setCurrPos changed the selected position.
            adapter.notifyDataSetChanged()
            if(lists.isEmpty()){
                adapt?.apply {
                    setEmptyView(R.layout.view_data_blank)
                }
            }
        }
        recyclerView.adapter = adapter

        val recyclerView2 = view.findViewById<RecyclerView>(R.id.rv_game)
        recyclerView2.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Items 0 to 2 sit flush at the top, and from position 3 on each item gets 16dp
                // above it. For example, position 2 gets 0 and position 3 gets 16dp.
                if(childAdapterPosition >= 3){
                    outRect.top =  ScreenUtils.dpToPxInt(requireContext(),16f)
                }
            }
        })
        lists = YwxCenter.getAllGames()
        val gameHomeAdapter = GameHomeAdapter(lists)
        // Reads the tapped game from the adapter's own data rather than from lists, and sends it
        // to the detail screen as the gameData extra.
        gameHomeAdapter.setOnItemClickListener { adapter, view, position ->
            requireActivity().startActivity(Intent(requireContext(),GameDetailsActivity::class.java).putExtra("gameData",gameHomeAdapter.data[position]))
        }
        // Publishes the adapter to the field so the search, tab and init-result listeners all act
        // on this same adapter.
        adapt = gameHomeAdapter
        recyclerView2.adapter = gameHomeAdapter

        if(lists.isEmpty()){
            adapt?.apply {
                setEmptyView(R.layout.view_data_blank)
            }
        }
        // Reloads the full catalogue on every emitted init result, whether it is true or false.
        // Because LiveData hands its latest value to a new observer, this also runs at once if a
        // value is already held. The observer is tied to viewLifecycleOwner, so it stops when the
        // view is destroyed.
        GameStatus.initResult.observe(viewLifecycleOwner) { adapt?.setNewInstance(YwxCenter.getAllGames().also { lists = it }) }
        return view
    }

}
