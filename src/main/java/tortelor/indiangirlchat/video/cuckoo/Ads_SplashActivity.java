/*
 * Runs the ad-configuration splash screen. onCreate starts a background POST that sends the
 * package name and copies ad unit IDs and a screen flag from the JSON reply into CuckooApp_Const.
 * When that task ends, nextActivity waits 700 ms and opens either AdActivityFirst or
 * Main2Activity_Cuckoo. Network and JSON errors are swallowed, so navigation still happens after a
 * failed fetch and falls back to Main2Activity_Cuckoo. On the first launch only, a second task
 * posts the package name to a download-count endpoint. Results pass between threads through the
 * static fields of CuckooApp_Const.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads_SplashActivity extends AppCompatActivity {

    /**
     * Copied once when this class initializes, so a later change to CuckooApp_Const.HOST_URL is
     * not seen through this field.
     */
    public static final String HOST_URL = CuckooApp_Const.HOST_URL;
    private static String INSTALL_PREF = "install_pref_infius";
    private Ads_SplashActivity mContext;
    /**
     * Status code from the last ad reply, written on the background thread; it stays 0 when the
     * request or parsing fails before it is read.
     */
    private int success = 0;
    /**
     * Holds the raw reply of the download-count request; the fetch task declares its own local
     * result that hides this field.
     */
    String result = "";

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    private SharedPreferences sharedPreferences;
    private int theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Kept so the background task can reach the activity's package name.
        mContext = this;
        // Turns off the StartApp SDK's own splash ad before the fetch task initializes StartApp.
        StartAppAd.disableSplash();

        // Navigation waits on this task's completion rather than on a timer started here.
        new AdIDExitFetch().execute();

        // Uses whatever ADMOB_APP_ID holds at this moment; this call does not wait for the fetch,
        // which may assign the field later.
        MobileAds.initialize(this, CuckooApp_Const.ADMOB_APP_ID);

        // checkNewInstall returns false only while the flag is unset, so the counter is posted
        // once per install, on the first launch; clearing app data resets the flag.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
    }

    // Returns whether the install flag was already set; sets it on first run.
    private boolean checkNewInstall() {
        SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        boolean install_pref = sharedPreferences.getBoolean(INSTALL_PREF, false);
        if (!install_pref) {
            // commit writes synchronously, so the flag is on disk before this returns and the next
            // launch reads true.
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return install_pref;
    }

    /**
     * Called from the fetch task's onPostExecute on the main thread, so the Handler created here
     * posts to that thread's looper.
     */
    public void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exact, case-sensitive match. With the field still at its initial empty string,
                // as after a failed fetch, the app goes to Main2Activity_Cuckoo.
                if (CuckooApp_Const.AD_SCREEN_VISIBLE.equals("YES")) {
                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(Ads_SplashActivity.this, Main2Activity_Cuckoo.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 700);
    }

    /**
     * Blocking POST, run only from UpdateDownloadCounter on a background thread. The reply is
     * stored in result, and failures are dropped without a retry.
     */
    private void updateDownloadCounter() {
        // The URL comes from CuckooApp_Const.HOST_URL, which this class's HOST_URL also takes.
        String adurl = CuckooApp_Const.HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Background task that loads the ad settings; its end is what moves the splash on.
     */
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String adurl = HOST_URL + "getalladswithadid.php";
            String result = "";
            HttpClient httpclient = new DefaultHttpClient();
            // specify the URL you want to post to
            HttpPost httppost = new HttpPost(adurl);
            // create a list to store HTTP variables and their values
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                result = EntityUtils.toString(response.getEntity());
                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + result);
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws JSONException when the key is missing or not a number, which ends
                // parsing and leaves every CuckooApp_Const field as it was.
                success = jsonObject.getInt("success");

                if (success == 1) {
                    JSONObject ad_id = jsonObject.getJSONObject("ad_data");
                    // Fields are assigned in order and any missing key throws, so a partial reply
                    // leaves earlier fields updated and the rest unchanged. is_ad_screen_active is
                    // read from the top level, and the IDs from the nested ad_data object.
                    CuckooApp_Const.AD_SCREEN_VISIBLE = jsonObject.getString("is_ad_screen_active");
                    CuckooApp_Const.FB_NATIVE_PUB_ID1 = ad_id.getString("f_native_ad_id1");
                    CuckooApp_Const.FB_NATIVE_PUB_ID2 = ad_id.getString("f_native_ad_id2");
                    CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("f_interstial_ad_id1");
                    CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("f_interstial_ad_id2");
                    CuckooApp_Const.FB_BANNER_PUB_ID = ad_id.getString("f_banner_ad_id");
                    CuckooApp_Const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");

                    CuckooApp_Const.ADMOB_NATIVE_PUB_ID1 = ad_id.getString("g_native_ad_id1");
                    CuckooApp_Const.ADMOB_NATIVE_PUB_ID2 = ad_id.getString("g_native_ad_id2");
                    CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("g_interstial_ad_id1");
                    CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("g_interstial_ad_id2");
                    CuckooApp_Const.ADMOB_APP_ID = ad_id.getString("g_banner_ad_id");


                    CuckooApp_Const.START_APP_ID = ad_id.getString("start_app_id");
                    // StartApp is initialized only after a successful reply, with the ID just
                    // received.
                    StartAppSDK.init(Ads_SplashActivity.this, CuckooApp_Const.START_APP_ID, true);
                }
            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground returns, whatever the fetch outcome.
            nextActivity();
        }

    }

    /**
     * Moves the blocking download-count POST off the main thread; nothing is done with its
     * outcome.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
}
