/*
 * Builds a reward dialog with an optional header image, three optional text lines, a "most" badge,
 * an optional action button, a close icon and a frame for extra content, at full screen width. The
 * Builder collects values and listeners; create() inflates dialog_alert_image_common and shows
 * each text or image only when it has a value, using the setText helper for the three texts. The
 * close icon uses the caller's listener or else dismisses. setIshome adds a dismiss listener that
 * only logs. The ads_container frame goes to CkMineFragment.Companion.showAd when
 * JPSky.getYIsShow() is true, and the caller shows the returned dialog.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.solrato.base.JPSky;

/**
 * <p/>
 * Description:带头图的奖励对话框（开宝箱、任务奖励、签到奖励、看视频）
 */
public class ImageCommonDialog extends Dialog {

    public ImageCommonDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public ImageCommonDialog(Context context, int theme) {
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
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Setters return this; by default the close icon shows and the badge and the home logging are
     * off.
     */
    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mSubTitle;
        private CharSequence mMoneyMessage;
        private CharSequence mKnowText;
        private View.OnClickListener mKnowListener;
        private View.OnClickListener mCloseListener;
        private Drawable heaImageDrawable;
        private boolean isShowClose = true;
        /**
         * Controls tv_most_more, hidden unless set.
         */
        private boolean isShowMostMore = false;
        /**
         * Once set by setIshome it stays on for this Builder, because no setter clears it.
         */
        private boolean isHome = false;

        public Builder(Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setSubTitle(CharSequence title) {
            this.mSubTitle = title;
            return this;
        }

        public Builder setMoney(CharSequence mMoneyMessage) {
            this.mMoneyMessage = mMoneyMessage;
            return this;
        }

        public Builder setImageHead(Drawable imageHead) {
            this.heaImageDrawable = imageHead;
            return this;
        }

        /**
         * The flag only adds a dismiss listener that writes a log line in create().
         */
        public Builder setIshome() {
            this.isHome = true;
            return this;
        }

        public Builder setKnowButton(String knowText, View.OnClickListener knowListener) {
            this.mKnowText = knowText;
            this.mKnowListener = knowListener;
            return this;
        }

        /**
         * A close listener replaces the dismiss, so the caller must dismiss if the dialog should
         * close.
         */
        public Builder setCloseListener(View.OnClickListener listener) {
            this.mCloseListener = listener;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        /**
         * @param isShow 是否显示"最高"角标
         */
        public Builder setMostMoreVisible(boolean isShow) {
            this.isShowMostMore = isShow;
            return this;
        }

        public ImageCommonDialog create() {
            final ImageCommonDialog dialog = new ImageCommonDialog(mContext);
            dialog.setContentView(R.layout.dialog_alert_image_common);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            FrameLayout layout = dialog.findViewById(R.id.ads_container);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_sub_title = dialog.findViewById(R.id.tv_sub_title);
            TextView tv_money_message = dialog.findViewById(R.id.tv_money_message);
            TextView tv_most_more = dialog.findViewById(R.id.tv_most_more);
            TextView btn_know = dialog.findViewById(R.id.btn_know);
            ImageView iv_head = dialog.findViewById(R.id.iv_head);

            // Unlike ImageAlertDialog, the header view is hidden when no drawable is given, not
            // left with the layout's image.
            if (heaImageDrawable != null) {
                iv_head.setImageDrawable(heaImageDrawable);
                iv_head.setVisibility(View.VISIBLE);
            } else {
                iv_head.setVisibility(View.GONE);
            }
            // Each empty or null text hides its view, so only the given lines take up space.
            setText(tv_title, mTitle);
            setText(tv_sub_title, mSubTitle);
            setText(tv_money_message, mMoneyMessage);
            tv_most_more.setVisibility(isShowMostMore ? View.VISIBLE : View.GONE);

            // The button is shown only when a listener exists; empty text keeps the layout's
            // label.
            if (mKnowListener != null) {
                // The caller's listener runs instead of a dismiss.
                btn_know.setOnClickListener(mKnowListener);
                if (!TextUtils.isEmpty(mKnowText)) {
                    btn_know.setText(mKnowText);
                }
                btn_know.setVisibility(View.VISIBLE);
            } else {
                btn_know.setVisibility(View.GONE);
            }

            iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
            // The listener choice does not depend on visibility, so a hidden icon still holds one.
            if (mCloseListener != null) {
                iv_close.setOnClickListener(mCloseListener);
            } else {
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // This listener is set after the dialog is built; a later setOnDismissListener call by
            // the caller replaces it.
            if (isHome) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        LogUtils.e("CkMineFragment-----setOnDismissListener");
                    }
                });
            }

            // This runs on every create() call, so each dialog built asks showAd for new content
            // in its own frame.
            if (JPSky.getYIsShow()) {
                layout.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""), layout);
            } else {
                layout.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * Shared show-or-hide rule: a non-empty text is set and shown, while null or "" makes the
         * view GONE and leaves its old text.
         */
        private static void setText(TextView view, CharSequence text) {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
