/*
 * Exit screen with two buttons wired in onCreate: Exit ends every activity of the app's task
 * through finishAffinity, while No finishes only this screen, so the activity beneath it shows
 * again.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Exit screen: Exit closes the app, No returns to the screen below.
 */
public class AdActivityClose extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_close);
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain finish removes only this screen and starts nothing new.
                finish();
            }
        });
    }
}
