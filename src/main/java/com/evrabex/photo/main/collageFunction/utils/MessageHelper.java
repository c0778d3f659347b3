/*
 * Shows a short toast with the given text; the class holds only this static helper and cannot be
 * instantiated.
 */
package com.evrabex.photo.main.collageFunction.utils;

import android.content.Context;
import android.widget.Toast;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
