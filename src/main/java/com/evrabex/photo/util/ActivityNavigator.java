/*
 * Stateless static helpers, each a thin wrapper over one platform call on the given Activity or
 * Context.
 */
package com.evrabex.photo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Starting screens, full-screen windows, toasts, the soft keyboard and installed apps.
 */
public class ActivityNavigator {

    public static void setFullScreen(Activity activity) {
        // Hides the status bar for this activity's window only.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Starts the screen with the extras, when there are any. */
    public static void startActivity(Activity activity, Class<?> screen, Bundle extras) {
        Intent intent = new Intent(activity, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // With flags 0 the call either returns some package info or throws
            // NameNotFoundException, and the exception is the only way "not installed" is
            // reported.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(Context context, int messageRes) {
        // The resource is resolved to text first, then shown like any other message.
        showToast(context, context.getString(messageRes));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        // Hiding the keyboard needs a window token; with no focused view there is none to give, so
        // nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first so the keyboard opens for this field.
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
