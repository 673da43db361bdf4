/*
 * Robolectric tests of the screen that lists saved recordings, checking each row's title, date,
 * duration and play button. The first test records two clips through the guitar screen and taps
 * the files button. It then registers media info for each file so shadow players can load them,
 * and opens the screen with the captured intent. The other tests fill the recordings folder
 * directly, then open the screen with a bare intent.
 */
package com.games.guitarmusic;

import static com.games.guitarmusic.RecordingTest.awaitToast;
import static com.games.guitarmusic.RecordingTest.feedMicrophone;
import static com.games.guitarmusic.RecordingTest.folder;
import static com.games.guitarmusic.RecordingTest.recordOneSecond;
import static com.games.guitarmusic.Screens.openGuitar;
import static com.games.guitarmusic.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsScreenTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume, so the list has laid out its
     * rows before they are read as children.
     */
    private static ListView open(Intent intent) {
        return (ListView) Robolectric.buildActivity(Records_Window_Activity.class, intent).setup().get()
                .findViewById(R.id.records_list);
    }

    @Test
    public void theFilesButtonListsEachRecordingAndItsPlayButtonPlaysIt() throws Exception {
        Main_Activity activity = start();
        openGuitar(activity, R.id.ac_guit_touch);
        for (int i = 0; i < 2; i++) {
            // Clearing earlier toasts makes awaitToast wait for this round's save message, not the
            // previous one.
            ShadowToast.reset();
            feedMicrophone();
            recordOneSecond(activity);
            awaitToast("File has been saved successfully");
        }
        activity.findViewById(R.id.nfiles).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Records_Window_Activity.class.getName(), intent.getComponent().getClassName());

        File[] files = folder().listFiles();
        final List<MediaPlayer> players = new ArrayList<>();
        // Players are collected in creation order, so players.get(i) is the one created by tapping
        // row i's play button.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (File file : files)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        ListView list = open(intent);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            File file = new File(folder(), text(row, R.id.item_title));
            assertTrue(file.isFile());
            assertTrue(text(row, R.id.item_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
            assertEquals("00:00", text(row, R.id.item_duration));
            row.findViewById(R.id.item_play).performClick();
            assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(players.get(i)).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(i)).getState());
        }
        // Tapping the second row's play button has released the first player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void anEmptyFolderListsNothing() {
        assertEquals(0, open(new Intent()).getAdapter().getCount());
    }

    @Test
    public void onlyWavFilesAreListedWithTheLengthTheirHeaderGives() throws Exception {
        // mkdirs() returns true only if the folder did not already exist, so this also checks that
        // the test starts empty.
        assertTrue(folder().mkdirs());
        // 1,200,000 bytes at 16,000 bytes a second is 75 seconds.
        try (FileOutputStream out = new FileOutputStream(new File(folder(), "long.wav"))) {
            Glob.addWAVHeader(out, 1200000, 1200036, 8000, 1, 16000, (byte) 16);
        }
        // A zero-byte file still ends in .wav and is listed, but with a zero duration.
        new FileOutputStream(new File(folder(), "short.wav")).close();
        // A file without the .wav ending is left out, so two rows remain.
        new FileOutputStream(new File(folder(), "record_temp.raw")).close();

        ListView list = open(new Intent());
        assertEquals(2, list.getChildCount());
        assertEquals("long.wav", text(list.getChildAt(0), R.id.item_title));
        // The 75 seconds show as minutes and seconds: one minute and 15 seconds.
        assertEquals("01:15", text(list.getChildAt(0), R.id.item_duration));
        assertEquals("00:00", text(list.getChildAt(1), R.id.item_duration));
    }
}
