/*
 * Makes an image behave as a button with a pressed look. down() tints it with the color from
 * filter_pressed and swaps in src_pressed when one is given. up() clears the tint, restores the
 * drawable kept as the normal one, and fires the click and up listeners. The touch listener drives
 * these from finger events; in toggling mode each press instead flips a checked state, so the
 * pressed look stays until the next press. setChecked and click() run the same two methods from
 * code, so listeners fire as they do for touches.
 */
package com.games.guitarmusic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class InteractiveImageView extends AppCompatImageView {
    public InteractiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

         // Read after super() has applied the layout's source image, so this is the drawable up()
         // goes back to; it is null when the layout gives none.
         normalDrawable = getDrawable();

        // The styled attributes are read once here and recycled in the finally block, even if
        // reading them or setting the listener throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
            R.styleable.InteractiveImageView, 0, 0);
        try {
            pressedFilter = typedArray.getColorStateList(
                R.styleable.InteractiveImageView_filter_pressed);

            toggling = typedArray.getBoolean(R.styleable.InteractiveImageView_toggling, false);
            pressedDrawable = typedArray.
                getDrawable(R.styleable.InteractiveImageView_src_pressed);

            Log.d(getClass().getCanonicalName(), "toggling: " + toggling);

            // Only the state list's default color is kept. With no filter_pressed, color stays 0,
            // a transparent tint that leaves the image unchanged.
            if(pressedFilter != null)
                this.color = pressedFilter.getDefaultColor();

            // Every event is consumed by returning true, so the view keeps receiving the rest of
            // the gesture. In toggling mode only ACTION_DOWN acts, so one tap toggles once rather
            // than on both down and up.
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (view.getId() == getId()) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                try {
                                    // A press on a checked toggle unchecks it, every other press
                                    // goes down and, when toggling, becomes checked.
                                    if(toggling && toggled) {
                                        toggled = false;
                                        up();
                                    }
                                    else {
                                        down();
                                        if(toggling)
                                            toggled = true;
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (StackOverflowError e) {
                                    e.printStackTrace();
                                }

                                // In toggling mode every press reports the state just set,
                                // including a press that unchecked the view.
                                if(toggling && onCheckedListener != null)
                                    onCheckedListener.onChecked(InteractiveImageView.this,
                                        toggled);
                                break;
                            // Lifting the finger is what fires the click listener, through up(); a
                            // toggle ignores it and keeps its pressed look.
                            case MotionEvent.ACTION_UP:
                                if(!toggling) {
                                    up();
                                }
                                break;
                            // A scrolling parent that takes the gesture sends a cancel instead of
                            // the up: the pressed look goes, with no click.
                            case MotionEvent.ACTION_CANCEL:
                                if(!toggling) {
                                    setColorFilter(0);
                                    if(normalDrawable != null)
                                        setImageDrawable(normalDrawable);
                                }
                                break;
                        }
                    }
                    return true;
                }
            });
        }
        finally {
            typedArray.recycle();
        }
    }

    /**
     * Simulates a tap from code: the down listener fires first, then the click and up listeners;
     * toggled is left as it was, even in toggling mode.
     */
    public void click()
    {
        down();

        up();
    }

    /**
     * A caught error from the drawable swap still leaves the tint in place, and the down listener
     * is still called afterwards.
     */
    public void down()
    {
        setColorFilter(color);

        try {
            if (pressedDrawable != null)
                setImageDrawable(pressedDrawable);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

        if(onDownListener != null)
            try {
                onDownListener.onDown(this);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
    }

    public boolean isChecked()
    {
        return toggled;
    }

    /**
     * Does nothing unless toggling is on and the state actually changes, so a repeated call fires
     * nothing. For example, unchecked with setChecked(true, false): toggled becomes true, down()
     * tints the view and fires the down listener, and the checked listener stays silent.
     * Unchecking goes through up(), so it also fires the click listener.
     */
    public void setChecked(boolean check, boolean callListener)
    {
        try {
            if(toggling && !(toggled == check)) {
                toggled = check;

                try {
                    if (check)
                        down();
                    else
                        up();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }

                if (callListener && onCheckedListener != null)
                    onCheckedListener.onChecked(InteractiveImageView.this, check);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the tint used by the next down(); a view already pressed keeps its current tint
     * until it is pressed again.
     */
    public void setColor(int color)
    {
        this.color = color;
    }

    @Override
    public void setImageResource(int resourceId) {
        super.setImageResource(resourceId);

        // Keeps normalDrawable in step with the new image so up() restores it rather than the old
        // one; setting the image any other way does not update it.
        normalDrawable = getDrawable();
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener)
    {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Takes this class's own OnClickListener, which up() calls, not View's click listener.
     */
    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    /**
     * Switching mode leaves toggled as it is, so a view checked while toggling still reports
     * checked afterwards.
     */
    public void setToggling(boolean toggling) {
        this.toggling = toggling;
    }

    /**
     * Clears the tint with color 0, then calls the click listener before the up listener.
     */
    public void up()
    {
        setColorFilter(0);
        if(normalDrawable != null)
            setImageDrawable(normalDrawable);

        if(onClickListener != null)
            onClickListener.onClick(this);
        if(onUpListener != null)
            onUpListener.onUp(this);
    }

    /**
     * Receives the view and its new checked state, from presses in toggling mode and from
     * setChecked when callListener is true.
     */
    public interface OnCheckedListener
    {
        void onChecked(View view, boolean checked);
    }

    public interface OnDownListener
    {
        void onDown(View view);
    }

    public interface OnUpListener
    {
        void onUp(View view);
    }

    public interface OnClickListener
    {
        void onClick(View view);
    }

    private OnClickListener onClickListener = null;
    private OnDownListener onDownListener = null;
    private OnUpListener onUpListener = null;
    private OnCheckedListener onCheckedListener = null;

    private boolean toggling = false;
    private Drawable pressedDrawable = null;
    private Drawable normalDrawable = null;
    private ColorStateList pressedFilter = null;
    private int color = 0;
    /**
     * Checked state; it only changes in toggling mode, through a press or setChecked.
     */
    private boolean toggled = false;
}
