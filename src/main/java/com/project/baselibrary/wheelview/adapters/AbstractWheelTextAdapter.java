package com.project.baselibrary.wheelview.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: every item is a one-line TextView built in code. Subclasses give
 * the count and the text of each item, and may restyle the TextView in configureView.
 */
public abstract class AbstractWheelTextAdapter {

    /** Text color of an item, before configureView of a subclass changes it */
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /** Text size in sp when setTextSize is not called */
    private static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return the number of items on the wheel
     */
    public abstract int getItemsCount();

    /**
     * @return the text shown for the item at index
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Sets the text size of the items, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Styles an item. It runs for every item each time the item is bound, so it resets the
     * color, size and gravity that an earlier bind may have changed.
     */
    protected void configureView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Returns the view of the item at index, reusing cachedView when it is a TextView. An index
     * outside the items gives null.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView;
        if (cachedView instanceof TextView) {
            textView = (TextView) cachedView;
        } else {
            textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
        }
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        configureView(textView);
        return textView;
    }
}
