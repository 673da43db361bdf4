package com.games.guitarmusic;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A row of the recordings screen: a WAV file with its name, date and length.
 */
public class RecordsListViewItem {
    private final File file;
    private final String duration;

    public RecordsListViewItem(File file) {
        this.file = file;
        // Read once, when the row is built, so a file that grows afterwards keeps the length it
        // had then.
        this.duration = readDuration(file);
    }

    public String getName() {
        return file.getName();
    }

    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file.lastModified()));
    }

    /** The length as mm:ss. */
    public String getDuration() {
        return duration;
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * Seconds are the data length (header bytes 40 to 43) over the byte rate (bytes 28 to 31), as
     * Glob.addWAVHeader writes them, low byte first. A file too short for a header gives 00:00.
     */
    private static String readDuration(File file) {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(header);
        } catch (IOException e) {
            // A missing or unreadable file also lands here, and so does a short file, because
            // readFully throws EOFException.
            return "00:00";
        }
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // The mask reads the data length as unsigned. Example: a byte rate of 16000 (8000 Hz,
        // mono, 16-bit) and 160000 data bytes give 10 s.
        long seconds = (fields.getInt(40) & 0xFFFFFFFFL) / fields.getInt(28);
        // Minutes are not capped at 59: 3600 s gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
