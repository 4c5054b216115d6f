// Stand-in for Google Mobile Ads (not served here): no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the SDK, which initializes itself here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
