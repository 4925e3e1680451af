/*
 * Shows a coin-reward dialog that spans the full screen width and offers to double the reward. The
 * Builder needs both a Context for the dialog and an Activity for the ad area. `create` inflates
 * the layout and fills in the coin amounts, showing the base count and twice that count. It picks
 * the confirm-button label from the double count and wires the close controls to the caller's
 * listener or to a plain dismiss. Finally it shows or hides the `ll_name` container depending on
 * `JPSky.getYIsShow()`.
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
 * Description:金币翻倍对话框
 */
public class MoneyDoubleDialog extends Dialog {

    public MoneyDoubleDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public MoneyDoubleDialog(Context context, int theme) {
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
            // Unlike the percentage width used elsewhere, the dialog here takes the whole screen
            // width in pixels.
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context mContext;

        private CharSequence mTitle;
        private CharSequence headImageResource;
        private Drawable heaImageDrawable;
        private CharSequence mKnowText;
        private View.OnClickListener mKnowListener;
        private View.OnClickListener mCloseListener;
        private boolean isShowClose = false;
        private boolean isHome = false;
        private int layoutId = 0;
        private int type = 0;
        private boolean canceledOnTouchOutside = false;
        private int color = 0;
        /**
         * A value of 0 means no doubling has happened yet. create uses it to choose the button
         * label and whether the "x" count is shown.
         */
        private int doubleCount;
        /**
         * This activity is passed to CkMineFragment.Companion.showAd together with the container
         * view. It is separate from mContext, which only builds the dialog.
         */
        private Activity activity;
        /**
         * This is a boxed Integer, so passing null to setMoneyText makes the `mCount != 0` check
         * in create unbox null and throw a NullPointerException.
         */
        private Integer mCount = 0;

        /**
         * @param context context
         * @param activity 展示广告的activity
         */
        public Builder(Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        /**
         * @param title 标题
         */
        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * @param count 多少次
         */
        public Builder setDoubleCount(int count) {
            this.doubleCount = count;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * @param count 金币数
         */
        public Builder setMoneyText(Integer count) {
            this.mCount = count;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * The button is shown only when a listener is set. Without one, create hides `btn_know`
         * entirely.
         */
        public Builder setKnowButton(View.OnClickListener listener) {
            this.mKnowListener = listener;
            return this;
        }

        /**
         * create always replaces mKnowText with a string resource chosen from doubleCount before
         * the button text is set.
         */
        public Builder setKnowButton(String text, View.OnClickListener listener) {
            this.mKnowText = text;
            this.mKnowListener = listener;
            return this;
        }

        /**
         * The same listener is attached to both `iv_close` and `btn_cancelTv`. The default dismiss
         * handlers are then not installed, so this listener has to dismiss the dialog itself if
         * that is wanted.
         */
        public Builder setCloseListener(View.OnClickListener listener) {
            this.mCloseListener = listener;
            return this;
        }

        public Builder setImageHead(String head) {
            this.headImageResource = head;
            return this;
        }

        public Builder setImageHead(Drawable head) {
            this.heaImageDrawable = head;
            return this;
        }

        /**
         * 设置自定义布局文件id
         */
        public Builder setLayout(int layoutResID) {
            this.layoutId = layoutResID;
            return this;
        }

        /**
         * @param isShow 是否显示close叉叉
         */
        public Builder setCloseBtnVisible(boolean isShow) {
            this.isShowClose = isShow;
            return this;
        }

        /**
         * 是否是首页弹窗
         */
        public Builder setIshome(boolean isHome) {
            this.isHome = isHome;
            return this;
        }

        /**
         * 点击空白处是否关闭
         *
         * @param cancel true=点击空白处关闭。
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public MoneyDoubleDialog create() {
            return create(true);
        }

        public MoneyDoubleDialog create(boolean cancelable) {
            final MoneyDoubleDialog dialog = new MoneyDoubleDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A custom layout must contain every view id looked up below. Each lookup result is
            // used without a null check.
            int i = layoutId <= 0 ? R.layout.dialog_alert_image_double : layoutId;
            dialog.setContentView(i);
            ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
            TextView btncancel = (TextView) dialog.findViewById(R.id.btn_cancelTv);
            FrameLayout adContainer = (FrameLayout) dialog.findViewById(R.id.ll_name);
            TextView tvtitle = (TextView) dialog.findViewById(R.id.tv_money_message);

            TextView tvDialogKnowBtn = (TextView) dialog.findViewById(R.id.btn_know);

            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_head);
            TextView re_doubleCount = (TextView) dialog.findViewById(R.id.tv_double_count);
            TextView re_orange = (TextView) dialog.findViewById(R.id.orange_bg_Tv);
            TextView re_yellow = (TextView) dialog.findViewById(R.id.yellow_bg_Tv);
            // Example: mCount = 50 gives "+ 50", "50金币" and "100金币". A count of 0 hides the two
            // coin labels and leaves tv_money_message at the layout's own visibility.
            if (mCount != 0) {
                tvtitle.setText("+ " + mCount);
                re_orange.setText(mCount + "金币");
                re_yellow.setText(mCount * 2 + "金币");
                tvtitle.setVisibility(View.VISIBLE);
            } else {
                re_orange.setVisibility(View.GONE);
                re_yellow.setVisibility(View.GONE);
            }

            // Example: doubleCount = 0 uses the to_double label and hides the counter, while
            // doubleCount = 3 uses again_double and shows "x3".
            if (doubleCount == 0) {
                mKnowText = mContext.getResources().getString(R.string.to_double);
                re_doubleCount.setVisibility(View.GONE);
            } else {
                mKnowText = mContext.getResources().getString(R.string.again_double);
                re_doubleCount.setText("x" + doubleCount);
            }
            // With no listener the confirm button is hidden. The dialog can then be closed only
            // through the close controls or, if cancelable, the back key.
            if (mKnowListener != null) {
                tvDialogKnowBtn.setOnClickListener(mKnowListener);
                if (!TextUtils.isEmpty(mKnowText)) {
                    tvDialogKnowBtn.setText(mKnowText);
                }
                tvDialogKnowBtn.setVisibility(View.VISIBLE);
            } else {
                tvDialogKnowBtn.setVisibility(View.GONE);
            }

            if (mCloseListener != null) {
                ivClose.setOnClickListener(mCloseListener);
                btncancel.setOnClickListener(mCloseListener);
            } else {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            if (isHome) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LogUtils.e("CkMineFragment-----setOnDismissListener");
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });

            }
            // Visibility is set in both branches so that the layout's default does not decide
            // whether the ad area appears.
            if(JPSky.getYIsShow()){
                adContainer.setVisibility(View.VISIBLE);
                // adContainer must exist in the inflated layout, because it is made visible and
                // handed over without a null check.
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""),adContainer);
            }else{
                adContainer.setVisibility(View.GONE);
            }
            return dialog;

        }
    }

}
