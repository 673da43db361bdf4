/*
 * Loads guitar note samples into a SoundPool and plays them by note name. init() swaps in a fresh
 * pool and map, then a background thread loads each note's resource, keyed by name. The thread
 * reports progress after each note and calls the finished listener at the end. playNote looks the
 * note up in the current map and plays it at once. There is one shared instance, and init must run
 * before playNote.
 */
package com.games.guitarmusic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.games.guitarmusic.model.SoundID;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SoundEngine {

    public static final String LOG_TAG = "SoundEngine";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SoundEngine instance = new SoundEngine();

    public static SoundEngine getInstance() {
        return instance;
    }

    private SoundEngine() {

    }

    /**
     * Maps a note name to its SoundPool sample id; the map is replaced, not cleared, on each init.
     */
    private ConcurrentHashMap<String, Integer> spIds = new ConcurrentHashMap<String, Integer>();
    private SoundPool soundPool;

    private OnSoundLoadingFinishedListener loadingListener = null;

    /**
     * With acoustic set, each note is looked up in SoundID.SOUND_RES_IDS under its name with AC_
     * in front.
     */
    public void init(
            final Context context, final List<String> notes, final OnSoundLoadingProgressListener listener, final boolean acoustic) {
        try {
            // On the first call soundPool is null and the NullPointerException is caught, so init
            // works from a cold start; later calls free the previous samples and start a new map.
            soundPool.release();
            spIds = new ConcurrentHashMap<String, Integer>();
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

        // Up to 6 streams can play at once on the music stream.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 1);
        // This loader keeps to its own pool and map, so one still running from an earlier init
        // adds nothing to the new ones.
        final SoundPool pool = soundPool;
        final ConcurrentHashMap<String, Integer> ids = spIds;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread while playNote reads spIds, hence the concurrent map.
                for (int i = 0; i < notes.size(); i++)
                    try {
                        String note = notes.get(i);
                        // Null names are skipped, and a name listed twice is loaded once, though
                        // each entry still counts toward progress.
                        if (note != null && !ids.containsKey(note))
                            try {
                                Log.d(LOG_TAG, "loading sound for note " + note);

                                // SoundPool.load returns the id at once and decodes in the
                                // background, so an id in the map does not yet mean the sample can
                                // play.
                                ids.put(note, pool.load(context, SoundID.SOUND_RES_IDS.get((acoustic ? "AC_" : "") + note), 1));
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
                        if (listener != null)
                            try {
                                // Progress ends at 10000 for each run. With 3 notes the calls
                                // report 3333, 6666 and 10000. The division only happens inside
                                // the loop, so an empty list never divides by zero.
                                listener.onSoundLoadingProgressChanged((int) (10000d * (i + 1) / notes.size()));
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

                // The listener is read when loading ends, not when init ran, so the one set at
                // that moment is called; an empty notes list reaches here at once.
                if(loadingListener != null)
                    try {
                        loadingListener.onSoundLoadingFinished();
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
        }).start();
    }

    public void playNote(String resName) {
        if (resName == null) return;
        // Calling before init finds soundPool null; the exception is caught and nothing plays.
        try {
            Log.d(LOG_TAG, "play " + resName);
            // Full volume (0.0 to 1.0) at rate 1, normal playback speed and pitch. An unloaded
            // note gives a null id and the unboxing NullPointerException is caught.
            float volume = 1;
            // Priority 1 and loop 0, so the sample plays once.
            soundPool.play(spIds.get(resName), volume, volume, 1, 0, 1);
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
     * Stored for every later init; each loader thread reads it when it finishes.
     */
    public void setLoadingListener(OnSoundLoadingFinishedListener loadingListener)
    {
        this.loadingListener = loadingListener;
    }
}
