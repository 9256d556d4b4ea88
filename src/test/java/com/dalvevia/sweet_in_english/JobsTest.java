/*
 * Drives each user-facing job through real activity launches. Each test starts SubItemListActivity
 * from the launcher intent. Most tests go offline so the grid is built at once; the rest serve
 * ad-config lines and run the main looper until the adapter appears. Started activities are
 * followed with follow(), which checks the target class and builds it from the very intent the app
 * sent. Dialogs are read through ShadowDialog.
 */
package com.dalvevia.sweet_in_english;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each of the app's jobs, started from the launcher as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppHarness {

    /**
     * Without a network the ad config is never fetched, so the adapter exists right after launch.
     */
    @Test
    public void offlineLaunchBuildsTheGridAtOnceWithAnAdCellInEveryFifthPlace() {
        offline();
        SubItemListActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);

        // Ten cells: eight recipes, with an ad cell at indexes 4 and 9.
        assertEquals(RECIPES, cells(grid));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // Ad cells span both columns of the two-column grid and recipe cells take one. For
        // example, index 4 gets 2, index 5 gets 1, and index 9 gets 2.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(4));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(5));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(9));
    }

    @Test
    public void onlineLaunchSetsTheServedAdConfigThenBuildsTheGrid() throws Exception {
        // The first status line goes to splashAdStatus (1) and the fourth to bannerAdStatus (3).
        // Only the unit line whose application_id matches Constants.AppId "12" is applied, so
        // fb-13 is never used.
        serve("status 1", "status 0", "status 0", "status 3", "status 1", "status 0", "status 1",
                "unit application_id=12 ad_unit_id=7 StartappID=205 InterstitalAdunitID=inter-12 fbBannerAdunitID=fb-12",
                "unit application_id=13 fbBannerAdunitID=fb-13");
        SubItemListActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Online, the grid is built only after the ad-config calls come back, so the looper must
        // run first.
        runUntil(() -> grid.getAdapter() != null);
        assertEquals(1, Constants.splashAdStatus);
        assertEquals(3, Constants.bannerAdStatus);
        assertEquals("205", Constants.StartappID);
        assertEquals("inter-12", Constants.InterstitalAdunitID);
        assertEquals("fb-12", Constants.fbBannerAdunitID);
        assertEquals(RECIPES, cells(grid));
        // A type 2 holder built now follows bannerAdStatus 3 into the Facebook loader, which uses
        // the id fb-12 from the served units.
        RelativeLayout adCell = (RelativeLayout) grid.getAdapter().createViewHolder(grid, 2).itemView;
        assertEquals("Facebook banner fb-12", ((TextView) adCell.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingARecipeOpensItAndTheSeventhTapShowsTheOfferFirst() {
        offline();
        SubItemListActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);

        // Index 1 is Rasgulla; follow() opens exactly the intent the grid cell sent.
        tap(grid, 1);
        DescriptionActivity recipe = follow(activity, DescriptionActivity.class);
        assertEquals("Rasgulla", ((Toolbar) recipe.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((TextView) recipe.findViewById(R.id.tv_content)).getText().toString().contains("lemon juice"));
        assertTrue(((TextView) recipe.findViewById(R.id.tv_method)).getText().toString().startsWith("Boil the milk"));
        assertNotNull(((ImageView) recipe.findViewById(R.id.iv_image)).getDrawable());

        // Remove_Ads: seeded with 6 on the first tap, true on the sixth tap after it.
        for (int i = 2; i <= 6; i++) {
            // Taps 2 to 6 each still start a recipe screen, so the counter has now seen five taps
            // after the seeding one.
            tap(grid, 0);
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
        // The seventh tap starts nothing and shows the offer dialog instead; index 6 is Coconut
        // Barfi.
        tap(grid, 6);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Remove ads $0.99", ((TextView) offer.findViewById(R.id.price)).getText().toString());

        // Closing the offer dismisses it and then opens the recipe that was tapped.
        offer.findViewById(R.id.iv_close).performClick();
        assertFalse(offer.isShowing());
        recipe = follow(activity, DescriptionActivity.class);
        assertEquals("Coconut Barfi", ((Toolbar) recipe.findViewById(R.id.toolbar)).getTitle());

        // The eighth tap shows no new dialog: the latest dialog is still the closed offer.
        tap(grid, 0);
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals(offer, next);
    }

    @Test
    public void aRecipeMarkedFavouriteIsListedAndUnmarkedAgain() {
        offline();
        SubItemListActivity activity = launch();
        // Index 2 is Rice Kheer.
        tap(activity.findViewById(R.id.recyclerview), 2);
        DescriptionActivity recipe = follow(activity, DescriptionActivity.class);
        View mark = recipe.findViewById(R.id.iv_favourite);
        assertFalse(mark.isSelected());

        mark.performClick();
        assertTrue(mark.isSelected());
        // The favourites screen reads the database when it opens, so it sees the mark set just
        // before.
        activity.findViewById(R.id.favourite).performClick();
        FavoriteActivity favourites = follow(activity, FavoriteActivity.class);
        assertEquals("[Rice Kheer]", cells(favourites.findViewById(R.id.recyclerview)));
        assertEquals(View.GONE, favourites.findViewById(R.id.txtView).getVisibility());
        // The toolbar's navigation button finishes the favourites screen.
        tapBack(favourites);
        assertTrue(favourites.isFinishing());

        // The same recipe screen is still live, and a second click clears the stored flag.
        mark.performClick();
        assertFalse(mark.isSelected());
        activity.findViewById(R.id.favourite).performClick();
        favourites = follow(activity, FavoriteActivity.class);
        assertEquals("[]", cells(favourites.findViewById(R.id.recyclerview)));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.txtView).getVisibility());
    }

    /** Plays the system media store, which Robolectric lacks: it keeps the inserted image in a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The only URI insert() ever returns; the test compares the share stream against it.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return IMAGE; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }

        /**
         * Each call hands out a new empty temp file opened in the requested mode, so the app has
         * somewhere to write the image bytes.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("shared", ".jpg");
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void shareAsksForStorageThenOpensAChooserWithIconSubjectAndMessage() {
        offline();
        // Registered under the media store authority, so the app's insert into the media store
        // reaches this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        SubItemListActivity activity = launch();

        // With the storage permission missing, the first tap only asks for it with request code
        // 111 and starts nothing.
        activity.findViewById(R.id.share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once granted, the same tap goes on to build the share.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Sweet Recipes in English", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.message) + " " + activity.getString(R.string.rate_us),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is the URI the provider returned from insert().
        assertEquals(MediaStoreProvider.IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void removeAdsScreenShowsThePriceAndAPurchaseClosesItWithOk() {
        offline();
        SubItemListActivity activity = launch();
        activity.findViewById(R.id.remove_ads).performClick();
        SalesActivity sales = follow(activity, SalesActivity.class);
        // Runs the looper so the price text is filled in before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Remove ads in just $0.99", ((TextView) sales.findViewById(R.id.tv_buy)).getText().toString());

        sales.findViewById(R.id.ll_buy).performClick();
        // A successful result whose purchase data holds the SKU marks ads as bought, finishes the
        // screen and returns RESULT_OK to the caller.
        sales.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, SKU));
        assertTrue(iapvar.ads_v1);
        assertTrue(sales.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sales).getResultCode());
    }

    @Test
    public void anItemOwnedAtLaunchHidesRemoveAdsAndEveryAdCell() throws Exception {
        // The SKU counts as owned before launch, so the app treats ads as bought from the start.
        IabHelper.OWNED_SKUS.add(SKU);
        serve("status 0", "status 0", "status 0", "status 2", "status 0", "status 0", "status 0",
                "unit application_id=12 BannerAdunitID=admob-12");
        SubItemListActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        runUntil(() -> grid.getAdapter() != null);

        assertEquals(View.GONE, activity.findViewById(R.id.remove_ads).getVisibility());
        assertEquals("[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi, Besan Ladoo, Coconut Barfi, Gajar Halwa, Shrikhand]", cells(grid));
        // Without ad cells, index 4 is an ordinary recipe and spans one column.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(4));

        for (String id : new String[]{"1", "2", "3", "4"}) {
            // Ids 1 to 4 are the first four recipes.
            new com.dalvevia.sweet_in_english.database.SQLiteHelper(activity).updateFavorite(id, 1);
        }
        activity.findViewById(R.id.favourite).performClick();
        FavoriteActivity favourites = follow(activity, FavoriteActivity.class);
        assertEquals("[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi]", cells(favourites.findViewById(R.id.recyclerview)));
        // With ads bought, four favourites get no ad row and the banner area is hidden; in
        // RulesTest the same count does get one.
        assertEquals(View.GONE, favourites.findViewById(R.id.layout_banner_ad).getVisibility());
    }

    @Test
    public void theRoundButtonOpensTheMakersStorePage() {
        offline();
        SubItemListActivity activity = launch();
        activity.findViewById(R.id.fab).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened with a VIEW intent and no dialog.
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", store.getDataString());
    }

    @Test
    public void thePromotedAppDialogShowsTheSavedIndexThenWrapsAfterTheFifth() {
        offline();
        SubItemListActivity activity = launch();
        // Sets the saved promotion index to 4, the last one before it wraps.
        PrefUtils.SaveInt("varniAd", 4, activity);

        PrefUtils.newAdDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(R.id.iv_ad_image);
        // The dialog shows the picture for index 4 and saves 0 as the next index.
        assertEquals(R.drawable.cookies_recipes_in_hindi, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(0, PrefUtils.loadIntVarniAdFlag(activity));
        picture.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvevia.cookies_hindi",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The next dialog shows the picture for index 0 and saves 1.
        PrefUtils.newAdDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.chatani_recipes_in_hindi,
                shadowOf(((ImageView) dialog.findViewById(R.id.iv_ad_image)).getDrawable()).getCreatedFromResId());
        assertEquals(1, PrefUtils.loadIntVarniAdFlag(activity));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
