/*
 * Shows one saved image, chosen by the path in the "KEY_CHOOSE" extra, and offers several ways to
 * pass it on: a chooser share, sends aimed at one app package, onTwitter's own path, setting it as
 * wallpaper, and returning to MainActivity. An interstitial is loaded once in bindViews and
 * reused. The home action, onTwitter and every package send go through
 * BitmapLoader.showInterstitialThen with a callback whose onAdClosed does the actual work. Package
 * sends first check that the target is installed and otherwise offer its store page.
 * SetWallpaperTask decodes and applies the wallpaper off the main thread, showing loadingView
 * while it works.
 */
package com.evrabex.photo.main.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.evrabex.photo.base.BaseContentActivity;
import com.evrabex.photo.base.BaseToolbarActivity;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.util.DialogUtils;
import com.evrabex.photo.main.MainActivity;
import com.evrabex.photo.main.ads.AdBanner;
import com.evrabex.photo.main.collageFunction.utils.DialogHelper;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import face.swap.face.changer.R;

import java.io.File;
import java.io.IOException;

public class SaveAndShareActivity extends BaseContentActivity
{

	private ImageView imageView;
	private String imagePath, twitterText;
	private String shareText;
	private View loadingView;

	private InterstitialAd interstitialAd;
	private AdView adView;

	/**
	 * Each package name is used both for the installation check and as the explicit target of the
	 * send intent.
	 */
	private String messengerPackage = "com.facebook.orca";
	private String instagramPackage = "com.instagram.android";
	private String whatsappPackage = "com.whatsapp";
	private String twitterPackage = "com.twitter.android";
	private String facebookPackage = "com.facebook.katana";
	private String snapchatPackage = "com.snapchat.android";

	@Override
	protected BaseToolbarActivity.NavigationMode getNavigationMode()
	{
		return BaseToolbarActivity.NavigationMode.NAVI;
	}

	@Override
	protected void init() {

	}

	@Override
	protected int setupLayout()
	{
		return R.layout.activity_share;
	}

	@Override
	protected void bindViews()
	{
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras with "KEY_CHOOSE", as GalleryActivity's
		// onIndexSelected supplies. With no extras this line throws NullPointerException, and a
		// null path throws when new File is built below.
		imagePath = extras.getString("KEY_CHOOSE");

		imageView = (ImageView) findViewById(R.id.img_choose);

		// The ad is requested here, before any button is tapped, so it has time to arrive before
		// showInterstitialThen is given it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AdUnitProvider.getInterstitialUnitId(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// The message is two blank lines, the save_image_created text, the app name and a period,
		// then the store listing URL for this app's own package id. Only onSnapchat and onWhatsapp
		// send it.
		shareText = "\n\n" + getString(R.string.save_image_created) + " " + getAppName(this) + ".\n\n" + " https://play.google.com/store/apps/details?id="
				+ getPackageName();
		// Hashtag text with a trailing space, sent by onTwitter and onInstagram.
		twitterText = getString(R.string.hashtag_twitter) + " ";

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		params.height = DisplayUtils.getImageSize();
		params.weight = DisplayUtils.getImageSize();
		params.setMargins(DisplayUtils.getMargin(), DisplayUtils.getMargin(), DisplayUtils.getMargin(), DisplayUtils.getMargin());
		imageView.setLayoutParams(params);

		File f = new File(imagePath);
		// For a missing file Picasso is never called, so the view does not even get the
		// placeholder colour. Tagging the request with this activity groups it under that tag.
		if (f.exists()) {
			RequestCreator request = Picasso.with(this).load(f);
			request.placeholder(R.color.place_holder_even).tag(this).error(R.color.place_holder_even);
			request.into(imageView);
		}

		adView = AdBanner.createBanner(this, AdUnitProvider.getBannerAdUnitId(this), AdSize.MEDIUM_RECTANGLE, (FrameLayout) findViewById(R.id.fml_save_sponsored));

		loadingView = findViewById(R.id.rlt_save_loading);

		ProgressBar pgbLoading = (ProgressBar) findViewById(R.id.pgb_save_loading);
		// SRC_IN keeps the spinner's shape but paints it solid white.
		pgbLoading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}

	@Override
	protected void initData()
	{
		setToolbarTitle(getString(R.string.save));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.save, menu);

		final MenuItem itemHome = menu.findItem(R.id.save_home);
		// The home item uses an action view, which takes clicks itself. This listener forwards
		// them to performIdentifierAction, which routes them to onOptionsItemSelected like a
		// normal menu tap.
		itemHome.getActionView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				menu.performIdentifierAction(itemHome.getItemId(), 0);
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.save_home)
		{
			// Navigation sits in onAdClosed, so it runs only when BitmapLoader invokes the
			// callback after the interstitial step. finish() comes first, and CLEAR_TOP drops any
			// screens above an existing MainActivity.
			BitmapLoader.ImageLoadCallback imageLoadCallback = new BitmapLoader.ImageLoadCallback()
			{
				@Override
				public void onAdClosed()
				{
					finish();
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			};
			BitmapLoader.showInterstitialThen(imageLoadCallback, interstitialAd, this, "");
			return true;
		}
		// Other ids, such as toolbar navigation, fall through to the base class.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
	}

	@Override
	protected void onPause()
	{
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	public void onEditMore(View view)
	{
		finish();
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		// MainActivity receives editMore=true. Unlike the home action, this path shows no
		// interstitial.
		intent.putExtra("editMore", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void onFacebook(View view)
	{
		shareToPackage(facebookPackage, null);
	}

	public void onInstagram(View view)
	{
		// This target gets the hashtag text, while onFacebook and onMessenger send the image with
		// no text.
		shareToPackage(instagramPackage, twitterText);
	}

	public void onMessenger(View view)
	{
		shareToPackage(messengerPackage, null);
	}

	public void onSetWallpaper(View view)
	{
		// The wallpaper changes only after the user taps Ok; the task then does the work in the
		// background.
		DialogHelper.showDialog(this, null, "Do you want to set wallpaper?", "Ok",
				true, true, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						new SetWallpaperTask().execute();
					}
				});
	}

	public void onShare(View view)
	{
		shareImage(imagePath);
	}

	public void onSnapchat(View view)
	{
		shareToPackage(snapchatPackage, shareText);
	}

	public void onTwitter(View view)
	{
		// An installed app goes through BitmapLoader.shareTwitter rather than sendToPackage. The
		// not-installed branch repeats shareToPackage's store prompt.
		if (ActivityNavigator.isAppInstalled(twitterPackage, getPackageManager())) {
			BitmapLoader.showInterstitialThen(new BitmapLoader.ImageLoadCallback()
			{
				@Override
				public void onAdClosed()
				{
					BitmapLoader.shareTwitter(SaveAndShareActivity.this, twitterText, imagePath);
				}
			}, interstitialAd, this, "");
		}
		else {
			DialogUtils.showConfirmDialog(this.activity, "Application not installed", R.string.you_have_not_installed_this_application_do_you_want_to_install_it, new DialogUtils.ConfirmListener()
			{
				@Override
				public void onConfirm()
				{
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + twitterPackage)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + twitterPackage)));
					}
				}
			});
		}
	}

	public void onWhatsapp(View view)
	{
		shareToPackage(whatsappPackage, shareText);
	}

	public static String getAppName(final Context context)
	{
		// labelRes is 0 when the application label is a literal rather than a resource, and
		// getString then throws Resources.NotFoundException.
		return context.getString(context.getApplicationInfo().labelRes);
	}

	private void shareToPackage(final String pkg, final String message)
	{
		// An installed app gets the send; otherwise a confirm dialog offers the store page for
		// pkg.
		if (ActivityNavigator.isAppInstalled(pkg, getPackageManager())) {
			sendToPackage(pkg, message);
		}
		else {
			DialogUtils.showConfirmDialog(this.activity, "Application not installed", R.string.you_have_not_installed_this_application_do_you_want_to_install_it, new DialogUtils.ConfirmListener()
			{
				@Override
				public void onConfirm()
				{
					try {
						// The market: scheme needs a store app. If none handles it, the
						// ActivityNotFoundException falls through to the same listing over https.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
					}
					catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
					}
				}
			});
		}
	}

	private void shareImage(String filePath)
	{
		try {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setType("image/jpeg");
			// A null path does nothing: no chooser and no toast.
			if (filePath != null) {
				File f = new File(filePath);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				i.putExtra(Intent.EXTRA_STREAM, ImageFileUtils.getUriForFile(this, f, false));
				startActivity(Intent.createChooser(i, "Share"));
			}
		}
		catch (Exception e) {
			// Any exception while building or starting the chooser ends here with the
			// no_email_intent message shown centred.
			Toast toast = Toast.makeText(this, getString(R.string.no_email_intent), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			toast.show();
		}
	}

	private void sendToPackage(final String packageName, final String message)
	{
		BitmapLoader.ImageLoadCallback imageLoadCallback = new BitmapLoader.ImageLoadCallback()
		{
			@Override
			public void onAdClosed()
			{
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("image/*");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
						i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					i.putExtra(Intent.EXTRA_STREAM, ImageFileUtils.getUriForFile(SaveAndShareActivity.this, new File(imagePath), false));
					// A null or empty message sends the image alone.
					if (!TextUtils.isEmpty(message)) {
						i.putExtra(Intent.EXTRA_TEXT, message);
					}
					// With the package fixed, startActivity throws ActivityNotFoundException when
					// that app has no matching share target, and the catch below shows
					// no_app_install.
					i.setPackage(packageName);
					startActivity(i);
				}
				catch (Exception e) {
					Toast toast = Toast.makeText(SaveAndShareActivity.this, getString(R.string.no_app_install), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();
				}
			}
		};
		BitmapLoader.showInterstitialThen(imageLoadCallback, interstitialAd, this, "");
	}

	/**
	 * onPreExecute shows loadingView on the UI thread, doInBackground decodes and applies the
	 * image, and onPostExecute hides the view and reports the outcome as a toast.
	 */
	private class SetWallpaperTask extends AsyncTask<Void, Void, Boolean>
	{
		private Boolean setWallpaper(Void... voids)
		{
			if (new File(imagePath).exists()) {

				BitmapFactory.Options opt = new BitmapFactory.Options();
				// A full-size ARGB_8888 decode costs 4 bytes per pixel, so a 1080x1920 image needs
				// about 8.3 MB.
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap wallpaper = BitmapFactory.decodeFile(imagePath, opt);
				// decodeFile returns null for unreadable or non-image data. That, a missing file
				// and an IOException from setBitmap all end as false.
				if (wallpaper == null) {
					return false;
				}
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
				try {
					wallpaperManager.setBitmap(wallpaper);
					return true;
				} catch (IOException e) {
				}
			}

			return false;
		}

		private void showResult(Boolean result)
		{
			loadingView.setVisibility(View.GONE);

			// result is never null here, since setWallpaper returns only true or false.
			int messageId = result ? R.string.photo_has_been_set_wallpaper : R.string.error_set_wallpaper;

			ActivityNavigator.showToast(activity, messageId);
		}

		@Override
		protected Boolean doInBackground(Void... voids)
		{
			return setWallpaper(voids);
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			showResult(result);
		}

		@Override
		protected void onPreExecute()
		{
			loadingView.setVisibility(View.VISIBLE);
		}

	}
}
