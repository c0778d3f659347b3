package com.evrabex.photo.main.collageFunction.helper.collage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the image picker's result into a file path in selectedImagePath and tells the listener.
 */
public class CollageHelper {

    public interface CollageHelperListener {
        void onCollagePicked();
    }

    public String selectedImagePath;
    private final Activity activity;
    private CollageHelperListener listener;

    public CollageHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CollageHelperListener listener) {
        this.listener = listener;
    }

    /**
     * A result without an image, or one that cannot be read, is ignored.
     */
    public void handleActivityResult(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        selectedImagePath = resolvePath(data.getData());
        if (selectedImagePath != null) {
            listener.onCollagePicked();
        }
    }

    private String resolvePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.getColumnCount() > 0 && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (IllegalArgumentException e) {
            // the provider has no file path column
        }
        // An image with no file behind it is copied into the cache.
        File file = new File(activity.getCacheDir(), "picked_image");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
