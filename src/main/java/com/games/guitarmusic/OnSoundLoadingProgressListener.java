/*
 * Callback receiving sound loading progress, in hundredths of a percent.
 */
package com.games.guitarmusic;

public interface OnSoundLoadingProgressListener {
    void onSoundLoadingProgressChanged(int progress);
}
