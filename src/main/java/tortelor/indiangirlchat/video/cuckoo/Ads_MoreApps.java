/*
 * Models one promoted app as a name, package name, icon string and icon Uri. It also keeps four
 * static lists of such entries that any code in the process can read or replace. Each static
 * getter returns the live list object, so adding to a returned list changes what every later
 * caller sees. Each static setter swaps in the caller's list by reference. Local_Interstitial
 * reads the first entry of the interstitial list to show its icon and open its store page.
 */
package tortelor.indiangirlchat.video.cuckoo;

import android.net.Uri;

import java.util.ArrayList;

public class Ads_MoreApps {

    public static ArrayList<Ads_MoreApps> arrAdDataStart = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataInterstitial = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> Topapps = new ArrayList<>();
    /**
     * The three text fields start as empty strings rather than null, so the empty-icon test in
     * Local_Interstitial works on an entry that was never filled. icon_uri stays null until
     * setIcon_uri runs.
     */
    String app_name = "";
    String package_name = "";
    String app_icon = "";
    Uri icon_uri;

    public Uri getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(Uri icon_uri) {
        this.icon_uri = icon_uri;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataInterstitial() {
        return arrAdDataInterstitial;
    }

    public static void setArrAdDataInterstitial(ArrayList<Ads_MoreApps> arrAdDataInterstitial) {
        Ads_MoreApps.arrAdDataInterstitial = arrAdDataInterstitial;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataStart() {
        return arrAdDataStart;
    }

    public static void setArrAdDataStart(ArrayList<Ads_MoreApps> arrAdDataStart) {
        Ads_MoreApps.arrAdDataStart = arrAdDataStart;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public static void setArrAdDataExit(ArrayList<Ads_MoreApps> arrAdDataExit) {
        Ads_MoreApps.arrAdDataExit = arrAdDataExit;
    }

    public static ArrayList<Ads_MoreApps> getTopapps() {
        return Topapps;
    }

    public static void setTopapps(ArrayList<Ads_MoreApps> topapps) {
        Topapps = topapps;
    }
}
