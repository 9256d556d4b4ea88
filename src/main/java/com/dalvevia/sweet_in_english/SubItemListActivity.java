/*
 * Shows a two-column grid of items read from the local SQLite database, with ad placeholder cells
 * mixed in unless the remove-ads flag in iapvar is set. onCreate sets up push notifications,
 * in-app billing, a launch counter and the toolbar buttons. When offline it builds the grid at
 * once; when online it first runs two chained web API calls that write ad settings and unit ids
 * into static fields of Constants, and the grid is built when that chain ends or fails. Each
 * billing inventory query and the purchase launch run only while the activity is started, as
 * tracked by the active flag.
 */
package com.dalvevia.sweet_in_english;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevia.sweet_in_english.adapter.RecyclerAdapter;
import com.dalvevia.sweet_in_english.database.SQLiteHelper;
import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.model.Ad_status;
import com.dalvevia.sweet_in_english.model.Ad_units;
import com.dalvevia.sweet_in_english.model.DataModel;
import com.dalvevia.sweet_in_english.model.ResponseParam;
import com.dalvevia.sweet_in_english.util.IabHelper;
import com.dalvevia.sweet_in_english.util.IabResult;
import com.dalvevia.sweet_in_english.util.Inventory;
import com.dalvevia.sweet_in_english.util.Purchase;
import com.dalvevia.sweet_in_english.webapi.ApiClient;
import com.dalvevia.sweet_in_english.webapi.ApiInterface;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubItemListActivity extends AppCompatActivity {

    private SQLiteHelper helper;
    /**
     * Items backing the grid. In ad mode initViews inserts empty DataModel entries into this same
     * list at ad slots, so afterwards its positions no longer match the database rows one to one.
     */
    private ArrayList<DataModel> arrayList;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    Activity context = this;
    private String TAG = getClass().getSimpleName();
    RelativeLayout adViewLayout;
    /**
     * Replaced by the list from the ad status response; entries are read by position, not by name.
     */
    private ArrayList<Ad_status> ad_statuses = new ArrayList<>();
    private ArrayList<Ad_units> ad_unitses = new ArrayList<>();
    ImageView remove_ads, fab, favourite, share;
    /**
     * Stores, under the permission's name, that a storage permission request has been made.
     */
    private SharedPreferences permissionStatus;
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Public and static, so its value is shared by every instance; set to 1 when the offer
     * dialog's cancel button is tapped.
     */
    public static int f_dialog;
    /**
     * True only between onStart and onStop; billing callbacks and the price tap check it before
     * calling into the billing helper.
     */
    private boolean active;
    public static int index;
    RelativeLayout relative;
    InterstitialAd mInterstitialAd;
    /**
     * Set to the newest instance in onCreate and handed out by getInstance.
     */
    static SubItemListActivity instance;
    /**
     * count is the in-memory counter for varniads and count_ad the one for Remove_Ads; both start
     * at 0 for each new activity.
     */
    int count = 0, count_ad, Position;
    /**
     * count_ads holds this launch's number from the "counts" preference; flag_ad is derived from
     * it in onCreate.
     */
    public static int count_ads, flag_ad;
    int flag = 0;
    //------variable for InApp------------
    String regularPrice = "";
    /**
     * Text view in the most recently opened offer dialog; tapping it starts the purchase.
     */
    TextView price;
    //-----end--------
    String device_id;
    int device_type = 1;
    String device_token = "";
    SharedPreferences sharedPreferences;
    private static int SPLASH_TIME_OUT = 2000;

    /**
     * After initViews runs in ad mode, holds one entry per grid position: 2 marks an ad slot, 1 an
     * item.
     */
    int[] viewTypes;

    int ads;
    private Toolbar toolbar;

    public static SubItemListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before anything else in onCreate, so failures in the steps
        // below are reported.
        Fabric.with(this, new Crashlytics());
        // Both window changes must come before setContentView; requestWindowFeature throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_item_list);
        // Set before any async work starts, so getInstance already returns this activity when the
        // callbacks below run.
        instance = this;

        //------------------onesignal------------------------------------------
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Registers an email address for this install with OneSignal; both callbacks leave the
        // outcome unhandled.
        OneSignal.setEmail("contact@mail.example", "...", new OneSignal.EmailUpdateHandler() {
            @Override
            public void onFailure(OneSignal.EmailUpdateError error) {
            }

            @Override
            public void onSuccess() {
            }
        });
//-------------------end----------------------------------------
        checkInApp();
//--------------------------------interstitial ads-----------------------------------
        varniads();
        sharedPreferences = getSharedPreferences("prefrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_count = sharedPreferences.edit();
        // The stored default of -1 makes the first launch count 0. Example: first launch reads -1,
        // gives 0, flag_ad 1; second reads 0, gives 1, flag_ad 2; third reads 1, gives 2, flag_ad
        // 0, and every later launch also gets 0.
        count_ads = sharedPreferences.getInt("counts", -1);
        count_ads = count_ads + 1;
        if (count_ads == 0) {
            flag_ad = 1;
        } else {
            if (count_ads == 1) {
                flag_ad = 2;
            } else {
                flag_ad = 0;

            }

        }
        Log.i("Tag", "count: " + count_ads);
        // commit writes synchronously, so the new count is saved before onCreate goes on.
        editor_count.putInt("counts", count_ads);
        editor_count.commit();
        // Sets up a second billing helper and stores it in mHelper, replacing the one checkInApp
        // just stored there.
        checkInApp_purchase();
        //-------------------------splash screen ads--------------------------------
        if (Constants.splashAdStatus == 1) {
            // Reads Constants as they stand when onCreate runs; the ad fetch started at the end of
            // onCreate only changes them afterwards.
            if (!TextUtils.isEmpty(Constants.StartappID)) {
                StartAppSDK.init(this, Constants.StartappID, true);
            }
        }
        // The StartApp splash ad is turned off whether or not the SDK was initialised above.
        StartAppAd.disableSplash();
        // Resets the rate-later preference to false each time this screen is created.
        PrefUtils.saveBoolean("flag_rate_later", false, this);
        helper = new SQLiteHelper(context);
        // Loads the item list from the local database; initViews later builds the grid from this
        // list.
        arrayList = helper.dataOfDrink();
        recyclerView = findViewById(R.id.recyclerview);
        fab = findViewById(R.id.fab);
        adViewLayout = findViewById(R.id.layout_banner_ad);
        relative = findViewById(R.id.relative);
        favourite = findViewById(R.id.favourite);
        share = findViewById(R.id.share);
        remove_ads = findViewById(R.id.remove_ads);
        toolbar = findViewById(R.id.toolbar);

//-------------fab---------------------------
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer page in whatever app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));

            }
        });
//--------------------------------------------------------
        if (iapvar.ads_v1) {
            // The remove-ads button is hidden once iapvar.ads_v1 reports the purchase;
            // checkInApp_purchase and showOfferDialog apply the same rule later.
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back button.
                SubItemListActivity.this.onBackPressed();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        try {
            // Preferences that record which permissions have been requested; checkPermission and
            // checkPermissionAndShare write to them.
            permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for storage permission at launch, since share writes the icon into the shared image
        // store before sending it.
        checkPermission();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndShare();

            }
        });
        remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sales screen that offers the purchase.
                Intent i = new Intent(SubItemListActivity.this, SalesActivity.class);
                startActivity(i);
            }
        });
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 1;
                startActivity(new Intent(context, FavoriteActivity.class));

            }
        });
        // Offline, the grid is built at once from the local list. Online, it is built once the ad
        // calls end, inside getAdStatusInfo or getAdsInfo.
        if (Constants.isCheckInternetcon(this)) {
            getAdStatusInfo();
        } else {
            initViews();
        }
    }


    /**
     * Builds the grid from arrayList. In ad mode it inserts placeholders into arrayList itself, so
     * a second call on the same list would insert another set.
     */
    private void initViews() {
//---------------count of list-----------------------
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        if (iapvar.ads_v1) {
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // every fifth cell is an ad spanning both columns
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: positions 4, 9 and 14 return 2 and span both columns; all other
                    // positions take one column.
                    return ((position + 1) % 5 == 0) ? 2 : 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        //----------------------------------------------------------------
        if (iapvar.ads_v1) {
            // Without ads every position is an item, so no placeholders are added.
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        } else {
            // insert an empty placeholder item at every ad slot (view type 2)
            int totalViewSize = arrayList.size() / 5 + arrayList.size() + 1;
            Log.i("list", "initViews: " + totalViewSize);
            viewTypes = new int[totalViewSize];
            for (int i = 0; i < totalViewSize; i++) {
                if (i == 0) {
                    viewTypes[i] = 1;
                } else if ((i + 1) % 5 == 0) {
                    // Inserting moves the item that was at i, and every later one, one place to
                    // the right.
                    arrayList.add(i, new DataModel());
                    viewTypes[i] = 2;
                } else {
                    viewTypes[i] = 1;
                }
            }
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);

        }
        Log.i("list", "onResponse: " + arrayList.size());
        Log.i("list", "onResponse: " + viewTypes);
        // The adapter gets arrayList and viewTypes as filled above, so both must be ready before
        // this line.
        recyclerView.setAdapter(adapter);
    }


    public void share() {
        // Shares the launcher icon together with a text made of the message and rate-us strings,
        // with its own subject line.
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("image/*");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
        myIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message) + " " + getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage saves the bitmap to the device's shared image collection and returns its
        // content URI as a string, or null if the save fails; Uri.parse then throws on null, which
        // checkPermissionAndShare catches.
        String path = MediaStore.Images.Media.insertImage(
                getContentResolver(), myBitmap, getResources().getString(R.string.app_name), null);
        myIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // The chooser lets the user pick the app that receives the image and text.
        startActivity(Intent.createChooser(myIntent, "Select"));
    }

    /**
     * Does nothing when storage permission is already held. Otherwise, if the system says a
     * rationale should be shown, a dialog explains the need and its Grant button makes the request
     * with code 111; if not, the request is made at once.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
//Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(SubItemListActivity.this, storagePermissions, 111);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 111);
            }


            // Records the request as made whether or not the user grants it, and even when only
            // the rationale dialog has been shown.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(storagePermissions[0], true);
            editor.commit();
        }
    }

    //-----------------------------------------------------------------------
    private void checkPermissionAndShare() {
        // Shares at once when storage permission is held. Otherwise it takes the same
        // rationale-or-request path as checkPermission and makes no share in this call.
        if (ActivityCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
//Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(SubItemListActivity.this, storagePermissions, 111);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 111);
            }


            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(storagePermissions[0], true);
            editor.commit();
        } else {
            //You already have the permission, just go ahead.
            try {
                // Any exception while building or sending the share intent is caught here, so a
                // failed save to the image store does not crash the screen.
                share();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results with request code 2 are acted on; results for any other code end here with
        // no effect.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                boolean allGranted = false;
                // allGranted ends true only if every result is granted. An empty array, which a
                // cancelled request gives, leaves it false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    share();
                }
                break;
            }
        }
    }


    //*** ** * *  NETWORK CALL  * ** * * *//


    //************************************************************************************************

    public void getAdStatusInfo() {
        // First of two chained calls. Ad statuses come first, then getAdsInfo fetches ad unit ids
        // and builds the grid. A failure or exception at either step skips the rest, and the grid is
        // built with the values already in Constants.
        ApiInterface ad_statusInfo = ApiClient.getClient().create(ApiInterface.class);
        // Each call builds a fresh API proxy from the shared ApiClient.
        Call<ResponseParam> call = ad_statusInfo.getAdsStatus();
        // Retrofit runs the request in the background and delivers both callbacks on the main
        // thread, so initViews can touch views from them.
        call.enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    if (response != null && response.body() != null) {
                        // A status of "1" means success; any other status skips to initViews
                        // below, and a null status throws into the catch.
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            ad_statuses = response.body().getAd_status();
                            // Statuses map to fields by list position, indexes 0 to 6. Fewer than
                            // seven entries throws, and the catch below ends the chain.
                            Constants.splashAdStatus = Integer.parseInt(ad_statuses.get(0).getStatus());
                            Constants.returnAdStatus = Integer.parseInt(ad_statuses.get(1).getStatus());
                            Constants.sliderAdStatus = Integer.parseInt(ad_statuses.get(2).getStatus());
                            Constants.bannerAdStatus = Integer.parseInt(ad_statuses.get(3).getStatus());
                            Log.i(TAG, "onResponse: " + Constants.bannerAdStatus);
                            Constants.interstitalAdStatus = Integer.parseInt(ad_statuses.get(4).getStatus());
                            Constants.rewardStatus = Integer.parseInt(ad_statuses.get(5).getStatus());
                            Constants.nativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            // The three Facebook ad flags take the same entry, index 6, as
                            // nativeAdStatus.
                            Constants.fbbannerAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            Constants.fbinterstitalAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            Constants.fbnativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            // Hands over to the second call; the return skips the initViews below,
                            // so the grid is built once, by getAdsInfo.
                            getAdsInfo();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-success status, an empty body or any exception while parsing,
                // so the grid is still built.
                initViews();
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                // On a network failure the grid is built with whatever values Constants already
                // holds.
                initViews();
            }
        });
    }

    /**
     * Uses only the first ad unit entry. initViews runs here, once the ids are set or the call
     * has failed.
     */
    private void getAdsInfo() {
        ApiInterface ad_statusInfo = ApiClient.getClient().create(ApiInterface.class);
        // Sends the current Constants.AppId, which a successful response then overwrites with the
        // application id it returns.
        Call<ResponseParam> call = ad_statusInfo.getAdsIdsList(String.valueOf(Constants.AppId));
        call.enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            ad_unitses = response.body().getAd_units();
                            // Every id is taken from entry 0; an empty list throws into the catch,
                            // and the grid is then built without the new ids.
                            Constants.ad_unit_id = ad_unitses.get(0).getAd_unit_id();
                            Constants.AppId = ad_unitses.get(0).getApplication_id();
                            Constants.StartappID = ad_unitses.get(0).getStartappID();
                            Constants.AdmobAppID = ad_unitses.get(0).getAdmobAppID();
                            Constants.BannerAdunitID = ad_unitses.get(0).getBannerAdunitID();
                            Constants.InterstitalAdunitID = ad_unitses.get(0).getInterstitalAdunitID();
                            Constants.RewardVideoUnitID = ad_unitses.get(0).getRewardVideoUnitID();
                            Constants.NativeUnitID = ad_unitses.get(0).getNativeUnitID();
                            Constants.fbBannerAdunitID = ad_unitses.get(0).getFbBannerAdunitID();
                            Constants.fbInterstitalAdunitID = ad_unitses.get(0).getFbInterstitalAdunitID();
                            Constants.fbNativeUnitID = ad_unitses.get(0).getFbNativeUnitID();
                            // The grid comes first, then the interstitial load, which needs the
                            // InterstitalAdunitID set just above.
                            initViews();
                            loadInterstitialAds();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Non-success status or exception: the grid is built with the ids Constants
                // already had, and no interstitial is loaded.
                initViews();
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                // On a network failure the grid is built and no interstitial is loaded.
                initViews();
            }
        });
    }

    //***************************************************Interstitial ads******************************************
    public boolean varniads() {
        // A stored value of 0 counts as unset: 5 is saved under "count" and false is returned.
        // Otherwise the in-memory count goes up by 1 and is compared with the stored value.
        // Example: stored 5 gives count 1, and 1 >= 5 fails, so false. Stored 1 gives 1 >= 1, so
        // true; 0 is saved, and the next call saves 5 again.
        if (PrefUtils.LoadInt(this) == 0) {
            count = PrefUtils.LoadInt(this);
            PrefUtils.SaveInt("count", 5, this);
            return false;
        } else {
            count = count + 1;
            if (count >= PrefUtils.LoadInt(this)) {
                count = 0;
                PrefUtils.SaveInt("count", 0, this);
                return true;
            } else {
                return false;
            }
        }

    }

    //***************************************count ads ********************************************
    public boolean Remove_Ads() {
        // Same pattern as varniads through PrefUtils' ads counter: a stored 0 is replaced by 6 and
        // false is returned; otherwise count_ad goes up by 1 and true comes back once it reaches
        // the stored value, which is then reset to 0. Example: stored 6 gives count_ad 1, and 1 >=
        // 6 fails, so false.
        if (PrefUtils.LoadIntAds(this) == 0) {
            count_ad = PrefUtils.LoadIntAds(this);
            PrefUtils.SaveIntAds("count_ad", 6, this);
            return false;
        } else {
            count_ad = count_ad + 1;
            if (count_ad >= PrefUtils.LoadIntAds(this)) {
                count_ad = 0;
                PrefUtils.SaveIntAds("count_ad", 0, this);
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Loads an interstitial only when a non-empty unit id is set; any exception from the ad SDK is
     * caught, so the screen carries on without the ad.
     */
    private void loadInterstitialAds() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            if (Constants.InterstitalAdunitID != null) {
                if (!Constants.InterstitalAdunitID.isEmpty()) {
                    mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                    mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());

                    // After each close a new ad is loaded with the same request, since an
                    // interstitial that has been shown cannot be shown again.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------- In-app billing ------------------
    public IabHelper mHelper;

    /**
     * Sets up billing and, if the activity is started when setup ends, queries details for the
     * remove-ads product, then stores its price in regularPrice and shows it in a toast. The toast
     * is empty when no details come back.
     */
    public void checkInApp() {
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult iabResult) {
                if (iabResult.isSuccess()) {
                    Log.d("iap", "In-app Billing is set up OK =" + iabResult.getMessage());
                } else {
                    Log.d("iap", "In-app Billing setup failed: " + iabResult);
                }
                Log.d("iap", "Setup successful. Querying inventory.");
                try {
                    ArrayList<String> additionalSkuList = new ArrayList<>();
                    additionalSkuList.add("com.dalvevia.aacharrecipeinhindi");
                    if (mHelper != null) {
                        // When setup ends outside onStart and onStop, no query is made and
                        // regularPrice keeps its last value.
                        if(active) {
                            mHelper.queryInventoryAsync(true, additionalSkuList, null, new IabHelper.QueryInventoryFinishedListener() {
                                @Override
                                public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                                    if (mHelper == null) return;
                                    if (!iabResult.isFailure()) {
                                        // Cleared before each successful query, so a product with
                                        // no details leaves the price empty and does not keep a
                                        // stale one.
                                        regularPrice = "";
                                        String price = "";
                                        //-----------get price regular-----------
                                        if (inventory.hasDetails("com.dalvevia.aacharrecipeinhindi")) {
                                            price = "Remove ads " + inventory.getSkuDetails("com.dalvevia.aacharrecipeinhindi").getPrice();
                                            regularPrice = price;
                                        }
                                        Toast.makeText(getApplicationContext(), "" + price, Toast.LENGTH_SHORT).show();
                                        Log.d("iap", "sudah cek semua pur=" + inventory.mSkuMap.size());
                                    }

                                }
                            });
                        }
                    }

                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Passes the result to the billing helper first; when handleActivityResult returns true, the
     * result is not passed on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("iap", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("iap", "onActivityResult handled by IABUtil.");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A failed purchase returns with no change. On success it sets iapvar.ads_v1 if the remove-ads
     * product was bought, then restarts this activity with its own intent, so onCreate and
     * initViews run again without ad slots. The restart happens for any successful purchase.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            Log.e("iap", "purchage");
            Log.e("result", "==" + result.isFailure());
            if (mHelper == null) return;
            if (result.isFailure()) {

                return;
            } else {
                if (info.getSku().equals("com.dalvevia.aacharrecipeinhindi")) {
                    Log.e("iap", "com.dalvevia.aacharrecipeinhindi");
                    iapvar.ads_v1 = true;

                }
                Log.d("iap", "p done");
                finish();
                // The new instance is started with the same intent after this one is marked
                // finishing, so it replaces this one on the back stack.
                startActivity(getIntent());
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Allows the billing callbacks and the price tap to call into the helper from now on.
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here on, billing callbacks that finish skip their queries, and the price tap does
        // nothing.
        active = false;
    }

    //----check whether remove-ads was already purchased -----------
    private void checkInApp_purchase() {
        // Sets up billing and, if started when setup ends, checks whether the remove-ads product
        // is already owned. If it is, iapvar.ads_v1 is set and the button hidden; a grid already
        // on screen is not rebuilt, since initViews reads the flag only when it runs. The same
        // inventory also fills regularPrice.
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult iabResult) {
                if (iabResult.isSuccess()) {
                    Log.d("MainActivity", "In-app Billing is set up OK ");
                } else {
                    Log.d("MainActivity", "In-app Billing setup failed ");
                }
                Log.d("MainActivity", "Setup successful. Querying inventory.");
                try {
                    ArrayList<String> additionalSkuList = new ArrayList<>();
                    additionalSkuList.add("com.dalvevia.aacharrecipeinhindi");
                    if (mHelper != null) {
                        if (active) {
                            mHelper.queryInventoryAsync(true, additionalSkuList, null, new IabHelper.QueryInventoryFinishedListener() {
                                @Override
                                public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                                    if (mHelper == null) return;
                                    if (!iabResult.isFailure()) {
                                        if (inventory.hasPurchase("com.dalvevia.aacharrecipeinhindi")) {
                                            Log.d("MainActivity", "bayar=" + iapvar.ads_v1);
                                            iapvar.ads_v1 = true;
                                            remove_ads.setVisibility(View.GONE);

                                        }

                                        //-----------get price regular-----------
                                        if (inventory.hasDetails("com.dalvevia.aacharrecipeinhindi")) {
                                            String price = "Remove ads " + inventory.getSkuDetails("com.dalvevia.aacharrecipeinhindi").getPrice();
                                            regularPrice = price;

                                        }
                                        Log.d("MainActivity", "sudah cek semua pur=" + inventory.getAllPurchases().size());
                                        Log.d("MainActivity", "sudah cek semua det=" + inventory.mSkuMap.size());

                                    }

                                }
                            });
                        }
                    }

                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //------------------------------------------------------------------------
    public void showOfferDialog(Context activity, ArrayList<DataModel> arrayList, int position) {

        // Shows the remove-ads offer. The context passed in must be an Activity, because the price
        // tap casts it to one for the purchase flow; arrayList and position are passed on to
        // DescriptionActivity when the close icon is tapped.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.offer_dialog);
        price = dialog.findViewById(R.id.price);
        TextView cancel = dialog.findViewById(R.id.cancel);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        price.setText(regularPrice);
        // Re-applies the button rule, as the purchase flag may have changed since onCreate.
        if (iapvar.ads_v1) {
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the offer as declined in the shared static flag before closing the dialog.
                f_dialog = 1;
                dialog.dismiss();

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The close icon opens the item's description only for a non-empty list; otherwise
                // it just closes the dialog.
                if (arrayList != null && arrayList.size() > 0) {
                    Intent i = new Intent(activity, DescriptionActivity.class);
                    i.putExtra("data", arrayList);
                    i.putExtra("position", position);
                    activity.startActivity(i);
                }
            }
        });
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mHelper != null) {
                        if (active) {
                            if (mPurchaseFinishedListener != null) {
                                // Request code 10001 comes back through onActivityResult, and
                                // mPurchaseFinishedListener receives the outcome. Nothing happens
                                // if the activity is stopped or a billing operation is already in
                                // progress.
                                mHelper.launchPurchaseFlow((Activity) activity, "com.dalvevia.aacharrecipeinhindi", 10001, mPurchaseFinishedListener, "mypurchasetoken");
                            }
                        }
                    }

                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }


}
