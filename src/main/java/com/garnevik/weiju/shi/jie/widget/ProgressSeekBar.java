/*
 * A seek bar that ignores touch input until setTouch(true) is called. The touch flag starts false,
 * so onTouchEvent returns false and the user cannot drag the thumb. Progress set from code still
 * works either way.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ProgressSeekBar extends AppCompatSeekBar {
    public ProgressSeekBar(Context context) {
        super(context);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The override only forwards to the superclass and adds no behaviour.
     */
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l){
        super.setOnSeekBarChangeListener(l);
    }

    /**
     * This stays false until setTouch(true) is called, so a freshly created bar is read-only for
     * the user.
     */
    private boolean touch=false;

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means touches are neither consumed nor turned into
        // progress changes.
        if (touch)
            return super.onTouchEvent(event);
        else return false;
    }
}
