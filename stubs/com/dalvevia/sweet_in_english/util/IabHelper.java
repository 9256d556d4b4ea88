// Stand-in for Google Play's billing service behind the app's in-app-billing helper:
// a local store with a fixed catalogue (STORE_PRICES) and recorded purchases (OWNED_SKUS);
// it opens no store screen and never answers paid by itself.
package com.dalvevia.sweet_in_english.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final Map<String, String> STORE_PRICES = new HashMap<>();
    public static final List<String> OWNED_SKUS = new ArrayList<>();

    static {
        STORE_PRICES.put("com.dalvevia.aacharrecipeinhindi", "$0.99");
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String pendingSku;
    private int pendingRequestCode;
    private OnIabPurchaseFinishedListener pendingListener;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener l) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
            List<String> moreSubsSkus, final QueryInventoryFinishedListener l)
            throws IabAsyncInProgressException {
        final Inventory inv = new Inventory();
        if (moreItemSkus != null) {
            for (String sku : moreItemSkus) {
                String price = STORE_PRICES.get(sku);
                if (price != null) {
                    inv.addSkuDetails(new SkuDetails(sku, price));
                }
            }
        }
        for (String sku : OWNED_SKUS) {
            inv.addPurchase(new Purchase(sku));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (pendingSku != null) {
            throw new IabAsyncInProgressException("Can't start purchase of " + sku
                    + ": a purchase of " + pendingSku + " is in progress.");
        }
        pendingSku = sku;
        pendingRequestCode = requestCode;
        pendingListener = listener;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingSku == null || requestCode != pendingRequestCode) {
            return false;
        }
        String sku = pendingSku;
        OnIabPurchaseFinishedListener listener = pendingListener;
        pendingSku = null;
        pendingListener = null;
        IabResult result;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && data != null
                && sku.equals(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA))) {
            result = new IabResult(0, "Success");
            purchase = new Purchase(sku);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(-1005, "User canceled.");
        } else {
            result = new IabResult(-1002, "Bad response from the store.");
        }
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
        return true;
    }
}
