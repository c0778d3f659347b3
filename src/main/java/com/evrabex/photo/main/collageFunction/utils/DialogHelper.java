/*
 * Builds an AlertDialog on the given activity and shows it at once; the caller gets no dialog
 * object back.
 */
package com.evrabex.photo.main.collageFunction.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A question with a positive button, and optionally a cancel button.
 */
public class DialogHelper {
    public static void showDialog(Activity activity, String title, String message, String positiveLabel,
                                  boolean cancelable, boolean showCancel,
                                  DialogInterface.OnClickListener onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveLabel, onPositive);
        // The cancel button gets no listener, so it only dismisses the dialog; cancelable
        // separately decides whether back also dismisses it.
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }
}
