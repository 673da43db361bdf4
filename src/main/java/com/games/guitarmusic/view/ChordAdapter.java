/*
 * Supplies a grid of chord buttons, one per entry of a chord list, each sized from the grid width
 * and labelled with the chord's name. Grid views passed back for reuse keep their setup, so only
 * newly built buttons get their background toggling and colour set. Taps on a button report its
 * position to an optional listener that can be set after construction.
 */
package com.games.guitarmusic.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.games.guitarmusic.InteractiveImageView;
import com.games.guitarmusic.model.Chord;

import java.util.List;

public class ChordAdapter extends BaseAdapter {

    /**
     * Width of the hosting grid in pixels, used to size every new cell; for example, 800 gives
     * cells 200 wide and 123 tall.
     */
    private final int gridViewWidth;
    private Context mContext;
    private List<Chord> chords;

    private OnChordSelectListener onChordSelectListener;

    /**
     * Receives the adapter position of the tapped chord.
     */
    public interface OnChordSelectListener {
        void onChordSelect(int chordPosition);
    }

    /**
     * The list is stored by reference, so count and items follow whatever it holds when the grid
     * asks.
     */
    public ChordAdapter(Context context, List<Chord> songs, int gridViewWidth) {
        this.gridViewWidth = gridViewWidth;
        this.mContext = context;
        chords = songs;

    }

    @Override
    public int getCount() {
        return chords.size();
    }

    @Override
    public Chord getItem(int i) {
        return chords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // The recycled view is cast to ChordBtn because this adapter only returns ChordBtn views,
        // so the setup in the null branch runs once per new button.
        ChordBtn btn = (ChordBtn) view;
        if (btn == null) {
            try {
                btn = new ChordBtn(mContext);
                btn.getBg().setToggling(false);
                btn.getBg().setColor(0);
                // Width is a quarter of the grid and height is the grid width divided by 6.5;
                // integer division and the int cast drop fractions.
                btn.setLayoutParams(new AbsListView.LayoutParams(gridViewWidth / 4, (int) (gridViewWidth / 6.5) ));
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


        // A fresh listener is attached on every call, replacing the one from the view's earlier
        // position, so a reused button reports its current position i.
        btn.getBg().setOnClickListener(new InteractiveImageView.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onChordSelectListener != null){
                    try {
                        onChordSelectListener.onChordSelect(i);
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
            }
        });

        // A failed lookup leaves c null, which skips setting the label.
        Chord c = null;
        try {
            c = getItem(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null){
            try {
                btn.getTextView().setText(c.getName());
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

        return btn;
    }





    /**
     * The click handlers read this field at tap time, so a listener set or replaced later also
     * applies to buttons already built.
     */
    public void setOnChordSelectListener(OnChordSelectListener onChordSelectListener) {
        this.onChordSelectListener = onChordSelectListener;
    }
}
