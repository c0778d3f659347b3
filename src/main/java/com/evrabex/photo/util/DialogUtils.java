/*
 * Shows an AlertDialog whose OK button runs the listener; Cancel gets a null listener, so it only
 * closes the dialog.
 */
package com.evrabex.photo.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A yes/no question; yes calls the listener.
 */
public class DialogUtils {

    public interface ConfirmListener {
        void onConfirm();
    }

    public static void showConfirmDialog(Activity activity, String title, int messageRes, final ConfirmListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only for OK; the dialog closes after either button.
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
