/*
 * Draws a filled horizontal bar from the left edge whose length follows currentQuota against
 * maxQuota, with the truncated current value centred in white on the bar. onMeasure sets up both
 * paints and stores the size in mWidth and mHeight; onDraw reads all of these, so it depends on a
 * prior measure pass. The bar is never narrower than the label plus padding. It fills the whole
 * width when maxQuota is zero or negative, or when the current value reaches the maximum.
 */
package com.galnovex.baojun.appbasis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DimenUtil;
import com.galnovex.baojun.appbasis.R;

public class YybjQuotaOneView extends View {

    private Context mContext;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mPadSize = 0;

    /**
     * These are only stored by the setters. currentQuota is displayed after an int cast, so 7.8
     * shows as 7, and a maxQuota of zero or less means a full-width bar.
     */
    private float currentQuota = 0;
    private float maxQuota = 0;

    private Paint mProgressPaint = new Paint();
    private Paint mTextPaint = new Paint();


    public YybjQuotaOneView(Context context) {
        super(context);
        this.mContext = context;
    }

    public YybjQuotaOneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public YybjQuotaOneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjQuotaOneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }


    /**
     * view 测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mPadSize = (int) BL_DimenUtil.getResDimen(mContext, R.dimen.bl_normal_padding);

        //init paint
        initTextPaint();
        // The paints are set up here, before the text bounds below are read, because the measured
        // size depends on the text size.
        initProgressPaint();

        //getSize
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //get num string
        String numStr = "" + (int) currentQuota;

        // Wrap size is the label's glyph box plus padding on each side; for example, a 24x12 label
        // with padding 10 gives 44x32.
        if (widthMode == MeasureSpec.EXACTLY) mWidth = widthSize;
        else
            mWidth = getTextWidth(numStr, mTextPaint) + mPadSize * 2;

        if (heightMode == MeasureSpec.EXACTLY) mHeight = heightSize;
        else
            mHeight = getTextHeight(numStr, mTextPaint) + mPadSize * 2;

        setMeasuredDimension(mWidth, mHeight);
    }


    /**
     * view 调整布局
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * view 绘制
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //get num string
        String numStr = "" + (int) currentQuota;
        // This is the minimum bar width: the label plus padding on both sides, so the number
        // always lies on the coloured part.
        int textWidth = getTextWidth(numStr, mTextPaint) + mPadSize * 2;
        // The label is centred horizontally in the filled part. The baseline lands half the
        // glyph height below the centre, then 2 px higher.
        int textHeight = getTextHeight(numStr, mTextPaint);

        float progressWidth;
        // A maxQuota of zero or less skips the ratio, which avoids dividing by zero, and fills the
        // whole width.
        if (maxQuota <= 0) progressWidth = mWidth;
        else {
            // With mWidth 300, maxQuota 100 and a 40 px label: current 5 gives 15, which is below
            // 40, so the bar is 40; current 20 gives 60; current 120 is clamped to 300.
            if (mWidth * (currentQuota / maxQuota) < textWidth) progressWidth = textWidth;
            else
                progressWidth = (currentQuota >= maxQuota) ? mWidth : mWidth * (currentQuota / maxQuota);
        }
        //draw progress
        canvas.drawRect(0, 0, progressWidth, mHeight, mProgressPaint);

        //draw num
        canvas.drawText(numStr, progressWidth / 2.0f, mHeight / 2f + textHeight / 2.0f - 1 * 2, mTextPaint);
    }


    /**
     * 初始化字体画笔
     */
    private void initTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
        }
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, R.dimen.bl_ts_small));
        // The text size and white colour are fixed here; unlike the ring view, no setter changes
        // them.
        mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_white));
    }

    /**
     * 初始化进度画笔
     */
    private void initProgressPaint() {
        if (mProgressPaint == null) {
            mProgressPaint = new Paint();
        }
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        // A single blue fill is used for the whole bar.
        mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_blue));
    }

    /**
     * 获取文本宽度
     *
     * @param string
     * @param mPaint
     * @return
     */
    private int getTextWidth(String string, Paint mPaint) {
        Rect rect = new Rect();
        // This is the tight glyph box, so the label width depends on the digits drawn.
        mPaint.getTextBounds(string, 0, string.length(), rect);
        return rect.width();
    }

    /**
     * 获取文本高度
     *
     * @param string
     * @param mPaint
     * @return
     */
    private int getTextHeight(String string, Paint mPaint) {
        Rect rect = new Rect();
        mPaint.getTextBounds(string, 0, string.length(), rect);
        return rect.height();
    }

    /**
     * Stores both values together; the next measure and draw read them.
     */
    public YybjQuotaOneView setQuota(float currentQuota, float maxQuota) {
        this.currentQuota = currentQuota;
        this.maxQuota = maxQuota;
        return this;
    }

    public float getCurrentQuota() {
        return currentQuota;
    }

    public YybjQuotaOneView setCurrentQuota(float currentQuota) {
        this.currentQuota = currentQuota;
        return this;
    }

    public float getMaxQuota() {
        return maxQuota;
    }

    public YybjQuotaOneView setMaxQuota(float maxQuota) {
        this.maxQuota = maxQuota;
        return this;
    }
}
