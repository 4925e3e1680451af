/*
 * Shows a feedback dialog sized to 89% of the screen width, built by the nested Builder. create
 * inflates the layout, attaches a text watcher that keeps the input within maxNum characters and
 * updates a counter, and shows or hides an extra frame depending on JPSky.getYIsShow(). The submit
 * button passes non-empty text to a FeedbackViewModel taken from the Builder's activity, so that
 * activity must be a ViewModelStoreOwner.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.bean.WmFeedbackBean;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.garnevik.weiju.shi.jie.vm.FeedbackViewModel;
import com.solrato.base.JPSky;
import com.solrato.base.jputs.JPActivityUtil;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

public class FeedbackDialog extends Dialog {

    public FeedbackDialog(Context context) {
        // Both constructors end in the two-argument one, so every instance starts with tapping
        // outside disabled.
        this(context, R.style.AlertDialog);
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This is only the default; Builder.create replaces it with its own canceledOnTouchOutside
        // flag.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is applied after super.onCreate, once the window is set up.
        initDialogWidth();
    }

    private void initDialogWidth() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080-pixel-wide screen the width is (int) 961.2, which is 961.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.89);
        window.setAttributes(params);
    }

    public static class Builder {
        private Context mContext;
        private Activity activity;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * The limit is enforced in afterTextChanged and also shown as the right-hand side of the
         * counter text.
         */
        private int maxNum = 50;
        private int nowNum;
        /**
         * Holds the text from the latest onTextChanged call so that afterTextChanged can check its
         * length.
         */
        private CharSequence temp;
        private boolean canceledOnTouchOutside = false;
        private boolean istextStyleBold = true;
        private int color = 0;
        private boolean isHome = false;

        /**
         * The same Activity is stored twice: as the Context for the dialog and as the owner used
         * for the view model lookup.
         */
        public Builder(Activity context) {
            this.mContext = context;
            activity = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public FeedbackDialog create() {
            // With no argument the dialog can be dismissed with the back key.
            return this.create(true);
        }

        public FeedbackDialog create(boolean isCancelable) {
            final FeedbackDialog dialog = new FeedbackDialog(mContext);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // The content view must be set before any findViewById call, or those lookups return
            // null.
            dialog.setContentView(R.layout.dialog_alert_feedback);

            TextView tvTitle = (TextView) dialog.findViewById(com.luck.rs.R.id.tv_title);
            final EditText tvMessage = (EditText) dialog.findViewById(R.id.tv_message);
            final TextView tvLength = (TextView) dialog.findViewById(R.id.tv_length);
            ImageView ivClose = (ImageView) dialog.findViewById(com.luck.rs.R.id.iv_close);
            TextView btnPositive = (TextView) dialog.findViewById(R.id.btn_positive);
            FrameLayout flAD = (FrameLayout) dialog.findViewById(R.id.fl_ad);

            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp = s;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: with 50 characters, typing a 51st at the end first shows "51/50".
                    // The character at 50..51 is then deleted, and setText runs this watcher
                    // again, which shows "50/50" without trimming.
                    nowNum = s.length();
                    tvLength.setText(nowNum + "/" + maxNum);
                    int selectionStart = tvMessage.getSelectionStart();
                    int selectionEnd = tvMessage.getSelectionEnd();
                    // Over the limit: drop the character just typed and move the cursor to the end
                    if (temp.length() > maxNum) {
                        s.delete(selectionStart - 1, selectionEnd);
                        tvMessage.setText(s.toString());
                        int tempSelection = s.length();
                        tvMessage.setSelection(tempSelection);
                    }
                }
            });

            // Only when the flag is true is the frame made visible and given to showAd together
            // with the current activity; otherwise it takes no space.
            if (JPSky.getYIsShow()) {
                flAD.setVisibility(View.VISIBLE);
                CkMineFragment.Companion.showAd(JPActivityUtil.getInstance().currentActivity(), JPSky.decode(""), flAD);
            } else {
                flAD.setVisibility(View.GONE);
            }

            if (!istextStyleBold) {
                tvMessage.setTypeface(null, Typeface.NORMAL);
            }

            // The value 0 means no colour resource was chosen, so the layout's colour stays.
            if (color > 0) {
                tvMessage.setTextColor(ContextCompat.getColor(tvMessage.getContext(), color));
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty checks only the length, so text made only of spaces still
                    // counts as non-empty and is submitted.
                    if (!TextUtils.isEmpty(tvMessage.getText().toString())) {
                        // Koin scopes the view model to the activity, so dialogs opened from the
                        // same activity share one instance.
                        ViewModelCompat.getViewModel((ViewModelStoreOwner) activity, FeedbackViewModel.class)
                                .getFeedback(new WmFeedbackBean(tvMessage.getText().toString(), ""));
                        // The toast and dismissal follow the call at once and do not wait for any
                        // result from getFeedback.
                        ToastUtils.showShort("您的建议已提交");
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("建议不可为空");
                    }
                }
            });
            return dialog;
        }
    }
}
