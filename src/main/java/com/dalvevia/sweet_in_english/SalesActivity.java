/*
 * Sells a single remove-ads in-app product through IabHelper. onCreate sets fixed texts and calls
 * checkInApp, which starts billing setup; when setup finishes while the screen is active, it
 * queries the product's details and puts the price on the buy button. Tapping the button launches
 * the purchase flow. Its result comes back through onActivityResult to the helper and then to
 * mPurchaseFinishedListener, which sets iapvar.ads_v1 for this product and closes the screen with
 * RESULT_OK. The helper, the instance and the active flag are static, so all instances of this
 * screen share them.
 */
package com.dalvevia.sweet_in_english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevia.sweet_in_english.iap.iapvar;
import com.dalvevia.sweet_in_english.util.IabHelper;
import com.dalvevia.sweet_in_english.util.IabResult;
import com.dalvevia.sweet_in_english.util.Inventory;
import com.dalvevia.sweet_in_english.util.Purchase;

import java.util.ArrayList;

public class SalesActivity extends AppCompatActivity {
    /**
     * Created in checkInApp. The callbacks return early if it is null, but onActivityResult uses
     * it without a check, so it must be set before a result arrives.
     */
    static IabHelper mHelper;
    static SalesActivity context;
    /**
     * True between onStart and onStop. If setup finishes while it is false, the inventory query is
     * skipped.
     */
    static boolean active = false;

    TextView tvTitle = null;
    TextView tvTitle2 = null;
    TextView tvDescription = null;
    LinearLayout llBuy = null;
    TextView tvBuy = null;

    private long elapsedSeconds;
    private long elapsedMinutes;
    private long elapsedHours;
    private long elapsedDays;
    /**
     * Holds the last price text built from the product details and stays empty until the query
     * returns one.
     */
    String regularPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);

        context = this;

        tvTitle = findViewById(R.id.tv_title);
        tvTitle2 = findViewById(R.id.tv_title2);


        tvDescription = findViewById(R.id.tv_descrip);
        tvBuy = findViewById(R.id.tv_buy);
        llBuy = findViewById(R.id.ll_buy);

        llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("varni", "Clicked...");
                try {

                    // Request code 10001 tags this purchase. The result is delivered to
                    // onActivityResult below, which hands it to mHelper.
                    mHelper.launchPurchaseFlow(SalesActivity.this, "com.dalvevia.aacharrecipeinhindi", 10001,
                            mPurchaseFinishedListener, "mypurchasetoken");

                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.d("pesan", "Error launching purchase flow. Another async operation in progress.");
                }
            }
        });

        tvTitle.setText("Remove ads in application");
        tvTitle2.setText("Remove ads in application");
        tvDescription.setText("Over 20+ Professionally Designed Premium Filters");

        checkInApp();

        regularPrice = "";

    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d("varni", "purchage");

            // Returns without closing the screen when the helper is gone or the purchase failed.
            if (mHelper == null) {
                return;
            }
            if (result.isFailure()) {
                return;
            }
            // Only this product turns on ad removal, but any successful purchase still finishes
            // the screen with RESULT_OK.
            if (purchase.getSku().equals("com.dalvevia.aacharrecipeinhindi")) {
                Log.e("varni", "com.dalvevia.aacharrecipeinhindi");
                iapvar.ads_v1 = true;
            }
            Log.d("varni", "p done");

            setResult(RESULT_OK, new Intent());
            finish();

        }
    };

    public void checkInApp() {
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                // A setup failure is only logged. The inventory query below still runs, and any
                // IllegalStateException it raises is caught and printed.
                if (result.isSuccess()) {
                    Log.d("varni", "In-app Billing is set up OK =" + result.getMessage());
                } else {
                    Log.d("varni", "In-app Billing setup failed: " + result);
                }
                Log.d("varni", "Setup successful. Querying inventory.");
                try {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("com.dalvevia.aacharrecipeinhindi");

                    if (mHelper == null) return;
                    if (active) {
                        // Asks for the details of the one product in list, which is the only
                        // source of the price shown.
                        mHelper.queryInventoryAsync(true, list, null, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                                if (mHelper == null) {
                                    return;
                                }
                                if (result.isFailure()) {
                                } else {
                                    String price = "";
                                    if (inventory.hasDetails("com.dalvevia.aacharrecipeinhindi")) {
                                        price = "Remove ads in just " + inventory.getSkuDetails("com.dalvevia.aacharrecipeinhindi").getPrice();

                                        regularPrice = price;
                                        Log.i("tag", "price: " + regularPrice + "--->" + price);
                                    }
                                    // price stays empty when the details are missing, and in that
                                    // case the button keeps its layout text.
                                    if (price.length() > 1) {
                                        tvBuy.setText(price);
                                    }
                                    Log.d("varni", "sudah cek semua pur=" + inventory.mSkuMap.size());
                                }
                            }
                        });
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("varni", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // IabHelper takes the results of the purchase flow it started; any other result goes to
        // the default handling.
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d("varni", "onActivityResult handled by IABUtil.");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
