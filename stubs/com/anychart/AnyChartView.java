/*
 * Stand-in for AnyChart's Android charts (com.anychart), which no reachable registry serves:
 * the view that holds a chart. It keeps the chart and draws nothing.
 */
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.core.Chart;

public class AnyChartView extends View {
    private Chart chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * AnyChart's own view renders the chart it is given inside an embedded web view, but this one
     * only stores the chart, and invalidate redraws a blank view.
     */
    public void setChart(Chart chart) {
        this.chart = chart;
        invalidate();
    }
}
