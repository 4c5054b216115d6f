/*
 * Shows a full-screen in-house interstitial. When CuckooApp_Const.local_intertial is true, it
 * loads the icon of the first interstitial entry and makes a tap on it open that app's store page.
 * Otherwise it only shows a short "Ads is loading" toast. The close button and the back key both
 * open AdActivityClose with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Local_Interstitial extends AppCompatActivity {
    private ImageView mAdimg, mClose;

    private ArrayList<Ads_MoreApps> intertialData;
    private String app_icon;
    private String package_name;
    private String app_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_interstitial);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mAdimg = findViewById(R.id.imgad);
        // The flag requires the interstitial list to hold at least one entry, because get(0)
        // throws on an empty list.
        if (CuckooApp_Const.local_intertial) {
            intertialData = Ads_MoreApps.getArrAdDataInterstitial();
            // An empty icon string skips the Picasso load and leaves the image view as the layout
            // defines it.
            if (!intertialData.get(0).getApp_icon().equalsIgnoreCase("")) {
                Picasso.with(this).load(intertialData.get(0).getApp_icon()).into(mAdimg);
            }
            mAdimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAppStore(intertialData.get(0).getApp_name(),
                            intertialData.get(0).getPackage_name());
                }
            });
        } else {
            Toast.makeText(this, "Ads is loading", Toast.LENGTH_SHORT).show();
        }

        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Local_Interstitial.this, AdActivityClose.class);
                // If AdActivityClose is already in the task, CLEAR_TOP finishes the activities
                // above it rather than stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Tries the market: scheme first. When no activity can handle it, startActivity throws
     * ActivityNotFoundException and the web store URL for the same package is opened instead.
     */
    private void gotoAppStore(String appname, String packagename) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Local_Interstitial.this, AdActivityClose.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
