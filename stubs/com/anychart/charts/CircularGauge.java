/*
 * Stand-in for AnyChart's Android charts (com.anychart), which no reachable registry serves:
 * a circular gauge with its look, angles and axes. It keeps what is set and draws nothing.
 */
package com.anychart.charts;

import com.anychart.core.Chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores its argument and returns the gauge or part for chaining, and no stored value
 * is read back; in AnyChart these calls instead turn into chart script that its chart view runs to
 * draw the gauge.
 */
public class CircularGauge extends Chart {
    private String fill;
    private String stroke;
    private Number[] padding;
    private Number startAngle;
    private Number sweepAngle;
    private final List<Axis> axes = new ArrayList<>();

    public CircularGauge fill(String color) {
        fill = color;
        return this;
    }

    public CircularGauge stroke(String color) {
        stroke = color;
        return this;
    }

    public CircularGauge padding(Number top, Number right, Number bottom, Number left) {
        padding = new Number[]{top, right, bottom, left};
        return this;
    }

    public CircularGauge startAngle(Number angle) {
        startAngle = angle;
        return this;
    }

    public CircularGauge sweepAngle(Number angle) {
        sweepAngle = angle;
        return this;
    }

    /** The gauge fills its view, so its bounds are the gauge itself. */
    public CircularGauge bounds() {
        return this;
    }

    /** The axis at index, made on first use. */
    public Axis axis(Number index) {
        int i = index.intValue();
        while (axes.size() <= i) {
            axes.add(new Axis());
        }
        return axes.get(i);
    }

    /** A circular axis: its arc, ticks, labels and scale. */
    public static class Axis {
        private Number startAngle;
        private Number sweepAngle;
        private Number radius;
        private Number width;
        private String ticks;
        private boolean labelsEnabled = true;
        private final Labels labels = new Labels();
        private final Scale scale = new Scale();

        public Axis startAngle(Number angle) {
            startAngle = angle;
            return this;
        }

        public Axis sweepAngle(Number angle) {
            sweepAngle = angle;
            return this;
        }

        public Axis radius(Number radius) {
            this.radius = radius;
            return this;
        }

        public Axis width(Number width) {
            this.width = width;
            return this;
        }

        public Axis ticks(String settings) {
            ticks = settings;
            return this;
        }

        public Labels labels() {
            return labels;
        }

        public Axis labels(Boolean enabled) {
            labelsEnabled = enabled;
            return this;
        }

        public Scale scale() {
            return scale;
        }
    }

    /** The labels of an axis. */
    public static class Labels {
        private String position;
        private Number[] padding;
        private String format;

        public Labels position(String position) {
            this.position = position;
            return this;
        }

        public Labels padding(Number top, Number right, Number bottom, Number left) {
            padding = new Number[]{top, right, bottom, left};
            return this;
        }

        public Labels format(String format) {
            this.format = format;
            return this;
        }
    }

    /** The linear scale of an axis. */
    public static class Scale {
        private Number minimum;
        private Number maximum;
        private String ticks;
        private String minorTicks;

        public Scale minimum(Number minimum) {
            this.minimum = minimum;
            return this;
        }

        public Scale maximum(Number maximum) {
            this.maximum = maximum;
            return this;
        }

        public Scale ticks(String settings) {
            ticks = settings;
            return this;
        }

        public Scale minorTicks(String settings) {
            minorTicks = settings;
            return this;
        }
    }
}
