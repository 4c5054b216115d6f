/*
 * Wraps the private preferences file "qb" of the App instance: each getInstance call builds a new
 * wrapper, save writes one string, saveQbUser writes the QuickBlox id, login and password, and
 * clearAllData empties the whole file.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quickblox.users.model.QBUser;

import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.App;

/**
 * Keeps the signed-in QuickBlox user and chat values in the app's preferences.
 */
public class SharedPrefsHelper {

    private static final String SHARED_PREFS_NAME = "qb";
    private final SharedPreferences sharedPreferences;

    private SharedPrefsHelper() {
        // App.getInstance must already be set, so this works only after App.onCreate has run.
        sharedPreferences = App.getInstance().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Android caches the preferences of a context, so each helper is a thin view on them.
    public static SharedPrefsHelper getInstance() {
        return new SharedPrefsHelper();
    }

    public void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void saveQbUser(QBUser qbUser) {
        sharedPreferences.edit()
                .putInt("qb_user_id", qbUser.getId())
                .putString("qb_user_login", qbUser.getLogin())
                .putString("qb_user_password", qbUser.getPassword())
                .apply();
    }

    public void clearAllData() {
        // Clears every key in "qb", not just the user fields, so a saved room name goes too; apply
        // writes the change to disk in the background.
        sharedPreferences.edit().clear().apply();
    }
}
