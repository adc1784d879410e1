/*
 * Stand-in for AnyChart's Android charts (com.anychart), which no reachable registry serves:
 * makes charts.
 */
package com.anychart;

import com.anychart.charts.CircularGauge;

public class AnyChart {
    private AnyChart() {
    }

    public static CircularGauge circular() {
        return new CircularGauge();
    }
}
