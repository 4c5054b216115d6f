/*
 * Runs the chat-side splash screen. onCreate clears stored user data, plays a logo animation,
 * resets the SecurePreferences BUSY flag, and then checks that READ_PHONE_STATE and CAMERA are
 * granted. Once both are granted, goForIt marks the app initialized and, when the inherited config
 * check passes, calls the inherited proceedToTheNextActivityWithDelay. The override of
 * proceedToTheNextActivity opens Cuckoo_LoginActivity and finishes this screen. Below API 23 no
 * runtime check is made and goForIt runs straight away.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.App;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities.Cuckoo_LoginActivity;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.ui.activity.CoreSplashActivity;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils.SharedPrefsHelper;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.util.SecurePreferences;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils.UsersUtils;

@SuppressLint({"WrongConstant", "ResourceType", "NewApi", "StaticFieldLeak"})
public class SplashActivity extends CoreSplashActivity {


    // Request code shared by both requestPermissions calls and matched in
    // onRequestPermissionsResult; any other code goes to the superclass.
    private static final int REQUEST_PERMISSIONS = 1;

    ImageView logo;
    Animation zoomin, zoomout;
    private SharedPrefsHelper sharedPrefsHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both branches perform the same steps, so is_Ads_Active does not change what this screen
        // does.
        if (CuckooApp_Const.is_Ads_Active) {

            UsersUtils.removeUserData(getApplicationContext());
            logo = findViewById(R.id.logo);
            // With one target value the animator starts from the view's current scale. REVERSE
            // with one repeat shrinks the logo to half in 3333 ms and grows it back in another
            // 3333 ms, so each scale animator runs 6666 ms.
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(logo, "scaleX", 0.5f);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown.setRepeatCount(1);
            scaleDown.setDuration(3333);

            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(logo, "scaleY", 0.5f);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(1);
            scaleDown2.setDuration(3333);

            // RESTART with one repeat spins the logo from 0 to 360 degrees twice, 3333 ms each
            // time.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(logo, "rotation", 0, 360);
            rotate.setRepeatMode(ObjectAnimator.RESTART);
            rotate.setRepeatCount(1);
            rotate.setDuration(3333);

            AnimatorSet logoAnimation = new AnimatorSet();
            // scaleX and scaleY start together, and the rotation starts only when scaleX has ended
            // after its repeat. The whole animation therefore lasts about 6666 + 6666 = 13332 ms.
            logoAnimation.play(scaleDown).with(scaleDown2);
            logoAnimation.play(scaleDown).before(rotate);
            logoAnimation.start();
            // Clears the BUSY flag at every splash start, so a value left from an earlier session
            // does not carry over.
            SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY, false, this);
        } else {
            UsersUtils.removeUserData(getApplicationContext());
            logo = findViewById(R.id.logo);
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(logo, "scaleX", 0.5f);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown.setRepeatCount(1);
            scaleDown.setDuration(3333);

            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(logo, "scaleY", 0.5f);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(1);
            scaleDown2.setDuration(3333);

            ObjectAnimator rotate = ObjectAnimator.ofFloat(logo, "rotation", 0, 360);
            rotate.setRepeatMode(ObjectAnimator.RESTART);
            rotate.setRepeatCount(1);
            rotate.setDuration(3333);

            AnimatorSet logoAnimation = new AnimatorSet();
            logoAnimation.play(scaleDown).with(scaleDown2);
            logoAnimation.play(scaleDown).before(rotate);
            logoAnimation.start();
            SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY, false, this);
        }


        // Runtime permission checks exist from API 23; on older versions the permissions are
        // granted at install, so goForIt runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The explicit android.Manifest import takes precedence over this package's own
            // Manifest class, so these are the platform permission names.
            int readphonestate =
                    ContextCompat.checkSelfPermission(SplashActivity.this,
                            Manifest.permission.READ_PHONE_STATE);
            int camPermisstion = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // Both permissions are requested together even if only one is missing; a permission
            // that is already granted comes back granted.
            if (readphonestate != PackageManager.PERMISSION_GRANTED ||
                    camPermisstion != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
            } else {
                goForIt();
            }
        } else {
            goForIt();
        }
    }

    private void goForIt() {
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        // Set here and again in onResume, so the flag is true after any return to this screen.
        App.getInstance().isAppInited = true;
        // Advances only when the inherited config check returns true; otherwise this method does
        // not navigate.
        if (checkConfigsWithSnackebarError()) {
            proceedToTheNextActivityWithDelay();
        }
    }


    @Override
    protected String getAppName() {
        return getString(R.string.splash_app_title);
    }

    @Override
    protected void proceedToTheNextActivity() {
        // finish removes the splash from the back stack, so Back from the login screen does not
        // return here.
        Cuckoo_LoginActivity.start(SplashActivity.this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().isAppInited = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // An interrupted request delivers empty arrays, which fail the length check.
                // Results follow the requested order, phone state first and camera second.
                if ((grantResults.length == 2) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED) &&
                        (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    goForIt();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
                        || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // A denial re-requests while the system still asks; once a permission is denied
                    // for good, it stops asking. Either way the screen does not advance without
                    // both permissions.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
