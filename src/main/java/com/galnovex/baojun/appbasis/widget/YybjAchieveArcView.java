/*
 * Draws an animated progress ring: a grey 300-degree track, a gradient arc on top whose sweep is
 * current_num/max_num of 300 degrees, a percentage label in the ring's centre, and the two counts
 * under the ring's open ends. onMeasure rebuilds every paint from the resource id fields and
 * stores mWidth/mHeight, which onDraw then reads. The setters only store values, so text sizes,
 * colours and stroke width take effect at the next measure. The gradient colours are read again at
 * each draw. startAnimation runs progress from 0 to 1 over one second and redraws on every frame,
 * so the front arc grows from its start.
 */
package com.galnovex.baojun.appbasis.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DimenUtil;
import com.project.baselibrary.common.util.BL_FormatUtil;
import com.galnovex.baojun.appbasis.R;

/**
 * 成就圆环View
 */
public class YybjAchieveArcView extends View {
    private Context mContext;

    /**
     * Set only in onMeasure and read by onDraw, so they stay 0 until the first measure pass.
     */
    private int mWidth = 0, mHeight = 0, mPadSize = 0;

    /**
     * Both counts are drawn truncated to int, but the percentage and the sweep use the full float
     * values.
     */
    private float current_num = 0, max_num = 0;

    /**
     * Resource ids, not raw sizes or colours; initTextPaint resolves them into the paints on every
     * measure.
     */
    private int resCurrentNumTextSizeId = R.dimen.bl_ts_small;
    private int resCurrentNumTextColorId = R.color.bl_tc_black;
    private int resMaxNumTextSizeId = R.dimen.bl_ts_small;
    private int resMaxNumTextColorId = R.color.bl_tc_black;

    private int resRateTextSizeId = R.dimen.bl_ts_small;
    private int resRateTextColorId = R.color.bl_tc_black;


    /**
     * Used both as the stroke width of both arcs and as the inset of the arc's bounding rect.
     */
    private int resArcSizeId = R.dimen.yy_basis_home_achieve_ring_width;
    private int resArcStartColorId = R.color.bl_bg_gray;
    private int resArcEndColorId = R.color.bl_bg_black;


    private Paint mBackArcPaint = new Paint();
    private Paint mFrontArcPaint = new Paint();

    private Paint mRateTextPaint = new Paint();
    private Paint mCurrentNumTextPaint = new Paint();
    private Paint mMaxNumTextPaint = new Paint();

    private ValueAnimator animator;
    /**
     * Animation fraction from 0 to 1 that multiplies the front arc's sweep; it is 0 until
     * startAnimation runs, so the front arc has zero sweep before then.
     */
    private float progress = 0.f;


    /**
     * Every constructor stores the context and builds the animator; no attributes are read from
     * attrs.
     */
    public YybjAchieveArcView(Context context) {
        super(context);
        this.mContext = context;
        initAnimator();
    }

    public YybjAchieveArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAnimator();
    }

    public YybjAchieveArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAnimator();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjAchieveArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initAnimator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Re-read on every measure; the padding feeds both the wrap size here and bottomSize in
        // onDraw.
        mPadSize = (int) BL_DimenUtil.getResDimen(mContext, R.dimen.bl_normal_padding);

        // The paints must be built before any text is measured, because getTextHeight and
        // getTextWidth depend on their text sizes.
        initTextPaint();
        initArcPaint();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int arcSize = (int) BL_DimenUtil.getResDimen(mContext, resArcSizeId);

        // Strip reserved under the ring for the count labels: the taller label plus four paddings.
        // With a label height of 20 and a padding of 8, bottomSize = 20 + 32 = 52.
        int bottomSize = Math.max(getTextHeight((int) current_num + "", mCurrentNumTextPaint) + mPadSize * 4,
                getTextHeight((int) max_num + "", mMaxNumTextPaint) + mPadSize * 4);

        if (widthMode == MeasureSpec.EXACTLY) {
            //match_parent  accurate
            mWidth = widthSize;
        } else {
            // Wrap width is the percentage text plus one padding on each side plus one stroke
            // width on each side.
            mWidth = getTextWidth(getShowStr(), mRateTextPaint) + 2 * mPadSize + arcSize * 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //match_parent  accurate
            mHeight = heightSize;
        } else {
            if (widthMode == MeasureSpec.EXACTLY) {
                // With a fixed width the ring is treated as a square of that width, and the label
                // strip is added below it.
                mHeight = widthSize + bottomSize;
            } else {
                mHeight = getTextHeight(getShowStr(), mRateTextPaint) + 2 * mPadSize + arcSize * 2 + bottomSize;
            }
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景圆环
        float arcSize = BL_DimenUtil.getResDimen(mContext, resArcSizeId);
        // Half the shorter side minus one stroke width. For a 200x252 view with arcSize 10, radius
        // = 100 - 10 = 90 and the rect is (10,10,190,190), centred at (100,100). Half the stroke
        // sits outside the rect, so it stays inside the view.
        float radius = Math.min(mWidth, mHeight) / 2.0F - arcSize;
        RectF mRectF = new RectF(arcSize, arcSize, 2 * radius + arcSize, 2 * radius + arcSize);

        // Angles are degrees clockwise from 3 o'clock. Starting at 120 and sweeping 300 ends at
        // 60, which leaves a 60-degree gap centred on 6 o'clock.
        int beginAngle = 120, angle = 300;
        canvas.drawArc(mRectF, beginAngle, angle, false, mBackArcPaint);

        //绘制前景圆环
        SweepGradient sweepGradient = new SweepGradient(radius + arcSize,
                radius + arcSize,
                new int[]{BL_ColorUtil.getResColor(mContext, resArcStartColorId),
                        BL_ColorUtil.getResColor(mContext, resArcEndColorId),
                        BL_ColorUtil.getResColor(mContext, resArcStartColorId)}, null);
        // A SweepGradient starts at 3 o'clock. Rotating it 90 degrees about the ring centre moves
        // its seam to 6 o'clock, inside the gap. The start-end-start colour order makes both ends
        // of the arc the same colour.
        Matrix matrix = new Matrix();
        matrix.setRotate(90, radius + arcSize, radius + arcSize);
        sweepGradient.setLocalMatrix(matrix);
        mFrontArcPaint.setShader(sweepGradient);


        int realAngle;
        // A zero max, or a count at or above max, fills the whole 300 degrees. Otherwise the sweep
        // is proportional: current 3 of max 4 gives (int)(300 * 0.75) = 225.
        if (max_num == 0 || current_num >= max_num) {
            realAngle = 300;
        } else {
            realAngle = (int) (300 * current_num / max_num);
        }
        canvas.drawArc(mRectF, beginAngle, progress * realAngle, false, mFrontArcPaint);

        //绘制百分比
        int rateTextHeight = getTextHeight(getShowStr(), mRateTextPaint);
        // The paint is centre-aligned, so x is the ring centre. The baseline sits half the text
        // height below the centre.
        canvas.drawText(getShowStr(),
                radius + arcSize,
                radius + arcSize + rateTextHeight / 2.0F,
                mRateTextPaint);

        //绘制当前数量和最大数量
        int bottomSize = Math.max(getTextHeight((int) current_num + "", mCurrentNumTextPaint) + mPadSize * 4,
                getTextHeight((int) max_num + "", mMaxNumTextPaint) + mPadSize * 4);
        // x = centre - r*sin30 = centre - r/2, which is the arc's starting point at 120 degrees,
        // so this count sits under the left end. With radius 90, arcSize 10 and bottomSize 52: x =
        // 55, baseline y = 100 + 77.9 + 10 + 26 = 213.9.
        canvas.drawText((int) current_num + "",
                (float) (radius + arcSize - radius * Math.sin(Math.PI * 30 / 180)),
                (float) (radius + arcSize + radius * Math.cos(Math.PI * 30 / 180) + arcSize + bottomSize / 2.0F),
                mCurrentNumTextPaint);
        // The same depth as the current count, mirrored to centre + r/2 so it sits under the arc's
        // right end at 60 degrees.
        canvas.drawText((int) max_num + "",
                (float) (radius + arcSize + radius * Math.sin(Math.PI * 30 / 180)),
                (float) (radius + arcSize + radius * Math.cos(Math.PI * 30 / 180) + arcSize + bottomSize / 2.0F),
                mMaxNumTextPaint);

    }


    /**
     * 属性动画初始化
     */
    private void initAnimator() {
        // Each frame stores the animated value in progress and invalidates, so onDraw scales the
        // sweep from 0 to its full value over 1000 ms.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }


    /**
     * 开始动画
     */
    public void startAnimation() {
        // A running animation is cancelled and started again from 0. The arc keeps its last
        // progress value until the first new frame arrives.
        if (animator == null) {
            initAnimator();
        }
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.start();
        }
    }


    /**
     * All three text paints are centre-aligned, because onDraw passes the centre x of each label
     * rather than its left edge. Only the percentage paint is bold.
     */
    private void initTextPaint() {
        if (mRateTextPaint == null) {
            mRateTextPaint = new Paint();
        }
        mRateTextPaint.setAntiAlias(true);
        mRateTextPaint.setStyle(Paint.Style.FILL);
        mRateTextPaint.setTextAlign(Paint.Align.CENTER);
        mRateTextPaint.setFakeBoldText(true);

        mRateTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resRateTextSizeId));
        mRateTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resRateTextColorId));

        if (mCurrentNumTextPaint == null) {
            mCurrentNumTextPaint = new Paint();
        }
        mCurrentNumTextPaint.setAntiAlias(true);
        mCurrentNumTextPaint.setStyle(Paint.Style.FILL);
        mCurrentNumTextPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentNumTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resCurrentNumTextSizeId));
        mCurrentNumTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resCurrentNumTextColorId));

        if (mMaxNumTextPaint == null) {
            mMaxNumTextPaint = new Paint();
        }
        mMaxNumTextPaint.setAntiAlias(true);
        mMaxNumTextPaint.setStyle(Paint.Style.FILL);
        mMaxNumTextPaint.setTextAlign(Paint.Align.CENTER);

        mMaxNumTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resMaxNumTextSizeId));
        mMaxNumTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resMaxNumTextColorId));
    }


    /**
     * Round caps extend each arc end by half the stroke width past its angle. The track colour is
     * a fixed resource. The front paint's colour is replaced by the shader that onDraw sets.
     */
    private void initArcPaint() {
        if (mBackArcPaint == null) {
            mBackArcPaint = new Paint();
        }
        mBackArcPaint.setAntiAlias(true);
        mBackArcPaint.setStyle(Paint.Style.STROKE);
        mBackArcPaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resArcSizeId));
        mBackArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackArcPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_small_gray));

        if (mFrontArcPaint == null) {
            mFrontArcPaint = new Paint();
        }
        mFrontArcPaint.setAntiAlias(true);
        mFrontArcPaint.setStyle(Paint.Style.STROKE);
        mFrontArcPaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resArcSizeId));
        mFrontArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mFrontArcPaint.setColor(BL_ColorUtil.getResColor(mContext, resArcStartColorId));
    }


    /**
     * The same string is used for measuring and drawing. A zero max shows 100; current 3 and max 4
     * passes 75.0 to getPointTwoString.
     */
    private String getShowStr() {
        if (max_num == 0) {
            return BL_FormatUtil.getPointTwoString(100.0F) + "%";
        }
        return BL_FormatUtil.getPointTwoString(current_num * 100 / max_num) + "%";
    }


    /**
     * Measures the ink bounds of the glyphs, not their advance width, so the result can be
     * slightly narrower than the drawn run.
     */
    private int getTextWidth(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    /**
     * The height of the glyphs' ink only, with no line spacing; text without descenders measures
     * shorter.
     */
    private int getTextHeight(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    public YybjAchieveArcView setResRateTextSizeId(int resRateTextSizeId) {
        this.resRateTextSizeId = resRateTextSizeId;
        return this;
    }

    public YybjAchieveArcView setResRateTextColorId(int resRateTextColorId) {
        this.resRateTextColorId = resRateTextColorId;
        return this;
    }

    public int getResCurrentNumTextSizeId() {
        return resCurrentNumTextSizeId;
    }

    public YybjAchieveArcView setResCurrentNumTextSizeId(int resCurrentNumTextSizeId) {
        this.resCurrentNumTextSizeId = resCurrentNumTextSizeId;
        return this;
    }

    public int getResCurrentNumTextColorId() {
        return resCurrentNumTextColorId;
    }

    public YybjAchieveArcView setResCurrentNumTextColorId(int resCurrentNumTextColorId) {
        this.resCurrentNumTextColorId = resCurrentNumTextColorId;
        return this;
    }

    public int getResMaxNumTextSizeId() {
        return resMaxNumTextSizeId;
    }

    public YybjAchieveArcView setResMaxNumTextSizeId(int resMaxNumTextSizeId) {
        this.resMaxNumTextSizeId = resMaxNumTextSizeId;
        return this;
    }

    public int getResMaxNumTextColorId() {
        return resMaxNumTextColorId;
    }

    public YybjAchieveArcView setResMaxNumTextColorId(int resMaxNumTextColorId) {
        this.resMaxNumTextColorId = resMaxNumTextColorId;
        return this;
    }

    public int getResRateTextSizeId() {
        return resRateTextSizeId;
    }

    public int getResRateTextColorId() {
        return resRateTextColorId;
    }

    public int getResArcSizeId() {
        return resArcSizeId;
    }

    public YybjAchieveArcView setResArcSizeId(int resArcSizeId) {
        this.resArcSizeId = resArcSizeId;
        return this;
    }

    public float getCurrent_num() {
        return current_num;
    }

    /**
     * Only stores the value; nothing is remeasured or redrawn here.
     */
    public YybjAchieveArcView setCurrent_num(float current_num) {
        this.current_num = current_num;
        return this;
    }

    public float getMax_num() {
        return max_num;
    }

    public YybjAchieveArcView setMax_num(float max_num) {
        this.max_num = max_num;
        return this;
    }

    public int getResArcStartColorId() {
        return resArcStartColorId;
    }

    public YybjAchieveArcView setResArcStartColorId(int resArcStartColorId) {
        this.resArcStartColorId = resArcStartColorId;
        return this;
    }

    public int getResArcEndColorId() {
        return resArcEndColorId;
    }

    public YybjAchieveArcView setResArcEndColorId(int resArcEndColorId) {
        this.resArcEndColorId = resArcEndColorId;
        return this;
    }
}
