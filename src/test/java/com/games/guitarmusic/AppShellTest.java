/*
 * Tests the app shell under Robolectric: choosing a guitar on the choice screen, the loading
 * screen shown between screens, Back on each screen, and sample loading when two guitar choices
 * overlap. The Screens helpers start Main_Activity, run the main thread and report the fragment
 * shown. Which guitar's samples were loaded is read from the SoundPool shadow: a note played after
 * loading must hit the chosen guitar's raw resource and not the other one's.
 */
package com.games.guitarmusic;

import static com.games.guitarmusic.Screens.awaitGuitarScreen;
import static com.games.guitarmusic.Screens.idle;
import static com.games.guitarmusic.Screens.openGuitar;
import static com.games.guitarmusic.Screens.shown;
import static com.games.guitarmusic.Screens.soundPool;
import static com.games.guitarmusic.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.games.guitarmusic.fragment.GuitarFragment;
import com.games.guitarmusic.fragment.GuitarSelectFragment;
import com.games.guitarmusic.fragment.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Test
    public void choosingAcousticShowsLoadingThenTheGuitarScreenWithTheAcousticSamples() throws Exception {
        Main_Activity activity = start();
        assertTrue(shown(activity) instanceof GuitarSelectFragment);

        final List<View> loadingScreens = new ArrayList<>();
        // The callbacks are registered before the tap, so the loading screen's view is captured
        // when it is created; false limits them to this manager's own fragments and leaves out
        // nested ones.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                // Each view collected is one loading screen; the test expects exactly one for one
                // tap.
                if (fragment instanceof SplashFragment) loadingScreens.add(view);
            }
        }, false);

        activity.findViewById(R.id.ac_guit_touch).performClick();
        idle(1000);
        GuitarFragment guitar = awaitGuitarScreen(activity);
        assertEquals(1, loadingScreens.size());
        ImageView progress = (ImageView) loadingScreens.get(0).findViewById(R.id.imageView1);
        // 10000 is the top of a Drawable's level range, so the loading image reached its full
        // level before the guitar screen was shown.
        assertEquals(10000, progress.getDrawable().getLevel());
        assertEquals("ac", guitar.getArguments().getString("GUITAR"));
        // E1 must come from the ac_ set: ac_e1 was played and the electric e1 was not.
        SoundEngine.getInstance().playNote("E1");
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_e1));
        assertFalse(soundPool().wasResourcePlayed(R.raw.e1));
    }

    @Test
    public void aSecondTapDuringTheFadeIsIgnored() throws Exception {
        Main_Activity activity = start();
        activity.findViewById(R.id.el_guit_touch).performClick();
        // This second tap comes before the main thread runs, while the first choice is still in
        // progress, and the electric choice must stand.
        activity.findViewById(R.id.ac_guit_touch).performClick();
        idle(1000);

        assertEquals("el", shown(activity).getArguments().getString("GUITAR"));
        awaitGuitarScreen(activity);
        SoundEngine.getInstance().playNote("E1");
        assertTrue(soundPool().wasResourcePlayed(R.raw.e1));
    }

    @Test
    public void backOnTheChoiceScreenOpensTheExitScreen() {
        Main_Activity activity = start();
        activity.onBackPressed();

        // The shadow records started activities instead of launching them, so the next one is the
        // exit screen that Back asked for.
        assertEquals(Exit_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheGuitarScreenReturnsToTheChoiceScreen() throws Exception {
        Main_Activity activity = start();
        openGuitar(activity, R.id.el_guit_touch);
        activity.onBackPressed();
        // Fragment changes are committed asynchronously, so the main thread must run before the
        // shown fragment is checked.
        idle(0);

        assertTrue(shown(activity) instanceof GuitarSelectFragment);
    }

    /** Holds its loader after the first note until go opens; done opens after the last note. */
    private static OnSoundLoadingProgressListener holdAfterFirstNote(
            final CountDownLatch held, final CountDownLatch go, final CountDownLatch done) {
        // The loader calls this for each progress report on a thread other than the test's. The
        // first call counts held down and blocks that loader until go opens, and the report of
        // 10000 (all notes loaded) opens done.
        return progress -> {
            if (held.getCount() > 0) {
                held.countDown();
                try {
                    go.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (progress == 10000) done.countDown();
        };
    }

    @Test
    public void aLoaderStillRunningFromTheFirstChoiceAddsNothingToTheSecond() throws Exception {
        SoundEngine engine = SoundEngine.getInstance();
        engine.setLoadingListener(null);
        List<String> notes = Arrays.asList("E1", "A1");
        CountDownLatch electricHeld = new CountDownLatch(1), electricGo = new CountDownLatch(1), electricDone = new CountDownLatch(1);
        CountDownLatch acousticHeld = new CountDownLatch(1), acousticGo = new CountDownLatch(1), acousticDone = new CountDownLatch(1);

        // The last argument false loads the electric samples; the ac_ sample that the final
        // assertion expects shows that true loads the acoustic ones.
        engine.init(RuntimeEnvironment.getApplication(), notes, holdAfterFirstNote(electricHeld, electricGo, electricDone), false);
        // The electric loader is now paused after E1, with A1 still to load, when the acoustic
        // choice starts.
        assertTrue(electricHeld.await(5, TimeUnit.SECONDS));
        engine.init(RuntimeEnvironment.getApplication(), notes, holdAfterFirstNote(acousticHeld, acousticGo, acousticDone), true);
        assertTrue(acousticHeld.await(5, TimeUnit.SECONDS));
        // The electric loader finishes A1 while the acoustic loader is still held after its first
        // note, so the stale loader's work lands during the newer load.
        electricGo.countDown();
        // The stale loader still reports completion to its own listener; what matters is that A1
        // plays the acoustic sample afterwards.
        assertTrue(electricDone.await(5, TimeUnit.SECONDS));
        acousticGo.countDown();
        assertTrue(acousticDone.await(5, TimeUnit.SECONDS));

        engine.playNote("A1");
        assertTrue(soundPool().wasResourcePlayed(R.raw.ac_a1));
    }
}
