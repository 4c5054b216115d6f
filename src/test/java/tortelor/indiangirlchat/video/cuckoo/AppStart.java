/*
 * Runs the app from its launcher activity against the local test server as a single test. Each
 * screen is built with the intent that started it, and every shown, non-empty text in its view
 * tree is printed after its class name. The loop then moves to the next started activity and stops
 * once none comes within 5 seconds.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import standin.StandInServer;

/**
 * The start (README): launches the manifest's launcher activity against the stand-in server and
 * follows each activity that gets started, printing its class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Paths.get("stubs/adconfig.json"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The loop ends when no activity starts in time, giving null, or when the intent names
            // no component, as an implicit intent does.
            while (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Passing the intent on keeps its extras, so each screen sees what the previous
                // one sent.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("SCREEN " + screen.getSimpleName() + texts);
                intent = Idle.nextStartedActivity(5000);
            }
        } finally {
            // The server is stopped even when a screen throws.
            server.stop();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // The walk is depth first and descends only into view groups, so texts are printed in
        // layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
