/*
 * Screen that only shows the activity_more layout; the login screen opens it with a slide-up
 * animation.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tortelor.indiangirlchat.video.cuckoo.R;

public class Cuckoo_MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
    }
}
