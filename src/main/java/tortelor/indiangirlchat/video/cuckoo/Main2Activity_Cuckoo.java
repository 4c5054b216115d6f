/*
 * Main screen: Start pushes SplashActivity on top, and the Back key is taken over so that it opens
 * Local_Interstitial instead of closing the screen.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen: Start opens the chat splash, Back shows the house interstitial.
 */
public class Main2Activity_Cuckoo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity_Cuckoo.this, SplashActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Because super.onBackPressed is never called, Back never finishes this activity; it only
        // starts Local_Interstitial on top of it.
        startActivity(new Intent(Main2Activity_Cuckoo.this, Local_Interstitial.class));
    }
}
