/*
 * Holds process-wide mutable ad settings. The ID strings stay empty until Ads_SplashActivity
 * copies them from the server reply, and readers see whatever was last assigned.
 */
package tortelor.indiangirlchat.video.cuckoo;

public class CuckooApp_Const {

    public static String START_APP_ID = "";
    public static String FB_BANNER_PUB_ID = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID2 = "";
    public static String FB_NATIVE_PUB_ID1 = "";
    public static String FB_NATIVE_PUB_ID2 = "";

    public static String ADMOB_BANNER_PUB_ID = "";
    public static String ADMOB_NATIVE_PUB_ID1 = "";
    public static String ADMOB_NATIVE_PUB_ID2 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "";
    public static String ADMOB_APP_ID = "";


    public static boolean is_Ads_Active = true;
    public static boolean local_intertial = false;

    public static String AD_SCREEN_VISIBLE ="";

    public static String PRIVACY_POLICY = "https://privacy.example/privacy-policy.html";

    /**
     * Read once at class initialization from the host_url system property, with the default as
     * fallback. Endpoint names are appended directly, so the value must end with a slash.
     */
    public static String HOST_URL = System.getProperty("host_url", "https://adservice.example/ads/");


    public static String REWARD_VIDEO = "";
}
