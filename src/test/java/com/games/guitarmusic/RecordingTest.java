/*
 * Tests recording on the electric guitar screen: the record button's look and timer, the WAV
 * written to the GuitarPro folder byte by byte, the report when the file cannot be written, a stop
 * during a slow read, and Glob's sample conversion and WAV copy. A fake microphone installed
 * through ShadowAudioRecord gives three known samples once, so each saved file holds exactly six
 * data bytes. Waits poll in 10 ms steps and run the main thread each time, because the timer label
 * and the toasts change only while it runs.
 */
package com.games.guitarmusic;

import static com.games.guitarmusic.Screens.idle;
import static com.games.guitarmusic.Screens.openGuitar;
import static com.games.guitarmusic.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /** Where recordings go; Robolectric gives each test its own external storage. */
    static File folder() {
        // This is the folder that Records_Window_Activity lists and that AudioRecordUtils writes
        // to.
        return new File(Environment.getExternalStorageDirectory(), "GuitarPro");
    }

    /**
     * Written low byte first these are six bytes: 0x1234 as 34 12, -2 as FE FF and 300 (0x012C) as
     * 2C 01.
     */
    private static final short[] SAMPLES = {0x1234, -2, 300};

    /** Once set, each read takes 2 s more, as a slow microphone's last read can when it stops. */
    private static final AtomicBoolean slowReads = new AtomicBoolean();

    /** The microphone gives SAMPLES once, then nothing until recording stops. */
    static void feedMicrophone() {
        // slowReads is static, so it is cleared here and no slow setting carries over from an
        // earlier test or recording.
        slowReads.set(false);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // fed belongs to each new source, so every call to feedMicrophone gives one more
            // recording its SAMPLES.
            private boolean fed = false;

            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                if (fed) {
                    try {
                        // Empty reads sleep briefly instead of returning at once, which keeps the
                        // read loop from spinning; returning 0 adds no samples.
                        Thread.sleep(5);
                        if (slowReads.get()) Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again so the recording thread can still see
                        // that it was interrupted.
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                fed = true;
                System.arraycopy(SAMPLES, 0, audioData, offset, SAMPLES.length);
                return SAMPLES.length;
            }
        });
    }

    /** Runs the main thread until the label reads text, for up to 5 s. */
    private static void awaitText(TextView label, String text) throws InterruptedException {
        // 500 passes of 10 ms bound the wait at about 5 s.
        for (int i = 0; i < 500 && !text.equals(label.getText().toString()); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(text, label.getText().toString());
    }

    /** Runs the main thread until a toast says text, for up to 5 s. */
    static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 500 && !ShadowToast.showedToast(text); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(ShadowToast.showedToast(text));
    }

    /** Opens the electric guitar's screen, with the microphone fed by feedMicrophone. */
    private static Main_Activity openElectricGuitar() throws InterruptedException {
        feedMicrophone();
        Main_Activity activity = start();
        openGuitar(activity, R.id.el_guit_touch);
        return activity;
    }

    /** Taps record, waits for the label's first second, and taps record again. */
    static void recordOneSecond(Main_Activity activity) throws InterruptedException {
        ImageView record = (ImageView) activity.findViewById(R.id.record);
        record.performClick();
        // Waiting for 00:01 ensures the recorder has run for a second, long enough for the
        // one-time samples to be read.
        awaitText((TextView) activity.findViewById(R.id.mpRecTime), "00:01");
        record.performClick();
    }

    @Test
    public void recordingSavesWhatTheMicrophoneGaveAsAWavFile() throws Exception {
        Main_Activity activity = openElectricGuitar();
        ImageView record = (ImageView) activity.findViewById(R.id.record);

        record.performClick();
        assertTrue(ShadowToast.showedToast("Recording Started"));
        assertEquals(R.drawable.nrecactive, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.mpRecTime)).getText().toString());
        awaitText((TextView) activity.findViewById(R.id.mpRecTime), "00:01");
        record.performClick();
        assertEquals(R.drawable.nrec, shadowOf(record.getDrawable()).getCreatedFromResId());
        awaitToast("File has been saved successfully");

        File[] files = folder().listFiles();
        assertEquals(1, files.length);
        // Saving renames input.wav by adding _yyyyMMdd_HHmmss before .wav, which this pattern
        // matches.
        assertTrue(files[0].getName().matches("input_\\d{8}_\\d{6}\\.wav"));
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(files[0].toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte header followed by the 6 data bytes.
        assertEquals(44 + 6, wav.limit());
        assertEquals("RIFF", new String(wav.array(), 0, 4, "US-ASCII"));
        // The RIFF size is 36 header bytes after this field plus the data length: 36 + 6.
        assertEquals(36 + 6, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8, "US-ASCII"));
        assertEquals(16, wav.getInt(16));
        assertEquals(1, wav.getShort(20));
        assertEquals(1, wav.getShort(22));
        assertEquals(8000, wav.getInt(24));
        // The byte rate is 8000 samples a second × 1 channel × 2 bytes = 16000; the block align
        // below is 2 and the sample size 16 bits.
        assertEquals(16000, wav.getInt(28));
        assertEquals(2, wav.getShort(32));
        assertEquals(16, wav.getShort(34));
        assertEquals("data", new String(wav.array(), 36, 4, "US-ASCII"));
        assertEquals(6, wav.getInt(40));
        assertArrayEquals(new byte[] {0x34, 0x12, (byte) 0xFE, (byte) 0xFF, 0x2C, 0x01},
                Arrays.copyOfRange(wav.array(), 44, 50));
    }

    @Test
    public void aRecordingThatCannotBeWrittenIsReportedAndAKeptOneStays() throws Exception {
        Main_Activity activity = openElectricGuitar();
        recordOneSecond(activity);
        awaitToast("File has been saved successfully");
        // The saved file's name, checked again after the failed recording.
        String kept = folder().list()[0];

        // A folder, not empty, where the WAV would go leaves nothing to keep.
        assertTrue(new File(folder(), "input.wav/in").mkdirs());
        // Old toasts are cleared so the wait below sees only this recording's message.
        ShadowToast.reset();
        // The previous source has already given its samples, so a new one feeds this recording.
        feedMicrophone();
        recordOneSecond(activity);
        awaitToast("Errors where detected while saving.");
        assertTrue(new File(folder(), kept).isFile());
        // The temp raw file is removed even when the WAV could not be written.
        assertFalse(new File(folder(), "record_temp.raw").exists());
    }

    @Test
    public void aStopDuringASlowLastReadKeepsTheRecordingOnceWritten() throws Exception {
        Main_Activity activity = openElectricGuitar();
        ImageView record = (ImageView) activity.findViewById(R.id.record);
        record.performClick();
        awaitText((TextView) activity.findViewById(R.id.mpRecTime), "00:01");
        // Slow reads begin only after the timer shows a second, so the stop arrives while a read
        // is sleeping 2 s.
        slowReads.set(true);
        record.performClick();

        awaitToast("File has been saved successfully");
        assertFalse(ShadowToast.showedToast("Errors where detected while saving."));
        // The file still holds the full header and all six data bytes after the late stop.
        assertEquals(44 + 6, folder().listFiles()[0].length());
    }

    @Test
    public void globWritesSamplesLowByteFirstAndHeadsTheCopiedDataWithItsLength() throws Exception {
        // Only the first 2 shorts are converted, so 7 is dropped; -1 becomes FF FF.
        assertArrayEquals(new byte[] {0x34, 0x12, (byte) 0xFF, (byte) 0xFF},
                Glob.shortToByte(new short[] {0x1234, -1, 7}, 2));

        File raw = File.createTempFile("pcm", ".raw");
        File wav = new File(raw.getPath() + ".wav");
        try (FileOutputStream out = new FileOutputStream(raw)) {
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        // A buffer of 2 copies the 5 bytes in three reads; the header says mono whatever is passed.
        Glob.copyWAVFile(raw.getPath(), wav.getPath(), 44100, (byte) 16, 2);
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 44 header bytes + 5 data bytes = 49, and the RIFF size is 36 + 5 = 41.
        assertEquals(49, header.limit());
        assertEquals(41, header.getInt(4));
        assertEquals(1, header.getShort(22));
        // The byte rate is 44100 × 1 channel × 16 bits / 8 = 88200, since the header says mono.
        assertEquals(88200, header.getInt(28));
        assertEquals(5, header.getInt(40));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Arrays.copyOfRange(header.array(), 44, 49));

        File none = new File(raw.getPath() + ".none.wav");
        // A missing source file produces no output file.
        Glob.copyWAVFile(raw.getPath() + ".missing", none.getPath(), 8000, (byte) 16, 2);
        assertFalse(none.exists());
    }
}
