// Stand-in for the AdMob SDK's banner size: a smart banner is 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /**
     * Fixed at 50 dp here; the real smart banner follows screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
