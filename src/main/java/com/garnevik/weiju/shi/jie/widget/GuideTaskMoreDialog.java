/*
 * Shows a screen-width dialog from dialog_guide_task_more whose only wired view is btn_know, which
 * dismisses it. The Builder takes just a context; create() returns a new dialog each time, and the
 * caller calls show().
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;

/**
 * <p/>
 * Description:新手引导最后一步，提示更多任务，"知道了"关闭
 */
public class GuideTaskMoreDialog extends Dialog {

    public GuideTaskMoreDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public GuideTaskMoreDialog(Context context, int theme) {
        super(context, theme);
        // Outside taps are ignored; btn_know or the back key close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogWidth();
    }

    /**
     * 初始化dialog 的宽度
     */
    private void initDialogWidth() {
        // The window is resized on first show, when onCreate runs; with no window the theme's
        // width is kept.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public GuideTaskMoreDialog create() {
            final GuideTaskMoreDialog dialog = new GuideTaskMoreDialog(mContext);
            dialog.setContentView(R.layout.dialog_guide_task_more);
            // The result is used directly, so the layout must contain btn_know or create() throws
            // a NullPointerException.
            dialog.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
