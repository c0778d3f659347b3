package com.evrabex.photo.main.collageFunction.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides whether to show the footer's scroll hint: only on the first few runs.
 */
public class LayoutSupport {
    private static final int HINT_RUNS = 3;

    public static boolean shouldAnimateFooter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("layout_support", Context.MODE_PRIVATE);
        int shown = prefs.getInt("footer_hint_shown", 0);
        if (shown >= HINT_RUNS) {
            return false;
        }
        // Counted before returning true, so only the first three calls return true; from then on
        // the stored value is 3.
        prefs.edit().putInt("footer_hint_shown", shown + 1).apply();
        return true;
    }
}
