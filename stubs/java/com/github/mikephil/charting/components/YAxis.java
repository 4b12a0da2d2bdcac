// Stand-in for MPAndroidChart's YAxis: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.components;

/** A vertical axis, on the chart's left or right side (LineChart.getAxisLeft / getAxisRight). */
public class YAxis extends AxisBase {
}
