/*
 * Draws a horizontal bar split into two coloured segments that compare currentQuota with
 * targetQuota, scaled against maxQuota. The first segment is blue and holds the smaller of current
 * and target. The second holds their difference: yellow when current exceeds target, red
 * otherwise. Each segment carries its truncated value as a centred white label. onMeasure and
 * onDraw each repeat the same split and zero tests; onMeasure sets up the paints and stores mWidth
 * and mHeight for onDraw. A value counts as empty when its int cast prints "0", so anything
 * strictly between -1 and 1 is treated as zero.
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

public class YybjQuotaTwoView extends View {
    private Context mContext;

    private int mWidth = 0;
    private int mHeight = 0;
    private int mPadSize = 0;

    private float currentQuota = 0;
    private float targetQuota = 0;
    /**
     * Read only by measure and draw; the setters just store the values, and a value of zero or
     * less draws the bar without scaling.
     */
    private float maxQuota = 0;

    private Paint mProgressPaint = new Paint();
    private Paint mTextPaint = new Paint();


    public YybjQuotaTwoView(Context context) {
        super(context);
        this.mContext = context;
    }

    public YybjQuotaTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public YybjQuotaTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjQuotaTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        initProgressPaint();

        //getSize
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float firstQuota;
        float secondQuota;
        // Examples: current 30 and target 50 give first 30 and second 20, drawn red; current 70
        // and target 50 give first 50 and second 20, drawn yellow.
        if (currentQuota > targetQuota) {
            firstQuota = targetQuota;
            secondQuota = currentQuota - targetQuota;
        } else {
            firstQuota = currentQuota;
            secondQuota = targetQuota - currentQuota;
        }

        //get num string
        String firstNumStr = "" + (int) firstQuota;
        String secondNumStr = "" + (int) secondQuota;
        // Each label's minimum box includes padding on both sides; the heights also include the
        // padding, which the baseline maths in onDraw subtracts again.
        int firstTextWidth = getTextWidth(firstNumStr, mTextPaint) + mPadSize * 2;
        int firstTextHeight = getTextHeight(firstNumStr, mTextPaint) + mPadSize * 2;
        int secondTextWidth = getTextWidth(secondNumStr, mTextPaint) + mPadSize * 2;
        int secondTextHeight = getTextHeight(secondNumStr, mTextPaint) + mPadSize * 2;


        if (widthMode == MeasureSpec.EXACTLY) mWidth = widthSize;
        else {
            // Wrap width adds both label boxes when both values show, otherwise it uses the one
            // that is non-zero. When both are zero, the first box, holding "0", sets the size.
            if (!firstNumStr.equals("0") && !secondNumStr.equals("0"))
                mWidth = firstTextWidth + secondTextWidth;
            else if (!secondNumStr.equals("0")) mWidth = secondTextWidth;
            else mWidth = firstTextWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) mHeight = heightSize;
        else {
            // Heights follow the same cases, taking the taller of the two label boxes when both
            // show.
            if (!firstNumStr.equals("0") && !secondNumStr.equals("0"))
                mHeight = Math.max(firstTextHeight, secondTextHeight);
            else if (!secondNumStr.equals("0")) mHeight = secondTextHeight;
            else mHeight = firstTextHeight;
        }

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

        float firstQuota;
        float secondQuota;
        if (currentQuota > targetQuota) {
            firstQuota = targetQuota;
            secondQuota = currentQuota - targetQuota;
        } else {
            firstQuota = currentQuota;
            secondQuota = targetQuota - currentQuota;
        }

        //get num string
        String firstNumStr = "" + (int) firstQuota;
        String secondNumStr = "" + (int) secondQuota;
        int firstTextWidth = getTextWidth(firstNumStr, mTextPaint) + mPadSize * 2;
        int firstTextHeight = getTextHeight(firstNumStr, mTextPaint) + mPadSize * 2;
        int secondTextWidth = getTextWidth(secondNumStr, mTextPaint) + mPadSize * 2;
        int secondTextHeight = getTextHeight(secondNumStr, mTextPaint) + mPadSize * 2;

        float firstProgressWidth;
        float secondProgressWidth;

        // Each segment starts at its own label width; any room left over is then shared in
        // proportion to firstQuota and secondQuota.
        if (!firstNumStr.equals("0") && !secondNumStr.equals("0")) {
            firstProgressWidth = firstTextWidth;
            secondProgressWidth = secondTextWidth;

            // Without a usable maximum, the leftover room is the full width minus both labels.
            if (maxQuota <= 0) {
                float residueProgressWidth = mWidth - firstTextWidth - secondTextWidth;
                if (residueProgressWidth <= 0) {
                    firstProgressWidth = 0;
                    secondProgressWidth = 0;
                } else {
                    float totalQuota = firstQuota + secondQuota;
                    firstProgressWidth = firstProgressWidth + (residueProgressWidth * firstQuota) / totalQuota;
                    secondProgressWidth = secondProgressWidth + (residueProgressWidth * secondQuota) / totalQuota;
                }
            } else {
                // The bar's scaled length is mWidth times the larger of current and target,
                // divided by maxQuota; if that is shorter than both labels together, both segments
                // keep just their label widths.
                if (mWidth * (Math.max(currentQuota, targetQuota) / maxQuota) < (firstTextWidth + secondTextWidth)) {
                    firstProgressWidth = firstTextWidth;
                } else {
                    // Reaching or passing maxQuota makes the whole view width available, as in the
                    // unscaled case.
                    if (Math.max(currentQuota, targetQuota) >= maxQuota) {
                        float residueProgressWidth = mWidth - firstTextWidth - secondTextWidth;
                        if (residueProgressWidth <= 0) {
                            firstProgressWidth = 0;
                            secondProgressWidth = 0;
                        } else {
                            float totalQuota = firstQuota + secondQuota;
                            firstProgressWidth = firstProgressWidth + (residueProgressWidth * firstQuota) / totalQuota;
                            secondProgressWidth = secondProgressWidth + (residueProgressWidth * secondQuota) / totalQuota;
                        }

                    } else {
                        // Example: mWidth 400, labels 60 and 40, current 30, target 50 and max 100
                        // give a scaled length of 200 and 100 left over; first becomes 60 +
                        // 100*30/50 = 120 and second becomes 40 + 100*20/50 = 80.
                        float residueProgressWidth = mWidth * (Math.max(currentQuota, targetQuota) / maxQuota) - firstTextWidth - secondTextWidth;
                        if (residueProgressWidth <= 0) {
                            firstProgressWidth = 0;
                            secondProgressWidth = 0;
                        } else {
                            float totalQuota = firstQuota + secondQuota;
                            firstProgressWidth = firstProgressWidth + (residueProgressWidth * firstQuota) / totalQuota;
                            secondProgressWidth = secondProgressWidth + (residueProgressWidth * secondQuota) / totalQuota;
                        }
                    }
                }
            }

            // The colour is reset to blue because an earlier draw may have left the shared paint
            // yellow or red.
            mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_blue));
            //draw progress
            canvas.drawRect(0, 0, firstProgressWidth, mHeight, mProgressPaint);
            // The second segment reuses the same paint after the first rectangle is drawn, so
            // switching colour here does not affect the blue part.
            if (currentQuota > targetQuota)
                mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_yellow));
            else mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_red));

            //draw progress
            canvas.drawRect(firstProgressWidth, 0, firstProgressWidth + secondProgressWidth, mHeight, mProgressPaint);

            // firstTextHeight already includes twice the padding, so subtracting one padding
            // leaves the baseline at the centre plus half the glyph height, minus 2 px.
            canvas.drawText(firstNumStr, firstProgressWidth / 2.0f, mHeight / 2f + firstTextHeight / 2.0f - mPadSize - 1 * 2, mTextPaint);
            // The second label is centred inside the second segment, which starts where the first
            // one ends.
            canvas.drawText(secondNumStr, firstProgressWidth + secondProgressWidth / 2.0f, mHeight / 2f + secondTextHeight / 2.0f - mPadSize - 1 * 2, mTextPaint);

        } else if (!secondNumStr.equals("0")) {
            // Only the difference shows, so current and target are within one unit of each other
            // in whole numbers. The single bar follows the one-segment rules: at least the label
            // width, full width without a positive max, otherwise scaled by the larger value and
            // clamped.
            secondProgressWidth = secondTextWidth;

            if (maxQuota <= 0) secondProgressWidth = mWidth;
            else {
                if (mWidth * (Math.max(currentQuota, targetQuota) / maxQuota) < secondProgressWidth)
                    secondProgressWidth = secondProgressWidth;
                else
                    secondProgressWidth = (Math.max(currentQuota, targetQuota) >= maxQuota) ? mWidth : mWidth * (Math.max(currentQuota, targetQuota) / maxQuota);
            }

            if (currentQuota > targetQuota)
                mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_yellow));
            else mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_red));


            //draw progress
            canvas.drawRect(0, 0, secondProgressWidth, mHeight, mProgressPaint);

            canvas.drawText(secondNumStr, secondProgressWidth / 2.0f, mHeight / 2f + secondTextHeight / 2.0f - mPadSize - 1 * 2, mTextPaint);
        } else if (!firstNumStr.equals("0")) {
            firstProgressWidth = firstTextWidth;
            if (maxQuota <= 0) firstProgressWidth = mWidth;
            else {
                if (mWidth * (Math.max(currentQuota, targetQuota) / maxQuota) < firstProgressWidth)
                    firstProgressWidth = firstProgressWidth;
                else
                    firstProgressWidth = (Math.max(currentQuota, targetQuota) >= maxQuota) ? mWidth : mWidth * (Math.max(currentQuota, targetQuota) / maxQuota);
            }
            mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_blue));
            //draw progress
            canvas.drawRect(0, 0, firstProgressWidth, mHeight, mProgressPaint);

            canvas.drawText(firstNumStr, firstProgressWidth / 2.0f, mHeight / 2f + firstTextHeight / 2.0f - mPadSize - 1 * 2, mTextPaint);
        } else {
            // Both values truncate to zero: a full blue bar labelled "0" is drawn only when
            // maxQuota is zero or less, and nothing is drawn otherwise.
            if (maxQuota <= 0) {
                firstProgressWidth = mWidth;
                mProgressPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_blue));
                //draw progress
                canvas.drawRect(0, 0, firstProgressWidth, mHeight, mProgressPaint);

                canvas.drawText(firstNumStr, firstProgressWidth / 2.0f, mHeight / 2f + firstTextHeight / 2.0f - mPadSize - 1 * 2, mTextPaint);
            }
        }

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
        // The text size and white colour are fixed; no setter changes them.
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
        // This blue is only a starting point, because onDraw sets the colour again for each
        // segment.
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
        // This is the tight glyph box of the digits, not their advance width.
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
     * The argument order is current, then target, then max; all three are stored before the next
     * measure and draw read them.
     */
    public YybjQuotaTwoView setQuota(float currentQuota, float targetQuota, float maxQuota) {
        this.currentQuota = currentQuota;
        this.maxQuota = maxQuota;
        this.targetQuota = targetQuota;
        return this;
    }

    public float getCurrentQuota() {
        return currentQuota;
    }

    public YybjQuotaTwoView setCurrentQuota(float currentQuota) {
        this.currentQuota = currentQuota;
        return this;
    }

    public float getMaxQuota() {
        return maxQuota;
    }

    public YybjQuotaTwoView setMaxQuota(float maxQuota) {
        this.maxQuota = maxQuota;
        return this;
    }

    public float getTargetQuota() {
        return targetQuota;
    }

    public YybjQuotaTwoView setTargetQuota(float targetQuota) {
        this.targetQuota = targetQuota;
        return this;
    }
}
