/*
 * Stand-in for AnyChart's Android charts (com.anychart), which no reachable registry serves:
 * the base of a chart, with its credits line. Nothing is drawn; values are only kept.
 */
package com.anychart.core;

public abstract class Chart {
    private final Credits credits = new Credits();

    public Credits credits() {
        return credits;
    }

    /** The chart's credits line, shown unless disabled. */
    public static class Credits {
        private boolean enabled = true;

        public Credits enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
