/*
 * Binds each settings row: icon and name come from the bean, and rightUIStyle picks the rest. In
 * "right_arrow" rows the content area is shown, given a click action chosen by itemType (2001
 * contact via QQ, 2002 privacy page, 2003 user agreement), and the version text is hidden. In
 * "version" rows the installed version name fills the version text, the arrow is hidden, and
 * tapping the whole row opens WmAboutUsActivity. Rows with any other style get only icon and name.
 */
package com.garnevik.weiju.shi.jie.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevik.weiju.shi.jie.R
import com.garnevik.weiju.shi.jie.bean.hgBean.PersonalSettingBean
import com.garnevik.weiju.shi.jie.ext.click
import com.garnevik.weiju.shi.jie.ext.stringFormat
import com.garnevik.weiju.shi.jie.ui.mine.WmAboutUsActivity
import com.garnevik.weiju.shi.jie.ui.web.WmWebHelper

class PersonalSettingAdapter(
    private val activity: Activity,
    private val settingMsg: MutableList<PersonalSettingBean>
) : BaseQuickAdapter<PersonalSettingBean, BaseViewHolder>(
    R.layout.person_setting, settingMsg
) {
    override fun convert(holder: BaseViewHolder, item: PersonalSettingBean) {
        holder.getView<ImageView>(R.id.iv_personal_setting_type)
            .setImageDrawable(item.iconDrawable)
        holder.getView<TextView>(R.id.tv_personal_setting_type)
            .setText(item.settingName)
        //判断RightUi的样式
        when (item.rightUIStyle) {
            "right_arrow" -> {
                // Made visible here because the "version" branch never touches layout_content, so
                // its visibility comes only from this branch or the layout.
                val layoutContent =
                    holder.getView<LinearLayout>(R.id.layout_content)
                layoutContent.visibility = View.VISIBLE
                when(item.itemType){
                    2001 -> {
                        layoutContent.click {
                            Log.e("PersonalSettingAdapter", "convert: "+item.QQNumber)
                            Log.e("PersonalSettingAdapter", "convert: "+isStringOnlyDigits(item.QQNumber))
                            // A value of only digits, e.g. "12345", opens a chat by number;
                            // anything else, such as "abc12" or an empty string, goes to the
                            // open-SDK link below.
                            if (isStringOnlyDigits(item.QQNumber)){
                                try {
                                    /****************
                                     *唤起qq聊天窗口
                                     */
                                    val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + item.QQNumber
                                    // If launching throws, e.g. because no app handles the mqqwpa
                                    // scheme, the catch shows the not-installed toast.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    ActivityUtils.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(layoutContent.context,"未安装手Q或安装的版本不支持",Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                // Built with no action, only data: the value is appended raw to
                                // the mqqopensdkapi link, and any launch failure likewise ends in
                                // the toast.
                                val intent = Intent()
                                intent.data =
                                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + item.QQNumber)
                                try {
                                    ActivityUtils.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    //未安装QQ或版本不支持
                                    Toast.makeText(layoutContent.context,"未安装手Q或安装的版本不支持",Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    2002 -> {
                        layoutContent.click {
                            // Opens the privacy agreement through WmWebHelper with its key and
                            // title; 2003 below does the same for the user agreement.
                            WmWebHelper.showWeb1(layoutContent.context,"privacy_agreement","隐私协议",1)
                        }
                    }
                    2003 -> {
                        layoutContent.click {
                            WmWebHelper.showWeb1(layoutContent.context,"user_agreement","用户协议",1)
                        }
                    }
                }
                // Hidden so a view recycled from a "version" row does not keep showing its version
                // text.
                holder.getView<TextView>(R.id.tv_app_version_num)
                    .visibility = View.GONE
            }
            "version" -> {
                val packageInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    )
                val versionName = packageInfo.versionName
                Log.e("wey", "versionName: $versionName")
                val tvVersion =
                    holder.getView<TextView>(R.id.tv_app_version_num)
                tvVersion.visibility = View.VISIBLE
                tvVersion.setText(
                    tvVersion.context.resources.getString(
                        R.string.app_version
                    ).stringFormat(
                        versionName
                    )
                )
                holder.getView<ImageView>(R.id.iv_arrow_intent).visibility =
                    View.GONE
                holder.itemView.click {
                    ActivityUtils.startActivity(activity, WmAboutUsActivity::class.java)
                }
            }
        }
    }
    /**
     * matches needs the whole input to fit \d+, so there must be at least one character and no
     * sign, space or letter; Java's \d covers ASCII 0–9 only by default.
     */
    fun isStringOnlyDigits(input: String): Boolean {
        // 定义一个正则表达式，匹配全数字字符串
        val regex = "\\d+".toRegex()
        // 使用Kotlin的matches方法检查输入字符串是否符合正则表达式
        return regex.matches(input)
    }
}
