/*
 * Stores two integer settings, a privacy-policy value and a permission value, each in its own
 * private SharedPreferences file under the key "value". Setters write with apply, which updates
 * memory at once and saves to disk in the background. Getters return 0 when nothing was stored or
 * when any exception is thrown while reading.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {

    /**
     * These are preference file names, not keys; both files use the same key, so distinct file
     * names keep the two values apart.
     */
    private final static String PRIVACYPOLOCY = "setapi_key";
    private final static String PERMISSION = "permission_key";

    public static void setprivacypolocy(Context context, int privacyPolicy) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PRIVACYPOLOCY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", privacyPolicy);
        editor.apply();
    }

    public static int getprivacypolocy(Context context) {
        int i = 0;
        try {
            i = context.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE)
                    .getInt("value", 0);
        } catch (Exception e) {
        }
        return i;
    }

    public static void setPermission(Context context, int permission) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PERMISSION,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", permission);
        editor.apply();
    }

    public static int getPermission(Context context) {
        int i = 0;
        try {
            i = context.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE).getInt("value", 0);
        } catch (Exception e) {
        }
        return i;
    }
}
