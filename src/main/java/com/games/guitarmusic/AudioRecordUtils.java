package com.games.guitarmusic;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The files of one recording, in a folder of the external storage: the temp raw file it is
 * captured into and the WAV it is turned into, which saving keeps under a dated name.
 */
public class AudioRecordUtils {
    private String recordFilePath;
    private String tempFilePath;

    public AudioRecordUtils() {
    }

    /** The WAV's path, named from recordSuffix, in folderName (made if missing). */
    public String getRecordFilePath(String folderName, String recordSuffix) {
        return new File(folder(folderName), recordSuffix + ".wav").getPath();
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    /** The temp raw file's path in folderName (made if missing), kept for getTempFilePath(). */
    public String getTempRecordFilePath(String folderName, String tempFileName) {
        tempFilePath = new File(folder(folderName), tempFileName).getPath();
        return tempFilePath;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    /**
     * Keeps the recording at path by moving it to a name of its own, the same name with the time
     * added, so that neither a later recording nor deleteRecordFile(path) removes it. False when
     * there is no recording at path to keep.
     */
    public boolean saveRecordFile(String path) {
        // Locale.US keeps the digits ASCII on any device. The suffix is "_", eight date digits,
        // "_" and six time digits, so two saves have different names unless they fall in the same
        // second.
        String time = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(path);
        // Only a trailing ".wav" is replaced. This is also false when the rename fails, and the
        // file then stays at path.
        return file.isFile() && file.renameTo(new File(path.replaceFirst("\\.wav$", time + ".wav")));
    }

    public void deleteRecordFile(String path) {
        new File(path).delete();
    }

    private static File folder(String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        // The result is ignored, since mkdirs also returns false when the folder already exists.
        folder.mkdirs();
        return folder;
    }
}
