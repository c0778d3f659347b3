/*
 * Writes debug messages to logcat, all under one shared tag.
 */
package com.evrabex.photo.main.collageFunction.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PhotoEditor";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
