/*
 * Adds no behaviour to the AppCompat auto-complete field; each constructor forwards to the
 * matching superclass one, so it can be created from code or inflated from XML.
 */
package com.dorvodor.ss.mrc.exide.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The auto-complete text field of the filter dialog.
 */
public class CustomAutoComplete extends AppCompatAutoCompleteTextView {

    public CustomAutoComplete(Context context) {
        super(context);
    }

    public CustomAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
