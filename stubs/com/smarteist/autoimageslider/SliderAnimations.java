/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no reachable
 * registry serves: how one page gives way to the next.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
