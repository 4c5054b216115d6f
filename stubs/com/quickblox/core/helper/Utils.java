// Stand-in for the QuickBlox SDK (not served here): an in-process service, see QBUsers.
package com.quickblox.core.helper;

import android.content.Context;
import android.provider.Settings;

public class Utils {

    public static String generateDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
