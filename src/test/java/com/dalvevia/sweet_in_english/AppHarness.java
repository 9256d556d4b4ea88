package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.util.IabHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import adconfig.AdConfigServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: launching the app as Android does, the ad-config stand-in with a test's
 * data, and reading the grid as a person sees it.
 */
abstract class AppHarness {

    static final String SKU = iapvar.ADS_SKU;
    static final String RECIPES = "[Gulab Jamun, Rasgulla, Rice Kheer, Jalebi, AD, Besan Ladoo, Coconut Barfi, Gajar Halwa, Shrikhand, AD]";
    Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void resetProcessState() {
        // Static state outlives an activity, as in one Android process; each test starts a new one.
        iapvar.ads_v1 = false;
        IabHelper.OWNED_SKUS.clear();
        Constants.AppId = "12";
        Constants.bannerAdStatus = 0;
    }

    @After
    public void stopServer() {
        System.clearProperty("adconfig.url");
        if (server != null) {
            server.stop(0);
        }
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts the ad-config stand-in on a free port with these lines of data, and points the app at it. */
    void serve(String... lines) throws Exception {
        Path data = Files.createTempFile("ads", ".txt");
        Files.write(data, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        server = AdConfigServer.start(0, data);
        System.setProperty("adconfig.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the manifest's launcher activity as the launcher does. */
    SubItemListActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SubItemListActivity activity = Robolectric.buildActivity(SubItemListActivity.class, intent).setup().get();
        // Drops the storage permission request that every launch makes.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Runs the main looper, as the phone would, until the condition holds or 5 s have passed. */
    static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        runUntil(5000, condition);
    }

    static void runUntil(long millis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Each cell of a grid or list: the recipe's name, or AD for an ad cell. */
    static String cells(RecyclerView list) {
        List<String> cells = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            cells.add(name == null ? "AD" : String.valueOf(name.getText()));
        }
        return cells.toString();
    }

    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a toolbar's navigation (back) button. */
    static void tapBack(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    /** Starts the activity that this one asked for, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
