/*
 * Robolectric tests for the ad side of the app. A local HTTP test server, started once for the
 * class, serves an ad configuration file, and each test drives one screen: the ad splash, the ad
 * start and main screens, the house interstitial or the exit screen. Each test then checks which
 * activity gets started next, which ad ids were filled in and what the views show. Before each
 * test the config is restored and three constants are set to known values, so a test can tell
 * whether the splash overwrote them.
 */
package tortelor.indiangirlchat.video.cuckoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The ad side, against the stand-in server reached through host_url. */
@RunWith(RobolectricTestRunner.class)
public class AdSideTest {

    /**
     * The config file served by default; tests that need another answer write a temporary file and
     * point the server at it.
     */
    private static final Path AD_CONFIG = Paths.get("stubs/adconfig.json");
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(AD_CONFIG);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetSettings() {
        // Restores the default config, because anyOtherAnswerOpensMainScreen switches the server
        // to other files.
        server.setAdConfig(AD_CONFIG);
        // AD_SCREEN_VISIBLE is emptied and the two app ids are set to "kept", so a test can see
        // whether a config overwrote them.
        CuckooApp_Const.AD_SCREEN_VISIBLE = "";
        CuckooApp_Const.ADMOB_APP_ID = "kept";
        CuckooApp_Const.START_APP_ID = "kept";
    }

    /**
     * Builds and resumes the ad splash, then waits up to 10000 ms for the next started activity
     * and returns its class name.
     */
    private String splashOpens() throws InterruptedException {
        Robolectric.buildActivity(Ads_SplashActivity.class).setup();
        return Idle.nextStartedActivity(10000).getComponent().getClassName();
    }

    @Test
    public void adConfigWithYesFillsEveryIdAndOpensAdScreen() throws Exception {
        // The default config carries "YES", so the splash must open the ad start screen and copy
        // every ad id, including the two that resetSettings set to "kept".
        assertEquals(AdActivityFirst.class.getName(), splashOpens());
        assertEquals(Arrays.asList("YES", "fb-native-1", "fb-native-2", "fb-interstitial-1",
                        "fb-interstitial-2", "fb-banner", "admob-reward", "admob-native-1", "admob-native-2",
                        "admob-interstitial-1", "admob-interstitial-2", "admob-banner", "startapp-id"),
                Arrays.asList(CuckooApp_Const.AD_SCREEN_VISIBLE, CuckooApp_Const.FB_NATIVE_PUB_ID1,
                        CuckooApp_Const.FB_NATIVE_PUB_ID2, CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID1,
                        CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID2, CuckooApp_Const.FB_BANNER_PUB_ID,
                        CuckooApp_Const.REWARD_VIDEO, CuckooApp_Const.ADMOB_NATIVE_PUB_ID1,
                        CuckooApp_Const.ADMOB_NATIVE_PUB_ID2, CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1,
                        CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2, CuckooApp_Const.ADMOB_APP_ID,
                        CuckooApp_Const.START_APP_ID));
    }

    @Test
    public void anyOtherAnswerOpensMainScreen() throws Exception {
        // Three failing answers in turn: JSON without the expected fields, text that is not JSON,
        // and null, which means the server is stopped so that the request itself fails.
        for (String answer : new String[]{"{\"success\":0}", "not json", null}) {
            if (answer == null) {
                server.stop();
            } else {
                Path config = Files.createTempFile("adconfig", ".json");
                Files.writeString(config, answer);
                server.setAdConfig(config);
            }
            // The answer is used as the assertion message, so a failure names its case; every case
            // must open the main screen and leave ADMOB_APP_ID at "kept".
            assertEquals(answer, Main2Activity_Cuckoo.class.getName(), splashOpens());
            assertEquals(answer, "kept", CuckooApp_Const.ADMOB_APP_ID);
        }
        // The server that was stopped in the last pass is started again before the final case.
        startServer();
        Path config = Files.createTempFile("adconfig", ".json");
        // The match on "YES" is case-sensitive: the default config with only that value in lower
        // case still opens the main screen.
        Files.writeString(config, Files.readString(AD_CONFIG).replace("\"YES\"", "\"yes\""));
        server.setAdConfig(config);
        assertEquals(Main2Activity_Cuckoo.class.getName(), splashOpens());
    }

    @Test
    public void downloadIsCountedOncePerInstall() throws Exception {
        // The count is read per package name, so the test works from whatever total earlier tests
        // left behind.
        int before = server.downloads(app.getPackageName());
        splashOpens();
        assertTrue(Idle.until(() -> server.downloads(app.getPackageName()) == before + 1, 5000));
        splashOpens();
        // A fixed 500 ms wait, with a condition that is never true, gives a second report time to
        // arrive; the count must still be before + 1.
        Idle.until(() -> false, 500);
        assertEquals(before + 1, server.downloads(app.getPackageName()));
    }

    @Test
    public void adStartScreenLeadsToMainScreen() throws Exception {
        Activity first = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        first.findViewById(R.id.btnStart).performClick();
        assertEquals(Main2Activity_Cuckoo.class.getName(), Idle.nextStartedActivity(1000).getComponent().getClassName());
        // The start screen must also finish, so it is gone from the back stack.
        assertTrue(first.isFinishing());
    }

    @Test
    public void mainScreenStartsChatSplashAndBackShowsInterstitial() throws Exception {
        Activity main = Robolectric.buildActivity(Main2Activity_Cuckoo.class).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        assertEquals(SplashActivity.class.getName(), Idle.nextStartedActivity(1000).getComponent().getClassName());
        main.onBackPressed();
        assertEquals(Local_Interstitial.class.getName(), Idle.nextStartedActivity(1000).getComponent().getClassName());
    }

    /**
     * Seeds the interstitial's ad list with one entry that uses the given icon, sets the flag
     * saying house ads are loaded, and opens the interstitial.
     */
    private Local_Interstitial interstitialWith(String icon) {
        Ads_MoreApps entry = new Ads_MoreApps();
        entry.setPackage_name("com.example.promoted");
        entry.setApp_icon(icon);
        Ads_MoreApps.setArrAdDataInterstitial(new ArrayList<>(List.of(entry)));
        CuckooApp_Const.local_intertial = true;
        return Robolectric.buildActivity(Local_Interstitial.class).setup().get();
    }

    @Test
    public void houseInterstitialLoadsIconAndOpensStore() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // A 4 x 4 PNG in a temp file gives the screen a real image to load from a file URI.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView loaded = interstitialWith(Uri.fromFile(icon).toString()).findViewById(R.id.imgad);
        // The icon loads in the background, so the test waits up to 5 seconds for a bitmap
        // drawable in the ad view.
        assertTrue(Idle.until(() -> loaded.getDrawable() instanceof BitmapDrawable, 5000));

        Local_Interstitial noIcon = interstitialWith("");
        // With an empty icon nothing is loaded, so after 300 ms the view must still hold a
        // GradientDrawable.
        Idle.until(() -> false, 300);
        assertTrue(((ImageView) noIcon.findViewById(R.id.imgad)).getDrawable() instanceof GradientDrawable);
        noIcon.findViewById(R.id.imgad).performClick();
        assertEquals("market://details?id=com.example.promoted", Idle.nextStartedActivity(1000).getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.example.promoted";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        noIcon.findViewById(R.id.imgad).performClick();
        assertEquals(web, Idle.nextStartedActivity(1000).getDataString());
    }

    @Test
    public void houseInterstitialWithoutAdsSaysLoadingAndClosesToExitScreen() throws Exception {
        // With the flag off the screen has no ads: it shows a loading toast, and both Close and
        // Back lead to the exit screen.
        CuckooApp_Const.local_intertial = false;
        Local_Interstitial closed = Robolectric.buildActivity(Local_Interstitial.class).setup().get();
        assertEquals("Ads is loading", ShadowToast.getTextOfLatestToast());
        closed.findViewById(R.id.close).performClick();
        Local_Interstitial backed = Robolectric.buildActivity(Local_Interstitial.class).setup().get();
        backed.onBackPressed();
        for (Local_Interstitial screen : List.of(closed, backed)) {
            Intent next = Idle.nextStartedActivity(1000);
            assertEquals(AdActivityClose.class.getName(), next.getComponent().getClassName());
            // The exit screen is started with FLAG_ACTIVITY_CLEAR_TOP and no other flag, and the
            // interstitial finishes itself.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            assertTrue(screen.isFinishing());
        }
    }

    /** Tells finishAffinity, which closes the app's task, from a plain finish. */
    public static class ExitScreen extends AdActivityClose {
        /**
         * Both buttons leave isFinishing true, so this flag is the only difference the test can
         * see.
         */
        boolean closedApp;

        @Override
        public void finishAffinity() {
            closedApp = true;
            // Calling super keeps the real behaviour, so isFinishing can still be asserted.
            super.finishAffinity();
        }
    }

    @Test
    public void exitScreenClosesAppOrReturns() {
        ExitScreen exit = Robolectric.buildActivity(ExitScreen.class).setup().get();
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(exit.closedApp && exit.isFinishing());

        ExitScreen stay = Robolectric.buildActivity(ExitScreen.class).setup().get();
        stay.findViewById(R.id.btnNo).performClick();
        assertTrue(!stay.closedApp && stay.isFinishing());
        // No starts no new activity; the screen only goes away.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void constantKeepsTheTwoIntsApart() {
        // A fresh install reads 0 for the privacy value; setting the permission value afterwards
        // must not change it, which proves the two ints use different keys.
        assertEquals(0, Constant.getprivacypolocy(app));
        Constant.setprivacypolocy(app, 3);
        Constant.setPermission(app, 7);
        assertEquals(3, Constant.getprivacypolocy(app));
        assertEquals(7, Constant.getPermission(app));
    }

    @Test
    public void holderFindsEveryViewOfItsRow() {
        Ads_MoreApps_Holder holder = new Ads_MoreApps_Holder(
                LayoutInflater.from(app).inflate(R.layout.ads_moreapps_item, null));
        for (Object view : Arrays.asList(holder.appicon, holder.appname, holder.rel_cardList, holder.llmain_ad, holder.mAdthumb)) {
            assertNotNull(view);
        }
        // The holder must also mark the app name view as selected.
        assertTrue(holder.appname.isSelected());
    }
}
