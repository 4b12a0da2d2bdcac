// Stand-in for MPAndroidChart's XAxis: written from this project's callers (LineChartUtils).
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go above (the default) or below the chart. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
