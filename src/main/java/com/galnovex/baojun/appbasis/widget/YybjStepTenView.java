/*
 * Draws a ten-step progress track as a loop: steps 0–4 sit left to right on a dashed top line,
 * steps 5–9 sit right to left on a dashed bottom line, and a dashed half-ellipse on the right
 * joins the two lines. onMeasure sets up the three paints and the text height, and onDraw derives
 * every position from those values and the measured width. Three parallel ten-slot arrays hold
 * each step's label, count and lit flag; the chained setters fill them by step index. A lit step
 * shows the scaled achieved icon with yellow text, and an unlit step shows a filled gray circle
 * with dark gray text.
 */
package com.galnovex.baojun.appbasis.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DimenUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.R;

public class YybjStepTenView extends View {

    //    分割线
    private Paint mLinePaint = new Paint();
    //    文字画笔
    private Paint mTextPaint = new Paint();
    //    圆画笔
    private Paint mCirclePaint = new Paint();

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Font line height (metrics bottom minus top), set in onMeasure; onDraw stacks both text rows
     * and the gaps in multiples of it.
     */
    private int mTextHeight = 0;
    /**
     * Tenth of the view width; step centres sit at odd multiples of it (1, 3, 5, 7, 9), so 1000 px
     * gives centres at 100, 300, 500, 700 and 900.
     */
    private int mItemWidth = 0;
    /**
     * Vertical anchors recomputed on every draw: each *_baseline is the top of a text block, and
     * each *_line is the y of that row's dashed line and step markers.
     */
    private int top_baseline = 0;
    private int top_line = 0;
    private int bom_baseline = 0;
    private int bom_line = 0;

    /**
     * Lit flag per step, indexed 0–9 in track order; it picks between the icon with yellow text
     * and the plain circle with gray text.
     */
    private boolean[] isLightUp = new boolean[]{false, false, false, false, false
            , false, false, false, false, false};

    /**
     * Label per step, drawn centred above the step's marker.
     */
    private String[] show_tips = new String[]{"暂无", "暂无", "暂无", "暂无", "暂无"
            , "暂无", "暂无", "暂无", "暂无", "暂无"};

    /**
     * Count per step, drawn in parentheses on the row below the label.
     */
    private int[] show_num = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private Context mContext;

    public YybjStepTenView(Context context) {
        super(context);
        mContext = context;
    }

    public YybjStepTenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public YybjStepTenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YybjStepTenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Paints are configured here, before mTextHeight is read, because the font metrics depend
        // on the text size that initTextPaint sets.
        initTextPaint();
        initLinePaint();
        initCirclePaint();

        mTextHeight = (int) (mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top);

        int widSize = MeasureSpec.getSize(widthMeasureSpec);
        int widMode = MeasureSpec.getMode(widthMeasureSpec);
        int heiSize = MeasureSpec.getSize(heightMeasureSpec);
        int heiMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the full offered width; only UNSPECIFIED falls back to the
        // screen width.
        if (widMode == MeasureSpec.EXACTLY || widMode == MeasureSpec.AT_MOST) {
            mWidth = widSize;
        } else {
            mWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (heiMode == MeasureSpec.EXACTLY) {
            mHeight = heiSize;
        } else {
            // Without an exact height, room is left for four text rows, two half-row gaps and two
            // marker sizes: with a text height of 30 and a marker of 40, that is 195 + 80 = 275
            // px.
            mHeight = (int) (mTextHeight * 6.5) + getImgSize() * 2;
        }
        this.setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mItemWidth = (int) (mWidth * 0.1);

        top_baseline = 0;
        // The top line runs below two text rows plus one marker size, which leaves half a marker
        // above the row's circles for spacing.
        top_line = top_baseline + mTextHeight * 2 + getImgSize();

        // The bottom block starts 3.5 text rows plus one marker below the top, so it clears the
        // top markers: with text 30 and marker 40, top_line is 100, bom_baseline 145 and bom_line
        // 245.
        bom_baseline = top_baseline + (int) (mTextHeight * 3.5) + getImgSize();
        bom_line = bom_baseline + mTextHeight * 2 + getImgSize();

        // The dashed line spans from the first to the fifth column centre, so its ends pass
        // through steps 0 and 4.
        canvas.drawLine(mItemWidth, top_line, mItemWidth * 9, top_line, mLinePaint);

        if (isLightUp[0]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            // The bitmap's top-left corner is offset by half the marker size, so the icon is
            // centred on the same point that the unlit circle would use.
            canvas.drawBitmap(getLightBitmap(), mItemWidth - getImgSize() / 2, top_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth, top_line, getImgSize() / 2, mCirclePaint);
        }
        // The text paint is centre-aligned, so both text rows are centred on the column x; the
        // colour set just above applies to this step's text only.
        canvas.drawText(show_tips[0], mItemWidth, top_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[0] + ")", mItemWidth, top_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[1]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 3 - getImgSize() / 2, top_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 3, top_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[1], mItemWidth * 3, top_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[1] + ")", mItemWidth * 3, top_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[2]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 5 - getImgSize() / 2, top_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 5, top_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[2], mItemWidth * 5, top_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[2] + ")", mItemWidth * 5, top_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[3]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 7 - getImgSize() / 2, top_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 7, top_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[3], mItemWidth * 7, top_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[3] + ")", mItemWidth * 7, top_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[4]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 9 - getImgSize() / 2, top_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 9, top_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[4], mItemWidth * 9, top_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[4] + ")", mItemWidth * 9, top_baseline + mTextHeight * 2, mTextPaint);

        // The bottom row reuses the same columns in reverse order, so step 5 sits under step 4 and
        // step 9 sits under step 0.
        canvas.drawLine(mItemWidth, bom_line, mItemWidth * 9, bom_line, mLinePaint);

        if (isLightUp[5]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 9 - getImgSize() / 2, bom_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 9, bom_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[5], mItemWidth * 9, bom_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[5] + ")", mItemWidth * 9, bom_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[6]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 7 - getImgSize() / 2, bom_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 7, bom_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[6], mItemWidth * 7, bom_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[6] + ")", mItemWidth * 7, bom_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[7]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 5 - getImgSize() / 2, bom_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 5, bom_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[7], mItemWidth * 5, bom_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[7] + ")", mItemWidth * 5, bom_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[8]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth * 3 - getImgSize() / 2, bom_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth * 3, bom_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[8], mItemWidth * 3, bom_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[8] + ")", 3 * mItemWidth, bom_baseline + mTextHeight * 2, mTextPaint);

        if (isLightUp[9]) {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_yellow));
            canvas.drawBitmap(getLightBitmap(), mItemWidth - getImgSize() / 2, bom_line - getImgSize() / 2, mCirclePaint);
        } else {
            mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
            canvas.drawCircle(mItemWidth, bom_line, getImgSize() / 2, mCirclePaint);
        }
        canvas.drawText(show_tips[9], mItemWidth, bom_baseline + mTextHeight, mTextPaint);
        canvas.drawText("(" + show_num[9] + ")", mItemWidth, bom_baseline + 2 * mTextHeight, mTextPaint);

        // The oval spans from column 8 to 5 px short of the right edge, so its centre x is about
        // column 9; drawing from -90 and sweeping 180 degrees traces the right half, joining the
        // end of the top line to the end of the bottom line.
        canvas.drawArc(new RectF(8 * mItemWidth, top_line, mWidth - 5, bom_line), -90, 180, false, mLinePaint);
    }

    /**
     * Dashed stroke used for both lines and the connecting arc.
     */
    private void initLinePaint() {
        if (null == mLinePaint) {
            mLinePaint = new Paint();
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(BL_DimenUtil.getResDimen(mContext, R.dimen.bl_split_height_small));
        mLinePaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_line_light_gray));
        // The intervals are {dash length, gap length} taken from dimension resources, and the
        // phase of 1 shifts the dash pattern start by one pixel.
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{BL_DimenUtil.getResDimen(mContext, R.dimen.bl_dashline_width), BL_DimenUtil.getResDimen(mContext, R.dimen.bl_dashline_gap)}, 1));
    }

    private void initTextPaint() {
        if (null == mTextPaint) {
            mTextPaint = new Paint();
        }
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text, which
        // keeps labels aligned with their markers.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(BL_DimenUtil.getResDimen(mContext, R.dimen.bl_ts_little));
        mTextPaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_tc_dark_gray));
    }

    /**
     * Fill paint used for unlit step circles; onDraw also passes it when drawing the lit-step
     * bitmap.
     */
    private void initCirclePaint() {
        if (null == mCirclePaint) {
            mCirclePaint = new Paint();
        }
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_light_gray));
    }

    private Rect getImgRect(int centerX, int centerY) {
        return new Rect(centerX - getImgSize() / 2
                , centerY - getImgSize() / 2
                , centerX + getImgSize() / 2
                , centerY + getImgSize() / 2);
    }

    /**
     * Scales the achieved icon to a marker-sized square with filtering; this requires the drawable
     * resource to be a BitmapDrawable, because of the cast.
     */
    private Bitmap getLightBitmap() {
        return Bitmap.createScaledBitmap(((BitmapDrawable) BL_DrawableUtil.getResDrawable(mContext, R.mipmap.yy_icon_achieved)).getBitmap()
                , getImgSize(), getImgSize(), true);
    }

    /**
     * Marker diameter in pixels, truncated from the dimension resource; every marker offset and
     * the measured height use it.
     */
    private int getImgSize() {
        return (int) BL_DimenUtil.getResDimen(mContext, R.dimen.bl_step_size);
    }

    //    设置每个step的文字描述
    public YybjStepTenView setStepTips(int index, String tip) {
        show_tips[index] = BL_StringUtil.toValidString(tip);
        return this;
    }

    //    设置每个step的文字描述
    public YybjStepTenView setStepTips(String[] tips) {
        // A null array leaves every label unchanged.
        if (null == tips) {
            return this;
        }
        // Element i goes into slot i, starting from step 0; a shorter array leaves the later slots
        // as they were.
        for (int i = 0; i < tips.length; i++) {
            show_tips[i] = BL_StringUtil.toValidString(tips[i]);
        }
        return this;
    }

    //    设置每个step的数字
    public YybjStepTenView setStepNum(int index, int num) {
        show_num[index] = num;
        return this;
    }

    //    设置每个step的数字
    public YybjStepTenView setStepNum(int[] nums) {
        if (null == nums) {
            return this;
        }
        // Copies counts slot by slot from step 0, the same way the bulk label setter does.
        for (int i = 0; i < nums.length; i++) {
            show_num[i] = nums[i];
        }
        return this;
    }

    //    设置每个step的亮,灭
    public YybjStepTenView setStepLight(int index, boolean isLight) {
        isLightUp[index] = isLight;
        return this;
    }

    //    设置每个step的亮,灭
    public YybjStepTenView setStepLight(boolean[] isLights) {
        if (null == isLights) {
            return this;
        }
        // Copies flags slot by slot from step 0; a null array returns early and changes nothing.
        for (int i = 0; i < isLights.length; i++) {
            isLightUp[i] = isLights[i];
        }
        return this;
    }
}
