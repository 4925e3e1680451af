/*
 * Builds a full-width reward dialog that shows a coin amount with its doubled value, a
 * double-count badge, a confirm button, close controls and an optional ad container. Callers
 * configure ShareFirendsDialog.Builder through chained setters and then call create, which
 * inflates the layout, binds each view from the stored settings and returns the dialog without
 * showing it. The dialog class itself only stretches its window to the screen width in onCreate,
 * so view binding in create and window sizing happen separately.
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

public class ShareFirendsDialog extends Dialog {
    public ShareFirendsDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    /**
     * Outside touches start out not cancelling the dialog; Builder.create then overrides this with
     * its own canceledOnTouchOutside value.
     */
    public ShareFirendsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizing runs after super.onCreate so the window is set up; only the width is changed, to
        // ScreenUtils.getScreenWidth(), and the height keeps whatever the theme and layout give.
        initDialogWidth();
    }

    private void initDialogWidth() {
        Window window = getWindow();
        // getWindow can return null, and in that case the dialog keeps the width from its theme.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            window.setAttributes(layoutParams);
        }
    }


    /**
     * Holds settings until create is called; every setter returns the same Builder for chaining,
     * and one Builder can create several dialogs that all share its listeners and values.
     */
    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mKnowText;
        private View.OnClickListener mKnowListener;
        private View.OnClickListener mCloseListener;
        private Drawable heaImageDrawable;
        private CharSequence headImageResource;
        private int doubleCount;
        /**
         * Boxed with a default of 0; create compares it with 0 by unboxing, so passing null to
         * setMoneyText makes create throw.
         */
        private Integer mCount = 0;
        private int type = 0;
        private boolean isShowClose = false;
        private boolean isHome = false;
        private int layoutId = 0;
        private boolean canceledOnTouchOutside = false;
        private int color = 0;

        public Builder(Context context, Activity activity) {
            this.mContext = context;
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setDoubleCount(int doubleCount) {
            this.doubleCount = doubleCount;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMoneyText(Integer count) {
            this.mCount = count;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setKnowButton(View.OnClickListener knowListener) {
            this.mKnowListener = knowListener;
            return this;
        }

        public Builder setKnowButton(String knowText, View.OnClickListener knowListener) {
            this.mKnowText = knowText;
            this.mKnowListener = knowListener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener) {
            this.mCloseListener = closeListener;
            return this;
        }

        public Builder setImageHead(String imageHead) {
            this.headImageResource = imageHead;
            return this;
        }

        public Builder setImageHead(Drawable imageHead) {
            this.heaImageDrawable = imageHead;
            return this;
        }


        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public Builder setIshome(boolean isHome) {
            this.isHome = isHome;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnTouchOutside = value;
            return this;
        }

        public ShareFirendsDialog create() {
            // Delegates with cancelable set to true, so the back key dismisses the dialog by
            // default.
            return this.create(true);
        }

        public ShareFirendsDialog create(boolean cancelable) {
            final ShareFirendsDialog dialog = new ShareFirendsDialog(this.mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A zero or negative layoutId picks the default layout; a custom layout must define
            // every id that is used below, because those views are used without null checks.
            if (layoutId <= 0) {
                dialog.setContentView(R.layout.dialog_alert_image_double);
            } else {
                dialog.setContentView(layoutId);
            }
            // Views are looked up only after setContentView, because findViewById searches the
            // content that was just set.
            ImageView iv_close = dialog.findViewById(R.id.iv_close);
            TextView btn_cancelTv = dialog.findViewById(R.id.btn_cancelTv);
            FrameLayout layout = dialog.findViewById(R.id.ads_container);
            final TextView tv_message = dialog.findViewById(R.id.tv_money_message);
            TextView btn_know = dialog.findViewById(R.id.btn_know);
            ImageView iv_head = dialog.findViewById(R.id.iv_head);
            TextView addTv = dialog.findViewById(R.id.tv_double_count);
            TextView orangeTv = dialog.findViewById(R.id.orange_bg_Tv);
            TextView yellowTv = dialog.findViewById(R.id.yellow_bg_Tv);
            // A non-zero amount fills all three labels, for example mCount 50 gives "+ 50", "50金币"
            // and "100金币", so the yellow label is always twice the amount; an amount of 0 hides
            // the message and both labels.
            if (mCount != 0) {
                tv_message.setText("+ "+mCount);
                orangeTv.setText(mCount + "金币");
                yellowTv.setText(mCount * 2 + "金币");
                tv_message.setVisibility(View.VISIBLE);
            } else {
                tv_message.setVisibility(View.GONE);
                orangeTv.setVisibility(View.GONE);
                yellowTv.setVisibility(View.GONE);
            }


            // The button label depends only on doubleCount: 0 hides the badge and uses to_double,
            // while 3 shows "x3" and uses again_double; because this runs before the label is
            // applied, it replaces any text given to setKnowButton(String, ...).
            if (doubleCount == 0) {
                mKnowText = mContext.getResources().getString(R.string.to_double);
                addTv.setVisibility(View.GONE);
            } else {
                mKnowText = mContext.getResources().getString(R.string.again_double);
                addTv.setText("x" + doubleCount);
            }

            // Without a know listener the button is hidden, so one of the setKnowButton overloads
            // must be called for it to appear.
            if (mKnowListener != null) {
                btn_know.setOnClickListener(mKnowListener);
                if (!TextUtils.isEmpty(mKnowText)) {
                    btn_know.setText(mKnowText);
                }
                btn_know.setVisibility(View.VISIBLE);
            } else {
                btn_know.setVisibility(View.GONE);
            }

            // A single close listener serves both the close icon and the cancel text; when none is
            // set, both simply dismiss the dialog.
            if (mCloseListener != null) {
                iv_close.setOnClickListener(mCloseListener);
                btn_cancelTv.setOnClickListener(mCloseListener);
            } else {
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }


            // Only after setIshome(true): dismissal writes a log line, and the show listener has
            // an empty body.
            if (isHome) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        LogUtils.e("CkMineFragment-----setOnDismissListener");
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });
            }


            // The ad container is made visible and passed with the activity to
            // CkMineFragment.Companion.showAd only when JPSky.getYIsShow() is true; otherwise it
            // is hidden.
            if (JPSky.getYIsShow()) {
                layout.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(activity, JPSky.decode(""), layout);
            } else {
                layout.setVisibility(View.GONE);
            }
            // The dialog is returned unshown, so the caller decides when to display it.
            return dialog;
        }
    }

}
