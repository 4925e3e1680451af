package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.solrato.base.JPSky;

/**
 * <p/>
 * Description:文字提示对话框，一个"知道了"按钮或"取消/确认"两个按钮
 */
public class AlertChoiceDialog extends Dialog {

    public AlertChoiceDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public AlertChoiceDialog(Context context, int theme) {
        super(context, theme);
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
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.89);
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private int messageGravity = Gravity.START;
        private CharSequence mKnowText;
        private View.OnClickListener mKnowListener;
        private CharSequence mNegativeText;
        private View.OnClickListener mNegativeListener;
        private CharSequence mPositiveText;
        private View.OnClickListener mPositiveListener;
        private boolean isShowClose = true;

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

        /**
         * @param gravity 文字对齐方式，如 Gravity.CENTER
         */
        public Builder setMessage(CharSequence message, int gravity) {
            this.mMessage = message;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setKnowButton(String knowText, View.OnClickListener knowListener) {
            this.mKnowText = knowText;
            this.mKnowListener = knowListener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.mNegativeText = text;
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.mPositiveText = text;
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public AlertChoiceDialog create() {
            final AlertChoiceDialog dialog = new AlertChoiceDialog(mContext);
            dialog.setContentView(R.layout.dialog_alert_choice);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            FrameLayout layout = dialog.findViewById(R.id.ads_container);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_message = dialog.findViewById(R.id.tv_message);
            TextView btn_know = dialog.findViewById(R.id.btn_know);
            LinearLayout ll_choice = dialog.findViewById(R.id.ll_choice);
            TextView btn_negative = dialog.findViewById(R.id.btn_negative);
            TextView btn_positive = dialog.findViewById(R.id.btn_positive);

            if (!TextUtils.isEmpty(mTitle)) {
                tv_title.setText(mTitle);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }
            tv_message.setText(mMessage);
            tv_message.setGravity(messageGravity);

            // Two choice buttons replace the single know button.
            if (mNegativeListener != null || mPositiveListener != null) {
                ll_choice.setVisibility(View.VISIBLE);
                btn_know.setVisibility(View.GONE);
                setButton(dialog, btn_negative, mNegativeText, mNegativeListener);
                setButton(dialog, btn_positive, mPositiveText, mPositiveListener);
            } else {
                ll_choice.setVisibility(View.GONE);
                btn_know.setVisibility(View.VISIBLE);
                setButton(dialog, btn_know, mKnowText, mKnowListener);
            }

            iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            if (JPSky.getYIsShow()) {
                layout.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""), layout);
            } else {
                layout.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * A button without a listener only dismisses.
         */
        private static void setButton(final Dialog dialog, TextView button, CharSequence text, View.OnClickListener listener) {
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            if (listener != null) {
                button.setOnClickListener(listener);
            } else {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
