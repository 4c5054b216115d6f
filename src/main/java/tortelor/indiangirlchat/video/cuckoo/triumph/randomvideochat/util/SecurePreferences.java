/*
 * Static helpers over the private preferences file "secure_prefs": each call looks the file up
 * through the given context and reads or writes one string, int or boolean under a key chosen by
 * the caller, and the public constants name the keys the app uses.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (device and backend user, login and busy flags, coins).
 */
public class SecurePreferences {

    public static final String BUSY = "busy";
    public static final String ANDROID_ID = "android_id";
    public static final String USER_ID = "user_id";
    public static final String IS_LOGIN = "is_login";
    public static final String COIN = "coin";
    private static final String PREFS_NAME = "secure_prefs";

    private static SharedPreferences prefs(Context context) {
        // The file name is fixed, so any context of the app reaches the same values.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreference(String key, String value, Context context) {
        // apply writes to disk in the background; a read right afterwards already sees the new
        // value through the in-memory copy.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPreference(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPreferenceInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getPreferenceInt(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
