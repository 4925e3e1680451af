/*
 * Lists invite rules as rows of title and content, with the row background alternating by data
 * position. When the content names one of the amounts 1万, 2万, 5万, 10万 or 20万, SpanUtils rebuilds
 * the content as three colored pieces. The text before and after the amount is drawn in
 * color_ff8f602c, and the amount itself in color_FF4882. Only the first amount found, checked in
 * that order, is styled, and only at its first occurrence. Content naming none of them keeps the
 * plain text.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.InviteRuleBean

/**
 * 邀请规则的adapter
 */
class InviteRuleListAdapter :
    BaseQuickAdapter<InviteRuleBean, BaseViewHolder>(R.layout.item_invite_rule_view_layout, null) {
    private var TAG = "InviteRuleListAdapter"
    override fun convert(helper: BaseViewHolder, item: InviteRuleBean) {
        // Position comes from looking the item up in the data list, so positions 0, 2 and 4 get
        // color_FFF2DD while 1, 3 and 5 get white; a missing item gives -1, and -1 % 2 is -1 in
        // Kotlin, so it is white.
        if (getItemPosition(item) % 2 == 0) {
            // Context.getColor is available only from API level 23.
            helper.getView<LinearLayout>(R.id.rootView).setBackgroundColor(context.getColor(R.color.color_FFF2DD))
        } else {
            helper.getView<LinearLayout>(R.id.rootView).setBackgroundColor(context.getColor(R.color.white))
        }
        helper.getView<TextView>(R.id.nameTv).text = item.title
        // Plain text is set first so rows with no listed amount still show their content; a
        // matching branch below replaces it with styled text.
        helper.getView<TextView>(R.id.contentTv).text = item.content
        // The checks stop at the first hit, so content naming both 1万 and 5万 has only 1万 styled;
        // 10万 and 20万 do not contain 1万 or 2万 as substrings, so they reach their own branches.
        if (item.content.contains("1万")) {
            // The content is split at the first 1万 into [0, start), the two-character amount and
            // the rest. For example, "ab1万cd" has start 2 and yields "ab", "1万" and "cd". Each
            // setForegroundColor colors the piece appended just before it, and create applies the
            // result to contentTv.
            SpanUtils.with(helper.getView<TextView>(R.id.contentTv))
                .append(item.content.subSequence(0, item.content.indexOf("1万")))
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("1万"),
                        item.content.indexOf("1万") + 2
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_FF4882))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("1万") + 2,
                        item.content.length
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .create()
        } else if (item.content.contains("2万")) {
            // Same three-piece split as the 1万 branch, with the two characters of 2万 highlighted;
            // later occurrences stay in the trailing piece and are not highlighted.
            SpanUtils.with(helper.getView<TextView>(R.id.contentTv))
                .append(item.content.subSequence(0, item.content.indexOf("2万")))
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("2万"),
                        item.content.indexOf("2万") + 2
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_FF4882))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("2万") + 2,
                        item.content.length
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .create()
        } else if (item.content.contains("5万")) {
            // Same split for 5万: for "x5万y", start is 1, so the pieces are "x", "5万" and "y".
            SpanUtils.with(helper.getView<TextView>(R.id.contentTv))
                .append(item.content.subSequence(0, item.content.indexOf("5万")))
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("5万"),
                        item.content.indexOf("5万") + 2
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_FF4882))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("5万") + 2,
                        item.content.length
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .create()
        } else if (item.content.contains("10万")) {
            // The amount is three characters here, so the highlighted piece is [start, start + 3).
            // For example, "ab10万cd" yields "ab", "10万" and "cd".
            SpanUtils.with(helper.getView<TextView>(R.id.contentTv))
                .append(item.content.subSequence(0, item.content.indexOf("10万")))
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("10万"),
                        item.content.indexOf("10万") + 3
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_FF4882))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("10万") + 3,
                        item.content.length
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .create()
        } else if (item.content.contains("20万")) {
            // Same three-character split as the 10万 branch, applied to the first 20万 in the
            // content.
            SpanUtils.with(helper.getView<TextView>(R.id.contentTv))
                .append(item.content.subSequence(0, item.content.indexOf("20万")))
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("20万"),
                        item.content.indexOf("20万") + 3
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_FF4882))
                .append(
                    item.content.subSequence(
                        item.content.indexOf("20万") + 3,
                        item.content.length
                    )
                )
                .setForegroundColor(context.getColor(R.color.color_ff8f602c))
                .create()
        }

    }


}
