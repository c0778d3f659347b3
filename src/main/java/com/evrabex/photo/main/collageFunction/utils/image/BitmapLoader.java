package com.evrabex.photo.main.collageFunction.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images so that their longer side is at most a given size, and runs actions behind the
 * interstitial.
 */
public class BitmapLoader {

    public interface ImageLoadCallback {
        void onAdClosed();
    }

    /** Decodes an image file; null when it is not a readable image. */
    public static Bitmap decodeScaledBitmap(String path, int maxSize) {
        return decode(null, path, maxSize);
    }

    /** Decodes an image from the assets, e.g. "stickers/folder/file.png". */
    public static Bitmap decodeAssetSticker(Context context, String assetPath, int maxSize) {
        return decode(context.getAssets(), assetPath, maxSize);
    }

    private static Bitmap decode(AssetManager assets, String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and decodes no pixels.
        options.inJustDecodeBounds = true;
        read(assets, path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        // No size means the file or asset could not be read as an image.
        if (longest <= 0) {
            return null;
        }
        // The largest power of two that keeps the decoded side at or above maxSize; the last step
        // down is an exact scale.
        options.inSampleSize = 1;
        // E.g. longest 4000, maxSize 1080: 2000 ≥ 1080 gives 2; 1000 < 1080 stops, so 2000 is
        // decoded and then scaled to 1080.
        while (longest / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = read(assets, path, options);
        // Already within maxSize, it is returned as decoded.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max keeps each side at least 1 pixel for very thin images.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The unscaled bitmap is freed at once, so only one copy stays in memory.
        bitmap.recycle();
        return scaled;
    }

    private static Bitmap read(AssetManager assets, String path, BitmapFactory.Options options) {
        if (assets == null) {
            return BitmapFactory.decodeFile(path, options);
        }
        // The stream is closed either way; an asset that cannot be opened gives null.
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shows the interstitial, then runs the callback when it closes; with none loaded (ad-free
     * passes null) the callback runs at once. The activity and the tag are unused.
     */
    public static void showInterstitialThen(final ImageLoadCallback callback, InterstitialAd interstitialAd,
                                            Activity activity, String tag) {
        // The callback then runs synchronously, before this method returns.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            callback.onAdClosed();
            return;
        }
        // Each call replaces the listener, so only the latest callback runs on close.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }
        });
        interstitialAd.show();
    }

    /** Sends the image and text to the Twitter app, which the caller has found installed. */
    public static void shareTwitter(Activity activity, String text, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage("com.twitter.android");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, ImageFileUtils.getUriForFile(activity, new File(imagePath), false));
        // Lets the receiving app read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
