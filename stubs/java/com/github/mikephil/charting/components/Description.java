// Stand-in for MPAndroidChart's Description: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The callers only switch it off, and no text is ever set, so the
 * chart draws nothing for it.
 */
public class Description extends ComponentBase {
}
