/*
 * Once showFloatingLabel is called, pushes the content down by one line of label text and draws
 * the prompt in the freed band on every onDraw. The constructor sets up the paint.
 * showFloatingLabel records the old top padding, which onDraw uses to place the label. Nothing
 * turns the label off again.
 */
package com.dorvodor.ss.mrc.exide.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.dorvodor.ss.mrc.exide.R;

/**
 * A spinner that can show its prompt (android:prompt) as a small floating label above the
 * selected item. The adapter's items are shown as they are, with no hint row, so positions are
 * the adapter's own.
 */
public class MaterialDesignSpinner extends AppCompatSpinner {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean floatingLabelVisible;
    private int labelTop;

    public MaterialDesignSpinner(Context context) {
        this(context, null);
    }

    public MaterialDesignSpinner(Context context, AttributeSet attrs) {
        // Passing the AppCompat spinnerStyle attribute gives XML-inflated instances the theme's
        // spinner style as their default.
        this(context, attrs, androidx.appcompat.R.attr.spinnerStyle);
    }

    public MaterialDesignSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp is converted to pixels using the display density and the font scale, so the label
        // follows the user's text-size setting.
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        labelPaint.setColor(ContextCompat.getColor(context, R.color.gray_666666));
        // Clears the will-not-draw flag so onDraw is called and the label can appear.
        setWillNotDraw(false);
    }

    /**
     * Shows the prompt above the selected item, making room for it at the top. Does nothing when
     * the spinner has no prompt or the label already shows.
     */
    public void showFloatingLabel() {
        if (floatingLabelVisible || TextUtils.isEmpty(getPrompt())) {
            return;
        }
        floatingLabelVisible = true;
        labelTop = getPaddingTop();
        // Example: a top padding of 8px with a font spacing of 15.6px gives a new top padding of 8
        // + 16 = 24. The label then sits in the 16px band that starts at the old padding.
        setPadding(getPaddingLeft(), labelTop + (int) Math.ceil(labelPaint.getFontSpacing()),
                getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (floatingLabelVisible && !TextUtils.isEmpty(getPrompt())) {
            // The baseline is labelTop minus ascent, and ascent is negative, so the top of the
            // text lines up with the old top padding.
            canvas.drawText(getPrompt().toString(), getPaddingLeft(),
                    labelTop - labelPaint.ascent(), labelPaint);
        }
    }
}
