// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no ads are fetched or
// shown. Only what GuitarFragment calls is here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when a shown ad is closed; this stand-in never shows one. */
    public void onAdClosed() {
    }
}
