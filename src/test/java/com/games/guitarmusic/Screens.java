package com.games.guitarmusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.games.guitarmusic.fragment.GuitarFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Test helper: drives Main_Activity's screens as a user would. */
final class Screens {
    private Screens() {
    }

    static Main_Activity start() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Runs what the main thread has due within the next millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the loading screen, loading on its own thread, has handed over. */
    static GuitarFragment awaitGuitarScreen(Main_Activity activity) throws InterruptedException {
        // The deadline bounds the wait, so a loader that never hands over fails the assert below
        // instead of hanging the run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!(shown(activity) instanceof GuitarFragment) && System.currentTimeMillis() < deadline) {
            // The sleep gives the loading thread time to run. idle(0) runs the main-thread work it
            // has posted, since the switch is made there.
            Thread.sleep(5);
            idle(0);
        }
        assertTrue(shown(activity) instanceof GuitarFragment);
        // Runs what the new screen has due in its first 100 ms before it is returned.
        idle(100);
        return (GuitarFragment) shown(activity);
    }

    /** Taps a guitar (ac_guit_touch or el_guit_touch) on the choice screen and waits for its guitar screen. */
    static GuitarFragment openGuitar(Main_Activity activity, int touchId) throws InterruptedException {
        activity.findViewById(touchId).performClick();
        idle(1000);
        return awaitGuitarScreen(activity);
    }

    /** The SoundPool that SoundEngine plays notes through. */
    static ShadowSoundPool soundPool() {
        // Read by field name, so renaming SoundEngine's field breaks this only at run time.
        return shadowOf((SoundPool) ReflectionHelpers.getField(SoundEngine.getInstance(), "soundPool"));
    }
}
