/*
 * Application subclass that stores itself as a static singleton and, at startup, passes the
 * QuickBlox id, key and secret from string resources to QBSettings; it also gives the screens an
 * alert dialog with only an OK button and a connectivity check.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quickblox.core.QBSettings;

import java.util.List;

import tortelor.indiangirlchat.video.cuckoo.R;

/**
 * The application: hands the QuickBlox credentials to QuickBlox and holds app-wide state.
 */
public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created;
     * SharedPrefsHelper relies on it being set.
     */
    private static App instance;
    public boolean isAppInited;
    public List<Object> mainBoatVideoses;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QBSettings.getInstance().init(this, getString(R.string.quickblox_app_id),
                getString(R.string.quickblox_auth_key), getString(R.string.quickblox_auth_secret));
    }

    public void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable; a network that exists but is
        // not connected also gives false.
        return info != null && info.isConnected();
    }
}
