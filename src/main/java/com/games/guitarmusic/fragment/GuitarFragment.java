/*
 * Turns a touch area into six guitar strings that play the notes of the chosen chord, and records
 * the microphone to a WAV file in the background. Chords come from a grid and a picker, and each
 * change runs updateStrings. Each touch goes to pickString, which plays the matching note of the
 * picker's current chord through SoundEngine. The record button toggles isMICRecording, which a
 * RecordAudioTask and its one-second timer thread both poll: the task streams PCM to a raw file
 * and converts it, and the timer updates the label, then saves once the task has ended.
 * Interstitial ads are shown, when loaded, on the record, files and edit buttons, but only the
 * files button waits for its ad before acting.
 */
package com.games.guitarmusic.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.games.guitarmusic.AudioRecordUtils;
import com.games.guitarmusic.Glob;
import com.games.guitarmusic.InteractiveImageView;
import com.games.guitarmusic.R;
import com.games.guitarmusic.Records_Window_Activity;
import com.games.guitarmusic.SoundEngine;
import com.games.guitarmusic.app.BaseFragment;
import com.games.guitarmusic.model.CHORDS;
import com.games.guitarmusic.model.Chord;
import com.games.guitarmusic.view.ChordAdapter;
import com.games.guitarmusic.view.ChordsPicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * initViews sets every field that the callbacks, pickString, updateStrings and runOnUI depend on,
 * so none of them may run before it.
 */
@SuppressLint("WrongConstant")
public class GuitarFragment extends BaseFragment {

    /**
     * Opens the recordings screen through the second interstitial.
     */
    private ImageView nfiles;
    /**
     * Main-thread handler, static so the timer thread inside RecordAudioTask can post through
     * runOnUI; null until the first initViews.
     */
    public static Handler UIHandler;
    /**
     * One ad per button: record, recordings list, and entering chord edit mode. All three use the
     * same ad unit id.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAd1,mInterstitialAd2;
    /**
     * Requests an ad only when none is loading or loaded, so repeated calls don't stack requests.
     * It is called only from initViews, right after the ad object is built, so the field is set
     * here.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Same guard as LoadInterstitial, for the recordings-list ad.
     */
    private void LoadInterstitial1() {
        if (!mInterstitialAd1.isLoading() && !mInterstitialAd1.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }
    /**
     * Same guard as LoadInterstitial, for the edit-mode ad.
     */
    private void LoadInterstitial2() {
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest);
        }
    }
    /**
     * If an ad is ready it is shown, and PassIntent runs when it closes through the listener set
     * in initViews. Otherwise PassIntent runs at once. PassIntent does nothing, so the record
     * button behaves the same either way.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }
    /**
     * The recordings screen opens after the ad closes, or straight away when no ad is loaded, so
     * the user reaches it in both cases.
     */
    private void showInterstitial1() {
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        } else {
            PassIntent1();
        }
    }
    /**
     * Fallback for the edit button; PassIntent2 is empty, so edit mode opens whether or not an ad
     * is shown.
     */
    private void showInterstitial2() {
        if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else {
            PassIntent2();
        }
    }
    private void PassIntent() {}
    /**
     * Starts Records_Window_Activity from the hosting activity. Any failure to start it is printed
     * and swallowed, so the tap just does nothing.
     */
    private void PassIntent1() {
        try {
            startActivity(new Intent(getActivity(), Records_Window_Activity.class));
            return;
        } catch (ActivityNotFoundException ane2) {
            ane2.printStackTrace();
            return;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            return;
        } catch (OutOfMemoryError o2) {
            o2.printStackTrace();
            return;
        } catch (Exception ex2) {
            ex2.printStackTrace();
            return;
        }
    }
    private void PassIntent2() {}

    private GridView gridview;
    /**
     * The 28 chords in the grid, four variants for each root from A to G. Their list position is
     * what the adapter reports back in onChordSelect.
     */
    private List<Chord> gridChords = new ArrayList<>();
    private ImageView guitarBack;
    /**
     * Set from the GUITAR argument: "el" means electric, and anything else, including a missing
     * key, means acoustic.
     */
    private boolean isElectric = false;
    private Space spaceBottom, spaceTop;
    /**
     * Layout weights for the spacers above and below the strings; the electric body gets larger
     * margins than the acoustic one. The touch math reads the spacers' measured heights, so
     * changing these also moves the string strips.
     */
    private static final float EL_SPACE_TOP = 1.2f;
    private static final float EL_SPACE_BOTTOM = 1.6f;
    private static final float AC_SPACE_TOP = 0.5f;
    private static final float AC_SPACE_BOTTOM = 0.6f;
    private ChordsPicker chordsPicker;
    private InteractiveImageView editOkBtn;
    private View touch;
    /**
     * The last y, relative to the top spacer, at which each pointer id plucked or crossed a
     * string; indexed by pointer id 0 to 9.
     */
    public float[] yTouch = new float[10];
    private View chordsSelector;
    /**
     * Six string views. Index i is strip i counted from the top of the touch band, and matches
     * index i of a chord's notes.
     */
    private ImageView[] strings;

    // audio recording
    private ImageView audioRECButton;
    private TextView audioRECTimeLabel;
    /**
     * Current background recorder; each new start cancels the old one and replaces it.
     */
    private RecordAudioTask audioRECTask = null;
    /**
     * Seconds since recording started. The timer thread writes it and the UI thread reads and
     * resets it, hence volatile.
     */
    public volatile int audioRECTime = 0;
    /**
     * Helper holding the paths of the current take. It is kept after stop so the timer thread can
     * save its file, and set to null by onRecordDone after a failed run.
     */
    private AudioRecordUtils audioRecordUtils = null;
    /**
     * The one on/off switch for a take: the button sets it, and both the recording loop and the
     * timer loop stop when it turns false.
     */
    private volatile boolean isMICRecording = false;

    // media player related
    public boolean isPause = false, isPlay = false;
    private MediaPlayer mediaPlayer = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guitar;
    }

    @Override
    public void initViews(final View root) {
        // Built on the main looper so runOnUI works from any thread. It is recreated on each
        // initViews and shared statically.
        UIHandler = new Handler(Looper.getMainLooper());
        this.gridview = (GridView) root.findViewById(R.id.grid);
        this.guitarBack = (ImageView) root.findViewById(R.id.guitar_back);
        // getArguments() must be non-null, so the fragment has to be created with a bundle.
        this.isElectric = this.getArguments().getString("GUITAR", "ac").equals("el");
        this.spaceBottom = (Space) root.findViewById(R.id.space_bottom);
        this.spaceTop = (Space) root.findViewById(R.id.space_top);

        this.gridChords.add(CHORDS.CHORDS.get("A"));
        this.gridChords.add(CHORDS.CHORDS.get("Am"));
        this.gridChords.add(CHORDS.CHORDS.get("A7"));
        this.gridChords.add(CHORDS.CHORDS.get("Asus"));

        this.gridChords.add(CHORDS.CHORDS.get("B"));
        this.gridChords.add(CHORDS.CHORDS.get("Bm"));
        this.gridChords.add(CHORDS.CHORDS.get("B7"));
        this.gridChords.add(CHORDS.CHORDS.get("Bsus"));

        this.gridChords.add(CHORDS.CHORDS.get("C"));
        this.gridChords.add(CHORDS.CHORDS.get("Cm"));
        this.gridChords.add(CHORDS.CHORDS.get("C7"));
        this.gridChords.add(CHORDS.CHORDS.get("Csus"));

        this.gridChords.add(CHORDS.CHORDS.get("D"));
        this.gridChords.add(CHORDS.CHORDS.get("Dm"));
        this.gridChords.add(CHORDS.CHORDS.get("D7"));
        this.gridChords.add(CHORDS.CHORDS.get("Dsus"));

        this.gridChords.add(CHORDS.CHORDS.get("E"));
        this.gridChords.add(CHORDS.CHORDS.get("Em"));
        this.gridChords.add(CHORDS.CHORDS.get("E7"));
        this.gridChords.add(CHORDS.CHORDS.get("Esus"));

        this.gridChords.add(CHORDS.CHORDS.get("F"));
        this.gridChords.add(CHORDS.CHORDS.get("Fm"));
        this.gridChords.add(CHORDS.CHORDS.get("F7"));
        this.gridChords.add(CHORDS.CHORDS.get("Fsus"));

        this.gridChords.add(CHORDS.CHORDS.get("G"));
        this.gridChords.add(CHORDS.CHORDS.get("Gm"));
        this.gridChords.add(CHORDS.CHORDS.get("G7"));
        this.gridChords.add(CHORDS.CHORDS.get("Gsus"));

        // Screen width in pixels from the default display. For example, a 1080 px wide screen
        // passes 0.55 * 1080 = 594 to the adapter.
        Display defaultDisplay = this.getActivity().getWindowManager().getDefaultDisplay();
        Point globalSize = new Point();
        defaultDisplay.getSize(globalSize);
        int width = globalSize.x;

        final ChordAdapter chordAdapter = new ChordAdapter(this.getActivity(), this.gridChords, (int) (0.55 * width));
        this.gridview.setAdapter(chordAdapter);
        // A grid tap makes that chord current in the picker, then redraws the strings from the
        // picker's current chord rather than from the grid entry.
        chordAdapter.setOnChordSelectListener(new ChordAdapter.OnChordSelectListener() {
            @Override
            public void onChordSelect(int position) {
                GuitarFragment.this.chordsPicker.changeCurrentChord(gridChords.get(position));
                GuitarFragment.this.updateStrings(GuitarFragment.this.chordsPicker.getCurrentChord());
            }
        });

        // Assigned after the grid listener is set; that listener reads the field only when tapped,
        // by which time it is set.
        this.chordsPicker = (ChordsPicker) root.findViewById(R.id.chords_picker);
        // Picker changes made through its own buttons redraw which strings are dimmed.
        this.chordsPicker.setChordChangeListener(new ChordsPicker.ChordChangeListener() {
            @Override
            public void onChordChange(Chord chord) {
                GuitarFragment.this.updateStrings(chord);
            }
        });

        this.chordsSelector = root.findViewById(R.id.chords_selector);
        this.editOkBtn = (InteractiveImageView) root.findViewById(R.id.edit_btn);
        // Checking shows the chord grid and puts the picker in select mode, and unchecking, which
        // onBackPressed also does, hides it again. INVISIBLE keeps the grid's space in the layout,
        // so the strings don't shift.
        editOkBtn.setOnCheckedListener(new InteractiveImageView.OnCheckedListener() {
            @Override
            public void onChecked(View view, boolean isChecked) {
                if (isChecked) {
                    showInterstitial2();
                    GuitarFragment.this.chordsSelector.setVisibility(View.VISIBLE);
                    GuitarFragment.this.chordsPicker.setInSelectMode(true);
                } else {
                    GuitarFragment.this.chordsSelector.setVisibility(View.INVISIBLE);
                    GuitarFragment.this.chordsPicker.setInSelectMode(false);
                }
            }
        });
        // The picker's 14 buttons: the major and minor chord of each root from A to G.
        List<Chord> btnChords = new ArrayList<>();
        btnChords.add(CHORDS.CHORDS.get("A"));
        btnChords.add(CHORDS.CHORDS.get("Am"));

        btnChords.add(CHORDS.CHORDS.get("B"));
        btnChords.add(CHORDS.CHORDS.get("Bm"));

        btnChords.add(CHORDS.CHORDS.get("C"));
        btnChords.add(CHORDS.CHORDS.get("Cm"));

        btnChords.add(CHORDS.CHORDS.get("D"));
        btnChords.add(CHORDS.CHORDS.get("Dm"));

        btnChords.add(CHORDS.CHORDS.get("E"));
        btnChords.add(CHORDS.CHORDS.get("Em"));

        btnChords.add(CHORDS.CHORDS.get("F"));
        btnChords.add(CHORDS.CHORDS.get("Fm"));

        btnChords.add(CHORDS.CHORDS.get("G"));
        btnChords.add(CHORDS.CHORDS.get("Gm"));

        this.chordsPicker.setBtns(btnChords);

        this.strings = new ImageView[6];
        this.strings[0] = (ImageView) root.findViewById(R.id.string_1);
        this.strings[1] = (ImageView) root.findViewById(R.id.string_2);
        this.strings[2] = (ImageView) root.findViewById(R.id.string_3);
        this.strings[3] = (ImageView) root.findViewById(R.id.string_4);
        this.strings[4] = (ImageView) root.findViewById(R.id.string_5);
        this.strings[5] = (ImageView) root.findViewById(R.id.string_6);
  // Electric and acoustic differ in the art for strings[2], the background and the spacer weights
  // that place the strings. A failure here is printed and the default layout from the XML stays.
  try { if (this.isElectric) {
            this.strings[2].setImageResource(R.drawable.string_2);
            // Zero base height plus a weight lets the LinearLayout parent share the height by
            // weight.
            this.spaceBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, EL_SPACE_BOTTOM));
            this.spaceTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, EL_SPACE_TOP));
            this.guitarBack.setImageResource(R.drawable.background_1);
        } else {
            this.strings[2].setImageResource(R.drawable.string_3);
            this.spaceBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, AC_SPACE_BOTTOM));
            this.spaceTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, AC_SPACE_TOP));
            this.guitarBack.setImageResource(R.drawable.background_11);
        }} catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();}

        // All plucking comes from this view's touches. It returns true for every event, so the
        // whole gesture keeps coming to it.
        this.touch = root.findViewById(R.id.touch);
        this.touch.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getActionIndex names the pointer that changed, and the down cases use it; the
                // move case walks every pointer instead.
                int pointerIndex = motionEvent.getActionIndex();
                int action = motionEvent.getActionMasked();
                switch (action) {
                    // The first finger down and an extra finger down both pluck the string under
                    // that finger and record its y by pointer id, which stays with the finger when
                    // another lifts, so later moves can tell when the finger crosses to another
                    // string.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                       // y is in touch-view coordinates minus the top spacer's height, so 0 is the
                       // top edge of the first string strip.
                       try { float y = motionEvent.getY(pointerIndex) - GuitarFragment.this.spaceTop.getHeight();
                        GuitarFragment.this.yTouch[motionEvent.getPointerId(pointerIndex)] = y;
                        // The touch height minus both spacers is the playable band, split into six
                        // equal strips. For example, with a 600 px touch view and spacers of 60
                        // and 90 px the band is 450 px, so y = 200 gives 200 * 6 / 450 = 2.67,
                        // which rounds down to string 2. A y above the top spacer is negative and
                        // rounds down below zero, and pickString ignores anything outside 0..5.
                        GuitarFragment.this.pickString((int) Math.floor(y * 6.0f / (GuitarFragment.this.touch.getHeight() - GuitarFragment.this.spaceBottom.getHeight() - GuitarFragment.this.spaceTop.getHeight())));
                        return true;
                       } catch (OutOfMemoryError o2){o2.printStackTrace();} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace();} catch (ActivityNotFoundException ane2) {ane2.printStackTrace();} catch (Resources.NotFoundException e2) {e2.printStackTrace();} catch (NullPointerException e2) {e2.printStackTrace();} catch (StackOverflowError s2) {s2.printStackTrace();} return true;
                    // A move carries every active pointer at once. Each pointer is checked against
                    // its own stored y.
                    case MotionEvent.ACTION_MOVE:
            try {
                int pointerCount = motionEvent.getPointerCount();
                for (int index = 0; index < pointerCount; index++) {
                // getY and getPointerId take the same index, because move events list pointers by
                // index while yTouch is keyed by id.
                try { float distance = motionEvent.getY(index) - GuitarFragment.this.spaceTop.getHeight();
                    int string = (int) Math.floor(distance * 6.0f / (GuitarFragment.this.touch.getHeight() - GuitarFragment.this.spaceBottom.getHeight() - GuitarFragment.this.spaceTop.getHeight()));
                    // The stored y is turned into a strip with the same formula and the current
                    // heights. With a 450 px band, a stored y of 200 is strip 2. A move to 160
                    // gives 2.13, still strip 2, so nothing plays. A move to 140 gives 1.87, strip
                    // 1, so string 1 plucks and 140 is stored.
                    if (string != ((int) Math.floor(GuitarFragment.this.yTouch[motionEvent.getPointerId(index)] * 6.0f / (GuitarFragment.this.touch.getHeight() - GuitarFragment.this.spaceBottom.getHeight() - GuitarFragment.this.spaceTop.getHeight())))) {
                        try {GuitarFragment.this.pickString(string);
                        // The stored y changes only on a crossing, so a slow drag within one strip
                        // never plucks again. A crossing into the spacers also updates it, even
                        // though pickString ignores that strip.
                        GuitarFragment.this.yTouch[motionEvent.getPointerId(index)] = distance;
                    } catch (OutOfMemoryError o2){o2.printStackTrace();} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace();} catch (ActivityNotFoundException ane2) {ane2.printStackTrace();} catch (Resources.NotFoundException e2) {e2.printStackTrace();} catch (NullPointerException e2) {e2.printStackTrace();} catch (StackOverflowError s2) {s2.printStackTrace();} }
                } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
                return true;
            } catch (OutOfMemoryError o){o.printStackTrace();} catch (ArrayIndexOutOfBoundsException a) {a.printStackTrace();} catch (ActivityNotFoundException ane) {ane.printStackTrace();} catch (Resources.NotFoundException e) {e.printStackTrace();} catch (NullPointerException e) {e.printStackTrace();} catch (StackOverflowError s) {s.printStackTrace();} return true;
                    // Up, cancel and other events do nothing; a finger's stale y is overwritten on
                    // its next down.
                    default:
                        return true;
                }
            }
        });
        // Dims the strings for whatever chord the picker starts on.
        this.updateStrings(this.chordsPicker.getCurrentChord());

        // button to start recording
        this.audioRECTimeLabel = (TextView) root.findViewById(R.id.mpRecTime);
        this.audioRECButton = (ImageView) root.findViewById(R.id.record);
        // Each tap first shows the record ad if one is loaded, then toggles. While recording, a
        // tap only clears the flag and lets the task and timer finish and save. While idle, a tap
        // starts a fresh take.
        this.audioRECButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                GuitarFragment.this.showInterstitial();
                if (GuitarFragment.this.isMICRecording) {
                    // record in process, stop
                    GuitarFragment.this.audioRECButton.setImageResource(R.drawable.nrec);
                    // stop the recording engine
                    GuitarFragment.this.isMICRecording = false;

                    // The timer thread also zeroes this after its loop ends.
                    GuitarFragment.this.audioRECTime = 0;
                    return;
                }

                // The flag goes true before the task starts, because doInBackground's loop and the
                // timer loop both exit at once while it is false.
                GuitarFragment.this.isMICRecording = true;
                GuitarFragment.this.audioRECTime = 0;
                GuitarFragment.this.audioRECButton.setImageResource(R.drawable.nrecactive); // change button to recording
                GuitarFragment.this.audioRECTimeLabel.setText("00:00");

                // stop potential playing
                GuitarFragment.this.resetMediaPlayer();

                // The previous helper's record file is deleted before a new helper replaces it. A
                // saved recording was moved to a name of its own, so only one not kept goes.
                if (audioRecordUtils != null) {
                    try {GuitarFragment.this.audioRecordUtils.deleteRecordFile(GuitarFragment.this.audioRecordUtils.getRecordFilePath());
                } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
                // A fresh helper for each take; the task sets its record path in doInBackground.
                GuitarFragment.this.audioRecordUtils = new AudioRecordUtils();


                // stop potential recording
                if (audioRECTask != null) {
                    // cancel(true) also interrupts the old task's thread, and the old timer saves
                    // nothing for a cancelled task.
                    try {GuitarFragment.this.audioRECTask.cancel(true);
                    GuitarFragment.this.audioRECTask = null;
                } catch (OutOfMemoryError o2){o2.printStackTrace();} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace();} catch (ActivityNotFoundException ane2) {ane2.printStackTrace();} catch (Resources.NotFoundException e2) {e2.printStackTrace();} catch (NullPointerException e2) {e2.printStackTrace();} catch (StackOverflowError s2) {s2.printStackTrace();} }
                // An AsyncTask instance runs only once, so every start needs a new one.
                GuitarFragment.this.audioRECTask = new RecordAudioTask();
                GuitarFragment.this.audioRECTask.execute(GuitarFragment.this.audioRecordUtils);
            } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace();
                    return;
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                    return;
                } catch (OutOfMemoryError oe) {
                    oe.printStackTrace();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        });
        nfiles = (ImageView)root.findViewById(R.id.nfiles);
        // Opens the recordings screen through showInterstitial1.
        nfiles.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {showInterstitial1();} } );
        // Each ad's close handler runs the same PassIntent method as its no-ad fallback, so a
        // button acts alike either way. The three ads are loaded here, and only here.
        mInterstitialAd = new InterstitialAd(getBaseActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override public void onAdClosed() { PassIntent();}
        });
        LoadInterstitial();
        mInterstitialAd1 = new InterstitialAd(getBaseActivity());
        mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override public void onAdClosed() {PassIntent1();}
        });
        LoadInterstitial1();
        mInterstitialAd2 = new InterstitialAd(getBaseActivity());
        mInterstitialAd2.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override public void onAdClosed() {PassIntent2();}
        });
        LoadInterstitial2();
    }

    @Override
    public void onBackPressed() {
       // Back first leaves chord edit mode by unchecking the edit button. Only when not editing
       // does it switch back to GuitarSelectFragment, and any failure in either step is printed.
       boolean inSelectMode = this.chordsPicker.isInSelectMode();
       try { if(inSelectMode){
            this.editOkBtn.setChecked(false, true);
        } else getBaseActivity().setFragment(GuitarSelectFragment.class, null); } catch (Exception ex) {ex.printStackTrace();}
    }

    /**
     * Posts to the main thread from any thread, once initViews has created UIHandler.
     */
    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    /**
     * Plucks one string. Indexes outside 0..5, which touches in the spacers produce, are ignored,
     * and so are strings with no note in the current chord, which are the dimmed ones. The note
     * plays before the string's shake animation starts.
     */
    public void pickString(int string) {
        if (string >= 0 && string < 6) {
            if (this.chordsPicker.getCurrentChord().getNotes()[string] != null) {
               try { SoundEngine.getInstance().playNote(this.chordsPicker.getCurrentChord().getNotes()[string]);
                this.strings[string].startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.string_anim)); } catch (Resources.NotFoundException e) {e.printStackTrace();}
            }
        }
    }

    /**
     * A null note marks a string the chord doesn't play. notes needs at least six entries: for any
     * string past its end, the index error is printed and the string keeps its old tint.
     */
    public void updateStrings(Chord chord) {
        String[] notes = chord.getNotes();
        for (int i = 0; i < this.strings.length; i++) {
           try { if (notes[i] == null) {
                // dim strings that are not played in this chord
                this.strings[i].setColorFilter(0xAA000000);
            } else {
                // 0 is a fully transparent tint, which removes the dimming.
                this.strings[i].setColorFilter(0);
            } } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
    }
    /**
     * The timer thread calls this once a second. The label is built on the main thread from the
     * current audioRECTime, and the update is skipped if recording has already stopped by then.
     */
    public synchronized void recTimerUpdateUITask() {
        runOnUI(new Runnable() {
            public void run() {
try {
                if (GuitarFragment.this.isMICRecording) {
                    // For example, 125 s gives minutes 2 and seconds 125 - 120 = 5, shown as
                    // 02:05. At 45 s minutes is 0, so seconds stays 45 and the label reads 00:45.
                    // Past 99 minutes the minute field simply grows to three digits.
                    int minutes = GuitarFragment.this.audioRECTime / 60;
                    int seconds = GuitarFragment.this.audioRECTime;
                    if (minutes > 0) {
                    try {seconds = GuitarFragment.this.audioRECTime - minutes * 60; } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
                    GuitarFragment.this.audioRECTimeLabel.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
                }
            } catch (OutOfMemoryError o2){o2.printStackTrace();} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace();} catch (ActivityNotFoundException ane2) {ane2.printStackTrace();} catch (Resources.NotFoundException e2) {e2.printStackTrace();} catch (NullPointerException e2) {e2.printStackTrace();} catch (StackOverflowError s2) {s2.printStackTrace();} }
        });
    }

    /**
     * Records one take from the microphone into a raw file, then has Glob.copyWAVFile write it out
     * at the helper's record path. It takes the fragment's helper as its only argument, and stops
     * when isMICRecording goes false or the task is cancelled.
     */
    private class RecordAudioTask extends AsyncTask<AudioRecordUtils, Void, Void> {
        /**
         * folderName and recordSuffix feed the helper's record path, and tempFileName names the
         * raw capture file.
         */
        final String folderName = "GuitarPro";
        final String recordSuffix = "input";
        final String tempFileName = "record_temp.raw";
        /**
         * 8 kHz mono 16-bit PCM. sampleRate and bitsPerSample are also passed to Glob.copyWAVFile,
         * so they must stay in step with the capture settings.
         */
        final byte bitsPerSample = 16;
        final int sampleRate = 8000;
        final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        /**
         * Counts seconds and does the save; doInBackground starts it only after the file and
         * recorder exist.
         */
        private Thread recordTimerThread = null;
        private Runnable recordTimerRunnable = new Runnable() {
            public void run() {
                // Ticks once a second while recording is on. An interrupt sets the thread's flag
                // again, so the loop condition then ends it, and a cancelled task breaks out
                // without counting.
                while (GuitarFragment.this.isMICRecording && !Thread.currentThread().isInterrupted()) {
                try {Thread.sleep(1000);
                    if (!RecordAudioTask.this.isCancelled()) {
                        // Only this thread increments the count; the UI thread only resets it.
                        GuitarFragment.this.audioRECTime = GuitarFragment.this.audioRECTime + 1;
                        GuitarFragment.this.recTimerUpdateUITask();
                        continue;
                    }
                } catch (InterruptedException interruptedException) { Thread.currentThread().interrupt(); continue; } catch (OutOfMemoryError o2){o2.printStackTrace(); continue;} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace(); continue;} catch (ActivityNotFoundException ane2) {ane2.printStackTrace(); continue;} catch (Resources.NotFoundException e2) {e2.printStackTrace(); continue;} catch (NullPointerException e2) {e2.printStackTrace(); continue;} catch (StackOverflowError s2) {s2.printStackTrace(); continue;}
                    break;
                }
        try {GuitarFragment.this.audioRECTime = 0;
        } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();}
        // The file is saved only when recording stopped normally. A cancelled task, which happens
        // when a new recording starts, does not save, and neither does one where isMICRecording
        // has already been set true again. The save waits for the task to end, so that it keeps
        // a WAV file already written; for a cancelled task get() throws at once.
        try { RecordAudioTask.this.get(); } catch (Exception e) { e.printStackTrace(); }
        if (!RecordAudioTask.this.isCancelled()) {
                    try{GuitarFragment.runOnUI(new Runnable() {
                        public void run() {
        try {
                            if (!GuitarFragment.this.isMICRecording && GuitarFragment.this.audioRecordUtils != null) {
                               // saveRecordFile gets the path doInBackground wrote the WAV to, and
                               // its boolean chooses which toast appears.
                               if (GuitarFragment.this.audioRecordUtils.saveRecordFile(GuitarFragment.this.audioRecordUtils.getRecordFilePath())) {
                               try {Toast.makeText(GuitarFragment.this.getActivity(), "File has been saved successfully", Toast.LENGTH_SHORT).show();
                                } catch (Resources.NotFoundException nfe){nfe.printStackTrace();} catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();}
                                } else {try{Toast.makeText(GuitarFragment.this.getActivity(), "Errors where detected while saving.", Toast.LENGTH_SHORT).show();
                                } catch (OutOfMemoryError o2){o2.printStackTrace();} catch (ArrayIndexOutOfBoundsException a2) {a2.printStackTrace();} catch (ActivityNotFoundException ane2) {ane2.printStackTrace();} catch (Resources.NotFoundException nfe){nfe.printStackTrace();} catch (NullPointerException e2) {e2.printStackTrace();} catch (StackOverflowError s2) {s2.printStackTrace();} }
                            } } catch (OutOfMemoryError o3){o3.printStackTrace();} catch (ArrayIndexOutOfBoundsException a3) {a3.printStackTrace();} catch (ActivityNotFoundException ane3) {ane3.printStackTrace();} catch (Resources.NotFoundException e3) {e3.printStackTrace();} catch (NullPointerException e3) {e3.printStackTrace();} catch (StackOverflowError s3) {s3.printStackTrace();} }
            });} catch (OutOfMemoryError o5){o5.printStackTrace();} catch (ArrayIndexOutOfBoundsException a5) {a5.printStackTrace();} catch (ActivityNotFoundException ane5) {ane5.printStackTrace();} catch (Resources.NotFoundException e5e) {e5e.printStackTrace();} catch (NullPointerException e5) {e5.printStackTrace();} catch (StackOverflowError s5) {s5.printStackTrace();} }
            }
        };

        /**
         * Runs on the main thread before doInBackground.
         */
        protected void onPreExecute() {
            Toast.makeText(GuitarFragment.this.getActivity(), "Recording Started", Toast.LENGTH_SHORT).show();
        }

//        ======recording the PCM data in shorts======
        protected Void doInBackground(AudioRecordUtils... audioRecordUtils) {
               // With no argument the task ends with nothing recorded, and onRecordDone then
               // resets the button because the flag is still on.
               try { if (audioRecordUtils.length == 0) {
                return null;
            }

            // Only the first helper is used.
            AudioRecordUtils audioRecordUtil = audioRecordUtils[0];
            audioRecordUtil.setRecordFilePath(audioRecordUtil.getRecordFilePath(folderName, recordSuffix));

//            ====buffer size====
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            short[] buffer = new short[bufferSize];
//            open the temporary raw record file for writing
            FileOutputStream outputStream =
                    new FileOutputStream(audioRecordUtil.getTempRecordFilePath(folderName, tempFileName));
            // Created after the raw file is opened, so a failure to open that file leaves no
            // recorder behind.
            AudioRecord audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize);

            // start timer
            if (this.recordTimerThread != null) {
                try{GuitarFragment.this.audioRECTime = 0;
                this.recordTimerThread.interrupt();
                this.recordTimerThread = null; } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
            // A setup failure above skips this, so no timer runs and nothing is saved for that
            // attempt.
            this.recordTimerThread = new Thread(this.recordTimerRunnable);
            this.recordTimerThread.start();

            // Released and closed however recording ends, so a failed start or write leaves
            // neither the microphone nor the temp file open.
            try {
            audioRecord.startRecording();
            // Ends when the button clears the flag or a newer start cancels this task.
            while (GuitarFragment.this.isMICRecording && !this.isCancelled()) {
                   try {// read PCM samples from the microphone and write them as bytes
                    // The read blocks until samples arrive and returns how many shorts it filled.
                    // Only that many are converted, so a short read writes no leftover samples.
                    int samplesRead = audioRecord.read(buffer, 0, bufferSize);
                    if (samplesRead != AudioRecord.ERROR_INVALID_OPERATION) {
                        // A failed write ends the recording, which onRecordDone reports.
                        try{outputStream.write(Glob.shortToByte(buffer, samplesRead));}
                        catch (IOException ie) {ie.printStackTrace(); throw ie; } catch (OutOfMemoryError o1){o1.printStackTrace();} catch (ArrayIndexOutOfBoundsException a1) {a1.printStackTrace();} catch (ActivityNotFoundException ane1) {ane1.printStackTrace();} catch (Resources.NotFoundException e1) {e1.printStackTrace();} catch (NullPointerException e1) {e1.printStackTrace();} catch (StackOverflowError s1) {s1.printStackTrace();} }
            } catch (OutOfMemoryError o3){o3.printStackTrace();} catch (ArrayIndexOutOfBoundsException a3) {a3.printStackTrace();} catch (ActivityNotFoundException ane3) {ane3.printStackTrace();} catch (Resources.NotFoundException e3) {e3.printStackTrace();} catch (NullPointerException e3) {e3.printStackTrace();} catch (StackOverflowError s3) {s3.printStackTrace();} }
            audioRecord.stop();
            } finally {
            audioRecord.release();
            try{outputStream.close(); } catch (IOException ie) {ie.printStackTrace(); }
            }

            // Runs for a normal stop and for a cancelled task alike, after the raw file is closed.
            // It is skipped only when an exception has left the outer try.
            Glob.copyWAVFile(
                    audioRecordUtil.getTempFilePath(),
                    audioRecordUtil.getRecordFilePath(),
                    sampleRate,
                    bitsPerSample,
                    bufferSize);
            // delete the raw file when done
            audioRecordUtil.deleteRecordFile(audioRecordUtil.getTempFilePath());
    } catch (OutOfMemoryError o){o.printStackTrace();} catch (ArrayIndexOutOfBoundsException a) {a.printStackTrace();} catch (ActivityNotFoundException ane) {ane.printStackTrace();} catch (Resources.NotFoundException e) {e.printStackTrace();} catch (NullPointerException e) {e.printStackTrace();} catch (IOException f) {f.printStackTrace();} catch (IllegalStateException i) {i.printStackTrace();} catch (StackOverflowError s) {s.printStackTrace();}
             // The result is always null, so onRecordDone can tell a failure only by
             // isMICRecording still being true.
             return null; }

        protected void onRecordDone(Void aVoid) {
            // The task ends while recording is still on only when it could not record, as when
            // the temp file can't be opened: the button goes back, the helper goes so that the
            // timer saves nothing, and the user is told.
            if (GuitarFragment.this.isMICRecording) {
                GuitarFragment.this.isMICRecording = false;
                GuitarFragment.this.audioRECButton.setImageResource(R.drawable.nrec);
                GuitarFragment.this.audioRecordUtils = null;
                Toast.makeText(GuitarFragment.this.getActivity(), "Errors where detected while saving.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * AsyncTask calls this on the main thread, and only for a task that was not cancelled, so
         * a replaced task never touches the button.
         */
        @Override
        protected void onPostExecute(Void result) {
            onRecordDone(result);
        }
    }
    /**
     * Stops and frees any player, then clears both play flags. If stop throws
     * IllegalStateException, release is skipped and mediaPlayer stays set.
     */
    private void resetMediaPlayer() {
        if (this.mediaPlayer != null) {
        try{this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null; } catch (IllegalStateException ise) { ise.printStackTrace(); } catch(OutOfMemoryError o1){o1.printStackTrace();} catch(ArrayIndexOutOfBoundsException a1){a1.printStackTrace();} catch(ActivityNotFoundException ane1){ane1.printStackTrace();} catch(Resources.NotFoundException nfe1){nfe1.printStackTrace();} catch(NullPointerException ne1){ne1.printStackTrace();} catch(StackOverflowError s1){s1.printStackTrace();} }
        this.isPause = false;
        this.isPlay = false;
    }
}
