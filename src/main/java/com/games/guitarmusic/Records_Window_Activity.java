/*
 * Builds the recordings list from the WAV files in the GuitarPro folder of external storage when
 * the screen is created, and plays a recording on request. One MediaPlayer field is shared by play
 * clicks and onDestroy. Each click releases the previous player before it makes a new one, so at
 * most one recording plays at a time, and destroying the screen releases whatever player is still
 * held.
 */
package com.games.guitarmusic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the recordings (the WAV files in the GuitarPro folder that recording writes to) and plays
 * the one whose play button is pressed.
 */
public class Records_Window_Activity extends AppCompatActivity {
    private MediaPlayer mediaPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.records_window);
        List<RecordsListViewItem> records = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be listed, so the check below
        // leaves the list empty instead of failing.
        File[] files = new File(Environment.getExternalStorageDirectory(), "GuitarPro").listFiles();
        if (files != null) {
            // Files sort by path name; saved recordings carry their time in the name, so those
            // that share a prefix come out oldest first.
            Arrays.sort(files);
            for (File file : files)
                if (file.getName().endsWith(".wav"))
                    records.add(new RecordsListViewItem(file));
        }
        ((ListView) findViewById(R.id.records_list)).setAdapter(new RecordsListViewAdapter(this, records));
    }

    /** The play button's click (android:onClick in records_list_row); its tag is the row's item. */
    public void onPlayClick(View playButton) {
        // Releasing first stops any recording still playing, so two never overlap.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(((RecordsListViewItem) playButton.getTag()).getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // A file that cannot be opened or prepared leaves the new player unstarted; the next
            // click or onDestroy still releases it.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
