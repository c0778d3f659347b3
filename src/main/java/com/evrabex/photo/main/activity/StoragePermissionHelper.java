/*
 * Runs FrameEditorActivity.saveImage only once write access to external storage is held, asking
 * the user for it when needed. runWithStoragePermission either saves at once, or stores a
 * PermissionCallback in the static pendingCallback and requests the permission, possibly after the
 * activity shows a rationale. The activity must then pass its permission result to
 * onPermissionResult, which calls grant() when access was given. The caller's requestCode travels
 * inside the callback, while the system request always uses code 0.
 */
package com.evrabex.photo.main.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class StoragePermissionHelper {
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds one pending request at a time. A second call before the result arrives replaces the
     * first, and onPermissionResult clears it whatever the outcome.
     */
    private static GrantableRequest pendingCallback;

    static void runWithStoragePermission(FrameEditorActivity activity, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.saveImage(requestCode);
        } else {
            pendingCallback = new PermissionCallback(activity, requestCode);
            // Decides whether to show a rationale first.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showRationaleForStorage(pendingCallback);
            } else {
                ActivityCompat.requestPermissions(activity, storagePermissions, 0);
            }
        }
    }

    static void onPermissionResult(FrameEditorActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // verifyPermissions needs every entry in grantResults to be granted. A denial
                // drops the pending save with no message.
                if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
                    pendingCallback.grant();
                }
                pendingCallback = null;
                return;
            default:
                return;
        }
    }

    private static final class PermissionCallback implements GrantableRequest {
        /**
         * Weak, so the static field does not keep a finished activity alive; proceed and grant do
         * nothing once it is gone.
         */
        private final WeakReference<FrameEditorActivity> activityRef;
        private final int requestCode;

        private PermissionCallback(FrameEditorActivity activity, int requestCode) {
            activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            FrameEditorActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            FrameEditorActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.saveImage(requestCode);
        }
    }
}
