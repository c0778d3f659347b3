// Stand-in for the ad service's banner sizes (the ad service is not rebuilt): the full-width
// banner and the 300 x 250 rectangle.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);
    /**
     * Fixed 50 dp; the library's varies.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The banner's height in pixels on this screen. */
    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
