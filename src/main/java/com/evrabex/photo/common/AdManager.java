package com.evrabex.photo.common;

import com.evrabex.photo.AppController;
import com.evrabex.photo.listener.ActionListener;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app-wide interstitial in front of the home screen's actions, and banner loading.
 */
public class AdManager {
    private static InterstitialAd interstitialAd;

    /** Runs the action after the interstitial closes, or at once when none has loaded. */
    public static void showInterstitial(final ActionListener listener) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(AppController.getInstance());
            interstitialAd.setAdUnitId(AdUnitProvider.getInterstitialUnitId(AppController.getInstance()));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        BitmapLoader.showInterstitialThen(new BitmapLoader.ImageLoadCallback() {
            @Override
            public void onAdClosed() {
                listener.onAction();
            }
        }, interstitialAd, null, "");
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
