package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the manifest's launcher activity as Android does, lets the main
 * looper run until the grid is built or 10 s have passed, and prints what the screen shows. It
 * checks nothing, so it is not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        for (long end = System.currentTimeMillis() + 10000; grid.getAdapter() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println(describe(activity, grid));
    }

    /** The toolbar, its visible buttons, the round button and each grid cell in order. */
    static String describe(Activity activity, RecyclerView grid) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder out = new StringBuilder("Toolbar: " + toolbar.getTitle() + "\nButtons:");
        for (int id : new int[]{R.id.favourite, R.id.share, R.id.remove_ads, R.id.fab}) {
            View button = activity.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                out.append(" [").append(button.getContentDescription()).append("]");
            }
        }
        RecyclerView.Adapter adapter = grid.getAdapter();
        if (adapter == null) {
            return out.append("\nGrid: not built (no answer from the ad-config server?)").toString();
        }
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        out.append("\nGrid (").append(layout.getSpanCount()).append(" columns):");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            out.append("\n  ").append(i).append(": ")
                    .append(name != null ? name.getText() : "ad cell " + describeAd((ViewGroup) holder.itemView))
                    .append(layout.getSpanSizeLookup().getSpanSize(i) == 2 ? " (both columns)" : "");
        }
        return out.toString();
    }

    private static String describeAd(ViewGroup adCell) {
        return adCell.getChildCount() > 0 ? "showing \"" + ((TextView) adCell.getChildAt(0)).getText() + "\"" : "(no banner)";
    }
}
