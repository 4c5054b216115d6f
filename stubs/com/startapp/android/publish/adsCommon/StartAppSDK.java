// Stand-in for the StartApp SDK (not served here): no ad is ever loaded or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Does nothing, unlike the SDK, which initializes with the app id.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
