/*
 * Tests the guitar screen, which is opened with the acoustic guitar before each test: plucking
 * strings by touch and by sliding, choosing chords in the picker and in the chord grid, dimming
 * the strings a chord leaves out, filling the picker from a shorter list, and a pressed button
 * whose touch is cancelled. Touch events go straight to dispatchTouchEvent with x at 1 and a
 * chosen y. Which note sounded is read from the SoundPool shadow by raw resource, and a string's
 * vibration is read from its animation.
 */
package com.games.guitarmusic;

import static com.games.guitarmusic.Screens.openGuitar;
import static com.games.guitarmusic.Screens.shown;
import static com.games.guitarmusic.Screens.soundPool;
import static com.games.guitarmusic.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.games.guitarmusic.fragment.GuitarFragment;
import com.games.guitarmusic.fragment.GuitarSelectFragment;
import com.games.guitarmusic.model.CHORDS;
import com.games.guitarmusic.view.ChordBtn;
import com.games.guitarmusic.view.ChordsPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuitarScreenTest {
    /**
     * String views in order, so index n (0 to 5) matches the band that stringY(n) picks.
     */
    private static final int[] STRINGS = {R.id.string_1, R.id.string_2, R.id.string_3, R.id.string_4, R.id.string_5, R.id.string_6};
    // The picker holds A, Am, B, Bm, C, Cm, D, Dm, E, Em, F, Fm, G, Gm, two a row.
    private static final int PICKER_D = 6, PICKER_E = 8;
    /**
     * A string the chord leaves out carries DIMMED; CLEAR, colour 0 over SRC_ATOP, is the look of
     * an active string or an unpressed button. The asserts compare the filters by colour and mode.
     */
    private static final PorterDuffColorFilter DIMMED = new PorterDuffColorFilter(-1442840576, PorterDuff.Mode.SRC_ATOP);
    private static final PorterDuffColorFilter CLEAR = new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP);

    private Main_Activity activity;

    @Before
    public void openAcousticGuitar() throws Exception {
        activity = start();
        openGuitar(activity, R.id.ac_guit_touch);
    }

    private InteractiveImageView pickerChord(int n) {
        // The picker's rows hold two ChordBtns each, so index n is row n / 2, slot n % 2; for
        // example PICKER_E, 8, is row 4, first slot.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.chords_picker)).getChildAt(n / 2);
        return ((ChordBtn) row.getChildAt(n % 2)).getBg();
    }

    private static void touch(View view, int action, float y) {
        // The arguments are down time 0, event time 0, the action, x 1, y, and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
    }

    /** The y, in the touch view, of the middle of string n (0 to 5). */
    private float stringY(int n) {
        int top = activity.findViewById(R.id.space_top).getHeight();
        int band = activity.findViewById(R.id.touch).getHeight() - top - activity.findViewById(R.id.space_bottom).getHeight();
        // The touch view's height, less the top and bottom spacers, is split into six equal bands.
        // For example, with top 40, touch 340 and bottom 60 the band is 240, and string 2's middle
        // is 40 + 2.5 × 240 / 6 = 140.
        return top + (n + 0.5f) * band / 6;
    }

    private void touchString(int n) {
        touch(activity.findViewById(R.id.touch), MotionEvent.ACTION_DOWN, stringY(n));
    }

    private ImageView string(int n) {
        return (ImageView) activity.findViewById(STRINGS[n]);
    }

    @Test
    public void touchingAStringPlaysItsNoteOfTheChosenChord() {
        // Picks the E chord; string 2 of that chord plays ac_g2_sharp at full volume and normal
        // rate.
        touch(pickerChord(PICKER_E), MotionEvent.ACTION_DOWN, 1);
        touchString(2);

        ShadowSoundPool.Playback played = soundPool().getResourcePlaybacks(R.raw.ac_g2_sharp).get(0);
        assertEquals(1f, played.leftVolume, 0);
        assertEquals(1f, played.rate, 0);
        // An animation set on the string image shows that the plucked string vibrated.
        assertNotNull(string(2).getAnimation());
    }

    @Test
    public void slidingPlucksEachStringCrossedAndTheSpacersPlayNothing() {
        View touchView = activity.findViewById(R.id.touch);
        touch(touchView, MotionEvent.ACTION_DOWN, stringY(3));
        // Each MOVE into a new band plucks that string, so sliding from 3 to 5 plays three notes.
        touch(touchView, MotionEvent.ACTION_MOVE, stringY(4));
        touch(touchView, MotionEvent.ACTION_MOVE, stringY(5));
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_d2));
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_a1));
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_e1));

        // One touch is in the middle of the top spacer and one on the last pixel of the bottom
        // spacer; both are outside the six bands, and the sample checked below must stay unplayed.
        touch(touchView, MotionEvent.ACTION_DOWN, activity.findViewById(R.id.space_top).getHeight() / 2f);
        touch(touchView, MotionEvent.ACTION_DOWN, touchView.getHeight() - 1);
        assertFalse(soundPool().wasResourcePlayed(R.raw.ac_e3));
    }

    @Test
    public void stringsTheChordLeavesOutAreDimmedAndSilentUntilItIsTappedAgain() {
        // D leaves string 5 out: string 3 stays clear, string 5 is dimmed, and touching it plays
        // nothing and starts no animation.
        touch(pickerChord(PICKER_D), MotionEvent.ACTION_DOWN, 1);
        assertEquals(CLEAR, string(3).getColorFilter());
        assertEquals(DIMMED, string(5).getColorFilter());
        touchString(5);
        assertFalse(soundPool().wasResourcePlayed(R.raw.ac_e1));
        assertEquals(null, string(5).getAnimation());

        // Tapping the checked chord again releases it, so string 5 is clear and sounds again.
        touch(pickerChord(PICKER_D), MotionEvent.ACTION_DOWN, 1);
        assertEquals(CLEAR, string(5).getColorFilter());
        touchString(5);
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_e1));
    }

    @Test
    public void aGridChordReplacesTheCheckedPickerChordAndBackLeavesEditModeFirst() {
        View selector = activity.findViewById(R.id.chords_selector);
        // Edit mode shows the chord grid, with the first picker slot checked as the one a grid
        // chord will replace.
        touch(activity.findViewById(R.id.edit_btn), MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.VISIBLE, selector.getVisibility());
        assertTrue(pickerChord(0).isChecked());

        // The grid holds A, Am, A7, Asus, B, ...: A7 leaves the sixth string out.
        InteractiveImageView a7 = ((ChordBtn) ((GridView) activity.findViewById(R.id.grid)).getChildAt(2)).getBg();
        touch(a7, MotionEvent.ACTION_DOWN, 1);
        // DOWN then UP on the same view makes the click that picks the grid chord.
        touch(a7, MotionEvent.ACTION_UP, 1);
        // The background's parent is its ChordBtn, whose text now names the new chord in slot 0.
        assertEquals("A7", ((ChordBtn) ((ViewGroup) pickerChord(0).getParent())).getTextView().getText().toString());
        assertEquals(DIMMED, string(5).getColorFilter());
        touchString(1);
        // Under A7, string 1 plays ac_c3_sharp.
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_c3_sharp));

        // The first Back only leaves edit mode; the second returns to the choice screen once the
        // main thread runs the fragment change.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, selector.getVisibility());
        assertTrue(shown(activity) instanceof GuitarFragment);
        activity.onBackPressed();
        Screens.idle(0);
        assertTrue(shown(activity) instanceof GuitarSelectFragment);
    }

    @Test
    public void aShorterChordListHidesTheSlotsItLeavesOver() {
        ((ChordsPicker) activity.findViewById(R.id.chords_picker)).setBtns(
                new ArrayList<>(Arrays.asList(CHORDS.CHORDS.get("C"), CHORDS.CHORDS.get("G"))));
        assertEquals("G", ((ChordBtn) pickerChord(1).getParent()).getTextView().getText().toString());
        assertEquals(View.VISIBLE, ((View) pickerChord(1).getParent()).getVisibility());
        assertEquals(View.INVISIBLE, ((View) pickerChord(2).getParent()).getVisibility());
    }

    @Test
    public void aPressThatAScrollingParentTakesOverLosesItsPressedLookWithoutAClick() {
        // The attribute set supplies the filter_pressed colour that the button tints itself with
        // while it is pressed.
        InteractiveImageView button = new InteractiveImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.filter_pressed, "#80FFC107").build());
        final List<View> clicks = new ArrayList<>();
        // The cast picks InteractiveImageView's own listener type for the method reference.
        button.setOnClickListener((InteractiveImageView.OnClickListener) clicks::add);
        touch(button, MotionEvent.ACTION_DOWN, 1);
        assertEquals(new PorterDuffColorFilter(0x80FFC107, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        // ACTION_CANCEL, which a scrolling parent sends when it takes the gesture over, must clear
        // the tint and must not count as a click.
        touch(button, MotionEvent.ACTION_CANCEL, 1);
        assertEquals(CLEAR, button.getColorFilter());
        assertTrue(clicks.isEmpty());
    }
}
