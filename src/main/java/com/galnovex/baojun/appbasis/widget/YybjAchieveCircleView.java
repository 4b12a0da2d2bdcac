/*
 * Draws a full circle stroked with a sweep gradient, with a number centred inside it and a unit
 * string beneath the number. onMeasure rebuilds the paints from the resource id fields and stores
 * mWidth/mHeight, which onDraw reads to centre the circle and the text. The setters only store
 * values, which take effect at the next measure and draw. There is no animation; each draw paints
 * the final state.
 */
package com.galnovex.baojun.appbasis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DimenUtil;
import com.galnovex.baojun.appbasis.R;

/**
 * 成就Circle View
 */
public class YybjAchieveCircleView extends View {
    private Context mContext;

    /**
     * Written by onMeasure and read by onDraw; both stay 0 before the first measure.
     */
    private int mWidth = 0, mHeight = 0, mPadSize = 0;

    /**
     * show_num is drawn truncated to int. show_unit must not be null, because its length is taken
     * when it is measured.
     */
    private float show_num = 0;
    private String show_unit = "";

    private int resNumTextSizeId = R.dimen.bl_ts_small;
    private int resNumTextColorId = R.color.bl_tc_black;
    private int resUnitTextSizeId = R.dimen.bl_ts_small;
    private int resUnitTextColorId = R.color.bl_tc_black;

    private int resCircleSizeId = R.dimen.yy_basis_home_achieve_ring_width;
    private int resCircleStartColorId = R.color.bl_bg_little_gray;
    private int resCircleEndColorId = R.color.bl_bg_black;

    private Paint mCirclePaint = new Paint();
    private Paint mNumTextPaint = new Paint();
    private Paint mUnitTextPaint = new Paint();


    public YybjAchieveCircleView(Context context) {
        super(context);
        this.mContext = context;
    }

    public YybjAchieveCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public YybjAchieveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjAchieveCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mPadSize = (int) BL_DimenUtil.getResDimen(mContext, R.dimen.bl_normal_padding);

        initTextPaint();
        initCirclePaint();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int circleSize = (int) BL_DimenUtil.getResDimen(mContext, resCircleSizeId);


        if (widthMode == MeasureSpec.EXACTLY) {
            //match_parent  accurate
            mWidth = widthSize;
        } else {
            // Wrap width places the number and unit widths side by side, then adds one padding on
            // each side and one stroke width on each side.
            mWidth = getTextWidth((int) show_num + "", mNumTextPaint) +
                    getTextWidth(show_unit, mUnitTextPaint) + 2 * mPadSize + circleSize * 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //match_parent  accurate
            mHeight = heightSize;
        } else {
            if (widthMode == MeasureSpec.EXACTLY) {
                // With only the width fixed, the view is made square.
                mHeight = widthSize;
            } else {
                // The wrap height uses the same text widths as the wrap width but four paddings
                // instead of two, so it comes out 2 * mPadSize taller.
                mHeight = getTextWidth((int) show_num + "", mNumTextPaint) +
                        getTextWidth(show_unit, mUnitTextPaint) + 4 * mPadSize + circleSize * 2;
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

        float circleSize = BL_DimenUtil.getResDimen(mContext, resCircleSizeId);
        // Half the shorter side minus one stroke width; a 200x200 view with a stroke of 10 gives
        // radius 90. The circle is centred on the view rather than on a top-left square.
        float radius = Math.min(mWidth, mHeight) / 2.0F - circleSize;

        //绘制圆环
        SweepGradient sweepGradient = new SweepGradient(mWidth / 2.0F, mHeight / 2.0F, new int[]{
                BL_ColorUtil.getResColor(mContext, resCircleStartColorId),
                BL_ColorUtil.getResColor(mContext, resCircleEndColorId),
                BL_ColorUtil.getResColor(mContext, resCircleStartColorId),
        }, null);

        // Rotating 90 degrees moves the gradient's seam from 3 o'clock to 6 o'clock. The
        // start-end-start colour order keeps the seam free of a hard colour edge.
        Matrix matrix = new Matrix();
        matrix.setRotate(90, mWidth / 2.0F, mHeight / 2.0F);
        sweepGradient.setLocalMatrix(matrix);

        mCirclePaint.setShader(sweepGradient);
        canvas.drawCircle(mWidth / 2.0F, mHeight / 2.0F, radius, mCirclePaint);


        // 绘制数字/单位
        int realNumTextHeight = getTextHeight((int) show_num + "", mNumTextPaint) + mPadSize * 2;
        // The padded heights space out the two lines: the number's baseline sits at the centre,
        // and the unit's baseline drops by half of each padded height. With a number height of 30,
        // a unit height of 14 and a padding of 8, the drop is 23 + 15 = 38.
        int realUnitTextHeight = getTextHeight(show_unit, mUnitTextPaint) + mPadSize * 2;
        canvas.drawText((int) show_num + "", mWidth / 2.0F, mHeight / 2.0F, mNumTextPaint);
        canvas.drawText(show_unit, mWidth / 2.0F, mHeight / 2.0F + realNumTextHeight / 2.0F + realUnitTextHeight / 2.0F, mUnitTextPaint);
    }

    /**
     * Both paints are centre-aligned, so onDraw can pass the view's centre x. Only the number is
     * bold.
     */
    private void initTextPaint() {
        if (mNumTextPaint == null) {
            mNumTextPaint = new Paint();
        }
        mNumTextPaint.setAntiAlias(true);
        mNumTextPaint.setStyle(Paint.Style.FILL);
        mNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mNumTextPaint.setFakeBoldText(true);
        mNumTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resNumTextSizeId));
        mNumTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resNumTextColorId));

        if (mUnitTextPaint == null) {
            mUnitTextPaint = new Paint();
        }
        mUnitTextPaint.setAntiAlias(true);
        mUnitTextPaint.setStyle(Paint.Style.FILL);
        mUnitTextPaint.setTextAlign(Paint.Align.CENTER);
        mUnitTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resUnitTextSizeId));
        mUnitTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resUnitTextColorId));
    }

    /**
     * The colour set here is replaced by the shader in onDraw. A full circle has no ends, so no
     * stroke cap is set.
     */
    private void initCirclePaint() {
        if (mCirclePaint == null) {
            mCirclePaint = new Paint();
        }
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resCircleSizeId));
        mCirclePaint.setColor(BL_ColorUtil.getResColor(mContext, resCircleStartColorId));
    }

    /**
     * Measures ink bounds rather than advance width; an empty unit string gives 0.
     */
    private int getTextWidth(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    private int getTextHeight(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    public int getResNumTextSizeId() {
        return resNumTextSizeId;
    }

    public YybjAchieveCircleView setResNumTextSizeId(int resNumTextSizeId) {
        this.resNumTextSizeId = resNumTextSizeId;
        return this;
    }

    public int getResNumTextColorId() {
        return resNumTextColorId;
    }

    public YybjAchieveCircleView setResNumTextColorId(int resNumTextColorId) {
        this.resNumTextColorId = resNumTextColorId;
        return this;
    }

    public int getResUnitTextSizeId() {
        return resUnitTextSizeId;
    }

    public YybjAchieveCircleView setResUnitTextSizeId(int resUnitTextSizeId) {
        this.resUnitTextSizeId = resUnitTextSizeId;
        return this;
    }

    public int getResUnitTextColorId() {
        return resUnitTextColorId;
    }

    public YybjAchieveCircleView setResUnitTextColorId(int resUnitTextColorId) {
        this.resUnitTextColorId = resUnitTextColorId;
        return this;
    }

    public int getResCircleSizeId() {
        return resCircleSizeId;
    }

    public YybjAchieveCircleView setResCircleSizeId(int resCircleSizeId) {
        this.resCircleSizeId = resCircleSizeId;
        return this;
    }

    public int getResCircleStartColorId() {
        return resCircleStartColorId;
    }

    public YybjAchieveCircleView setResCircleStartColorId(int resCircleStartColorId) {
        this.resCircleStartColorId = resCircleStartColorId;
        return this;
    }

    public int getResCircleEndColorId() {
        return resCircleEndColorId;
    }

    public YybjAchieveCircleView setResCircleEndColorId(int resCircleEndColorId) {
        this.resCircleEndColorId = resCircleEndColorId;
        return this;
    }

    public float getShow_num() {
        return show_num;
    }

    /**
     * Only stores the value; the view is not remeasured or redrawn here.
     */
    public YybjAchieveCircleView setShow_num(float show_num) {
        this.show_num = show_num;
        return this;
    }

    public String getShow_unit() {
        return show_unit;
    }

    public YybjAchieveCircleView setShow_unit(String show_unit) {
        this.show_unit = show_unit;
        return this;
    }
}
