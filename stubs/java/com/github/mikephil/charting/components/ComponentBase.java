// Stand-in for MPAndroidChart's ComponentBase: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part (axes, legend, description) has: shown or not, and a text colour. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    /** Text size in sp. */
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Text size in sp. */
    public float getTextSize() {
        return mTextSize;
    }
}
