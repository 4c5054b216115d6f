/*
 * Runs the entry screen of a random video chat: the user enters a nickname and a gender, then
 * presses a button, which may first show a full-screen ad, and then starts a chain of asynchronous
 * logins. The chain runs as follows: the app server's login call stores a numeric user ID, a
 * QuickBlox account derived from that ID is signed up (or signed in if it already exists),
 * CallService logs into chat and reports back through onActivityResult, and the app server is told
 * the QuickBlox ID. Each step starts the next from its callback, and any failure restores the form
 * and shows an alert. The shared fields userForSave, android_id, gender and the view references
 * carry state between these callbacks.
 */
package tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.activities;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tortelor.indiangirlchat.video.cuckoo.CuckooApp_Const;
import tortelor.indiangirlchat.video.cuckoo.R;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.App;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils.KeyboardUtils;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.core.utils.SharedPrefsHelper;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login.MainLogin;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.pojo.login.video.MainBoatVideos;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.retrofit.ApiClient;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.retrofit.ApiInterface;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.services.CallService;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.util.SecurePreferences;
import tortelor.indiangirlchat.video.cuckoo.triumph.randomvideochat.utils.QBEntityCallbackImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint({"WrongConstant", "ResourceType", "NewApi", "StaticFieldLeak"})
public class Cuckoo_LoginActivity extends Cuckoo_BaseActivity {

    // Log tag taken from the class's simple name.
    private String TAG = Cuckoo_LoginActivity.class.getSimpleName();
    // Holds the user handed to CallService in loginToChat so that onActivityResult can save it and
    // sign it in once the service reports back.
    private QBUser userForSave;
    private RelativeLayout loader;
    private TextView mInfotxt;
    private TextView mInfotxt1;
    private TextView mTextsearch;
    private EditText userNameEditText;
    private String random_FB_INTRESTITIAL;
    private String random_ADMOB_INTRESTITIAL;
    // Gender value sent to the login API; it starts at 1, which matches the first radio button.
    int gender = 1;
    LinearLayout root_view_login_activity;
    AVLoadingIndicatorView stylishProgress;
    // Device identifier read in onCreate; it is sent with both the login and the update calls to
    // the app server.
    private String android_id;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    // ad_sr is reset to 0 before each login attempt.
    int ad_sr, adcount = 0;
    // Choose what runs when an interstitial closes; only the value 0 leads to the login flow, and
    // the click handler sets it before any ad can be shown.
    private int fbadd_id, googleadd_id;
    RelativeLayout userContainer, edilinerar;
    ImageView ivMore, ivLetsGO;
    TextView tvCoins;
    LinearLayout ll_coin;

    // Convenience launcher that opens this screen from any context.
    public static void start(Context context) {
        Intent intent = new Intent(context, Cuckoo_LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is drawn without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.test_loginscreen);
        // Two Facebook interstitial placement IDs; one is chosen at random on each creation of the
        // activity.
        List<String> list = new ArrayList<String>();
        list.add(CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        list.add(CuckooApp_Const.FB_INTRESTITIAL_AD_PUB_ID2);

        Random rand = new Random();
        // With two entries, nextInt(2) returns 0 or 1, so each ID is chosen about half the time.
        random_FB_INTRESTITIAL = list.get(rand.nextInt(list.size()));

        List<String> admobList = new ArrayList<String>();
        admobList.add(CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
        admobList.add(CuckooApp_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);

        Random admobRand = new Random();
        // Picks one of the two AdMob unit IDs the same way, independently of the Facebook choice.
        random_ADMOB_INTRESTITIAL = admobList.get(admobRand.nextInt(admobList.size()));
        loader = findViewById(R.id.rvloader);

        // Built even when ads are off, because the click handler calls isAdLoaded on it without a
        // null check.
        interstitialAd = new InterstitialAd(this, random_FB_INTRESTITIAL);

        if (CuckooApp_Const.is_Ads_Active) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // After the ad is dismissed, the same name and network checks as a direct
                        // click run, so the login still happens behind the ad.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);

                            ad_sr = 0;
                            // Only an exactly empty string is rejected; a name made only of spaces
                            // passes and is sent to the server.
                            if (userNameEditText.getText().toString().equals(""))
                                App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            else {
                                if (App.getInstance().isNetworkAvailable()) {
                                    // Hides the form and shows the progress animation before the
                                    // asynchronous login, so it cannot be submitted twice while
                                    // the call is running.
                                    userContainer.setVisibility(View.GONE);
                                    stylishProgress.setVisibility(View.VISIBLE);
                                    mTextsearch.setVisibility(View.VISIBLE);
                                    ivLetsGO.setVisibility(View.GONE);
                                    edilinerar.setVisibility(View.GONE);
                                    userNameEditText.setVisibility(View.GONE);
                                    mInfotxt.setVisibility(View.GONE);
                                    mInfotxt1.setVisibility(View.GONE);
                                    hideKeyboard();
                                    login();
                                } else {
                                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                                }
                            }
                        } else if (fbadd_id == 1) {
                        } else if (fbadd_id == 2) {

                        } else if (fbadd_id == 3) {
                        }

                        // Loads a fresh ad after each dismissal, because a shown interstitial
                        // cannot be shown again.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }

        // Created regardless of the ads flag for the same reason as the Facebook ad: the click
        // handler calls isLoaded on it.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        if (CuckooApp_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(random_ADMOB_INTRESTITIAL);
                mInterstitialAd.setAdListener(new AdListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onAdClosed() {

                        // Mirrors the Facebook dismissal path; googleadd_id is set to 0 just
                        // before the AdMob ad is shown.
                        if (googleadd_id == 0) {
                            loader.setVisibility(View.GONE);

                            ad_sr = 0;
                            if (userNameEditText.getText().toString().equals(""))
                                App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            else {
                                if (App.getInstance().isNetworkAvailable()) {
                                    userContainer.setVisibility(View.GONE);
                                    stylishProgress.setVisibility(View.VISIBLE);
                                    mTextsearch.setVisibility(View.VISIBLE);
                                    ivLetsGO.setVisibility(View.GONE);
                                    edilinerar.setVisibility(View.GONE);
                                    userNameEditText.setVisibility(View.GONE);
                                    mInfotxt.setVisibility(View.GONE);
                                    mInfotxt1.setVisibility(View.GONE);
                                    hideKeyboard();
                                    login();
                                } else {
                                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                                }
                            }
                        } else if (googleadd_id == 1) {
                        } else if (googleadd_id == 2) {

                        } else if (googleadd_id == 3) {
                        }

                        // Requests the next AdMob ad once this one closes, so a later click can
                        // show it.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // First AdMob load; without it isLoaded stays false and clicks skip straight to
                // login.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }


        // The platform's per-device ID, stored and then sent to the server as the user's identity.
        android_id = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // Persists the ID under ANDROID_ID in SecurePreferences, where other screens can read it.
        SecurePreferences.setPreference(SecurePreferences.ANDROID_ID, android_id, this);


        ll_coin = findViewById(R.id.ll_coin);
        edilinerar = findViewById(R.id.edilinerar);

        mInfotxt = findViewById(R.id.txt1);
        mInfotxt1 = findViewById(R.id.txt2);
        stylishProgress = findViewById(R.id.stylishProgress);
        mTextsearch = findViewById(R.id.searchtxt);
        root_view_login_activity = findViewById(R.id.root_view_login_activity);

        userContainer = findViewById(R.id.userContainer);
        ivMore = findViewById(R.id.ivMore);
        tvCoins = findViewById(R.id.tvCoins);

        ivLetsGO = findViewById(R.id.ivLetsGO);
        // The main button; its handler decides whether to show an ad before logging in.
        ivLetsGO.setOnClickListener(new LetsGoClickListener());
        ivMore.setOnClickListener(new MoreClickListener());

        RadioGroup radio = findViewById(R.id.radioGroup1);
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Works from the child's position rather than its view ID: index 0 sets gender 1
                // and index 1 sets gender 0; any other index leaves gender unchanged.
                int radioButtonId = radio.indexOfChild(radio.findViewById(checkedId));
                switch (radioButtonId) {
                    case 0:
                        gender = 1;
                        break;
                    case 1:
                        gender = 0;
                        break;
                }
            }
        });

        // Binds the name field last; the click and ad callbacks read it only after onCreate has
        // returned.
        initUI();
    }

    // Builds a fresh AdRequest on each call and loads it into the shared AdMob interstitial.
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    // Fetches bot video data from the client returned by getClientG and stores it on the App
    // singleton when the status is 1; the dialog cannot be cancelled and is dismissed on both
    // success and failure.
    void initVideos() {
        ApiInterface apiService = ApiClient.getClientG().create(ApiInterface.class);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Init..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        Call<MainBoatVideos> call = apiService.getBotVideo();
        call.enqueue(new Callback<MainBoatVideos>() {
            @Override
            public void onResponse(Call<MainBoatVideos> call, Response<MainBoatVideos> response) {
                progressDialog.dismiss();
                // Any other status leaves App's mainBoatVideoses as it was.
                if (response.body().getStatus() == 1) {
                    App.getInstance().mainBoatVideoses = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<MainBoatVideos> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    // Handles the main button: it logs in right away when no ad is ready, and otherwise shows a
    // loader and then an ad whose close callback starts the login.
    class LetsGoClickListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant", "NewApi"})
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onClick(View v) {
            // Resets the Facebook dismissal selector so a dismissed ad leads on to login.
            fbadd_id = 0;
            // The ad branch is taken if either network has an ad ready; only when both are empty
            // does login start at once.
            if (!interstitialAd.isAdLoaded() && !mInterstitialAd.isLoaded()) {
                ad_sr = 0;
                if (userNameEditText.getText().toString().equals(""))
                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                else {
                    if (App.getInstance().isNetworkAvailable()) {
                        userContainer.setVisibility(View.GONE);
                        stylishProgress.setVisibility(View.VISIBLE);
                        mTextsearch.setVisibility(View.VISIBLE);
                        ivLetsGO.setVisibility(View.GONE);
                        edilinerar.setVisibility(View.GONE);
                        userNameEditText.setVisibility(View.GONE);
                        mInfotxt.setVisibility(View.GONE);
                        mInfotxt1.setVisibility(View.GONE);
                        hideKeyboard();
                        login();
                    } else {
                        App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                    }
                }
            } else {
                // The loader covers the screen during the fixed wait before the ad appears.
                loader.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // After 2000 ms the readiness is checked again, because an ad ready at click time
                // may no longer be ready.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Facebook takes priority over AdMob; the login then runs from
                        // onInterstitialDismissed instead of here.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            // Set before show so onAdClosed takes the login branch.
                            googleadd_id = 0;
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            // Neither ad is ready after the wait, so the login runs directly, the
                            // same as a click with no ads.
                            loader.setVisibility(View.GONE);

                            ad_sr = 0;
                            if (userNameEditText.getText().toString().equals(""))
                                App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            else {
                                if (App.getInstance().isNetworkAvailable()) {
                                    userContainer.setVisibility(View.GONE);
                                    stylishProgress.setVisibility(View.VISIBLE);
                                    mTextsearch.setVisibility(View.VISIBLE);
                                    ivLetsGO.setVisibility(View.GONE);
                                    edilinerar.setVisibility(View.GONE);
                                    userNameEditText.setVisibility(View.GONE);
                                    mInfotxt.setVisibility(View.GONE);
                                    mInfotxt1.setVisibility(View.GONE);
                                    hideKeyboard();
                                    login();
                                } else {
                                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                                }
                            }
                            // A StartApp ad is shown on top of the login only when a StartApp ID
                            // is configured.
                            if (!CuckooApp_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(Cuckoo_LoginActivity.this);
                            }
                        }
                    }
                }, 2000);
            }
        }
    }

    // Opens the more screen with a slide-up transition; the login state is not changed.
    class MoreClickListener implements View.OnClickListener {
        public void onClick(View v) {
            startActivity(new Intent(Cuckoo_LoginActivity.this, Cuckoo_MoreActivity.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    // Supplies the root layout as the anchor view that the base activity asks for.
    @Override
    protected View getSnackbarAnchorView() {
        return findViewById(R.id.root_view_login_activity);
    }

    // Looks up the name field and attaches the watcher that clears its error as the user types.
    private void initUI() {
        userNameEditText = findViewById(R.id.user_name);
        userNameEditText.addTextChangedListener(new LoginEditTextWatcher(userNameEditText));
    }

    // Hides the soft keyboard, using the name field as the reference view.
    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(userNameEditText);
    }

    // Creates the QuickBlox account for the current user ID; on success the new user goes to
    // loginToChat and on to CallService.
    private void startSignUpNewUser(final QBUser newUser) {
        requestExecutor.signUpNewUser(newUser, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                loginToChat(result);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(QBResponseException e) {
                // HTTP 422 is treated as an existing account, so the same credentials are used to
                // sign in, and the flag makes that sign-in lead on to the chat login.
                if (e.getHttpStatusCode() == 422) {
                    signInCreatedUser(newUser, true);
                } else {
                    // Any other error brings the form back so the user can retry.
                    userContainer.setVisibility(View.VISIBLE);
                    mInfotxt1.setVisibility(View.VISIBLE);
                    stylishProgress.setVisibility(View.GONE);
                    ivLetsGO.setVisibility(View.VISIBLE);
                    edilinerar.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
                }
            }
        });
    }

    // Sets the chat password from the stored user ID rather than from the server's result, because
    // a user returned by sign-up or sign-in may not carry one; then it hands the user to
    // CallService.
    private void loginToChat(final QBUser qbUser) {

        Log.v("Userid:=====", String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this)));
        // For a stored ID of 42 this gives "UserPass42", the same rule used when the account was
        // built; if no ID is stored the default 0 gives "UserPass0".
        qbUser.setPassword("UserPass" + SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this));
        // Kept so that onActivityResult, which runs later and receives only a boolean, can save
        // and sign in this user.
        userForSave = qbUser;
        startLoginService(qbUser);
    }

    // Opens the searching screen and closes this one, so back does not return to the login form.
    private void startOpponentsActivity() {
        Cuckoo_SearchingActivity.start(this, false);
        finish();
    }

    // Requires the user to have at least one tag; the first tag is saved as "current_room_name"
    // next to the whole user.
    private void saveUserData(QBUser qbUser) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
        sharedPrefsHelper.saveQbUser(qbUser);
    }

    // Builds the QuickBlox user from the ID that the login response stored; when none is stored,
    // the ID is 0.
    private QBUser createUserWithEnteredData() {
        return createQBUserWithCurrentData(String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this)));
    }

    // Login and full name are "UserName" plus the ID, and the password is "UserPass" plus the ID;
    // for ID 7 they are "UserName7" and "UserPass7", with the single tag "DemoChat".
    private QBUser createQBUserWithCurrentData(String Id) {
        QBUser qbUser = null;
        // It returns null only for an empty ID; the String.valueOf of an int that
        // createUserWithEnteredData passes is never empty.
        if (!TextUtils.isEmpty(Id)) {
            StringifyArrayList<String> userTags = new StringifyArrayList<>();
            userTags.add("DemoChat");

            qbUser = new QBUser();
            qbUser.setFullName("UserName" + Id);
            qbUser.setLogin("UserName" + Id);
            qbUser.setPassword("UserPass" + Id);
            qbUser.setTags(userTags);
        }
        return qbUser;
    }

    // Receives the result that CallService sends through the PendingIntent made in
    // startLoginService; it acts only when the result code is LOGIN_RESULT_CODE.
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CallService.LOGIN_RESULT_CODE) {
            // A missing extra counts as a failed login.
            final boolean isLoginSuccess = data.getBooleanExtra("login_result", false);

            if (isLoginSuccess) {
                // Saves before signing in, so the stored user is in place before the sign-in
                // callback can move on to the next screen.
                saveUserData(userForSave);
                signInCreatedUser(userForSave, false);
            } else {
                userContainer.setVisibility(View.VISIBLE);
                mInfotxt1.setVisibility(View.VISIBLE);
                stylishProgress.setVisibility(View.GONE);
                ivLetsGO.setVisibility(View.VISIBLE);
                edilinerar.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.GONE);
                App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    // Signs in to QuickBlox; the flag chooses the next step: true starts the chat login through
    // loginToChat, and false reports the QuickBlox ID to the app server.
    private void signInCreatedUser(final QBUser user, final boolean deleteCurrentUser) {
        requestExecutor.signInUser(user, new QBEntityCallbackImpl<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                // The true case comes from the 422 path in startSignUpNewUser, where chat login
                // has not happened yet.
                if (deleteCurrentUser) {
                    loginToChat(result);
                } else {
                    if (App.getInstance().isNetworkAvailable()) {
                        // The false case follows a successful chat login; the server is told the
                        // QuickBlox user ID, and its reply decides whether the searching screen
                        // opens.
                        updateQuickblox(result.getId());
                    } else {
                        App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                    }
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onError(QBResponseException responseException) {
                userContainer.setVisibility(View.VISIBLE);
                stylishProgress.setVisibility(View.GONE);
                ivLetsGO.setVisibility(View.VISIBLE);
                mInfotxt1.setVisibility(View.VISIBLE);
                edilinerar.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.GONE);
                App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        });
    }

    // Starts CallService with a PendingIntent from createPendingResult, which delivers the
    // service's outcome to onActivityResult.
    private void startLoginService(QBUser qbUser) {
        Intent tempIntent = new Intent(this, CallService.class);
        // LOGIN_RESULT_CODE is also the request code, and the flags are 0.
        PendingIntent pendingIntent = createPendingResult(CallService.LOGIN_RESULT_CODE, tempIntent, 0);
        CallService.start(this, qbUser, pendingIntent);
    }

    // Asks the QuickBlox helper to derive a device ID from this context.
    @SuppressLint("WrongConstant")
    private String getCurrentDeviceId() {
        return com.quickblox.core.helper.Utils.generateDeviceId(this);
    }

    // First network step: it sends the device ID, the entered name and the selected gender to the
    // app server; LoginResponseCallback continues the chain.
    void login() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        // The name is read from the field at call time; the callers have already rejected an empty
        // string.
        Call<MainLogin> call = apiService.login(android_id, userNameEditText.getText().toString(), gender);
        call.enqueue(new LoginResponseCallback());
    }

    // Reports the QuickBlox user ID for this device together with the current name;
    // UpdateQuickbloxCallback opens the next screen on success.
    void updateQuickblox(int q_id) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<MainLogin> call = apiService.update(android_id, q_id, userNameEditText.getText().toString());
        call.enqueue(new UpdateQuickbloxCallback());
    }

    // Handles the app server login: on success it stores the user ID and the login flag, then
    // starts the QuickBlox sign-up; anything else restores the form.
    class LoginResponseCallback implements Callback<MainLogin> {

        @SuppressLint("WrongConstant")
        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            try {
                // A null body throws here; the catch sends it to onFailure, so every bad reply
                // ends with the form restored.
                if (response.body().getStatus()) {
                    // The stored ID is what later builds the QuickBlox login and password, so it
                    // must be written before createUserWithEnteredData runs.
                    SecurePreferences.setPreferenceInt(SecurePreferences.USER_ID, response.body().getOutput().getUserId(), Cuckoo_LoginActivity.this);
                    SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, Cuckoo_LoginActivity.this);
                    // Builds and signs up the QuickBlox user from the ID just stored.
                    startSignUpNewUser(createUserWithEnteredData());
                } else {
                    userContainer.setVisibility(View.VISIBLE);
                    mInfotxt1.setVisibility(View.VISIBLE);
                    stylishProgress.setVisibility(View.GONE);
                    ivLetsGO.setVisibility(View.VISIBLE);
                    edilinerar.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Passes a null Throwable; onFailure does not read it.
                onFailure(call, null);
            }
        }

        /**
         * Brings back the name field, the button and the info text, stops the progress animation
         * and alerts the user.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            userContainer.setVisibility(View.VISIBLE);
            mInfotxt1.setVisibility(View.VISIBLE);
            stylishProgress.setVisibility(View.GONE);
            ivLetsGO.setVisibility(View.VISIBLE);
            edilinerar.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    // Handles the QuickBlox ID update: only a true status opens the searching screen; a false
    // status or an exception goes to onFailure.
    class UpdateQuickbloxCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            try {
                if (response.body().getStatus()) {
                    startOpponentsActivity();
                } else {
                    // A false status is treated the same as a network failure.
                    onFailure(call, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, null);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            userContainer.setVisibility(View.VISIBLE);
            stylishProgress.setVisibility(View.GONE);
            ivLetsGO.setVisibility(View.VISIBLE);
            edilinerar.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            App.getInstance().showAlert(Cuckoo_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as started on the shared App instance each time this screen comes to the
        // front.
        App.getInstance().isAppInited = true;
        // Shows the stored coin balance, or "10" when no balance has been saved yet.
        tvCoins.setText(SecurePreferences.getPreference(SecurePreferences.COIN, "10", this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Asks the app server for the number of users online; UserCountCallback handles the reply.
    void getUsercount() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiService.getUsercount();
        call.enqueue(new UserCountCallback());
    }

    // Reads the online count from a successful reply; failures are ignored.
    class UserCountCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            if (response.body().getStatus()) {
                // The count comes as a string and is parsed with Integer.parseInt, so a value that
                // is not numeric throws here.
                if (Integer.parseInt(response.body().getOutput().getOnline_users()) < 100) {
                }
            }
        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
        }
    }

    // Watches the name field only to clear the error marker as the user edits it.
    private class LoginEditTextWatcher implements TextWatcher {

        private EditText editText;

        private LoginEditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears an error shown on the field.
            editText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
