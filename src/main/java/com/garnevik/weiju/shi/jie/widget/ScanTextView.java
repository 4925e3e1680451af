package com.garnevik.weiju.shi.jie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnevik.weiju.shi.jie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text is painted through a horizontal LinearGradient. When animating, each
 * onDraw shifts the gradient by a tenth of the width and posts another invalidate after `speed`
 * milliseconds, which makes the colours sweep across the text. The gradient is rebuilt on size
 * changes and on setColors, and release stops the redraw loop.
 */
public class ScanTextView extends AppCompatTextView {
    /**
     * 控件的宽度
     */
    private int mViewWidth = 0;
    /**
     * 文字画笔
     */
    private final Paint mPaint;
    /**
     * 文字渐变paint
     */
    private LinearGradient mLinearGradient;
    /**
     * 位移矩阵
     */
    private Matrix mGradientMatrix;
    /**
     * 偏离量
     */
    private int mTranslate = 0;
    /**
     * 是否正在动画中
     */
    private boolean mAnimating = false;

    /**
     * This is the delay in milliseconds between animation frames, used by postDelayed in onDraw.
     */
    private int speed = 100;
    private int textColor = Color.BLACK;
    private int[] colors = new int[]{
            Color.BLACK,
            Color.BLACK,
            Color.BLACK,
            Color.BLACK
    };

    public ScanTextView(Context context) {
        this(context, null);
    }

    public ScanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(context.getResources().getColor(R.color.black));

        mPaint = getPaint();
        mGradientMatrix = new Matrix();

        // mViewWidth is still 0 here and this gradient is not put on the paint. setUpGradient
        // replaces it once the view has a measured width.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                colors, null, Shader.TileMode.CLAMP);
    }


    private final Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Clearing any pending task first keeps at most one frame queued. Without it, extra
        // redraws such as text changes would stack up loops and speed up the sweep.
        removeCallbacks(invalidateTask);
        if (mAnimating) {
            if (mGradientMatrix != null) {
                // Example: with width 300 the offset grows by 30 per frame. After passing 600 it
                // jumps to -300, so one sweep takes 31 frames, or about 3.1 s at the default
                // speed.
                mTranslate += mViewWidth / 10;
                if (mTranslate > mViewWidth * 2) {
                    mTranslate = -mViewWidth;
                }
                mGradientMatrix.setTranslate(mTranslate, 0);
                mLinearGradient.setLocalMatrix(mGradientMatrix);

                // The next frame is scheduled only while mAnimating is true, so clearing the flag
                // ends the loop after the current draw.
                postDelayed(invalidateTask, speed);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setUpGradient();
    }

    /**
     * 初始化绘制
     */
    private void setUpGradient() {
        removeCallbacks(invalidateTask);
        // LinearGradient needs at least two colours. An empty or single-colour array is therefore
        // replaced by four copies of textColor, and setColors has already copied a single colour
        // into textColor.
        if (colors.length<2) {
            colors = new int[]{
                    textColor,
                    textColor,
                    textColor,
                    textColor
            };
        }
        mViewWidth = getMeasuredWidth();
        // Before layout the measured width is 0 and nothing is built. onSizeChanged calls back
        // here once the real width is known.
        if (mViewWidth > 0) {
            mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                    colors, null, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
            // A new matrix clears the old translation, but mTranslate keeps its value, so an
            // animation continues from its previous offset.
            mGradientMatrix = new Matrix();
        }
    }


    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置渐变色
     *
     * @param colors    颜色列表
     * @param animating true 显示流动
     */
    public void setColors(List<Integer> colors, boolean animating) {
        this.mAnimating = animating;
        // The list is copied into a new array. An empty list yields a zero-length array, which
        // setUpGradient then replaces with textColor.
        this.colors = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            this.colors[i] = colors.get(i);
        }
        if (this.colors.length == 1) {
            this.textColor = this.colors[0];
        }
        setUpGradient();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.textColor = color;
    }

    /**
     * 设置默认渐变色
     */
    public void setDefaultColors() {
        // Two copies of the current text colour with animation off make the gradient a single
        // solid colour.
        List<Integer> stringBuffer = new ArrayList<>();
        stringBuffer.add(textColor);
        stringBuffer.add(textColor);
        setColors(stringBuffer, false);
        setUpGradient();
    }

    public void release() {
        // Clearing the flag stops onDraw from scheduling further frames, and removing the callback
        // drops the frame already queued.
        mAnimating = false;
        removeCallbacks(invalidateTask);
    }
}
