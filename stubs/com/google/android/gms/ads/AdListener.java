// Stand-in for Google Mobile Ads (not served here): no ad is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
