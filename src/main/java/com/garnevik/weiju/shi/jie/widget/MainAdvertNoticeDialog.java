/*
 * Dialog subclass with only a constructor, which applies the AlertDialog style and stops outside
 * taps from closing it; the caller supplies all content.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Dialog;
import android.content.Context;

import com.garnevik.weiju.shi.jie.R;

/**
 * <p/>
 * Description:首页广告通知对话框（只作字段类型使用）
 */
public class MainAdvertNoticeDialog extends Dialog {

    public MainAdvertNoticeDialog(Context context) {
        super(context, R.style.AlertDialog);
        setCanceledOnTouchOutside(false);
    }
}
