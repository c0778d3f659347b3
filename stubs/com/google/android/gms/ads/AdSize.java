// Stand-in for the ad service's banner sizes (the ad service is not rebuilt): g is the full-width
// banner, e the 300 x 250 rectangle.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize e = new AdSize(250);
    public static final AdSize g = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The banner's height in pixels on this screen. */
    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
