/*
 * Shows a full-width dialog at the top of the screen that lists data as chips, with the chip at
 * index preselected. Tapping a chip passes its position and label to callback and closes the
 * dialog. A search row opens VideoSearchActivity without closing, and iv_class_more just closes.
 */
package com.garnevik.weiju.shi.jie.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.ui.videoFragment.VideoSearchActivity

class VideoTabDialogWm(tcontext: Context, val data: List<String>, val index: Int, val callback: (pos: Int, label: String) -> Unit) :
    CkBaseDialog(tcontext) {

    override fun setWidthScale(): Float = 1.0f

    override fun getContentViewId(): Int = R.layout.dialog_videotab

    override fun init() {
        // Edits to the attributes take effect only once the object is assigned back to the window.
        window!!.attributes.apply {
            gravity = Gravity.TOP
            window!!.attributes = this
        }
        // If index is outside data's range, no chip starts checked; empty data leaves the group
        // empty.
        data.forEachIndexed { position, _ ->
            findViewById<ChipGroup>(R.id.cpg).addView((layoutInflater.inflate(R.layout.chip_item, findViewById<ChipGroup>(R.id.cpg), false) as Chip).apply {
                text = data[position]
                isChecked = position == index
                setOnClickListener {
                    callback.invoke(position, data[position])
                    dismiss()
                }
            })
        }
        findViewById<ChipGroup>(R.id.cpg).setOnCheckedChangeListener { group, id ->

        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<LinearLayout>(R.id.ll_search_video).setOnClickListener {
            ActivityUtils.startActivity(Intent(context, VideoSearchActivity::class.java))
        }
        findViewById<ImageView>(R.id.iv_class_more).setOnClickListener {
            dismiss()
        }

    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

}
