package com.evrabex.photo.main.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into a screen's sponsored container and starts loading it.
 */
public class AdBanner {
    /** Returns the banner, for the screen to pause, resume and destroy. */
    public static AdView createBanner(Activity activity, String unitId, AdSize size, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
