/*
 * Searching screen that shows the activity_searching layout; the static start method builds its
 * intent with the is_started_for_call flag and launches it from the given context.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tortelor.indiangirlchat.video.cuckoo.R;

public class Cuckoo_SearchingActivity extends AppCompatActivity {

    /**
     * A successful login chain ends on this screen, as the chat tests check.
     */
    public static void start(Context context, boolean isStartedForCall) {
        Intent intent = new Intent(context, Cuckoo_SearchingActivity.class);
        intent.putExtra("is_started_for_call", isStartedForCall);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);
    }
}
