/*
 * Robolectric tests for the chat side: the chat splash with its permission prompts, the login
 * form, the login chain through the backend, CallService and QuickBlox, and the More screen. One
 * test server runs for the whole class. Helpers do the host's part, such as answering permission
 * requests and delivering CallService's result. They also read back the "qb" and "secure_prefs"
 * preferences files to check what each step stored.
 */
package tortelor.indiangirlchat.video.cuckoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quickblox.core.QBSettings;
import com.quickblox.users.model.QBUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities.Cuckoo_LoginActivity;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities.Cuckoo_MoreActivity;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities.Cuckoo_SearchingActivity;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils.SharedPrefsHelper;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.services.CallService;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.util.SecurePreferences;

/** The chat side, against the QuickBlox stand-in and the stand-in API (api_url). */
@RunWith(RobolectricTestRunner.class)
public class ChatSideTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    /**
     * The action of the intent Android starts when an app requests permissions; a started intent
     * with this action counts as one prompt.
     */
    private static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Title of the error dialog the login screen shows when the backend, the update or the chat
     * login fails.
     */
    private static final String WENT_WRONG = "Something went wrong!";
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(Paths.get("stubs/adconfig.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The host's answer to a permission request, as the framework delivers it. */
    private static void answerPermissions(SplashActivity splash, int... results) {
        // The names and the results travel under the framework's permission extras, and the
        // results must follow the order of PERMISSIONS.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Dispatching to the "@android:requestPermissions:" target with request code 1 reaches the
        // activity's onRequestPermissionsResult as a real answer would.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, answer);
    }

    @Test
    public void chatSplashClearsUserDataAndOpensLoginOnceBothPermissionsAreGranted() throws Exception {
        // A saved room name and a busy flag set beforehand show what the splash clears when it is
        // created.
        SharedPrefsHelper.getInstance().save("current_room_name", "DemoChat");
        SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY, true, app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(prefs("qb").contains("current_room_name"));
        assertFalse(prefs("secure_prefs").getBoolean(SecurePreferences.BUSY, true));

        // On create the splash asks for both permissions in one request.
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertEquals(ASK_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Camera is denied while its rationale may still be shown, so the splash must ask again,
        // and exactly one new prompt must follow.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(ASK_PERMISSIONS, Idle.nextStartedActivity(500).getAction());
        assertNull(Idle.nextStartedActivity(500));
        // Denied for good: the system would answer at once, so asking again would loop.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(Idle.nextStartedActivity(500));

        // Only when both permissions are granted does the splash go on to the login screen, within
        // 3 seconds.
        shadowOf(app).grantPermissions(PERMISSIONS);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Cuckoo_LoginActivity.class.getName(), Idle.nextStartedActivity(3000).getComponent().getClassName());
    }

    @Test
    public void blankQuickBloxCredentialShowsErrorAndGoesNowhere() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // An empty application id alone must block the splash: nothing starts within a second, and
        // the snackbar text ends with the credentials message.
        QBSettings.getInstance().init(app, "", "key", "secret");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(Idle.nextStartedActivity(1000));
        TextView error = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertTrue(error.getText().toString().endsWith("QuickBlox credentials are not set"));
    }

    private Cuckoo_LoginActivity loginScreen(String androidId) {
        // The server keeps its users by device id, so each test sets its own ANDROID_ID before the
        // login screen reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return Robolectric.buildActivity(Cuckoo_LoginActivity.class).setup().get();
    }

    private void letsGo(Cuckoo_LoginActivity login, String name) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        login.findViewById(R.id.ivLetsGO).performClick();
    }

    private static String alertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no dialog has been shown, so callers can poll on it.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    private Intent startedService() throws InterruptedException {
        // The service start can come after a network reply, so this polls for up to 5 seconds
        // before taking it.
        Idle.until(() -> shadowOf(app).peekNextStartedService() != null, 5000);
        return shadowOf(app).getNextStartedService();
    }

    /** The host's part: Robolectric gives no activity-result PendingIntent, so a broadcast stands in. */
    private void runCallService(Cuckoo_LoginActivity login, Intent service) {
        // A broadcast PendingIntent with request code 1002 replaces the one the login screen put
        // in; FLAG_MUTABLE lets send fill in the result extras.
        service.putExtra("pending_intent",
                PendingIntent.getBroadcast(app, CallService.LOGIN_RESULT_CODE, new Intent("login"),
                        PendingIntent.FLAG_MUTABLE));
        Robolectric.buildService(CallService.class, service).create().startCommand(0, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the result extras; handing it to onActivityResult with 1002
        // as both request and result code completes what the host would do.
        shadowOf(login).callOnActivityResult(CallService.LOGIN_RESULT_CODE, CallService.LOGIN_RESULT_CODE,
                sent.get(sent.size() - 1));
    }

    private String loginThroughChain(Cuckoo_LoginActivity login, String name) throws Exception {
        letsGo(login, name);
        runCallService(login, startedService());
        return Idle.nextStartedActivity(5000).getComponent().getClassName();
    }

    @Test
    public void loginFormNeedsNicknameAndNetworkAndShowsCoins() {
        Cuckoo_LoginActivity login = loginScreen("device-form");
        // A new install shows 10 coins.
        assertEquals("10", ((TextView) login.findViewById(R.id.tvCoins)).getText().toString());
        letsGo(login, "");
        assertEquals("Username Requires", alertTitle());
        // With no active network, a non-empty name still gets the internet alert and the form
        // stays on screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        letsGo(login, "Asha");
        assertEquals("Internet Requires!", alertTitle());
        assertEquals(View.VISIBLE, login.findViewById(R.id.userContainer).getVisibility());

        // A stored COIN value replaces the default on the next login screen.
        SecurePreferences.setPreference(SecurePreferences.COIN, "25", app);
        assertEquals("25", ((TextView) loginScreen("device-form").findViewById(R.id.tvCoins)).getText().toString());
    }

    @Test
    public void loginChainOpensSearchingAndASecondLoginSignsIn() throws Exception {
        Cuckoo_LoginActivity login = loginScreen("device-chain");
        ((RadioGroup) login.findViewById(R.id.radioGroup1)).getChildAt(1).performClick();
        String searching = loginThroughChain(login, "Asha");
        assertEquals(Cuckoo_SearchingActivity.class.getName(), searching);
        assertTrue(login.isFinishing());
        // The server record for this device must show gender 0 for the second radio button, the
        // backend user id saved under USER_ID, the QuickBlox id saved in "qb" as q_id, and the
        // name.
        Map<String, String> user = server.user("device-chain");
        assertEquals("0", user.get("gender"));
        assertEquals(user.get("user_id"), String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, -1, app)));
        assertTrue(prefs("secure_prefs").getBoolean(SecurePreferences.IS_LOGIN, false));
        // The login chain stores the room name DemoChat in "qb".
        assertEquals("DemoChat", prefs("qb").getString("current_room_name", null));
        String quickbloxId = String.valueOf(prefs("qb").getInt("qb_user_id", -1));
        assertEquals(quickbloxId, user.get("q_id"));
        assertEquals("Asha", user.get("name"));

        // With q_id dropped from the record, a second login from the same device must again reach
        // the searching screen and send the same QuickBlox id to update.
        user.remove("q_id");
        assertEquals(Cuckoo_SearchingActivity.class.getName(), loginThroughChain(loginScreen("device-chain"), "Asha"));
        assertEquals(quickbloxId, server.user("device-chain").get("q_id"));

        ViewGroup content = Robolectric.buildActivity(Cuckoo_SearchingActivity.class).setup().get()
                .findViewById(android.R.id.content);
        // The searching screen's content holds just its one inflated layout.
        assertEquals(1, content.getChildCount());
    }

    private static void assertFormIsBack(Cuckoo_LoginActivity login) {
        // After a failure the form views are shown again and the progress view is hidden.
        for (int id : new int[]{R.id.userContainer, R.id.ivLetsGO, R.id.txt2}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, login.findViewById(R.id.stylishProgress).getVisibility());
    }

    @Test
    public void refusedBackendOrChatLoginShowsErrorAndBringsFormBack() throws Exception {
        // An empty device id makes the backend refuse the login, so the error dialog shows within
        // 5 seconds.
        Cuckoo_LoginActivity refused = loginScreen("");
        letsGo(refused, "Asha");
        assertTrue(Idle.until(() -> WENT_WRONG.equals(alertTitle()), 5000));
        assertFormIsBack(refused);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.user_name).getVisibility());

        // The first dialog is kept so the test can prove that the chat failure shows a new dialog
        // rather than leaving this one as the latest.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        Cuckoo_LoginActivity chatRefused = loginScreen("device-chat-refused");
        letsGo(chatRefused, "Ravi");
        Intent service = startedService();
        QBUser user = (QBUser) service.getSerializableExtra("qb_user");
        // A wrong password on the user that CallService received makes the chat login fail.
        user.setPassword("wrong");
        service.putExtra("qb_user", user);
        runCallService(chatRefused, service);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(WENT_WRONG, alertTitle());
        assertFormIsBack(chatRefused);
        // After the chat failure no activity is started.
        assertNull(Idle.nextStartedActivity(300));
    }

    /** update.php, after a login that went through, answers with this HTTP code and a false status. */
    private void runCallServiceWithUpdateAnswering(int code, Cuckoo_LoginActivity login, Intent service) throws Exception {
        // The shared server is stopped so that a plain HttpServer can take the api_url port and
        // answer every path with a false status and the chosen HTTP code.
        server.stop();
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(System.getProperty("api_url")).getPort()), 0);
        api.createContext("/", exchange -> {
            byte[] body = "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        // The finally block restores the shared server even when the assertion fails, so later
        // tests find it running.
        try {
            runCallService(login, service);
            assertTrue(Idle.until(() -> WENT_WRONG.equals(alertTitle()), 5000));
        } finally {
            api.stop(0);
            startServer();
        }
    }

    @Test
    public void refusedOrFailedUpdateShowsErrorAndBringsFormBack() throws Exception {
        // A 200 reply with a false status and a 500 error must both end in the error dialog and
        // bring the form back.
        for (int code : new int[]{200, 500}) {
            // Clears the dialogs from the previous pass, so alertTitle waits for this pass's
            // dialog.
            ShadowAlertDialog.reset();
            Cuckoo_LoginActivity login = loginScreen("device-update-" + code);
            letsGo(login, "Asha");
            runCallServiceWithUpdateAnswering(code, login, startedService());
            for (int id : new int[]{R.id.userContainer, R.id.ivLetsGO, R.id.user_name}) {
                assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
            }
            assertEquals(View.GONE, login.findViewById(R.id.stylishProgress).getVisibility());
        }
    }

    @Test
    public void moreOpensWithSlideAnimation() {
        Cuckoo_LoginActivity login = loginScreen("device-more");
        login.findViewById(R.id.ivMore).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(Cuckoo_MoreActivity.class.getName(), more.getComponent().getClassName());
        // The login screen must set the slide-up enter and exit animations for the transition.
        assertEquals(R.anim.slide_in_up, shadowOf(login).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_up, shadowOf(login).getPendingTransitionExitAnimationResourceId());
        // Building the More screen from the recorded intent checks that it opens.
        Robolectric.buildActivity(Cuckoo_MoreActivity.class, more).setup();
    }
}
