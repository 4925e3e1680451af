/*
 * Builds the header strip of the video section from one layout: four tab labels, two search
 * entries, a withdraw button and a money label. The selected tab index is read once in init from
 * the view's styled attributes. It decides which label gets the underline drawable, bold 23sp text
 * and highlight colour. Each label other than the selected one gets a click handler that puts a
 * new tab fragment into fl_video_root and calls MainActivity.switchover. The view must be inflated
 * with a MainActivity context inside a fragment, because init casts the context and the handlers
 * find the host fragment from this view.
 */
package com.garnevik.weiju.shi.jie.ui.videoFragment.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.OpenMoneyEvent
import com.garnevik.weiju.shi.jie.ext.WmConstans
import com.garnevik.weiju.shi.jie.ui.MainActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.MyDramaDrawFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoAcquisitionFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoHistoryFragment
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoSearchActivity
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoTab1Fragment
import com.garnevik.weiju.shi.jie.util.StatusBarUtil
import com.garnevik.weiju.shi.jie.widget.ScanTextView
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

class VideoHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context,attrs){
    init {
        LayoutInflater.from(context).inflate(R.layout.view_videohead,this)
        val ta=context.obtainStyledAttributes(attrs,R.styleable.VideoHeadView)
        // Reads index 0 of the VideoHeadView styleable, and a missing attribute or null attrs
        // yields 0. The mapping is 0 video, 1 find, 2 acquisition, 3 history. Any other value,
        // such as 5, highlights no label but still wires all four tab clicks, since every
        // selectidx!= check below passes.
        val selectidx=ta.getInteger(0,0)
        // The TypedArray must be recycled once the value has been read out.
        ta.recycle()

        // Throws ClassCastException when the view is inflated with a context that is not an
        // AppCompatActivity.
        val activity:AppCompatActivity=context as AppCompatActivity

        val topLine=context.getDrawable(R.drawable.app_bg_home_white_tab_radius_13)
        val topLineUN=context.getDrawable(R.mipmap.main_top_line_unbg)
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set first. Here they are a fixed 60
        // by 15 pixels, not dp.
        topLine?.setBounds(0,0,60,15)
        topLineUN?.setBounds(0,0,60,15)

        when(selectidx){
            1->{
                // Inside run, context, paint and textSize refer to the selected label itself.
                findViewById<ScanTextView>(R.id.tv_fragment_find).run {
                    setCompoundDrawables(null, null, null, topLine)
                    this.paint.isFakeBoldText = true
                    textSize = 23F
                    val colorBg = context.getColor(R.color.item_home_video_tab_search_text)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_find).setColors(mutableListOf(colorBg,colorBg),false)
                    // In the find tab the unselected labels are coloured white, while the other
                    // three branches use black.
                    val colorUN = context.getColor(R.color.white)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_video).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_acquisition).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_history).setColors(mutableListOf(colorUN,colorUN),false)
                }
            }
            2->{
                findViewById<ScanTextView>(R.id.tv_fragment_acquisition).run {
                    setCompoundDrawables(null, null, null, topLine)
                    this.paint.isFakeBoldText = true
                    textSize = 23F
                    val colorBg = context.getColor(R.color.item_home_video_tab_search_text)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_acquisition).setColors(mutableListOf(colorBg,colorBg),false)
                    val colorUN = context.getColor(R.color.black)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_video).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_find).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_history).setColors(mutableListOf(colorUN,colorUN),false)
                }
            }
            0->{
                findViewById<ScanTextView>(R.id.tv_fragment_video).run {
                    setCompoundDrawables(null, null, null, topLine)
                    this.paint.isFakeBoldText = true
                    textSize = 23F
                    val colorBg = context.getColor(R.color.item_home_video_tab_search_text)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_video).setColors(mutableListOf(colorBg,colorBg),false)
                    // Only the video tab hides the ll_search_video icon and shows rl_search. The
                    // other tabs leave both at their layout defaults.
                    val searchBg = this@VideoHeadView.findViewById<ImageView>(R.id.ll_search_video)
                    searchBg.visibility= View.GONE
                    val rl = this@VideoHeadView.findViewById<RelativeLayout>(R.id.rl_search)
                    rl.visibility= View.VISIBLE
                    // INVISIBLE, unlike GONE, keeps the withdraw button's space in the layout, so
                    // the neighbouring views do not shift when SHOW_WZ is false.
                    if(WmConstans.SHOW_WZ){
                        val rtx = this@VideoHeadView.findViewById<FrameLayout>(R.id.video_hbtx)
                        rtx.visibility=View.VISIBLE
                    }else{
                        val rtx = this@VideoHeadView.findViewById<FrameLayout>(R.id.video_hbtx)
                        rtx.visibility= View.INVISIBLE
                    }
                    val colorUN = context.getColor(R.color.black)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_find).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_acquisition).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_history).setColors(mutableListOf(colorUN,colorUN),false)
                }
            }
            3->{
                findViewById<ScanTextView>(R.id.tv_fragment_history).run {
                    setCompoundDrawables(null, null, null, topLine)
                    this.paint.isFakeBoldText = true
                    textSize = 23F
                    val colorBg = context.getColor(R.color.item_home_video_tab_search_text)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_history).setColors(mutableListOf(colorBg,colorBg),false)
                    val colorUN = context.getColor(R.color.black)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_video).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_find).setColors(mutableListOf(colorUN,colorUN),false)
                    this@VideoHeadView.findViewById<ScanTextView>(R.id.tv_fragment_acquisition).setColors(mutableListOf(colorUN,colorUN),false)
                }
            }
        }


        // No handler is attached to the selected tab's label, so tapping it does not rebuild the
        // current fragment.
        if (selectidx!=0){
            //gohome
            findViewById<ScanTextView>(R.id.tv_fragment_video).setOnClickListener {
                // findFragment throws IllegalStateException if this view is not inside a fragment.
                // The transaction replaces whatever occupies fl_video_root in the manager holding
                // that host fragment, and a fresh fragment instance is created on every tap.
                with(FragmentManager.findFragment<Fragment>(this@VideoHeadView).parentFragmentManager.beginTransaction()?.replace(R.id.fl_video_root,
                    VideoTab1Fragment()
                )){
                    this?.commit()
                }
                (context as MainActivity).switchover(false)
            }
        }
        if (selectidx!=1){
            //gofind
            findViewById<ScanTextView>(R.id.tv_fragment_find).setOnClickListener {
                // Only the find tab passes true to switchover. The video, acquisition and history
                // taps pass false.
                with(FragmentManager.findFragment<Fragment>(this@VideoHeadView).parentFragmentManager.beginTransaction()?.replace(R.id.fl_video_root,
                MyDramaDrawFragment()
                )){
                    this?.commit()
                }
                // The find, acquisition and history taps each record an analytics event, and the
                // video tab tap records none.
                MobclickAgent.onEvent(context,"home-click-video")
                (context as MainActivity).switchover(true)
            }
        }
        if (selectidx!=2){
            //goacq
            findViewById<ScanTextView>(R.id.tv_fragment_acquisition).setOnClickListener {
                with(FragmentManager.findFragment<Fragment>(this@VideoHeadView).parentFragmentManager.beginTransaction()?.replace(R.id.fl_video_root,
                    VideoAcquisitionFragment()
                )){
                    this?.commit()
                }
                MobclickAgent.onEvent(context,"home-click-collect")
                (context as MainActivity).switchover(false)
            }
        }
        if (selectidx!=3){
            //gohistory
            findViewById<ScanTextView>(R.id.tv_fragment_history).setOnClickListener {
                with(FragmentManager.findFragment<Fragment>(this@VideoHeadView).parentFragmentManager.beginTransaction()?.replace(R.id.fl_video_root,
                    VideoHistoryFragment()
                )){
                    this?.commit()
                }
                MobclickAgent.onEvent(context,"home-click-history")
                (context as MainActivity).switchover(false)
            }
        }
        //        goserch
        findViewById<ImageView>(R.id.ll_search_video).setOnClickListener {
            // Both search entries open the same VideoSearchActivity, so either one works whichever
            // is visible.
            context.startActivity(Intent(context,VideoSearchActivity::class.java))
        }
        //        goserch
        findViewById<RelativeLayout>(R.id.rl_search).setOnClickListener {
            context.startActivity(Intent(context,VideoSearchActivity::class.java))
        }
        //        tixian
        findViewById<FrameLayout>(R.id.video_hbtx).setOnClickListener {
            // Only posts OpenMoneyEvent on the default EventBus. Whatever subscriber is registered
            // elsewhere opens the withdraw flow, and this view itself does nothing more.
            EventBus.getDefault().post(OpenMoneyEvent())
        }

    }

    /**
     * Takes a label but does nothing with it.
     */
    fun setNewTitleTv(textView: ScanTextView){}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach rather than once in init, so the status-bar margin is reapplied
        // whenever the view returns to a window.
        StatusBarUtil.setMargin(context,this)
    }

    /**
     * Kotlin's toString on a null String? returns "null", so passing null shows that word rather
     * than an empty label.
     */
    fun setMoney(money:String?){
        findViewById<TextView>(R.id.tv_video_money).setText(money.toString())
    }
}
