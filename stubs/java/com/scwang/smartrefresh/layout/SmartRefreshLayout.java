// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds its content child;
// pulling down at the top of the content refreshes, pulling up at its end loads more, and the
// content follows the finger until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags the first child by half the finger's travel, and once that passes 60 dp it pins the child
 * there and calls the refresh or load-more listener. Unlike the library, which supplies a default
 * header and footer, this stub shows no indicator unless a creator has been set.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    /** Makes the view shown above (header) or below (footer) the content while it refreshes or loads more. */
    public interface ViewCreator {
        View create(Context context, RefreshLayout layout);
    }

    private static ViewCreator headerCreator, footerCreator;

    public static void setDefaultRefreshHeaderCreator(ViewCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(ViewCreator creator) {
        footerCreator = creator;
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final float trigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(this::reset, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        post(this::reset);
        return this;
    }

    private View indicator;

    private void showIndicator(ViewCreator creator, int gravity) {
        if (creator == null) return;
        indicator = creator.create(getContext(), this);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, (int) trigger, gravity));
    }

    private void reset() {
        state = IDLE;
        if (indicator != null) removeView(indicator);
        indicator = null;
        View content = content();
        if (content != null) content.animate().translationY(0).setDuration(200).start();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) dragging = true;
                if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || !dragging) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy / 2 >= trigger && refreshListener != null) {
                    state = REFRESHING;
                    content.setTranslationY(trigger);
                    showIndicator(headerCreator, android.view.Gravity.TOP);
                    refreshListener.onRefresh(this);
                } else if (-dy / 2 >= trigger && enableLoadMore && loadMoreListener != null) {
                    state = LOADING;
                    content.setTranslationY(-trigger);
                    showIndicator(footerCreator, android.view.Gravity.BOTTOM);
                    loadMoreListener.onLoadMore(this);
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }
}
