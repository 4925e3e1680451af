/*
 * Draws a square gauge: a 270° background arc, a filled area inside it, a progress arc and the
 * current step number in the centre. The constructor reads the styled attributes and builds four
 * paints. onMeasure forces the view square, and onDraw derives every position from the width. Only
 * setCurrentStep triggers a redraw, so setStepMax should be called before it.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.garnevik.weiju.shi.jie.R;

public class QQStepView extends View {
    private int mOuterColor = Color.BLACK;
    private int mInnerColor = Color.BLUE;

    private Paint mOuterPaint;
    private Paint mInnerPaint;
    private Paint mCenterPaint;
    private Paint mTextPaint;
    /**
     * This colour comes from the application resources at construction time, not from the XML
     * attributes.
     */
    private int mCenterColor = Utils.getApp().getColor(R.color.color_FFE9D3);//中心的颜色

    /**
     * Without the stepTextSize and stepTextColor attributes these stay 0, giving text size 0 and a
     * fully transparent colour.
     */
    private int mStepTextSize;
    private int mStepTextColor;

    private int mBorderSize = 20;
    private int mStepMax = 0;
    private int mCurrentStep = 0;

    public QQStepView(Context context) {
        this(context, null);
    }

    public QQStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QQStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QQStepView);

        mOuterColor = typedArray.getColor(R.styleable.QQStepView_outerColor, mOuterColor);
        mInnerColor = typedArray.getColor(R.styleable.QQStepView_innerColor, mInnerColor);
        // getDimension returns pixels from dp or sp values. The default of 20 is used as raw
        // pixels.
        mBorderSize = (int) typedArray.getDimension(R.styleable.QQStepView_borderSize, mBorderSize);
        mStepTextColor = typedArray.getColor(R.styleable.QQStepView_stepTextColor, mStepTextColor);
        mStepTextSize = (int) typedArray.getDimension(R.styleable.QQStepView_stepTextSize, mStepTextSize);

        //初始化画笔
        mOuterPaint = new Paint();
        mOuterPaint.setAntiAlias(true);//抗锯齿
        mOuterPaint.setStrokeWidth(mBorderSize);//宽度
        mOuterPaint.setColor(mOuterColor);//颜色
        //空心
        mOuterPaint.setStyle(Paint.Style.STROKE);//设置空心
        mOuterPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆角

        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);//抗锯齿
        mInnerPaint.setStrokeWidth(mBorderSize);//宽度
        mInnerPaint.setColor(mInnerColor);//颜色
        //空心
        mInnerPaint.setStyle(Paint.Style.STROKE);//设置空心
        mInnerPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆角

        mCenterPaint = new Paint();
        mCenterPaint.setAntiAlias(true);//抗锯齿
        mCenterPaint.setColor(mCenterColor);//颜色
        //实心
        mCenterPaint.setStyle(Paint.Style.FILL);//设置实心
        mCenterPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆角

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);//抗锯齿
        mTextPaint.setColor(mStepTextColor);//颜色
        mTextPaint.setTextSize(mStepTextSize);//字体大小

        // The TypedArray is recycled only after every attribute has been read, because values
        // cannot be read from it once recycled.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The smaller of the two sizes is used for both sides, so 300×200 measures as 200×200. The
        // measure mode is ignored.
        int realWidth = widthSize > heightSize ? heightSize : widthSize;
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.绘制圆环
        int center = getWidth() / 2;
        // The radius is inset by half the stroke so the stroke stays inside the view. Example:
        // width 200 and border 20 give centre 100 and radius 90, so the stroke runs from 80 to
        // 100.
        int radius = center - mBorderSize / 2;
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        //绘制圆弧
        canvas.drawArc(rectF, 135, 270, false, mOuterPaint);

        int xy = getWidth() / 2;
        float widthey = Utils.getApp().getResources().getDimension(R.dimen.dp_4);
        int spaceIner = (mBorderSize - 2) / 2;
        int inner = (int) Utils.getApp().getResources().getDimension(R.dimen.dp_1_5);
        // The inner rectangle is inset by dp_1_5. Drawn with a FILL paint and useCenter false, the
        // arc fills the area between the arc and the chord joining its two ends.
        RectF rectF1 = new RectF(center - radius + inner, center - radius + inner, center + radius - inner, center + radius - inner);
        canvas.drawArc(rectF1, 135, 270, false, mCenterPaint);

        // A max of 0 skips both the progress arc and the text, and also avoids dividing by zero
        // below.
        if (mStepMax == 0) return;
        //2.绘制扇形
        float sweepAngle = (float) mCurrentStep / mStepMax;
        canvas.drawArc(rectF, 135, sweepAngle * 270, false, mInnerPaint);

        //3.绘制文本
        String text = mCurrentStep + "";
        Rect textBound = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textBound);
        // Half the text width is subtracted from the centre to centre the text horizontally.
        int dx = getWidth() / 2 - textBound.width() / 2;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();//获取字体度量
        // Example: top = -30 and bottom = 8 give 38 / 2 - 8 = 11, so the baseline sits 11 px below
        // the middle and the glyph box is centred vertically.
        int dy = (int) ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        int baseLine = getHeight() / 2 + dy;

        canvas.drawText(text, dx, baseLine, mTextPaint);
    }

    /**
     * This does not invalidate, so the new max appears only on the next redraw, such as after
     * setCurrentStep.
     */
    public void setStepMax(int mStepMax) {
        this.mStepMax = mStepMax;
    }

    public void setCurrentStep(int mCurrentStep) {
        this.mCurrentStep = mCurrentStep;
        invalidate();
    }
}
