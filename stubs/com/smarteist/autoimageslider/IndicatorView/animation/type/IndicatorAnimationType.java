/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no reachable
 * registry serves: how the page indicator moves.
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    SLIDE
}
