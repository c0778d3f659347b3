package com.evrabex.photo.main.collageFunction.helper;

import android.graphics.Bitmap;

import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;

import java.io.File;

public class ImageUtils {
    /** The image within maxSize, or null when the file is not a readable image. */
    public static Bitmap decodeImage(File file, int maxSize) {
        return BitmapLoader.decodeScaledBitmap(file.getPath(), maxSize);
    }
}
