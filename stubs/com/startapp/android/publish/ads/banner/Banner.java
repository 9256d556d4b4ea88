// Stand-in for the StartApp SDK's banner view: a plain text box; loads nothing.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setGravity(Gravity.CENTER);
        setText("StartApp banner");
    }
}
