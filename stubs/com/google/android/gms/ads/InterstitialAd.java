// Stand-in for the Google Mobile Ads SDK (not served by any registry here). With no ad server, an
// ad is never loading or loaded, so callers always take their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** No ad is ever loaded, so neither the unit id nor the listener is ever used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** There is no ad server to ask, so nothing loads. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * The real class returns true once loadAd succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Never reached by a caller that checks isLoaded(); there is no ad to show. */
    public void show() {
    }
}
