/*
 * Callback fired once the sound loader has gone through every note.
 */
package com.games.guitarmusic;

public interface OnSoundLoadingFinishedListener {
    public void onSoundLoadingFinished();
}
