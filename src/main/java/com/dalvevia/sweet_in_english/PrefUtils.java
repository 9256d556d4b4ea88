/*
 * Static helpers over the app's default SharedPreferences. The savers take any key, while most
 * loaders read one fixed key with a fixed default, so a saver and a loader pair up only when
 * callers pass that key. Most methods store the preferences they fetch in the shared static field
 * sharedPreferences before using them. putintPref and putToken persist with apply, while the other
 * writers use commit. newAdDialog uses the stored "varniAd" counter to pick one of five promoted
 * apps, shows its image in a dialog that opens the app's Play Store page on tap, and advances the
 * counter for the next call.
 */
package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class PrefUtils {

    static SharedPreferences sharedPrefs;
    /**
     * Most helpers below overwrite this with the preferences of the context they were given, so it
     * holds only the last one fetched.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Index into adImages and appPackegeName for the current dialog. The tap listener reads this
     * static field at the moment of the tap, not a copy made when the dialog was built.
     */
    public static int varniAdFlag;

    /**
     * Parallel to appPackegeName: the image at each index advertises the package at the same
     * index. Both arrays hold five entries, which matches the wrap at 5 in newAdDialog.
     */
    public static int adImages[] =
            {R.drawable.chatani_recipes_in_hindi, R.drawable.chat_recipes_in_english, R.drawable.farali_vandi_hindi,
                    R.drawable.farsan_recipes_in_gujarati, R.drawable.cookies_recipes_in_hindi};

    public static String appPackegeName[] = {"com.dalvevia.chutneyrecipes", "com.dalvevia.chatrecipesinenglish", "com.dalvevia.faralivangihindi",
            "com.dalvevia.farsanrecipesingujarati", "com.dalvevia.cookies_hindi"};

    /**
     * Writes with apply, so readers in this process see the value at once while the disk write
     * happens in the background.
     */
    public static void putintPref(final String key, final int value, final Context context) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getintPref(final String key, final Context context) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key is absent.
        return mPreferences.getInt(key, 0);
    }

    /**
     * Writes with commit, which blocks until the value is on disk. The other Save helpers below do
     * the same.
     */
    public static void SaveString(String key, String value, Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads the fixed key "token" and returns "abc" when nothing is saved there. SaveString stores
     * it only if it is called with that key.
     */
    public static String LoadFireBaseString(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return sharedPreferences.getString("token", "abc");
    }

    public static void SaveInt(String key, int value, Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Same body as SaveInt; only the key the caller passes makes a difference.
     */
    public static void SaveIntAds(String key, int value, Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void SaveIntAllAds(String key, int value, Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * Reads the fixed key "count". LoadAds and LoadIntAds below read "count_ads" and "count_ad",
     * which differ by one letter, so a value saved under one key is not seen through the other.
     */
    public static int LoadInt(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return sharedPreferences.getInt("count", 0);
    }


    public static int LoadAds(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return sharedPreferences.getInt("count_ads", 0);
    }

    public static int LoadIntAds(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return sharedPreferences.getInt("count_ad", 0);
    }


    public static void saveBoolean(final String key, final boolean value, final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reads "flag_rate" with a default of false; loadBooleanLater reads the separate key
     * "flag_rate_later".
     */
    public static boolean loadBoolean(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("flag_rate", false);
    }


    public static boolean loadBooleanLater(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("flag_rate_later", false);
    }

    /**
     * Returns the stored promo index, which is 0 before the first dialog. newAdDialog needs this
     * value to be between 0 and 4.
     */
    public static int loadIntVarniAdFlag(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("varniAd", 0);
    }

    public static int loadIntVarniAdShow(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("varniAdShow", 0);
    }


    /**
     * Returns the literal string "date" when nothing is stored under that key.
     */
    public static String loadDateString(Activity activity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return sharedPreferences.getString("date", "date");
    }


    public static void SaveBool(String key, Boolean value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean LoadBool(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("rate_us", false);
    }


    public static void SaveBoolean(String key, boolean value, Activity activity) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The key comes from Constants.sStoreBoolean, so SaveBoolean must be called with that same key
     * for this to read it.
     */
    public static boolean LoadBoolean(Activity mContext) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        return mPreferences.getBoolean(Constants.sStoreBoolean, false);
    }

    public static void putToken(final String key, final String value, final Context context) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Returns null, not an empty string, when the key is absent.
     */
    public static String getToken(final String key, final Context context) {
        final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return mPreferences.getString(key, null);
    }


    /**
     * The context must be an Activity, because the counter is saved through SaveInt with a cast,
     * and any other Context throws ClassCastException. Example: a stored 4 shows the fifth image
     * and package, saves 5, and then resets and saves 0.
     */
    public static void newAdDialog(final Context context) {
        varniAdFlag = PrefUtils.loadIntVarniAdFlag(context);
        Log.e("varniAdFlag", "==" + varniAdFlag);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_ad_dialog);
        ImageView ivAdImage = dialog.findViewById(R.id.iv_ad_image);
        Log.e("adImages", "==" + varniAdFlag);
        // The stored index must be 0 to 4 here, or the array lookup throws. The wrap below keeps
        // it in that range as long as only this method writes "varniAd".
        ivAdImage.setImageResource(adImages[varniAdFlag]);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        ivAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Log.e("appPackegeName", "==" + appPackegeName[varniAdFlag]);

                Intent intent = new Intent("android.intent.action.VIEW");
                // Opens the Play Store page for the chosen package through a VIEW intent on its
                // store URL.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackegeName[varniAdFlag]));
                context.startActivity(intent);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rotate through the promoted apps, wrapping back to the first
        int flag = varniAdFlag + 1;
        // This save happens before the reset, so a value of 5 is committed and then overwritten
        // with 0.
        PrefUtils.SaveInt("varniAd", flag, (Activity) context);
        if (flag == 5) {
            flag = 0;
            PrefUtils.SaveInt("varniAd", flag, (Activity) context);
        }

        // The counter has already advanced, so the next call shows the next app whether or not
        // this one is tapped.
        dialog.show();
    }

}
