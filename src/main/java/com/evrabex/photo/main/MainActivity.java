/*
 * Home screen that turns button taps into photo flows. Each tap handler passes its action to
 * AdManager.showInterstitial as a listener, and most actions go through PermissionHelper, which
 * calls back into the public methods here (openGallery, openCollageEditor, openListPhoto,
 * openGalleryActivity) once storage access is held. Results come back through onActivityResult:
 * picker results go to CollageHelper, whose listener sends the image either to ListPhotoActivity
 * or to the frame editor depending on pendingPhotoPick, and camera results are test-decoded and
 * then sent to the frame editor. selectedFrameRes and selectedFrameType are shared state that must
 * be set before the picker opens, because startFrameEditor reads them and then resets them.
 */
package com.evrabex.photo.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evrabex.photo.common.AdManager;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.frames.FrameRepository;
import com.evrabex.photo.listener.ActionListener;
import com.evrabex.photo.main.activity.FrameEditorActivity;
import com.evrabex.photo.main.activity.GalleryActivity;
import com.evrabex.photo.main.ads.AdBanner;
import com.evrabex.photo.main.collageFunction.fragment.CollageFragment;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.main.collageFunction.helper.CollageFragments;
import com.evrabex.photo.main.collageFunction.helper.ImageUtils;
import com.evrabex.photo.main.collageFunction.helper.collage.CollageHelper;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.utils.MessageHelper;
import com.evrabex.photo.main.customphoto.ListPhotoActivity;
import com.evrabex.photo.main.editor.EditorActivity;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.base.BaseContentActivity;
import com.evrabex.photo.base.BaseToolbarActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import face.swap.face.changer.R;

import permissions.dispatcher.PermissionRequest;

import java.io.File;

public class MainActivity extends BaseContentActivity implements ActionListener {
	/**
	 * Created in bindViews and recreated in onActivityResult when null. Its selectedImagePath
	 * field carries the chosen image path from result handling into startFrameEditor and into the
	 * ListPhotoActivity bundle.
	 */
	private CollageHelper collageHelper;



	private AdView adView;

	private File cameraImageFile;
	
	/**
	 * Forwarded to FrameEditorActivity as "selectedFrameRes"; -1 is the value that resetSelection
	 * and startFrameEditor put back.
	 */
	private int selectedFrameRes;
	/**
	 * Picker request code. PermissionHelper hands it back to openGallery, so the picker result
	 * arrives here and goes to collageHelper.
	 */
	private final int REQUEST_FRAME = 409;

	private final int REQUEST_CAMERA = 509;

	private int lastRequestCode = -1;
	/**
	 * Set to -2 by pickPhotoToEdit and onFrame before the picker opens, forwarded as
	 * "selectedFrameType", and back to -1 after each reset.
	 */
	private int selectedFrameType = -1;
	private Handler handler = new Handler();
	/**
	 * Polls once a second. While cameraImageFile does not exist it re-posts itself with a 1000 ms
	 * delay; once the file exists it opens EditorActivity in default mode and removes any pending
	 * post of itself.
	 */
	private Runnable checkImageRunnable = new Runnable() {

		@Override
		public void run() {
				if (cameraImageFile.exists()) {
					AppConfig.editorMode = AppConfig.modeDefault;
					ActivityNavigator.startActivity(activity, EditorActivity.class, null);

					handler.removeCallbacks(checkImageRunnable);
					Log.e("camera", "image exists");
				} else {
					Log.e("camera", "image =null");
					handler.postDelayed(checkImageRunnable, 1000);
				}
		}
	};
	/**
	 * Decides where a picker result goes in onCollagePicked: true sends it to ListPhotoActivity
	 * and false to the frame editor. onFrame sets it; pickPhotoToEdit and the listener clear it.
	 */
	private boolean pendingPhotoPick;
	private void resetSelection() {
		selectedFrameRes = -1;
		lastRequestCode = -1;
		selectedFrameType = -1;
	}

	public void showGalleryRationale(PermissionRequest callback) {
		showPermissionRationale(callback);
	}

	/**
	 * One rationale dialog serves every permission flow. It cannot be dismissed without a button,
	 * so the user must choose: the positive button calls proceed, which re-issues the system
	 * request in PermissionHelper's callbacks, and the negative button calls cancel.
	 */
	private void showPermissionRationale(final PermissionRequest callback) {
		new AlertDialog.Builder(this)
				.setPositiveButton(R.string.positive_dialog_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.proceed();
					}
				})
				.setNegativeButton(R.string.negative_dialog_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				})
				.setTitle(R.string.permission_education_title)
				.setCancelable(false)
				.setMessage(R.string.permission_education_message)
				.show();
	}

	public void openCollageWithPermission(boolean flag1, boolean flag2, boolean flag3) {
		PermissionHelper.openCollageWithPermission(this, flag1, flag2, flag3);
	}

	@Override
	public void onAction() {
		
	}

	public void showCollageRationale(PermissionRequest callback) {
		showPermissionRationale(callback);
	}

	/**
	 * Adds the CollageFragment to the main container and passes on the three flags. When flag2 is
	 * false the fragment is forced into MODE_DEFAULT; otherwise its mode is left as it is.
	 */
	public void openCollageEditor(boolean flag1, boolean flag2, boolean flag3) {
		CollageFragment fragment = CollageFragments.addFragment(this, R.id.fml_main_gallery_fragment_container, true);
		fragment.setFlag1(flag1);
		fragment.setFlag2(flag2);
		fragment.setFlag3(flag3);
		if (!flag2) {
			fragment.setMode(CollageFragment.MODE_DEFAULT);
		}
	}

	/**
	 * requestCode is passed on to the camera, so onActivityResult only handles the photo when it
	 * equals REQUEST_CAMERA.
	 */
	public void openCamera(int requestCode) {
		try {
			MessageHelper.showToast(this, "Home-Camera");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File imageFile;
			// On N and later the temp file comes from ImageFileUtils and the camera app gets read
			// access through the flag; before N it is a fixed file at the external storage root.
			// onActivityResult rebuilds the same path, so both places must stay in step.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				imageFile = ImageFileUtils.createFileIn("tmppic141218.jpg", this, "", "");
			} else {
				imageFile = new File(Environment.getExternalStorageDirectory(),
												 "tmppic141218.jpg");
			}

			Uri fileUri = ImageFileUtils.getUriForFile(this, imageFile, false);
			// With EXTRA_OUTPUT set, the camera writes the full image to imageFile, and the result
			// handler reads the photo from that file rather than from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(),
						   getString(R.string.no_camera), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Opens a system chooser for any image type. The result comes back under requestCode; the
	 * picker flows pass REQUEST_FRAME.
	 */
	public void openGallery(int requestCode) {
		MessageHelper.showToast(this, "Home-Frame");
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		try {
			startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, getString(R.string.save_image_lib_no_gallery),
						   Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected BaseToolbarActivity.NavigationMode getNavigationMode() {
		return BaseToolbarActivity.NavigationMode.NONE;
	}

	@Override
	protected void init() {

	}
	
	@Override
	protected int setupLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void bindViews() {

		// The helper is created first so a picker result always has a collageHelper to reach.
		initCollageHelper();
		
		adView = AdBanner.createBanner(this,
				AdUnitProvider.getBannerAdUnitId(this),
				AdSize.SMART_BANNER,
				(FrameLayout) findViewById(R.id.fml_main_sponsored));
		ActivityNavigator.setFullScreen(this);
		DisplayUtils.initDisplay(this);

		// When no frames are loaded, the frame button is hidden, and startFrameEditor adds a
		// "selectedSticker" extra.
		if (FrameRepository.frames == null) {
			findViewById(R.id.ll_home_frame_btn).setVisibility(View.GONE);
		}

		// A launch with "editMore" set to true opens the picker at once.
		if(getIntent() != null && getIntent().getBooleanExtra("editMore", false)){
			pickPhotoToEdit();
		}
	}
	
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Clears pendingPhotoPick so the pick goes to the frame editor, marks the type -2, then lets
	 * PermissionHelper open the picker either directly or after the grant.
	 */
	public void pickPhotoToEdit() {
		pendingPhotoPick = false;
		resetSelection();
		selectedFrameType = -2;
		PermissionHelper.openPickerWithPermission(this, REQUEST_FRAME);
		MessageHelper.showToast(this, "Home-Edit");
	}

	public void openGalleryActivity() {
		ActivityNavigator.startActivity(activity, GalleryActivity.class, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Rebuilds the helper when it is null, so the result handling below always has one to
		// call.
		if (collageHelper == null) {
			initCollageHelper();
		}

		if (requestCode == REQUEST_FRAME) {
            // Cancelled picks are ignored; only a RESULT_OK intent is handed to collageHelper.
            if (resultCode == RESULT_OK) {
				collageHelper.handleActivityResult(data);
			}
        } else if  (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				File imageFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// Rebuilds the same path that openCamera gave the camera, so this reads the
					// file the camera wrote.
					imageFile = ImageFileUtils.createFileIn("tmppic141218.jpg", this, "", "");
				} else {
					imageFile = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
				}
				Uri selectedImageUri = ImageFileUtils.getUriForFile(this, imageFile, true);
				collageHelper.selectedImagePath = selectedImageUri.getPath();
				if (collageHelper.selectedImagePath != null) {
					// Decoding is only a check here. The limit comes from calculateMaxSizeForCount
					// for one image with 1500, and the frame editor starts only when the decoded
					// bitmap is non-null; the bitmap itself is not passed on.
					Bitmap srcBitmap = ImageUtils.decodeImage(
									new File(collageHelper.selectedImagePath),
									ImageFileUtils.calculateMaxSizeForCount(this, 1, 1500));
					if (srcBitmap != null) {
						startFrameEditor();
					}
				}
			}

        } else if (requestCode == 10 ){
			// For request code 10 with RESULT_OK, EditorActivity opens in default editor mode.
			if (resultCode == RESULT_OK) {
				AppConfig.editorMode = AppConfig.modeDefault;
				ActivityNavigator.startActivity(activity, EditorActivity.class, null);

			}
		}
	}

	/**
	 * Implements press-back-twice-to-exit; it stays true for 2000 ms after the first press.
	 */
	private boolean backPressedOnce = false;

	@Override
	public void onBackPressed() {
		CollageFragment fragment = CollageFragments.findFragment(this);
		// A visible collage fragment takes the back press and dismisses itself before the exit
		// logic runs.
		if (fragment != null && fragment.isVisible()) {
			fragment.dismissFragment();
			return;
		}
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		}
		// The first press arms the flag and shows a toast. The delayed runnable disarms it after
		// 2000 ms, so only a second press within that window reaches super and leaves.
		backPressedOnce = true;
		ActivityNavigator.showToast(activity, R.string.please_click_back_to_exit);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				backPressedOnce = false;
			}
		}, 2000);
	}

	public void onCamera(View view) {
		// Like the handlers below, this passes its action to AdManager.showInterstitial as a
		// listener instead of running it directly. Here the action clears the selection and opens
		// the camera with REQUEST_CAMERA.
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				resetSelection();
				openCamera(REQUEST_CAMERA);
			}
		});

	}

	public void onCart(View view) {
		// Tries the market: URI for this package first, falls back to the store web page if no app
		// can handle it, and shows a toast if both fail.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			try {
				startActivity(new Intent(
									  Intent.ACTION_VIEW,
									  Uri.parse("https://play.google.com/store/apps/details?id="
														+ getPackageName())));
			} catch (Exception e) {
				Toast.makeText(this, "Can't open browser to go to store",
					   Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onClickCollection(View v) {
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				PermissionHelper.openGalleryWithPermission(MainActivity.this);
			}
		});
	}
	
	public void onCollage(View view) {
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				openCollageWithPermission(false, false, false);
			}
		});
	}

	public void onFrame(View view) {
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				// Same steps as pickPhotoToEdit except the flag is true, so the picked image goes
				// on to ListPhotoActivity instead of the frame editor.
				pendingPhotoPick = true;
				resetSelection();
				selectedFrameType = -2;
				PermissionHelper.openPickerWithPermission(MainActivity.this, REQUEST_FRAME);
				MessageHelper.showToast(MainActivity.this, "Home-Edit");
			}
		});
	}
	
	public void onPhoto(View view) {
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				pickPhotoToEdit();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.onPermissionResult(this, requestCode, grantResults);
	}


	public void onShare(View v) {
		AdManager.showInterstitial(new ActionListener() {
			@Override
			public void onAction() {
				// The list-photo flow uses a read-and-write permission set with request code 4.
				PermissionHelper.openListPhotoWithPermission(MainActivity.this);
			}
		});

	}

	public void openListPhoto() {
		Bundle bundle = new Bundle();
		// Opens with KEY_CHOOSE 3 and one photo at most, unlike onCollagePicked, which passes
		// KEY_CHOOSE 1, four photos and the picked IMAGE_PATH.
		bundle.putInt("KEY_CHOOSE", 3);
		bundle.putInt("KEY_MAX_COUNT", 1);
		ActivityNavigator.startActivity(activity, ListPhotoActivity.class, bundle);
	}


	public void initCollageHelper() {
		// Each call replaces the helper, and the previous selectedImagePath goes with it. The
		// listener reads pendingPhotoPick when it fires, not when it is set.
		collageHelper = new CollageHelper(this);
		
		collageHelper.setListener(new CollageHelper.CollageHelperListener() {
			@Override
			public void onCollagePicked() {
				if (pendingPhotoPick) {
					// The flag is cleared before the launch, so the next pick goes to the frame
					// editor unless onFrame sets it again.
					pendingPhotoPick = false;
					Bundle bundle = new Bundle();
					bundle.putString("IMAGE_PATH", collageHelper.selectedImagePath);
					bundle.putInt("KEY_CHOOSE", 1);
					bundle.putInt("KEY_MAX_COUNT", 4);

					ActivityNavigator.startActivity(activity, ListPhotoActivity.class, bundle);
				} else {
					startFrameEditor();
				}
			}
		});
	}

	protected void startFrameEditor() {

		// Uses the same size limit as the camera check (one image, 1500), so the editor and that
		// check agree on decode size.
		int maxSize = ImageFileUtils.calculateMaxSizeForCount(this, 1, 1500);
		Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
		intent.putExtra("selectedImagePath",
							   collageHelper.selectedImagePath);
		intent.putExtra("isSession", false);
		intent.putExtra("MAX_SIZE", maxSize);
		if (FrameRepository.frames == null) {
			intent.putExtra("selectedSticker", "sticker");
		}
		intent.putExtra("selectedFrameRes", selectedFrameRes);
		intent.putExtra("selectedFrameType", selectedFrameType);
		// ImageFileUtils.prepare runs before the editor starts, and the editor is started for
		// result with code 404.
		ImageFileUtils.prepare(this);
		startActivityForResult(intent, 404);

		// The selection is reset as soon as startActivityForResult returns, not when the editor
		// finishes, so the next flow starts from -1.
		selectedFrameRes = -1;
		lastRequestCode = -1;
		selectedFrameType = -1;
	}
	

}
