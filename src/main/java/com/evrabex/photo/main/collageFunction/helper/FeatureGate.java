package com.evrabex.photo.main.collageFunction.helper;

import android.content.Context;

/**
 * Paid features. The app is not paid for, so it shows ads.
 */
public class FeatureGate {
    public static boolean isAdFree(Context context) {
        return false;
    }
}
