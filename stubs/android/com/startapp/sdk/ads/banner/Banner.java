// Stand-in for the StartApp SDK's banner view: its blank ad is the empty view itself.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; StartApp fetches and shows a banner.
     */
    public void loadAd(int width, int height) {
    }
}
