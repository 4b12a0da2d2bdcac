/*
 * Draws a whole number centred inside two concentric stroked rings, with sizes and colours taken
 * from resource ids held in fields. onMeasure must run before onDraw, because it reads the
 * padding, sets up all three paints from the current ids, and stores the chosen size in mWidth and
 * mHeight. onDraw uses those two fields rather than the view's laid-out width and height. It reads
 * the ring thickness again, places both radii from the smaller side, then centres the number. The
 * chained setters only store an id or the number, and the next measure and draw passes read it.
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

public class YybjAchieveTwoCircleView extends View {
    /**
     * Kept so that measure, draw and paint setup can resolve dimension and colour resources.
     */
    private Context mContext;

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Normal padding in pixels, reread on each onMeasure; it only affects the wrap-content size,
     * not the drawing.
     */
    private int mPadSize = 0;


    /**
     * Shown after an int cast, which truncates toward zero, so 12.9 displays as 12 and -0.5
     * displays as 0.
     */
    private float show_num = 0;

    /**
     * These hold resource ids, not resolved values. They are resolved each time onMeasure sets up
     * the paints, and the ring thickness id is also resolved on every onDraw.
     */
    private int resTextSizeId = R.dimen.bl_ts_small;
    private int resTextColorId = R.color.bl_tc_black;
    private int resCircleSizeId = R.dimen.yy_basis_home_achieve_ring_width;
    private int resOutSideCircleColorId = R.color.bl_bg_black;
    private int resInSideCircleColorId = R.color.bl_bg_gray;

    /**
     * Created up front and reconfigured on every measure pass, so style changes made through the
     * setters reach the paints only after a new measure.
     */
    private Paint mOutSideCirclePaint = new Paint();
    private Paint mInSideCirclePaint = new Paint();
    private Paint mTextPaint = new Paint();


    public YybjAchieveTwoCircleView(Context context) {
        super(context);
        this.mContext = context;
    }

    public YybjAchieveTwoCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public YybjAchieveTwoCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjAchieveTwoCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // The paints must be set up before the text is measured below, because getTextBounds
        // depends on the text paint's size and fake-bold setting.
        initCirclePaint();

        //getSize
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Ring thickness in pixels; the same value is the stroke width of both circle paints.
        int mCircleSize = (int) BL_DimenUtil.getResDimen(mContext, resCircleSizeId);

        // Wrap size is the label's glyph bounds plus padding on both sides plus six ring
        // thicknesses; for example, text 30 px wide, padding 10 and thickness 8 give 30 + 20 + 48
        // = 98.
        if (widthMode == MeasureSpec.EXACTLY) mWidth = widthSize;
        else
            mWidth = getTextWidth("" + (int) show_num, mTextPaint) + mPadSize * 2 + 6 * mCircleSize;

        if (heightMode == MeasureSpec.EXACTLY) mHeight = heightSize;
        else {
            // An exact width with a non-exact height copies the width, so the view comes out
            // square.
            if (widthMode == MeasureSpec.EXACTLY) mHeight = widthSize;
            else
                mHeight = getTextHeight("" + (int) show_num, mTextPaint) + mPadSize * 2 + 6 * mCircleSize;
        }

        // The same values stay in mWidth and mHeight for onDraw.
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

        float mCircleSize = BL_DimenUtil.getResDimen(mContext, resCircleSizeId);
        // A stroke is centred on its radius, so the outer ring spans half a thickness either side
        // of it; with a smaller side of 200 and thickness 10, the radius is 90 and the ring covers
        // 85 to 95, leaving 5 px to the edge.
        float outRadius = Math.min(mWidth, mHeight) / 2.0f - mCircleSize;

        //draw circle
        canvas.drawCircle(mWidth / 2.0f, mHeight / 2f, outRadius, mOutSideCirclePaint);
        // Two thicknesses inside the outer radius; in the same example the radius is 70 and the
        // inner ring covers 65 to 75, leaving a 10 px gap between the two rings.
        canvas.drawCircle(mWidth / 2.0f, mHeight / 2f, outRadius - 2 * mCircleSize, mInSideCirclePaint);

        //draw num
        int textHeight = getTextHeight("" + (int) show_num, mTextPaint);
        // The text paint is centre-aligned, so x is the horizontal middle; the baseline sits half
        // the glyph height below the centre so that the digits appear roughly centred vertically.
        canvas.drawText("" + (int) show_num, mWidth / 2.0f, mHeight / 2f + textHeight / 2.0f, mTextPaint);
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
        mTextPaint.setFakeBoldText(true);
        // Size and colour come from the current ids, so a changed id takes effect only once
        // onMeasure runs this again.
        mTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, resTextSizeId));
        mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, resTextColorId));
    }

    /**
     * 初始化圆环画笔
     */
    private void initCirclePaint() {
        if (mOutSideCirclePaint == null) {
            mOutSideCirclePaint = new Paint();
        }
        mOutSideCirclePaint.setAntiAlias(true);
        mOutSideCirclePaint.setStyle(Paint.Style.STROKE);
        // The stroke width matches the thickness onDraw subtracts from the radii; changing one
        // without the other would make the rings overlap or drift apart.
        mOutSideCirclePaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resCircleSizeId));
        mOutSideCirclePaint.setColor(BL_ColorUtil.getResColor(mContext, resOutSideCircleColorId));

        if (mInSideCirclePaint == null) {
            mInSideCirclePaint = new Paint();
        }
        mInSideCirclePaint.setAntiAlias(true);
        mInSideCirclePaint.setStyle(Paint.Style.STROKE);
        mInSideCirclePaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, resCircleSizeId));
        mInSideCirclePaint.setColor(BL_ColorUtil.getResColor(mContext, resInSideCircleColorId));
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
        // getTextBounds fills the tight box around the drawn glyphs, which can be narrower than
        // the text's advance width.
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


    public int getResTextSizeId() {
        return resTextSizeId;
    }

    /**
     * Like the other setters, this returns the view so calls can be chained, and it only stores
     * the id.
     */
    public YybjAchieveTwoCircleView setResTextSizeId(int resTextSizeId) {
        this.resTextSizeId = resTextSizeId;
        return this;
    }

    public int getResTextColorId() {
        return resTextColorId;
    }

    public YybjAchieveTwoCircleView setResTextColorId(int resTextColorId) {
        this.resTextColorId = resTextColorId;
        return this;
    }

    public int getResCircleSizeId() {
        return resCircleSizeId;
    }

    public YybjAchieveTwoCircleView setResCircleSizeId(int resCircleSizeId) {
        this.resCircleSizeId = resCircleSizeId;
        return this;
    }

    public int getResOutSideCircleColorId() {
        return resOutSideCircleColorId;
    }

    public YybjAchieveTwoCircleView setResOutSideCircleColorId(int resOutSideCircleColorId) {
        this.resOutSideCircleColorId = resOutSideCircleColorId;
        return this;
    }

    public int getResInSideCircleColorId() {
        return resInSideCircleColorId;
    }

    public YybjAchieveTwoCircleView setResInSideCircleColorId(int resInSideCircleColorId) {
        this.resInSideCircleColorId = resInSideCircleColorId;
        return this;
    }

    public float getShow_num() {
        return show_num;
    }

    /**
     * Stores the number; the next measure uses it for the wrap size, and the next draw shows it.
     */
    public YybjAchieveTwoCircleView setShow_num(float show_num) {
        this.show_num = show_num;
        return this;
    }
}
