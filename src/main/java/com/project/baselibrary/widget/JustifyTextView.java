package com.project.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A TextView whose lines are justified: every line that a wrap ends is stretched to the full
 * width by spreading its characters evenly. The last line of a paragraph keeps its natural
 * width.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int viewWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.subSequence(lineStart, lineEnd).toString();
            float y = top + layout.getLineBaseline(i);
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String shown = stripLineBreak(line);
            if (paragraphEnd || shown.length() < 2) {
                canvas.drawText(shown, left, y, paint);
            } else {
                drawJustified(canvas, shown, left, y, viewWidth, paint);
            }
        }
    }

    private static String stripLineBreak(String line) {
        int end = line.length();
        while (end > 0 && (line.charAt(end - 1) == '\n' || line.charAt(end - 1) == '\r')) {
            end--;
        }
        return line.substring(0, end);
    }

    /**
     * Draws the line so that it fills width, adding the same gap after every character but the
     * last. Surrogate pairs stay together.
     */
    private static void drawJustified(Canvas canvas, String line, float x, float y, int width, TextPaint paint) {
        // A trailing space that the wrap left at the end takes no part in the spreading.
        String trimmed = line.replaceAll("\\s+$", "");
        int units = trimmed.codePointCount(0, trimmed.length());
        if (units < 2) {
            canvas.drawText(line, x, y, paint);
            return;
        }
        float lineWidth = paint.measureText(trimmed);
        float gap = (width - lineWidth) / (units - 1);
        if (gap < 0) {
            gap = 0;
        }
        int index = 0;
        while (index < trimmed.length()) {
            int next = trimmed.offsetByCodePoints(index, 1);
            String unit = trimmed.substring(index, next);
            canvas.drawText(unit, x, y, paint);
            x += paint.measureText(unit) + gap;
            index = next;
        }
    }
}
