/*
 * Shows a screen-width guide dialog that points at a button using one of two images, with a
 * confirm view and an optional close icon. The Builder stores the image type, optional click
 * listeners and the close-icon flag. create() inflates dialog_guide_btn, chooses the image, and
 * uses a plain dismiss for any listener the caller did not set.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;

/**
 * <p/>
 * Description:新手引导，指向按钮的引导图。type 1 = 金币翻倍，type 2 = 开宝箱
 */
public class GuideBtnDialog extends Dialog {

    public GuideBtnDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public GuideBtnDialog(Context context, int theme) {
        super(context, theme);
        // Outside taps do not close the guide, so the user has to use one of its views or the back
        // key.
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
            // Uses the full screen width rather than a fraction of it.
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context mContext;
        /**
         * Type 1 is the default image choice; only 2 switches it.
         */
        private int type = 1;
        private View.OnClickListener mKnowListener;
        private View.OnClickListener mCloseListener;
        /**
         * Unlike the other dialogs in this package, the close icon is hidden by default.
         */
        private boolean isShowClose = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * A supplied listener replaces the dismiss, so it must call dismiss itself if the guide
         * should close.
         */
        public Builder setKnowButton(View.OnClickListener knowListener) {
            this.mKnowListener = knowListener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            this.mCloseListener = listener;
            return this;
        }

        public Builder setCloseBtnVisible(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public GuideBtnDialog create() {
            final GuideBtnDialog dialog = new GuideBtnDialog(mContext);
            dialog.setContentView(R.layout.dialog_guide_btn);
            ImageView iv_guide = dialog.findViewById(R.id.iv_guide);
            View btn_know = dialog.findViewById(R.id.btn_know);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);

            // Any type other than 2, including 0 or 3, shows ic_guide_double.
            iv_guide.setImageResource(type == 2 ? R.mipmap.ic_guide_box : R.mipmap.ic_guide_double);
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            // Each button falls back to dismiss separately, so setting only a know listener still
            // leaves the close icon able to dismiss.
            btn_know.setOnClickListener(mKnowListener != null ? mKnowListener : dismiss);
            iv_close.setOnClickListener(mCloseListener != null ? mCloseListener : dismiss);
            // Visibility is set separately from the listener, so a hidden icon keeps its listener
            // but cannot be tapped.
            iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
            return dialog;
        }
    }
}
