/*
 * A text view that draws its text in the regular typeface loaded from the app's assets. All three
 * constructors run the superclass setup first and then init, so the font applies whether the view
 * is built in code or inflated from XML.
 */
package com.dorvodor.ss.mrc.exide.customTextViewFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's regular font, read from assets/fonts/ProximaNovaSoft-Regular.otf.
 */
public class ProximaNovaSoftRegular extends AppCompatTextView {

    public ProximaNovaSoftRegular(Context context) {
        super(context);
        init(context);
    }

    public ProximaNovaSoftRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProximaNovaSoftRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The path is relative to the assets folder, and each new view creates its own Typeface from
     * it.
     */
    private void init(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/ProximaNovaSoft-Regular.otf"));
    }
}
