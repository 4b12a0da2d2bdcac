// Stand-in for MPAndroidChart's Legend: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.components;

/** The row under the chart naming each data set beside a square of its colour. */
public class Legend extends ComponentBase {
}
