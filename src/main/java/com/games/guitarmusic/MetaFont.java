/*
 * Text view that draws its text in the typeface from the asset font3.ttf when it is built from XML
 * attributes; built from a context alone, it keeps the default typeface.
 */
package com.games.guitarmusic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView {
    private final static int[] ATTRS = new int[] {
        android.R.attr.textSize,
        android.R.attr.text,
        android.R.attr.textColor
    };

    public MetaFont(Context context) {
        super(context);
        applyFont(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    /**
     * Each call with attributes creates a new Typeface from the assets, so every inflated instance
     * loads the font file again.
     */
    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            Context ctx = getContext();
            TypedArray ta = ctx.obtainStyledAttributes(attrs, ATTRS);
            Typeface face = Typeface.createFromAsset(ctx.getAssets(), "font3.ttf");
            setTypeface(face);
            ta.recycle();
        }
    }
}
