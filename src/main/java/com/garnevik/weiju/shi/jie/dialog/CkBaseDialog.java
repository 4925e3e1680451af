/*
 * Base dialog that applies a common window setup and optional animated entry and exit. onCreate
 * requests no title before super.onCreate, sets the subclass layout, sizes and dims the window,
 * and then calls init. onStart plays the enter set on the content view. dismiss plays the exit set
 * first and closes the dialog when that set ends.
 */
package com.garnevik.weiju.shi.jie.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnevik.weiju.shi.jie.R;

/**
 * Base of the app's dialogs: translucent, untitled and dimmed, [getWidth] wide and centred.
 * The subclass gives its layout ({@link #getContentViewId}), sets it up in {@link #init} (after
 * the layout is set, so constructor properties are ready), its width share and optional
 * enter/exit animations played on the content view.
 */
public abstract class CkBaseDialog extends Dialog {

    /**
     * True while the exit animation runs. A second dismiss then closes the dialog at once instead
     * of starting another exit.
     */
    private boolean exiting;

    public CkBaseDialog(Context context) {
        super(context, R.style.CkDialogStyle);
        // Only an Activity context is recorded as owner; any other context leaves getOwnerActivity
        // null.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected abstract AnimatorSet setEnterAnim();

    protected abstract AnimatorSet setExitAnim();

    protected abstract float setWidthScale();

    /** Window width: the screen width times {@link #setWidthScale}. */
    public int getWidth() {
        // Example: a screen 1080 px wide with a scale of 0.8 gives 864 px; the cast drops any
        // fraction.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * setWidthScale());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which setContentView does
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
        }
        // init runs last, so the layout's views can be found and the window is already sized.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimatorSet enter = setEnterAnim();
        // android.R.id.content is the dialog's content frame, so the animations move the whole
        // layout.
        View content = findViewById(android.R.id.content);
        if (enter != null && content != null) {
            enter.setTarget(content);
            enter.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet exit = setExitAnim();
        View content = findViewById(android.R.id.content);
        // Dismisses at once when there is no exit animation or content view, when an exit is
        // already running, or when the dialog is not showing.
        if (exit == null || content == null || exiting || !isShowing()) {
            super.dismiss();
            return;
        }
        exiting = true;
        exit.setTarget(content);
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                exiting = false;
                // Calls Dialog.dismiss directly. Calling this.dismiss would re-enter the animation
                // path, since exiting was just cleared.
                CkBaseDialog.super.dismiss();
            }
        });
        exit.start();
    }
}
