/*
 * Checks the rules the jobs rely on, each against observable state. These cover where ad rows are
 * placed in the favourites list and how that list reacts to a purchase made while it is stopped.
 * They also cover how the launch and tap counters seed and wrap, what the favourites table
 * accepts, where the ad-config chain stops, and how the purchase listeners treat failed or empty
 * results. Tests that need ads online serve status lines first; the others go offline.
 */
package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.database.SQLiteHelper;
import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the jobs rest on: ad places, counters, the database, the ad-config chain and the
 * purchase listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppHarness {

    /**
     * One string with embedded newlines. serve() joins its arguments with newlines, so this still
     * reaches the server as seven status lines; the fourth sets bannerAdStatus to 3.
     */
    static final String SEVEN_STATUSES = "status 0\nstatus 0\nstatus 0\nstatus 3\nstatus 0\nstatus 0\nstatus 0";

    @Test
    public void favouritesGetAnAdRowAfterEveryFourAndTheServedBanner() throws Exception {
        // Status lines first, then the unit line for application 12, giving the Facebook banner id
        // fb-12.
        serve(SEVEN_STATUSES, "unit application_id=12 fbBannerAdunitID=fb-12");
        SubItemListActivity activity = launch();
        runUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter() != null);
        SQLiteHelper helper = new SQLiteHelper(activity);
        // Ids 2, 4, 6 and 8 are Rasgulla, Jalebi, Coconut Barfi and Shrikhand.
        for (String id : new String[]{"2", "4", "6", "8"}) {
            helper.updateFavorite(id, 1);
        }

        activity.findViewById(R.id.favourite).performClick();
        FavoriteActivity favourites = follow(activity, FavoriteActivity.class);
        // Four favourites are followed by one ad row, and the screen's own banner area holds the
        // Facebook banner.
        assertEquals("[Rasgulla, Jalebi, Coconut Barfi, Shrikhand, AD]", cells(favourites.findViewById(R.id.recyclerview)));
        RelativeLayout banner = favourites.findViewById(R.id.layout_banner_ad);
        assertEquals("Facebook banner fb-12", ((TextView) banner.getChildAt(0)).getText().toString());

        // With three favourites there is no fourth, so no ad row follows.
        helper.updateFavorite("8", 0);
        activity.findViewById(R.id.favourite).performClick();
        favourites = follow(activity, FavoriteActivity.class);
        assertEquals("[Rasgulla, Jalebi, Coconut Barfi]", cells(favourites.findViewById(R.id.recyclerview)));

        // Ads bought while a list of five favourites with an ad row waits behind another screen.
        helper.updateFavorite("1", 1);
        // Favourites are now ids 1, 2, 3, 4 and 6, so the ad row falls after the fourth, before
        // Coconut Barfi.
        helper.updateFavorite("3", 1);
        activity.findViewById(R.id.favourite).performClick();
        ActivityController<FavoriteActivity> shown = Robolectric.buildActivity(
                FavoriteActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi, AD, Coconut Barfi]", cells(shown.get().findViewById(R.id.recyclerview)));
        // The list stays built but stopped, as it would be behind the store screen.
        shown.pause().stop();
        activity.findViewById(R.id.remove_ads).performClick();
        SalesActivity sales = follow(activity, SalesActivity.class);
        sales.findViewById(R.id.ll_buy).performClick();
        sales.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, SKU));
        // Coming back after the purchase, the same activity shows its five favourites with the ad
        // row gone.
        shown.restart().resume();
        assertEquals("[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi, Coconut Barfi]", cells(shown.get().findViewById(R.id.recyclerview)));
    }

    @Test
    public void countersSeedOnTheirFirstCallAndFireOnTheNth() {
        offline();
        SubItemListActivity activity = launch();
        // A counter kept across launches in the same process: 1, then 2, then back to 0 on the
        // third launch.
        assertEquals(1, SubItemListActivity.flag_ad);
        // onCreate's call seeded "count" with 5: the fifth call after it fires and stores 0.
        assertEquals(5, PrefUtils.LoadInt(activity));
        // Calls 1 to 4 after seeding return false and count down the stored value.
        for (int i = 1; i <= 4; i++) {
            assertFalse(activity.varniads());
        }
        assertTrue(activity.varniads());
        assertEquals(0, PrefUtils.LoadInt(activity));
        // After firing, the next call reseeds the count to 5 and returns false.
        assertFalse(activity.varniads());
        assertEquals(5, PrefUtils.LoadInt(activity));

        launch();
        assertEquals(2, SubItemListActivity.flag_ad);
        launch();
        assertEquals(0, SubItemListActivity.flag_ad);
    }

    @Test
    public void theDatabaseIsCopiedOnceAndFavouritesReadBackAsWritten() {
        offline();
        Activity activity = launch();
        SQLiteHelper helper = new SQLiteHelper(activity);
        // Id 5 is marked and id 4 is not.
        helper.updateFavorite("5", 1);
        assertTrue(helper.checkExists("5"));
        assertFalse(helper.checkExists("4"));

        helper = new SQLiteHelper(activity);
        assertTrue(helper.checkExists("5"));
        // An id with no recipe row adds no favourite, so the list still holds one entry.
        helper.updateFavorite("999", 1);
        assertEquals(1, helper.dataOfFavorite().size());
        // The full recipe table has eight rows, matching the grid's eight recipe cells.
        assertEquals(8, helper.dataOfDrink().size());
        helper.updateFavorite("5", 0);
        assertFalse(helper.checkExists("5"));
        assertEquals(0, helper.dataOfFavorite().size());
    }

    @Test
    public void theAdConfigChainStopsAtTooFewStatusesAnUnknownApplicationOrNoServerAndTheGridStillShows() throws Exception {
        // Sentinel values that only change if the chain reaches the reward status and the unit
        // ids.
        Constants.rewardStatus = -1;
        Constants.StartappID = "unchanged";
        // Five statuses only: the fifth sets interstitalAdStatus to 4, and nothing after it is
        // applied.
        serve("status 0", "status 0", "status 0", "status 0", "status 4",
                "unit application_id=12 StartappID=205");
        RecyclerView grid = launch().findViewById(R.id.recyclerview);
        runUntil(1000, () -> grid.getAdapter() != null);
        assertEquals(4, Constants.interstitalAdStatus);
        assertEquals(-1, Constants.rewardStatus);
        assertEquals("unchanged", Constants.StartappID);
        assertEquals(RECIPES, cells(grid));

        stopServer();
        serve(SEVEN_STATUSES, "unit application_id=12 StartappID=205");
        // No unit line matches application 77, so the statuses are set but StartappID keeps its
        // sentinel.
        Constants.AppId = "77";
        RecyclerView grid2 = launch().findViewById(R.id.recyclerview);
        runUntil(1000, () -> grid2.getAdapter() != null);
        assertEquals(3, Constants.bannerAdStatus);
        assertEquals("unchanged", Constants.StartappID);
        assertEquals(RECIPES, cells(grid2));

        // An address with no server: the calls fail and the grid must still be built.
        System.setProperty("adconfig.url", "http://localhost:1/");
        RecyclerView grid3 = launch().findViewById(R.id.recyclerview);
        runUntil(() -> grid3.getAdapter() != null);
        assertEquals(RECIPES, cells(grid3));
    }

    @Test
    public void aFailedPurchaseChangesNothingAndTheOffersPurchaseRestartsTheGridWithoutAds() {
        offline();
        SubItemListActivity activity = launch();
        activity.findViewById(R.id.remove_ads).performClick();
        SalesActivity sales = follow(activity, SalesActivity.class);
        sales.findViewById(R.id.ll_buy).performClick();
        // A cancelled result with no data leaves the sales screen open.
        sales.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertFalse(sales.isFinishing());

        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The seventh tap on position 0 shows the offer.
        for (int i = 0; i < 7; i++) {
            tap(grid, 0);
        }
        // Drops the recipe screens started by the first six taps.
        shadowOf(activity).clearNextStartedActivities();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.price).performClick();
        // RESULT_OK without purchase data changes nothing: ads stay on and the activity stays
        // open.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent());
        assertFalse(activity.isFinishing());
        assertFalse(iapvar.ads_v1);

        offer.findViewById(R.id.price).performClick();
        // With the SKU in the purchase data, ads are marked bought and the grid activity finishes
        // itself.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, SKU));
        assertTrue(iapvar.ads_v1);
        assertTrue(activity.isFinishing());
        // The relaunched grid has no remove-ads button and no ad cells.
        SubItemListActivity restarted = follow(activity, SubItemListActivity.class);
        assertEquals(View.GONE, restarted.findViewById(R.id.remove_ads).getVisibility());
        assertEquals("[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi, Besan Ladoo, Coconut Barfi, Gajar Halwa, Shrikhand]",
                cells(restarted.findViewById(R.id.recyclerview)));
    }
}
