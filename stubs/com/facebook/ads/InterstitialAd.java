// Stand-in for Facebook Audience Network (not served here): no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Does nothing and never calls the listener, unlike the SDK, which requests an ad.
     */
    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
