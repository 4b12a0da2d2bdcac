package com.galnovex.baojun.business.business_cus.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad the user signs on with a finger: each stroke is drawn as a smooth black line. The
 * signature is read back as a bitmap on white, the size of the pad.
 */
public class SignaturePad extends View {

    private static final int PEN_COLOR = Color.BLACK;
    private static final float PEN_WIDTH_DP = 3f;

    /** Finished strokes */
    private final List<Path> strokes = new ArrayList<>();
    /** The stroke under the finger, or null */
    private Path currentStroke;
    private float lastX;
    private float lastY;
    private boolean edited = false;
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        penPaint.setColor(PEN_COLOR);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PEN_WIDTH_DP,
                getResources().getDisplayMetrics()));
    }

    /**
     * @return whether anything was drawn since the pad was made or last cleared
     */
    public boolean hasEdit() {
        return edited;
    }

    /**
     * Wipes the signature.
     */
    public void clear() {
        strokes.clear();
        currentStroke = null;
        edited = false;
        invalidate();
    }

    /**
     * @return the signature drawn on a white picture the size of the pad (1x1 before the pad
     * is laid out)
     */
    public Bitmap getSignatureBitmap() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White underneath, as JPEG keeps no transparency.
        canvas.drawColor(Color.WHITE);
        drawStrokes(canvas);
        return bitmap;
    }

    private void drawStrokes(Canvas canvas) {
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, penPaint);
        }
        if (currentStroke != null) {
            canvas.drawPath(currentStroke, penPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // A scrolling parent must not take the stroke.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                currentStroke = new Path();
                currentStroke.moveTo(x, y);
                // A lone tap still leaves a dot.
                currentStroke.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                edited = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.lineTo(x, y);
                    strokes.add(currentStroke);
                    currentStroke = null;
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /**
     * Continues the stroke with a curve through the midpoint, which keeps fast lines smooth.
     */
    private void addPoint(float x, float y) {
        currentStroke.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
        lastX = x;
        lastY = y;
    }
}
