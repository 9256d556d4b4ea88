/*
 * Holds process-wide static state that the screens read and that the ad-config answers fill in:
 * the ad statuses, the ad unit ids, and the application id sent with the units request. Each of
 * the three banner loaders builds one SDK banner inside a given RelativeLayout. RecyclerAdapter
 * picks one of them by bannerAdStatus. The AdMob and Facebook loaders read their unit id from
 * these fields at the moment they run, so those ids must already be set when an ad cell is
 * created.
 */
package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * App-wide state: the preference key of the copied database, and the ad statuses and ad unit ids
 * that the ad-config server sends (SubItemListActivity.getAdStatusInfo and getAdsInfo).
 */
public class Constants {

    public static String sStoreBoolean = "database_copied";

    /**
     * bannerAdStatus picks the banner in RecyclerAdapter: 1 is Startapp, 2 is AdMob, 3 is
     * Facebook, and any other value gives no banner. Like the other ints it starts at 0 until
     * assigned.
     */
    public static int splashAdStatus, returnAdStatus, sliderAdStatus, bannerAdStatus, interstitalAdStatus,
            rewardStatus, nativeAdStatus, fbbannerAdStatus, fbinterstitalAdStatus, fbnativeAdStatus;

    // The application id sent to the ad-config server; its answer replaces it.
    public static String AppId = "12";
    public static String ad_unit_id, StartappID, AdmobAppID, BannerAdunitID, InterstitalAdunitID,
            RewardVideoUnitID, NativeUnitID, fbBannerAdunitID, fbInterstitalAdunitID, fbNativeUnitID;

    /**
     * Returns true only when an active network exists and is connected. With no active network, as
     * offline() sets in the tests, it returns false.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The Startapp banner takes no unit id here; it is only added to the layout.
     */
    public static void loadStartappBannerAd(Activity activity, RelativeLayout layout) {
        layout.addView(new Banner(activity));
    }

    public static void loadAdmobBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BannerAdunitID);
        layout.addView(adView);
        // The view is put in the layout before the request is built and sent.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadfacebookBannerAd(Activity activity, RelativeLayout layout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerAdunitID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}
