package com.evrabex.photo.main.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import c.a.c_2;

import java.lang.ref.WeakReference;

/**
 * Runs FrameEditorActivity.saveImage only once write storage permission is held, asking for it
 * first if needed.
 */
final class StoragePermissionHelper {
    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Only one request can be pending at a time; a second request before the result arrives
     * replaces this.
     */
    private static c.a.a_2 pendingCallback;

    static void runWithStoragePermission(FrameEditorActivity activity, int requestCode) {
        // The cast selects the Context overload of the permission check
        if (c_2.a((Context) activity, storagePermissions)) {
            activity.saveImage(requestCode);
        } else {
            pendingCallback = new PermissionCallback(activity, requestCode);
            // This second check without the Context cast resolves to the other overload and
            // decides whether to show a rationale first.
            if (c_2.a(activity, storagePermissions)) {
                activity.showPermissionRationale(pendingCallback);
            } else {
                // Request code 0 must match the case in onPermissionResult.
                ActivityCompat.requestPermissions(activity, storagePermissions, 0);
            }
        }
    }

    static void onPermissionResult(FrameEditorActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // It is cleared on every result, granted or not, so a later grant can't run a
                // stale save.
                if (c_2.a(grantResults) && pendingCallback != null) {
                    pendingCallback.c();
                }
                pendingCallback = null;
                return;
            default:
                return;
        }
    }

    private static final class PermissionCallback implements c.a.a_2 {
        /**
         * A weak reference so a destroyed activity is not kept alive while the static callback
         * waits.
         */
        private final WeakReference<FrameEditorActivity> activityRef;
        private final int requestCode;

        private PermissionCallback(FrameEditorActivity activity, int requestCode) {
            activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
        }

        @Override
        public void a() {
            FrameEditorActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Runs when the user proceeds past the rationale; asks for permission with the same
            // code 0.
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
            FrameEditorActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.saveImage(requestCode);
        }
    }
}
