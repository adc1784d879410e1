/*
 * Pairs a Drawable with an optional title and cannot be changed after construction. The
 * one-argument constructor leaves title null, which suits RvMediaAdapter because it reads only the
 * drawable.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.graphics.drawable.Drawable;

/**
 * One tile of the home screen: an icon and, for menu tiles, its title.
 */
public class HowWorksModel {
    private Drawable drawable;
    private String title;

    public HowWorksModel(Drawable drawable) {
        this.drawable = drawable;
    }

    public HowWorksModel(Drawable drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }
}
