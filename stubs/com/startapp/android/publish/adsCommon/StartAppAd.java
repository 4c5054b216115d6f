// Stand-in for the StartApp SDK (not served here): no ad is ever loaded or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void disableSplash() {
    }

    /**
     * Shows nothing and returns false, where the SDK shows an ad.
     */
    public static boolean showAd(Context context) {
        return false;
    }
}
