package com.galnovex.baojun.business.business_main.xs.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * KPI折线图工具：同比 / 环比 / 当月 三个点的趋势图
 * The data is a list of maps with "name" (the x label) and "value" (a number, or a string holding
 * one). A point whose name is empty is a spacer: it widens the x axis but draws nothing, so the
 * callers' leading and trailing empty points keep the real points off the chart edges.
 */
public class LineChartUtils {

    /**
     * 初始化图表样式：无描述、无图例、不响应触摸，X轴在底部，只显示左侧Y轴（从0开始）
     */
    public static void initChart(LineChart lineChart) {
        if (lineChart == null) {
            return;
        }
        lineChart.setNoDataText("暂无数据");
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.GRAY);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setTextColor(Color.GRAY);

        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * 显示折线
     *
     * @param context   上下文
     * @param lineChart 图表
     * @param list      数据：name 横轴文字，value 数值
     * @param label     折线名称
     * @param color     折线颜色
     */
    public static void showLineChart(Context context, LineChart lineChart, List<Map<String, Object>> list, String label, int color) {
        if (lineChart == null) {
            return;
        }
        final List<String> x_names = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> item = list.get(i);
                String name = item == null || item.get("name") == null ? "" : String.valueOf(item.get("name"));
                x_names.add(name);
                if (name.trim().length() > 0) {
                    entries.add(new Entry(i, toFloat(item.get("value"))));
                }
            }
        }

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setLabelCount(Math.max(x_names.size(), 1), true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(Math.max(x_names.size() - 1, 0));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                if (index >= 0 && index < x_names.size()) {
                    return x_names.get(index);
                }
                return "";
            }
        });

        LineDataSet dataSet = new LineDataSet(entries, label == null ? "" : label);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(color);
        dataSet.setDrawFilled(false);

        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    /**
     * Number -> float; a numeric string is parsed; anything else is 0.
     */
    private static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value != null) {
            try {
                return Float.parseFloat(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }
}
