/*
 * Draws a ring stroked with a sweep gradient, with the number centred in the ring and its unit
 * stacked below it. Sizes and colours are held as resource ids and resolved when used. onMeasure
 * reloads the padding, rebuilds the text and ring paints from the current ids and stores mWidth
 * and mHeight; onDraw then centres everything on half of those stored values, so measure has to
 * come first. The chained setters only store values: the paints pick them up at the next measure,
 * while onDraw reads the ring ids and the strings directly. The ring is drawn exactly as in the
 * side-by-side variant; only the text placement and the fallback height differ.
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
 * 渐变色圆环，圆环中竖向显示数字和单位
 */
public class YybjStockTwoCircleView extends View {
    private Context mContext;
    /**
     * Size chosen by the last onMeasure, read by onDraw for the centre and radius.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Padding from R.dimen.bl_normal_padding; it enlarges the wrap-content size and, in onDraw,
     * spaces the unit below the number.
     */
    private int mPadSize = 0;

    /**
     * Must stay non-null, since text.length() is called on it during measure and draw.
     */
    private String show_num = "0";//要显示的数字内容
    private String show_unit = "";//要显示的文字单位内容

    /**
     * Resource ids resolved through BL_DimenUtil and BL_ColorUtil each time the paints are built
     * or the ring is drawn.
     */
    private int resNumTextSizeId = R.dimen.bl_ts_small;
    private int resNumTextColorId = R.color.bl_tc_black;

    private int resUnitTextSizeId = R.dimen.bl_ts_small;
    private int resUnitTextColorId = R.color.bl_tc_black;
    /**
     * Ring stroke width; subtracted from the radius in onDraw and added twice to the wrap-content
     * size.
     */
    private int resCircleSizeId = R.dimen.yy_basis_home_achieve_ring_width;
    private int resCircleStartColorId = R.color.bl_bg_little_gray;
    private int resCircleEndColorId = R.color.bl_bg_black;
    private Paint mCirclePaint = new Paint();
    private Paint mNumTextPaint = new Paint();
    private Paint mUnitTextPaint = new Paint();

    /**
     * Each constructor keeps the context for later resource lookups; attrs is only passed to the
     * superclass.
     */
    public YybjStockTwoCircleView(Context context) {
        super(context);
        mContext = context;
    }

    public YybjStockTwoCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public YybjStockTwoCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjStockTwoCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Paints are rebuilt before text is measured, so the widths below reflect the current size
        // ids.
        mPadSize = (int) BL_DimenUtil.getResDimen(mContext, R.dimen.bl_normal_padding);
        initTextPaint();
        initCirclePaint();
        /**
         ** 再由父控件传递过来的具体尺寸值测量大小
         */
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mCircleSize = (int) BL_DimenUtil.getResDimen(mContext, resCircleSizeId);
        /**
         * 设置宽度
         */
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // The fallback width still adds both text widths, even though the texts are stacked;
            // e.g. 30 + 20 + 2*10 + 2*4 = 78.
            mWidth = getTextWidth(show_num, mNumTextPaint) + getTextWidth(show_unit, mUnitTextPaint) + 2 * mPadSize + 2 * mCircleSize;
        }

        /**
         * 设置高度
         */
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;//精确模式，控件直接为此值
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // With only the width fixed, the height copies it, giving a square view.
            mHeight = widthSize;//高度自适应，正方形
        } else {
            // Uses four paddings instead of two, leaving more height for the stacked texts; with
            // the numbers above this gives 30 + 20 + 4*10 + 2*4 = 98.
            mHeight = getTextWidth(show_num, mNumTextPaint) + getTextWidth(show_unit, mUnitTextPaint) + 4 * mPadSize + 2 * mCircleSize;
        }
        /**
         * 设置控件的宽度和高度
         */
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mCircleSize = BL_DimenUtil.getResDimen(mContext, resCircleSizeId);
        // Half the shorter side minus one ring width; the stroke is centred on this radius, so its
        // outer edge sits half a ring width inside the view.
        float mRadius = (Math.min(mWidth, mHeight)) / 2.0F - mCircleSize;//半径
        //绘制渐变色圆弧
        SweepGradient mSweepGradient = new SweepGradient(mWidth / 2.0F, mHeight / 2.0F, new int[]{BL_ColorUtil.getResColor(mContext, resCircleStartColorId), BL_ColorUtil.getResColor(mContext, resCircleEndColorId), BL_ColorUtil.getResColor(mContext, resCircleStartColorId)}, null);
        Matrix matrix = new Matrix();
        // The 90-degree clockwise rotation moves the gradient's start from 3 o'clock to the
        // bottom, putting the end colour at the top.
        matrix.setRotate(90.0F, mWidth / 2.0F, mHeight / 2.0F);
        mSweepGradient.setLocalMatrix(matrix);
        mCirclePaint.setShader(mSweepGradient);
        canvas.drawCircle(mWidth / 2.0F, mHeight / 2.0F, mRadius, mCirclePaint);
        //数字在中心，单位绘制在数字下方
        int show_num_height = getTextHeight(show_num, mNumTextPaint) + mPadSize * 2;
        int show_unit_height = getTextHeight(show_unit, mUnitTextPaint) + 2 * mPadSize;
        // The number's baseline is the exact centre, so its glyphs sit just above the middle; the
        // centre alignment handles the horizontal position.
        canvas.drawText(show_num, mWidth / 2.0F, mHeight / 2.0F, mNumTextPaint);
        // The unit baseline lies half of each padded height below centre: for heights 20 and 12
        // with padding 10, that is cy + 40/2 + 32/2 = cy + 36.
        canvas.drawText(show_unit, mWidth / 2.0F, mHeight / 2.0F + show_num_height / 2.0F + show_unit_height / 2.0F, mUnitTextPaint);
    }

    /**
     * 数字和单位的画笔
     */
    private void initTextPaint() {
        if (null == mNumTextPaint) {
            mNumTextPaint = new Paint();
        }

        mNumTextPaint.setAntiAlias(true);
        mNumTextPaint.setStyle(Paint.Style.FILL);
        mNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mNumTextPaint.setFakeBoldText(true);//字体加粗
        mNumTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resNumTextSizeId));
        mNumTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resNumTextColorId));
        if (null == mUnitTextPaint) {
            mUnitTextPaint = new Paint();
        }
        mUnitTextPaint.setAntiAlias(true);
        mUnitTextPaint.setStyle(Paint.Style.FILL);
        mUnitTextPaint.setTextAlign(Paint.Align.CENTER);
        mUnitTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resUnitTextSizeId));
        mUnitTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resUnitTextColorId));
    }

    /**
     * The colour set here is overridden by the shader attached in onDraw; the stroke width only
     * updates when this runs during measure.
     */
    private void initCirclePaint() {
        if (null == mCirclePaint) {
            mCirclePaint = new Paint();
        }
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resCircleSizeId));
        mCirclePaint.setColor(BL_ColorUtil.getResColor(mContext, resCircleStartColorId));//实际已经替换
    }

    /**
     * Width of the tight glyph bounds from getTextBounds; text must be non-null.
     */
    private int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Height of the tight glyph bounds, so it varies with the characters drawn.
     */
    private int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    //=========================get set============================
    public int getResNumTextSizeId() {
        return resNumTextSizeId;
    }

    /**
     * Setters return this for chaining; the new id takes effect at the next onMeasure or onDraw.
     */
    public YybjStockTwoCircleView setResNumTextSizeId(int resNumTextSizeId) {
        this.resNumTextSizeId = resNumTextSizeId;
        return this;
    }

    public int getResNumTextColorId() {
        return resNumTextColorId;
    }

    public YybjStockTwoCircleView setResNumTextColorId(int resNumTextColorId) {
        this.resNumTextColorId = resNumTextColorId;
        return this;
    }

    public int getResUnitTextSizeId() {
        return resUnitTextSizeId;
    }

    public YybjStockTwoCircleView setResUnitTextSizeId(int resUnitTextSizeId) {
        this.resUnitTextSizeId = resUnitTextSizeId;
        return this;
    }

    public int getResUnitTextColorId() {
        return resUnitTextColorId;
    }

    public YybjStockTwoCircleView setResUnitTextColorId(int resUnitTextColorId) {
        this.resUnitTextColorId = resUnitTextColorId;
        return this;
    }

    public int getResCircleSizeId() {
        return resCircleSizeId;
    }

    public YybjStockTwoCircleView setResCircleSizeId(int resCircleSizeId) {
        this.resCircleSizeId = resCircleSizeId;
        return this;
    }

    public int getResCircleStartColorId() {
        return resCircleStartColorId;
    }

    public YybjStockTwoCircleView setResCircleStartColorId(int resCircleStartColorId) {
        this.resCircleStartColorId = resCircleStartColorId;
        return this;
    }

    public int getResCircleEndColorId() {
        return resCircleEndColorId;
    }

    public YybjStockTwoCircleView setResCircleEndColorId(int resCircleEndColorId) {
        this.resCircleEndColorId = resCircleEndColorId;
        return this;
    }

    public String getShow_num() {
        return show_num;
    }

    /**
     * A changed text can change the wrap-content size, which only onMeasure recomputes.
     */
    public YybjStockTwoCircleView setShow_num(String show_num) {
        this.show_num = show_num;
        return this;
    }

    public String getShow_unit() {
        return show_unit;
    }

    public YybjStockTwoCircleView setShow_unit(String show_unit) {
        this.show_unit = show_unit;
        return this;
    }
}
