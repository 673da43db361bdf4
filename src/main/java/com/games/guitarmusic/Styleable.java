package com.games.guitarmusic;

/**
 * Index constants must match the order of the array entries, since the TypedArray is indexed by
 * position in it.
 */
public class Styleable {
    public static final int[] InteractiveImageView =  {
            R.attr.toggling, R.attr.filter_pressed, R.attr.src_pressed,};
    public static final int InteractiveImageView_toggling = 0;
    public static final int InteractiveImageView_filter_pressed = 1;
    public static final int InteractiveImageView_src_pressed = 2;
}
