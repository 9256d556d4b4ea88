/*
 * Lists the favorites stored in the SQLite helper in a RecyclerView and shows an empty-state text
 * when there are none. A banner ad is loaded into a bottom layout only when the device is online
 * and the list is not empty, with the provider picked by Constants.bannerAdStatus. Unless
 * iapvar.ads_v1 is set, initViews inserts blank DataModel rows into the list and builds a
 * viewTypes array that the adapter uses to tell favorites from ad placeholders. onCreate and
 * onResume both reload the list and rebuild the adapter, so a fresh activity runs initViews twice.
 */
package com.dalvevia.sweet_in_english;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.adapter.RecyclerAdapter;
import com.dalvevia.sweet_in_english.database.SQLiteHelper;
import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.model.DataModel;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    Activity context = FavoriteActivity.this;
    private Toolbar toolbar;
    private String TAG = this.getClass().getSimpleName();
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private ArrayList<DataModel> arrayList;
    private SQLiteHelper helper;
    private TextView textView;
    RelativeLayout adViewLayout;
    /**
     * One entry per row for the adapter: 1 for a favorite, 2 for an ad placeholder. It is null
     * until the first pass with ads, and it is set back to null once ads are removed.
     */
    int[] viewTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        adViewLayout = findViewById(R.id.layout_banner_ad);

        toolbar = findViewById(R.id.toolbar);
        textView = findViewById(R.id.txtView);
        recyclerView = findViewById(R.id.recyclerview);

        toolbar.setTitle(getResources().getString(R.string.favorite));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        helper = new SQLiteHelper(context);

        arrayList = helper.dataOfFavorite();

        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }



        // Any exception from the ad loaders is printed and swallowed, so the list below is still
        // built.
        try {
            if (Constants.isCheckInternetcon(context) && arrayList.size() != 0) {
                if (Constants.bannerAdStatus == 1) {
                    Constants.loadStartappBannerAd(context, adViewLayout);
                } else if (Constants.bannerAdStatus == 2) {
                    Constants.loadAdmobBannerAd(context, adViewLayout);
                } else if (Constants.bannerAdStatus == 3) {
                    adViewLayout.setBackgroundResource(R.drawable.bordernative);
                    Constants.loadfacebookBannerAd(context, adViewLayout);
                }
            } else {
                // When offline or with no favorites, the banner area is collapsed rather than left
                // blank.
                adViewLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        initViews();
    }


    private void initViews() {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // This first adapter gets whatever viewTypes the previous pass left, or null on the first
        // call, and it is replaced further down.
        adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        recyclerView.setAdapter(adapter);



        // Once ads are removed, the banner is hidden and rows get no placeholders, nor the view
        // types of an earlier pass with ads.
        if (iapvar.ads_v1) {
            adViewLayout.setVisibility(View.GONE);
            viewTypes = null;
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);

        } else {
            // Every fifth row is an ad placeholder (view type 2)
            int size = arrayList.size();
            // The row count is the favorites, plus one per five of them, plus one. For 8
            // favorites: 8/5 = 1, so totalViewSize = 1 + 1 + 8 = 10, with placeholders at 4 and 9.
            int totalViewSize = (size / 5) + 1 + size;
            Log.i("list", "initViews: " + totalViewSize);
            viewTypes = new int[totalViewSize];

            for (int i = 0; i < totalViewSize; i++) {

                if (i == 0) {
                    viewTypes[i] = 1;
                } else if ((i + 1) % 5 == 0) {
                    // Each insert shifts the favorites that follow down by one place. Because the
                    // list grows along with the index, the next placeholder lands five rows later,
                    // at 9, 14 and so on.
                    arrayList.add(i, new DataModel());
                    viewTypes[i] = 2;
                } else {
                    viewTypes[i] = 1;
                }
            }
            adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        }

        // Attaches the adapter chosen by the ads branch, replacing the one set above.
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // arrayList is reassigned from the database before initViews runs, and initViews then
        // inserts its placeholders again into this new list.
        arrayList = helper.dataOfFavorite();
        if (arrayList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }

        initViews();
    }
}
