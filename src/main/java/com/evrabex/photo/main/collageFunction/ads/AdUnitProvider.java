package com.evrabex.photo.main.collageFunction.ads;

import android.content.Context;

import face.swap.face.changer.R;

/**
 * The ad unit ids of the banners and of the interstitial.
 */
public class AdUnitProvider {
    public static String getBannerAdUnitId(Context context) {
        return context.getString(R.string.banner_ad_unit_id);
    }

    public static String getInterstitialUnitId(Context context) {
        return context.getString(R.string.interstitial_ad_unit_id);
    }
}
