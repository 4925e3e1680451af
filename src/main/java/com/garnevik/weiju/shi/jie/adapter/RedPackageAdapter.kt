/*
 * Draws a seven-day red package list. convert reads each RedPackageBean and passes its day number
 * and opened flag to setRedItemtwo, which fills the take_red_item_two row. redData is the list the
 * set, add and remove helpers change in place. None of them notifies the adapter, so rows change
 * on screen only after a notify call. setLottie and setRedItem draw a row with an animation or
 * with a static status image instead.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.vm.MakeMoneyViewModel

class RedPackageAdapter(
    private var redData: MutableList<RedPackageBean>,
    private val moneyViewModel: MakeMoneyViewModel
) : BaseQuickAdapter<RedPackageBean, BaseViewHolder>(
    R.layout.take_red_item_two, redData
) {

    override fun convert(helper: BaseViewHolder, item: RedPackageBean) {
        // Keeps this holder out of RecyclerView's reuse pool, so a bound row's text and colors are
        // never handed to another position.
        helper.setIsRecyclable(false)
        Log.e("wey", "item dayIndex: ${item.dayIndex}")
        // Every branch acts the same way. An isOpened of exactly false draws an unopened row,
        // while true or null draws an awarded one. A dayIndex outside 1 to 7 matches nothing and
        // leaves the row as inflated.
        when (item.dayIndex) {
            2 -> {
                if (item.isOpened == false) {
                    // isCurrentDay must be non-null whenever isOpened is false, since !! throws on
                    // null. Both branches pass the same arguments, so today's row looks like the
                    // other unopened days.
                    if (item.isCurrentDay!!) {
                        //可以点击领取
                        setRedItemtwo(helper, false, item.dayIndex)
                    } else {
                        setRedItemtwo(helper, false, item.dayIndex)
                    }
                } else {
                    // Also reached when isOpened is null, so a bean with no opened flag shows as
                    // awarded.
                    setRedItemtwo(helper, true, item.dayIndex)

                }

            }
            1, 3, 5, 6
            -> {
                if (item.isOpened == false) {
                    if (item.isCurrentDay!!) {
                        Log.e("wey", "item dayIndex:------ ${item.isCurrentDay}")
                        //可以点击领取
                        setRedItemtwo(helper, false, item.dayIndex)
                    } else {
                        setRedItemtwo(helper, false, item.dayIndex)
                    }
                } else {
                            setRedItemtwo(helper, true, item.dayIndex)
                }
            }
            4
            -> {
                if (item.isOpened == false) {
                    if (item.isCurrentDay!!) {
                        setRedItemtwo(helper, false, item.dayIndex)
                    } else {
                        setRedItemtwo(helper, false, item.dayIndex)
                    }
                } else {
                    setRedItemtwo(helper, true, item.dayIndex)
                }
            }
            7
            -> {
                if (item.isOpened == false) {
                    if (item.isCurrentDay!!) {
                        setRedItemtwo(helper, false, item.dayIndex)
                    } else {
                        setRedItemtwo(helper, false, item.dayIndex)
                    }
                } else {
                    setRedItemtwo(helper, true, item.dayIndex)
                }
            }
        }
    }

    /**
     * Hides the static status image and shows the Lottie view. It loads lottieNname with images
     * from lottieAssetsFolder, loops it endlessly, then sets the background and the day label.
     */
    private fun setLottie(
        helper: BaseViewHolder,
        lottieNname: String,
        lottieAssetsFolder: String,
        redDrawable: Int,
        redOpened: Boolean?,
        index: Int
    ) {
        Log.e("wey", "当前位置 ${helper.layoutPosition}")
        helper.getView<ImageView>(R.id.img_red_status).setVisibility(View.GONE)
        helper.getView<LottieAnimationView>(R.id.lottie_red_package).apply {
            setVisibility(View.VISIBLE)
            setAnimation(lottieNname)
            setImageAssetsFolder(lottieAssetsFolder)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        helper.getView<ImageView>(R.id.iv_red_bg).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    redDrawable
                )
            )
        }
        helper.getView<TextView>(R.id.tv_day_index_get_247).apply {
            // Only true counts as opened; false and null show the day number in white.
            if (redOpened == true) {
                text = context.resources.getString(R.string.already_award)
                setTextColor(ContextCompat.getColor(context, R.color.color_FDC784))
            } else {
                Log.e("wey", " adapter index: ${index}")

                text = context.resources.getString(R.string.day_index)
                    .stringFormat(index.toString())
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Writes only the coin amount and the tv_day_index_getday label; it leaves the background,
     * animation and status image as they are.
     */
    private fun setRedItemtwo(
        helper: BaseViewHolder,
        redOpened: Boolean?,
        index: Int
    ) {
        Log.e("wey", "当前位置 ${helper.layoutPosition}")
        helper.getView<TextView>(R.id.tv_hb_jb).apply {
            // The amount starts at 188 and grows by 100 per day: day 1 gives 288, day 3 gives 488,
            // day 7 gives 888.
            text=(index*100+188).toString()
        }
        helper.getView<TextView>(R.id.tv_day_index_getday).apply {
            if (redOpened == true) {
                text = context.resources.getString(R.string.already_award)
                setTextColor(ContextCompat.getColor(context, R.color.color_FDC784))
            } else {
                Log.e("wey", " adapter index: ${index}")

                text = context.resources.getString(R.string.day_index)
                    .stringFormat(index.toString())
                setTextColor(ContextCompat.getColor(context, R.color.color_C29257))
                setTextColor(ContextCompat.getColor(context, R.color.color_C29257))
            }
        }
    }

    /**
     * Hides the animation, shows img_red_status with redDrawable, and sets the background to
     * itemBackGround. The label follows the same opened rule as setLottie.
     */
    private fun setRedItem(
        helper: BaseViewHolder,
        itemBackGround: Int,
        redDrawable: Int,
        redOpened: Boolean?,
        index: Int
    ) {
        Log.e("wey", "当前位置 ${helper.layoutPosition}")
        helper.getView<LottieAnimationView>(R.id.lottie_red_package).setVisibility(View.GONE)
        helper.getView<ImageView>(R.id.img_red_status).apply {
            setVisibility(View.VISIBLE)
        }
        helper.getView<ImageView>(R.id.iv_red_bg).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    itemBackGround
                )
            )
        }
        helper.getView<TextView>(R.id.tv_day_index_get_247).apply {
            if (redOpened == true) {
                text = context.resources.getString(R.string.already_award)
                setTextColor(ContextCompat.getColor(context, R.color.color_FDC784))
            } else {
                Log.e("wey", " adapter index: ${index}")

                text = context.resources.getString(R.string.day_index)
                    .stringFormat(index.toString())
                setTextColor(ContextCompat.getColor(context, R.color.color_C29257))
                setTextColor(ContextCompat.getColor(context, R.color.color_C29257))
            }
        }
        helper.getView<ImageView>(R.id.img_red_status).apply {
            setImageDrawable(ContextCompat.getDrawable(context, redDrawable))
        }
    }

    /**
     * Later calls to setRedPackageData, addRedPackageData and removeRedPackageData act on the list
     * given here, which the adapter shows from now on.
     */
    fun setAllRedPackageBean(redPackageBeanList: MutableList<RedPackageBean>) {

        this.redData = redPackageBeanList
        setNewInstance(redPackageBeanList)
    }

    /**
     * index must lie within the list bounds or the list throws IndexOutOfBoundsException.
     */
    fun setRedPackageData(index: Int, redBean: RedPackageBean) {
        this.redData[index] = redBean
    }

    /**
     * 新增数据
     */
    fun addRedPackageData(redBean: RedPackageBean) {
        this.redData.add(redBean)
    }

    fun removeRedPackageData(redBean: RedPackageBean) {
        // Removes the first bean equal in dayIndex, isOpened and isCurrentDay, so a copy with the
        // same values matches. If none matches, nothing happens.
        this.redData.remove(redBean)
    }
}
