/*
 * Shows a membership dialog whose window is 89% of the screen width. The nested Builder collects
 * settings, and `create` builds the dialog from them. `create` reads only the layout id and the
 * outside-touch flag. It inflates the chosen layout and wires `btn_know` to post a
 * `RefreshHomeVipEvent` on the default EventBus and then dismiss.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.bean.video.RefreshHomeVipEvent;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * Description:会员对话框
 */
public class MemberVipDialog extends Dialog {

    /**
     * Every dialog built by Builder.create comes through this constructor, so it always gets the
     * AlertDialog theme.
     */
    public MemberVipDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public MemberVipDialog(Context context, int theme) {
        super(context, theme);
        // This default is overwritten right after construction in Builder.create, which applies
        // the builder's own flag.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is set in onCreate because the window attributes are applied when the dialog
        // is first shown.
        initDialogWidth();
    }

    /**
     * 初始化dialog 的宽度
     */
    private void initDialogWidth() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Example: on a 1080 px wide screen, 1080 × 0.89 = 961.2, which the cast truncates to
            // 961 px. The height keeps the window's existing value.
            double width = ScreenUtils.getScreenWidth()*0.89;
            lp.width = (int) (width);
            dialogWindow.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context mContext;

        private CharSequence mTitle;
        private CharSequence mMessage;
        private boolean isShowClose = false;
        private int layoutId = 0;
        private boolean canceledOnTouchOutside = false;
        private boolean istextStyleBold = true;
        private int color = 0;

        /**
         * @param context context
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * @param title 标题
         */
        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * @param message message
         */
        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * @param message message
         */
        public Builder setMessage(CharSequence message,int index) {
            this.mMessage = message;
            return this;
        }

        /**
         * @param isBold 字体是否加粗
         */
        public Builder setTextStyleBold(boolean isBold) {
            this.istextStyleBold = isBold;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.color = color;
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
         * 点击空白处是否关闭
         *
         * @param cancel true=点击空白处关闭。
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public MemberVipDialog create() {
            return create(true);
        }

        public MemberVipDialog create(boolean cancelable) {
            final MemberVipDialog dialog = new MemberVipDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A layoutId of zero or less falls back to dialog_member_vip. A custom layout must
            // still contain a `btn_know` view, or findViewById returns null and the listener call
            // below throws a NullPointerException.
            int i = layoutId <= 0 ? R.layout.dialog_member_vip : layoutId;
            dialog.setContentView(i);
            TextView tvtitle = (TextView) dialog.findViewById(R.id.tv_title);

            TextView tvDialogKnowBtn = (TextView) dialog.findViewById(R.id.btn_know);
            tvDialogKnowBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The event is posted before dismiss, so subscribers are told about the button
                    // press even if the dialog's window is already gone when they react.
                    EventBus.getDefault().post(new RefreshHomeVipEvent());
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
