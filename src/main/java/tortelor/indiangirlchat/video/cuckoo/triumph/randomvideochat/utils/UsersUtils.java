/*
 * Removing user data empties the whole "qb" preferences file through SharedPrefsHelper.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils;

import android.content.Context;

import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils.SharedPrefsHelper;

public class UsersUtils {

    public static void removeUserData(Context context) {
        SharedPrefsHelper.getInstance().clearAllData();
    }
}
