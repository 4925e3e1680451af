/*
 * Shows one falling image inside a RelativeLayout group. init sizes the image, gives it a random
 * speed and places it just above the top edge in a random column. The owner then calls refresh
 * repeatedly, and each call moves the image down by fallSpeed until it passes the screen height,
 * when it is removed. A tap removes the image, shows a gold icon in its place that fades out, and
 * then forwards the click to any listener set with setOnClickListener.
 */
package com.dorvonix.mygame.redrain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorritix.mybddui.tool.ScreenUtils;
import com.dorvonix.mygame.R;

public class RedView extends AppCompatImageView {

    int fallSpeed = 1;
    int margTop = 0;
    RelativeLayout.LayoutParams params;
    /**
     * Set true once the view has been removed from group, either by falling off screen or by a
     * tap, so the owner can stop refreshing it.
     */
    boolean isOut = false;
    ViewGroup group;
    int height;
    int wide;
    /**
     * Screen height in pixels, read in init; refresh removes the view once margTop reaches it.
     */
    int maxHeight = 0;

    /**
     * Outside listener; the view's real click handler is the internal onClickListener, which calls
     * this one after removal.
     */
    OnClickListener userClickListener;

    public RedView(Context context) {
        super(context);
    }

    public RedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Must run after the view already has RelativeLayout.LayoutParams, since getLayoutParams() is
     * cast without a check; group is kept for later removal.
     */
    public void init(ViewGroup group) {
        this.group = group;
        isOut = false;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;

        // Pixels moved per refresh, from 12 to 19: Math.random()*8+12 lies in [12,20) and the cast
        // truncates.
        fallSpeed = (int) (Math.random() * 8 + 12);

        // Width is 30dp plus a random whole 0 to 19dp, so 30dp to 49dp; the next line scales
        // height by 70/56, e.g. 112px wide gives 140px tall.
        wide = ScreenUtils.dpToPxInt(getContext(), 30) + ScreenUtils.dpToPxInt(getContext(), (int) (Math.random() * 20));
        //长宽比 56：70
        height = (int) (wide / 56.0 * 70.0);

        params = (RelativeLayout.LayoutParams) getLayoutParams();

        params.height = (height);
        params.width = (wide);
        // A negative top margin equal to the view's height starts it fully hidden above the
        // group's top edge.
        params.topMargin = (-height);
        // Left margin falls in [40dp, screenWidth − 80dp): e.g. 1080px wide at 3px per dp gives
        // 120 to 839px, which keeps the view away from both edges.
        params.leftMargin = ((int) (Math.random() * (maxWidth - ScreenUtils.dpToPxInt(getContext(), 120)) + ScreenUtils.dpToPxInt(getContext(), 40)));

        setLayoutParams(params);
        setBackgroundResource(R.mipmap.img_0);
        // Goes to super because this class's own setOnClickListener only stores the listener;
        // without this step taps would do nothing.
        super.setOnClickListener(onClickListener);
    }

    /**
     * Moves one step per call, so fallSpeed is pixels per owner tick and the owner's call rate
     * sets the real speed.
     */
    public void refresh() {
        margTop = margTop + fallSpeed;

        params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.topMargin = margTop;
        setLayoutParams(params);
        if (margTop >= maxHeight) {
            diss(false);
        }
    }

    /**
     * isDiss false is the fall-off case and only removes the view; true also shows the gold icon.
     */
    private void diss(boolean isDiss) {
        isOut = true;
        group.removeView(RedView.this);
        if (!isDiss) return;

        ImageView gold = new ImageView(getContext());
        gold.setBackgroundResource(R.mipmap.icon_gold);
        group.addView(gold);
        // params is still this view's layout params, so the gold icon keeps its current margins
        // and appears where the tap happened, resized to 98dp square.
        params.height = (ScreenUtils.dpToPxInt(getContext(), 98));
        params.width = (ScreenUtils.dpToPxInt(getContext(), 98));

        gold.setLayoutParams(params);

        startObjectAnimatorAnims(gold);

    }

    /**
     * Fades target from opaque to transparent over 500ms and removes it from group when the fade
     * ends, so the icon removes itself.
     */
    public void startObjectAnimatorAnims(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        objectAnimator.setDuration(500);
        objectAnimator.setStartDelay(0);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                group.removeView(target);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Removes the view first, then calls the outside listener with the already removed view.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            diss(true);
            if(userClickListener!=null){
                userClickListener.onClick(v);
            }

        }
    };

    /**
     * Overridden so outside code cannot replace the internal handler; the stored listener is
     * reached only through that handler once init has run.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        userClickListener = l;
    }
}
