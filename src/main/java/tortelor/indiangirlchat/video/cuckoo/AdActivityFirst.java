/*
 * Ad start screen whose Start button opens Main2Activity_Cuckoo and then finishes itself.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Ad start screen, opened when the ad config says "is_ad_screen_active":"YES". Start leads to the
 * main screen.
 */
public class AdActivityFirst extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_first);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdActivityFirst.this, Main2Activity_Cuckoo.class));
                // Finishing after the start takes this screen off the back stack, so Back on the
                // main screen never returns here.
                finish();
            }
        });
    }
}
