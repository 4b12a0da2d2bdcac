// Stand-in for MPAndroidChart's LineChart: written from this project's callers (the KPI screens, LineChartUtils).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

/**
 * A line chart view. It holds a LineData and draws it on the canvas: the axes with their labels
 * and grid lines, one line per data set (optionally filled, with circles and value texts at the
 * points) and the legend. Without data it writes the no-data text. The y range is the data's,
 * with 10% room above and below rounded out to the label step, unless the left axis fixes an
 * end; the x range is the data's unless the x axis fixes an end. It offers no zoom or drag gestures, so touch and scale can only
 * be switched off.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";

    /** The chart offers no gestures; this only records what the caller allowed. */
    private boolean mTouchEnabled = true;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- data and parts ----

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** Drops the data, so the chart writes its no-data text again. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The callers switch the description off; no text is ever drawn for it. */
    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text == null ? "" : text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    // ---- drawing ----

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        // The ranges the data cover, then the axes' fixed ends.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float yRoom = (yMax - yMin) * 0.1f;
        // When every value is equal, MPAndroidChart widens the range by 1 on each side. This stub
        // instead adds 10% of the value, or 1 only when the value is 0. So a flat line at 50 gets
        // 45 to 55 before rounding.
        if (yRoom == 0f) {
            yRoom = Math.abs(yMax) > 0 ? Math.abs(yMax) * 0.1f : 1f;
        }
        yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : yMin - yRoom;
        yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : yMax + yRoom;
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mXAxis.isAxisMaxCustom()) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }

        // The y labels go at round steps (1, 2 or 5 times a power of ten); free ends move out
        // to the next step.
        float yStep = niceStep((yMax - yMin) / (mAxisLeft.getLabelCount() - 1));
        if (!mAxisLeft.isAxisMinCustom()) {
            // MPAndroidChart leaves the free ends at the data range plus the space percentage and
            // puts labels only inside that range. This stub moves each free end out to a whole
            // label step, so the outermost labels sit on the plot's edges.
            yMin = (float) Math.floor(yMin / yStep) * yStep;
        }
        if (!mAxisLeft.isAxisMaxCustom()) {
            yMax = (float) Math.ceil(yMax / yStep) * yStep;
        }
        float[] yLabels = stepValues(yMin, yMax, yStep);
        float[] xLabels = axisValues(mXAxis, xMin, xMax);

        // The plot area, leaving room for the labels and the legend.
        float pad = dp(6);
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (mAxisLeft.isEnabled()) {
            left += widestLabel(mAxisLeft, yLabels) + pad;
        }
        if (mAxisRight.isEnabled()) {
            right -= widestLabel(mAxisRight, yLabels) + pad;
        }
        boolean legendShown = mLegend.isEnabled() && hasLegendLabels();
        if (legendShown) {
            bottom -= sp(mLegend.getTextSize()) + pad;
        }
        if (mXAxis.isEnabled()) {
            float labelHeight = sp(mXAxis.getTextSize()) + pad;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight;
            } else {
                top += labelHeight;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mContent.set(left, top, right, bottom);

        // Grid lines and axis lines.
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mAxisLeft.getGridColor());
            for (float v : yLabels) {
                float y = toY(v, yMin, yMax);
                canvas.drawLine(left, y, right, y, mLinePaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float v : xLabels) {
                float x = toX(v, xMin, xMax);
                canvas.drawLine(x, top, x, bottom, mLinePaint);
            }
        }
        mLinePaint.setStrokeWidth(dp(1f));
        if (mAxisLeft.isEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(right, top, right, bottom, mLinePaint);
        }
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            float y = xAtBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, mLinePaint);
        }

        // Axis labels.
        if (mAxisLeft.isEnabled()) {
            textPaint(mAxisLeft, Paint.Align.RIGHT);
            for (float v : yLabels) {
                canvas.drawText(mAxisLeft.getFormattedLabel(v), left - pad, toY(v, yMin, yMax) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mAxisRight.isEnabled()) {
            textPaint(mAxisRight, Paint.Align.LEFT);
            for (float v : yLabels) {
                canvas.drawText(mAxisRight.getFormattedLabel(v), right + pad, toY(v, yMin, yMax) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            textPaint(mXAxis, Paint.Align.CENTER);
            float y = xAtBottom ? bottom + pad + mTextPaint.getTextSize() * 0.8f : top - pad;
            for (float v : xLabels) {
                canvas.drawText(mXAxis.getFormattedLabel(v), toX(v, xMin, xMax), y, mTextPaint);
            }
        }

        // The lines.
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, xMin, xMax, yMin, yMax);
        }

        // The legend under the plot.
        if (legendShown) {
            float baseline = getHeight() - getPaddingBottom() - pad;
            textPaint(mLegend, Paint.Align.LEFT);
            float x = getPaddingLeft() + pad;
            float box = mTextPaint.getTextSize() * 0.8f;
            for (LineDataSet set : mData.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().length() == 0) {
                    continue;
                }
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, mFillPaint);
                x += box + pad / 2;
                canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
                x += mTextPaint.measureText(set.getLabel()) + pad * 2;
            }
        }
    }

    private boolean hasLegendLabels() {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void textPaint(ComponentBase part, Paint.Align align) {
        mTextPaint.setColor(part.getTextColor());
        mTextPaint.setTextSize(sp(part.getTextSize()));
        mTextPaint.setTextAlign(align);
    }

    private float widestLabel(AxisBase axis, float[] values) {
        textPaint(axis, Paint.Align.LEFT);
        float widest = 0f;
        for (float v : values) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private static float niceStep(float rough) {
        if (rough <= 0f) {
            return 1f;
        }
        double power = Math.pow(10, Math.floor(Math.log10(rough)));
        double fraction = rough / power;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * power);
    }

    private static float[] stepValues(float min, float max, float step) {
        float first = (float) Math.ceil(min / step - 1e-4) * step;
        int n = (int) Math.floor((max - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i * step;
        }
        return values;
    }

    /**
     * Where the labels go: evenly from min to max, the axis's label count of them, or a whole
     * number of granularity steps apart when granularity is on.
     */
    private static float[] axisValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float step = (max - min) / (count - 1);
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
            float granularity = axis.getGranularity();
            step = (float) Math.ceil(step / granularity) * granularity;
            return stepValues(min, max, step);
        }
        // Without granularity, MPAndroidChart rounds the label interval to a round number and
        // starts at a multiple of it. This stub places exactly the label count of labels at even,
        // unrounded spacing from min to max. For example, 0 to 10 with 4 labels gives 0, 3.33,
        // 6.67 and 10.
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    private float toX(float x, float xMin, float xMax) {
        return mContent.left + (x - xMin) / (xMax - xMin) * mContent.width();
    }

    private float toY(float y, float yMin, float yMax) {
        return mContent.bottom - (y - yMin) / (yMax - yMin) * mContent.height();
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float xMin, float xMax, float yMin, float yMax) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toX(e.getX(), xMin, xMax);
            ys[i] = toY(e.getY(), yMin, yMax);
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], mContent.bottom);
            fill.lineTo(xs[0], mContent.bottom);
            fill.close();
            mFillPaint.setStyle(Paint.Style.FILL);
            // MPAndroidChart fills with the data set's separate fill color, at this same default
            // alpha of 85. This stub always fills with the line color.
            mFillPaint.setColor(set.getColor());
            mFillPaint.setAlpha(85);
            canvas.drawPath(fill, mFillPaint);
        }

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mLinePaint);

        float radius = dp(set.getCircleRadius());
        mFillPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            mFillPaint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], radius, mFillPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mFillPaint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], radius / 2f, mFillPaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(sp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = radius + dp(4);
            for (int i = 0; i < count; i++) {
                float value = set.getEntryForIndex(i).getY();
                String text = value == Math.rint(value)
                        ? String.valueOf((long) value)
                        : String.format(Locale.US, "%.1f", value);
                canvas.drawText(text, xs[i], ys[i] - lift, mTextPaint);
            }
        }
    }
}
