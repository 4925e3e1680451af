package com.garnevik.weiju.shi.jie.ui

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.HighlightParameter
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.sp
import com.garnevik.weiju.shi.jie.ui.base.BaseVMActivity
import com.garnevik.weiju.shi.jie.vm.MainViewModel
import kotlinx.android.synthetic.main.activity_main_wm.*

class MainActivity : BaseVMActivity<MainViewModel>() {

    override fun setLayoutId(): Int {
        return R.layout.activity_main_wm
    }

    companion object

    // Notified in insertion order on every dispatched touch.
    private val myTouchListeners = ArrayList<MyTouchListener>()


    interface MyTouchListener {
        fun onTouchEvent(event: MotionEvent): Boolean
    }


    // Every listener sees each touch before normal dispatch; their return values are ignored, so
    // none can consume an event and super always runs.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        for (listener in myTouchListeners) {
            listener.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun showHighLight() {

        // The third tab is shown as selected before the overlay appears, so the guide highlights
        // it in its selected state.
        tv_three.setTextColor(resources.getColor(R.color.text_color3))
        tv_three.paint.isFakeBoldText = true
        iv_three.setImageResource(R.mipmap.make_money_icon_selected)
        // Back presses are intercepted, so the overlay ends only through a highlight or tip click.
        HighlightPro.with(this)
            .setHighlightParameter {
                // vip_level is stored as a string, defaulting to "0"; a non-numeric value makes
                // toInt throw. Below 4 the guide points at v_box2, otherwise at iv_three.
                if ((sp.getString("vip_level", "0") ?: "0").toInt() < 4) {
                    HighlightParameter.Builder()         //创建一个Builder
                        .setHighlightViewIds(arrayListOf(R.id.v_box2))   //设置高亮的View，传入Id或View都可以
                        .setTipLayoutId(R.layout.layout_guide_6)
                        .setGuideTipLocation(
                            HighlightPro.RelativeGuide.ABOVE,
                            HighlightPro.RelativeGuide.ALIGN_RIGHT,
                            20,
                            -10
                        )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                        .setHasRadius(true)
                        .setRadius(100)
                        .setRoundRectRadius(30)
                        .setMaskAlpha(0.8f)
                        .setBorder(18f, Color.WHITE)
                        .setBlurBorder(18f, 10f)
                        .build()
                } else {
                    HighlightParameter.Builder()         //创建一个Builder
                        .setHighlightViewIds(arrayListOf(R.id.iv_three))   //设置高亮的View，传入Id或View都可以
                        .setTipLayoutId(R.layout.layout_guide_5)
                        .setGuideTipLocation(
                            HighlightPro.RelativeGuide.ABOVE,
                            HighlightPro.RelativeGuide.ALIGN_LEFT,
                            30,
                            20
                        )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                        .setHasRadius(true)
                        .setRadius(100)
                        .setRoundRectRadius(30)
                        .setMaskAlpha(0.8f)
                        .setBorder(18f, Color.WHITE)
                        .setBlurBorder(18f, 10f)
                        .build()
                }
            }
            .setOnViewClickCallback {
                // Both click paths record guide step 4 before moving to the make-money tab, so
                // either one counts as finishing this step.
                sp.put("show_guide_TEMP", 4)
                click2MakeMoney()
            }
            .setOnTipViewClickCallback {
                sp.put("show_guide_TEMP", 4)
                click2MakeMoney()
            }
            .interceptBackPressed(true)
            .show()

    }

    // The four tabs are clickable only while the red bag box is visible; hideBox reverses all of
    // this.
    fun showBox() {
        beginRedBag()
        redBagLayout.visibility = View.VISIBLE
        ll_one.isEnabled = true
        ll_two.isEnabled = true
        ll_three.isEnabled = true
        ll_four.isEnabled = true
    }

    fun hideBox() {
        redBagLayout.visibility = View.GONE
        ll_one.isEnabled = false
        ll_two.isEnabled = false
        ll_three.isEnabled = false
        ll_four.isEnabled = false
    }


    private fun showBoxHighLight() {

        HighlightPro.with(this)
            .setHighlightParameter {
                HighlightParameter.Builder()         //创建一个Builder
                    .setHighlightViewIds(arrayListOf(R.id.redBagIView))   //设置高亮的View，传入Id或View都可以
                    .setTipLayoutId(R.layout.layout_guide_box)
                    .setGuideTipLocation(
                        HighlightPro.RelativeGuide.ALIGN_BOTTOM,
                        HighlightPro.RelativeGuide.ALIGN_RIGHT,
                        20,
                        -10
                    )                               //设置提示层相对于高亮区域的位置以及margin，src为算提示层相对于Left
                    .setHasRadius(true)
                    .setRadius(100)
                    .setRoundRectRadius(30)
                    .setMaskAlpha(0.8f)
                    .setBorder(18f, Color.WHITE)
                    .setBlurBorder(18f, 10f)
                    .build()
            }
            .setOnViewClickCallback {
                // Both click paths record guide step 7 before the box status is checked.
                sp.put("show_guide_TEMP", 7)
               judgeBoxStatus()

            }
            .setOnTipViewClickCallback {
                sp.put("show_guide_TEMP", 7)
                judgeBoxStatus()
            }
            .interceptBackPressed(true)
            .show()

    }
}
