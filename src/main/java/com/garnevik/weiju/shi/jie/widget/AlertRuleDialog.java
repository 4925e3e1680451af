/*
 * Builds and shows a rule-explanation dialog with an optional title, a message, a confirm button
 * and an optional close icon, sized to 89% of the screen width. The nested Builder only stores
 * values; create() inflates dialog_alert_rule, binds the stored values, and wires both btn_know
 * and iv_close to the same dismiss listener. When JPSky.getYIsShow() is true, create() also shows
 * the ads_container frame and passes it, with the Builder's Activity, to
 * CkMineFragment.Companion.showAd; otherwise the frame is hidden. Callers chain the setters, call
 * create(), then show() the returned dialog.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.solrato.base.JPSky;

/**
 * <p/>
 * Description:规则说明对话框，"知道了"关闭
 */
public class AlertRuleDialog extends Dialog {

    public AlertRuleDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public AlertRuleDialog(Context context, int theme) {
        super(context, theme);
        // Only taps outside the window are blocked from closing it; the back key still cancels,
        // because cancelable itself is left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is applied here, on the first show(), once the dialog's window is set up, not
        // in the constructor.
        initDialogWidth();
    }

    /**
     * 初始化dialog 的宽度
     */
    private void initDialogWidth() {
        Window dialogWindow = getWindow();
        // If there is no window, resizing is skipped and the layout keeps the theme's width.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The cast truncates: on a 1080 px wide screen, 1080 * 0.89 = 961.2, so the width
            // becomes 961 px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.89);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Each setter returns this for chaining; nothing is checked until create(), and every create()
     * call makes a new dialog from the current values.
     */
    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * The close icon is shown unless the caller turns it off.
         */
        private boolean isShowClose = true;

        /**
         * The context constructs the dialog; the activity is used only when it is handed to
         * showAd.
         */
        public Builder(Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public AlertRuleDialog create() {
            final AlertRuleDialog dialog = new AlertRuleDialog(mContext);
            dialog.setContentView(R.layout.dialog_alert_rule);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            FrameLayout layout = dialog.findViewById(R.id.ads_container);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_message = dialog.findViewById(R.id.tv_message);
            TextView btn_know = dialog.findViewById(R.id.btn_know);

            // A null or empty title leaves whatever text the layout defines for tv_title.
            if (!TextUtils.isEmpty(mTitle)) {
                tv_title.setText(mTitle);
            }
            // The message is set unconditionally, so with no setMessage call the view shows empty
            // text.
            tv_message.setText(mMessage);
            // One listener is shared by both close views; it captures the final dialog so a click
            // dismisses this instance.
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            btn_know.setOnClickListener(dismiss);
            iv_close.setOnClickListener(dismiss);
            // With the icon hidden, btn_know and the back key are the only ways to close.
            iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);

            // Which branch runs depends only on JPSky.getYIsShow() at create() time, not at show
            // time.
            if (JPSky.getYIsShow()) {
                layout.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""), layout);
            } else {
                layout.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
