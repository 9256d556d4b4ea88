// Stand-in for the Facebook Audience Network's banner view: a plain text box naming the placement; loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setText("Facebook banner " + placementId);
    }
}
