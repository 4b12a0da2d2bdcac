// Stand-in for MPAndroidChart's IAxisValueFormatter: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Writes an axis label for a value (for an x axis, often a name looked up by index). */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
