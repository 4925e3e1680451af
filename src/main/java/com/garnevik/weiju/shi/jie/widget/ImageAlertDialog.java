/*
 * Builds a notice dialog with a header image, an optional glow view, an optional title, an
 * optional action button and a close icon, at full screen width. The Builder stores the values;
 * create() inflates dialog_alert_image and shows or hides each view depending on whether its value
 * was given. Only iv_close dismisses by itself. btn_know runs the caller's listener, and the
 * ads_container frame is filled through CkMineFragment.Companion.showAd when JPSky.getYIsShow() is
 * true. Each create() call makes a fresh dialog, and the caller must call show().
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * Description:带头图的提示对话框（余额不足、提现成功、绑定微信）
 */
public class ImageAlertDialog extends Dialog {

    public ImageAlertDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public ImageAlertDialog(Context context, int theme) {
        super(context, theme);
        // Only outside taps are blocked; the back key still cancels.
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
            // Width equals the full screen width, applied on the first show.
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Setters return this; defaults are close icon shown, glow shown, and no title, image or
     * button.
     */
    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mKnowText;
        private View.OnClickListener mKnowListener;
        /**
         * A null drawable keeps the image defined in the layout.
         */
        private Drawable heaImageDrawable;
        private boolean isShowClose = true;
        private boolean isShowLottieLight = true;

        public Builder(Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setImageHead(Drawable imageHead) {
            this.heaImageDrawable = imageHead;
            return this;
        }

        /**
         * @param isShowLottieLight 是否显示头图后的光效动画
         */
        public Builder setShowlottie_light(boolean isShowLottieLight) {
            this.isShowLottieLight = isShowLottieLight;
            return this;
        }

        /**
         * Text and listener are stored together. If the listener is null, the button is hidden and
         * the text is ignored.
         */
        public Builder setKnowButton(String knowText, View.OnClickListener knowListener) {
            this.mKnowText = knowText;
            this.mKnowListener = knowListener;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public ImageAlertDialog create() {
            final ImageAlertDialog dialog = new ImageAlertDialog(mContext);
            dialog.setContentView(R.layout.dialog_alert_image);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            FrameLayout layout = dialog.findViewById(R.id.ads_container);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView btn_know = dialog.findViewById(R.id.btn_know);
            ImageView iv_head = dialog.findViewById(R.id.iv_head);
            // Kept as a plain View because only its visibility is changed.
            View lottie_light = dialog.findViewById(R.id.lottie_light);

            if (heaImageDrawable != null) {
                iv_head.setImageDrawable(heaImageDrawable);
            }
            lottie_light.setVisibility(isShowLottieLight ? View.VISIBLE : View.GONE);
            // An empty title removes the view (GONE), so the layout closes the space instead of
            // showing a blank line.
            if (!TextUtils.isEmpty(mTitle)) {
                tv_title.setText(mTitle);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }

            // Whether the button shows depends on the listener, not the text: a listener with
            // empty text shows the button with its layout label.
            if (mKnowListener != null) {
                // This listener does not dismiss, so the caller's code must close the dialog if
                // needed.
                btn_know.setOnClickListener(mKnowListener);
                if (!TextUtils.isEmpty(mKnowText)) {
                    btn_know.setText(mKnowText);
                }
                btn_know.setVisibility(View.VISIBLE);
            } else {
                btn_know.setVisibility(View.GONE);
            }

            iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
            // The close icon always dismisses, and this cannot be overridden here.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The frame is hidden when the check fails, so no empty space is left for it.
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
