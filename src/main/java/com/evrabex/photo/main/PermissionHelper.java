/*
 * Runs a MainActivity action at once when storage permission is held, and otherwise asks for it,
 * for four flows with their own permission sets and request codes: 1 gallery screen, 2 collage, 3
 * picker, 4 list photo. If the system says a rationale is due, MainActivity's dialog is shown
 * first and its positive button re-issues the request. MainActivity forwards
 * onRequestPermissionsResult to onPermissionResult, which reruns the action only when every
 * permission was granted. The collage and picker flows keep their arguments in static pending
 * callbacks across the system dialog, and the callbacks hold the activity only weakly.
 */
package com.evrabex.photo.main;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper {
	/**
	 * Write-only set for the gallery screen, request code 1.
	 */
	private static final String[] GALLERY_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private static final String[] COLLAGE_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Guards the gallery picker (request 3), and it asks only for write access.
	 */
	private static final String[] PICKER_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private static final String[] LIST_PHOTO_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Keep arguments across the system permission dialog: the picker's requestCode (case 3) and
	 * the three collage flags (case 2). Each is replaced on every request that lacks permission
	 * and cleared when its result arrives.
	 */
	private static GrantableRequest pendingPickerCallback;
	private static GrantableRequest pendingCollageCallback;

	static void openGalleryWithPermission(MainActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, GALLERY_PERMISSIONS)) {
			activity.openGalleryActivity();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, GALLERY_PERMISSIONS)) {
			activity.showGalleryRationale(new GalleryCallback(activity));
		} else {
			ActivityCompat.requestPermissions(activity, GALLERY_PERMISSIONS, 1);
		}
	}

	static void openPickerWithPermission(MainActivity activity, int requestCode) {
		if (PermissionUtils.hasSelfPermissions(activity, PICKER_PERMISSIONS)) {
			activity.openGallery(requestCode);
		} else {
			pendingPickerCallback = new GalleryPickCallback(activity, requestCode);
			if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PICKER_PERMISSIONS)) {
				activity.showGalleryRationale(pendingPickerCallback);
			} else {
				ActivityCompat.requestPermissions(activity, PICKER_PERMISSIONS, 3);
			}
		}
	}

	/**
	 * verifyPermissions requires every entry to be granted, so a denial runs nothing. Cases 2 and
	 * 3 clear their pending callback whether or not permission was granted, so an old callback
	 * cannot fire on a later result. Cases 1 and 4 keep no state and call the activity directly.
	 */
	static void onPermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 1:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.openGalleryActivity();
				}
				break;
			case 2:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					GrantableRequest callback = pendingCollageCallback;
					if (callback != null) {
						callback.grant();
					}
				}
				pendingCollageCallback = null;
				break;
			case 3:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					GrantableRequest callback = pendingPickerCallback;
					if (callback != null) {
						callback.grant();
					}
				}
				pendingPickerCallback = null;
				break;
			case 4:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.openListPhoto();
				}
				break;
			default:
				break;
		}
	}

	static void openCollageWithPermission(MainActivity activity,
	                                      boolean flag1,
	                                      boolean flag2,
	                                      boolean flag3) {
		if (PermissionUtils.hasSelfPermissions(activity, COLLAGE_PERMISSIONS)) {
			activity.openCollageEditor(flag1, flag2, flag3);
		} else {
			// The callback is stored before branching, so both the rationale path and the direct
			// request leave it ready for case 2.
			pendingCollageCallback = new CollageCallback(activity, flag1, flag2, flag3);
			if (PermissionUtils.shouldShowRequestPermissionRationale(activity, COLLAGE_PERMISSIONS)) {
				activity.showCollageRationale(pendingCollageCallback);
			} else {
				ActivityCompat.requestPermissions(activity, COLLAGE_PERMISSIONS, 2);
			}
		}
	}

	static void openListPhotoWithPermission(MainActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, LIST_PHOTO_PERMISSIONS)) {
			activity.openListPhoto();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LIST_PHOTO_PERMISSIONS)) {
			activity.showCollageRationale(new ListPhotoCallback(activity));
		} else {
			ActivityCompat.requestPermissions(activity, LIST_PHOTO_PERMISSIONS, 4);
		}
	}

	/**
	 * proceed re-issues request 2 from the rationale dialog, and grant opens the collage editor
	 * with the saved flags. cancel leaves the pending field as it is until the next collage
	 * request or result replaces it.
	 */
	private static final class CollageCallback implements GrantableRequest {
		private final WeakReference<MainActivity> activityRef;
		private final boolean collageFlag1;
		private final boolean collageFlag2;
		private final boolean collageFlag3;

		private CollageCallback(MainActivity activity,
		                        boolean flag1,
		                        boolean flag2,
		                        boolean flag3) {
			activityRef = new WeakReference<>(activity);
			collageFlag1 = flag1;
			collageFlag2 = flag2;
			collageFlag3 = flag3;
		}

		@Override
		public void proceed() {
			// The weak reference lets the activity be collected while the static field still holds
			// this callback; if it is gone, nothing happens.
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, COLLAGE_PERMISSIONS, 2);
		}

		@Override
		public void cancel() {
			// no op
		}

		@Override
		public void grant() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.openCollageEditor(collageFlag1, collageFlag2, collageFlag3);
		}
	}

	/**
	 * Only proceed does anything here; after the grant, case 4 calls openListPhoto directly.
	 */
	private static final class ListPhotoCallback implements PermissionRequest {
		private final WeakReference<MainActivity> activityRef;

		private ListPhotoCallback(MainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, LIST_PHOTO_PERMISSIONS, 4);
		}

		@Override
		public void cancel() {
			// no op
		}
	}

	/**
	 * Same shape as ListPhotoCallback, using request code 1 with the gallery permission set.
	 */
	private static final class GalleryCallback implements PermissionRequest {
		private final WeakReference<MainActivity> activityRef;

		private GalleryCallback(MainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, GALLERY_PERMISSIONS, 1);
		}

		@Override
		public void cancel() {
			// no op
		}
	}

	private static final class GalleryPickCallback implements GrantableRequest {
		private final WeakReference<MainActivity> activityRef;
		/**
		 * Saved so that grant reopens the picker with the code the caller passed, which
		 * MainActivity sets to REQUEST_FRAME.
		 */
		private final int requestCode;

		private GalleryPickCallback(MainActivity activity, int requestCode) {
			activityRef = new WeakReference<>(activity);
			this.requestCode = requestCode;
		}

		@Override
		public void proceed() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ActivityCompat.requestPermissions(activity, PICKER_PERMISSIONS, 3);
		}

		@Override
		public void cancel() {
			// no op
		}

		@Override
		public void grant() {
			MainActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.openGallery(requestCode);
		}
	}
}
