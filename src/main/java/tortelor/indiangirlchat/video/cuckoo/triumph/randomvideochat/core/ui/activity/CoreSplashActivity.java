/*
 * Base for splash screens: a subclass checks the QuickBlox credentials with
 * checkConfigsWithSnackebarError and, when they pass, calls proceedToTheNextActivityWithDelay,
 * which runs its proceedToTheNextActivity 1500 ms later.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.ui.activity;

import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quickblox.core.QBSettings;

/**
 * Splash base: checks that QuickBlox has its credentials, then moves on after a delay.
 */
public abstract class CoreSplashActivity extends AppCompatActivity {

    private static final int SPLASH_DELAY = 1500;

    protected abstract String getAppName();

    protected abstract void proceedToTheNextActivity();

    protected boolean checkConfigsWithSnackebarError() {
        QBSettings settings = QBSettings.getInstance();
        // If any one of the three values is null or empty, the check fails, because
        // TextUtils.isEmpty treats null and empty alike.
        if (TextUtils.isEmpty(settings.getApplicationId())
                || TextUtils.isEmpty(settings.getAuthorizationKey())
                || TextUtils.isEmpty(settings.getAuthorizationSecret())) {
            // The snackbar is indefinite, so the error stays on screen, and returning false tells
            // the subclass not to move on.
            Snackbar.make(findViewById(android.R.id.content),
                    getAppName() + ": QuickBlox credentials are not set", Snackbar.LENGTH_INDEFINITE).show();
            return false;
        }
        return true;
    }

    protected void proceedToTheNextActivityWithDelay() {
        // A Handler created here uses the calling thread's looper, normally the main one, so
        // proceedToTheNextActivity runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToTheNextActivity();
            }
        }, SPLASH_DELAY);
    }
}
