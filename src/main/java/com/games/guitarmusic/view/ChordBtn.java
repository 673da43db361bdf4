/*
 * Inflates chord_btn into itself and keeps its two children, so callers can toggle the background
 * and set the chord name without looking the views up again.
 */
package com.games.guitarmusic.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.games.guitarmusic.InteractiveImageView;
import com.games.guitarmusic.R;

/**
 * A chord button: the toggling chord_bg image with the chord's name (chord_text) over it.
 */
public class ChordBtn extends FrameLayout {
    private InteractiveImageView bg;
    private TextView textView;

    public ChordBtn(Context context) {
        super(context);
        // With this view as root, the layout's views become children of this frame, so the lookups
        // below find them.
        inflate(context, R.layout.chord_btn, this);
        bg = (InteractiveImageView) findViewById(R.id.chord_bg);
        textView = (TextView) findViewById(R.id.chord_text);
    }

    public InteractiveImageView getBg() {
        return bg;
    }

    public TextView getTextView() {
        return textView;
    }
}
