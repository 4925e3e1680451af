/*
 * Builds a full-width reward dialog that shows a coin amount, with an optional title, action
 * button, close button and ad slot. Callers set fields on Builder and then call create. create
 * inflates the chosen layout, fills each child from those fields and shows or hides it, and wires
 * the listeners. doubleCount chooses between a first-reward view and a repeated-double view. The
 * full width is applied in onCreate, which runs when the dialog is first shown, after create has
 * set the content view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.solrato.base.JPSky;

public class VideoGetMoneyDialog extends Dialog {

    public VideoGetMoneyDialog(final Context context) {
        this(context, R.style.AlertDialog);
    }

    /**
     * Touches outside are ignored by default; Builder.create overrides this with its own setting.
     */
    public VideoGetMoneyDialog(final Context context, final int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogWidth();
    }

    /**
     * Stretches the window to the screen width; the null check skips this when the dialog has no
     * window.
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
     * Collects settings through chainable setters; nothing is built until create, and each create
     * call makes a new dialog from the current fields.
     */
    public static class Builder {

        private Activity activity;
        /**
         * mContext builds the dialog and reads strings, while activity is passed only to the ad
         * loader.
         */
        private Context mContext;
        private CharSequence mTitle;
        private View.OnClickListener mKnowListener;
        private CharSequence mKnowText;
        private View.OnClickListener mCloseListener;
        /**
         * Zero means a first reward; any other value is shown as the doubled count.
         */
        private int doubleCount = 0;
        /**
         * Coin amount shown as text in tv_money_count and, for a first reward, also in tv_general.
         */
        private int mMoneyMessage;
        private boolean isShowLottieLight = true;
        /**
         * Zero or negative selects the default layout in create.
         */
        private int layoutId = 0;
        private boolean canceledOnTouchOutside = false;


        public Builder(final Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        public Builder setTitle(final CharSequence text) {
            this.mTitle = text;
            return this;
        }

        public Builder setMoneyCount(final int text) {
            this.mMoneyMessage = text;
            return this;
        }

        public Builder setKnowButton(final View.OnClickListener listener) {
            this.mKnowListener = listener;
            return this;
        }

        public Builder setKnowButton(final String text, final View.OnClickListener listener) {
            this.mKnowText = text;
            this.mKnowListener = listener;
            return this;
        }

        public Builder setCloseListener(final View.OnClickListener listener) {
            this.mCloseListener = listener;
            return this;
        }

        public Builder setLayout(final int id) {
            this.layoutId = id;
            return this;
        }

        public Builder setDoubleCount(final int count) {
            this.doubleCount = count;
            return this;
        }

        public Builder setShowlottie_light(final boolean value) {
            this.isShowLottieLight = value;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnTouchOutside = value;
            return this;
        }


        /**
         * The back key can cancel the dialog unless create(false) is used.
         */
        public VideoGetMoneyDialog create() {
            return create(true);
        }

        public VideoGetMoneyDialog create(final boolean cancelable) {
            final VideoGetMoneyDialog dialog = new VideoGetMoneyDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A custom layout must contain every id looked up below, because each lookup is used
            // without a null check.
            dialog.setContentView(layoutId > 0 ? layoutId : R.layout.dialog_video_get_money_image);
            LinearLayout llContent = dialog.findViewById(R.id.ll_content);
            TextView tvMessage = dialog.findViewById(R.id.tv_message);
            TextView mTvGeneral = dialog.findViewById(R.id.tv_general);
            TextView mBtnKnow = dialog.findViewById(R.id.btn_know);
            FrameLayout mAdLayout = dialog.findViewById(R.id.fl_ad_layout);

            TextView tvMoneyCount = dialog.findViewById(R.id.tv_money_count);
            ImageView iv_close = dialog.findViewById(com.luck.rs.R.id.iv_close);
            TextView tvDoubleCount = dialog.findViewById(R.id.tv_double_count);
            // Both branches assign mKnowText, so the button label comes from one of these two
            // string resources and replaces any text passed to setKnowButton; e.g. doubleCount 3
            // gives again_double, "3" in tvDoubleCount and an empty tv_general.
            if (doubleCount == 0) {
                mKnowText = mContext.getResources().getString(R.string.money_double);
                mTvGeneral.setText(mMoneyMessage + "");
                mTvGeneral.setVisibility(View.VISIBLE);
                tvDoubleCount.setVisibility(View.GONE);
            } else {
                mKnowText = mContext.getResources().getString(R.string.again_double);
                mTvGeneral.setText("");
                mTvGeneral.setVisibility(View.VISIBLE);
                tvDoubleCount.setVisibility(View.VISIBLE);
                tvDoubleCount.setText(doubleCount + "");
            }
            // The title row is hidden when no title or an empty one was set.
            if (!TextUtils.isEmpty(mTitle)) {
                tvMessage.setText(mTitle);
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            tvMoneyCount.setText(mMoneyMessage + "");
            tvMoneyCount.setVisibility(View.VISIBLE);

            // Without a know listener the action button is hidden; the listener is not wrapped
            // with a dismiss, so it must close the dialog itself if needed.
            if (mKnowListener != null) {
                mBtnKnow.setOnClickListener(mKnowListener);
                if (!TextUtils.isEmpty(mKnowText)) {
                    mBtnKnow.setText(mKnowText);
                }
                mBtnKnow.setVisibility(View.VISIBLE);
            } else {
                mBtnKnow.setVisibility(View.GONE);
            }
            // A custom close listener replaces the default dismiss, so it must dismiss the dialog
            // itself.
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
            //判断广告是否显示
            if (JPSky.getYIsShow()) {
                // The ad container is shown and filled only when JPSky.getYIsShow() returns true,
                // with the ad loaded into mAdLayout through activity.
                mAdLayout.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""), mAdLayout);
            } else {
                // Otherwise the container is collapsed so it takes no space.
                mAdLayout.setVisibility(View.GONE);
            }
            // Returned unshown; the caller must call show(), which triggers onCreate and the
            // full-width adjustment.
            return dialog;
        }
    }
}
