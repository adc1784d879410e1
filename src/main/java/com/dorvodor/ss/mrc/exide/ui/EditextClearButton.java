/*
 * Adds nothing to AppCompatEditText; each constructor forwards to the matching superclass one, so
 * inflation and default-style handling work as for the base class.
 */
package com.dorvodor.ss.mrc.exide.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the return-order quantity.
 */
public class EditextClearButton extends AppCompatEditText {

    public EditextClearButton(Context context) {
        super(context);
    }

    public EditextClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditextClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
