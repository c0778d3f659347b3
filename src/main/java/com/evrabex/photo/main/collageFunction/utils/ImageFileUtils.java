package com.evrabex.photo.main.collageFunction.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.SeekBar;

import face.swap.face.changer.R;

import java.io.File;
import java.util.Locale;

/**
 * Image files: where they go, the Uri handed out for them, and how large they may be decoded.
 */
public class ImageFileUtils {
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".jpeg", ".webp", ".bmp"};

    /** The file name + extension in folder below the app's external files; the same name gives the same file. */
    public static File createFileIn(String name, Context context, String folder, String extension) {
        File dir = new File(context.getExternalFilesDir(null), folder);
        // The result is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        return new File(dir, name + extension);
    }

    /**
     * A content Uri from the app's FileProvider, which other apps may read, or with asFile the
     * file's own Uri, whose path is the file's.
     */
    public static Uri getUriForFile(Context context, File file, boolean asFile) {
        if (asFile) {
            return Uri.fromFile(file);
        }
        // The authority is always the package name plus ".fileprovider".
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The longest side, at most maxSize, at which count ARGB images together fit in a quarter of
     * the app's memory class.
     */
    public static int calculateMaxSizeForCount(Context context, int count, float maxSize) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Quarter of the memory class divided by 4 bytes per ARGB pixel, shared among count
        // images; e.g. 256 MB gives 16,777,216 pixels, or 8,388,608 each for count 2. Math.max
        // keeps a count of 0 from dividing by zero.
        long pixels = memoryClass * 1024L * 1024L / 4 / 4 / Math.max(1, count);
        // The side of a square with that many pixels, capped at maxSize: 8,388,608 pixels gives
        // about 2896.
        return (int) Math.min(maxSize, Math.sqrt(pixels));
    }

    /** The longest side of the exported picture: maxDimension when one image that size fits. */
    public static int calculateMaxSize(Context context, int maxDimension) {
        return calculateMaxSizeForCount(context, 1, maxDimension);
    }

    /** Hands the memory of the bitmaps just dropped back before the next large decode. */
    public static void prepare(Context context) {
        System.gc();
    }

    public static void tintSeekBar(Context context, SeekBar seekBar) {
        int color = ContextCompat.getColor(context, R.color.seek_bar_tint);
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Whether the name is that of an image file. */
    public static boolean isImageFile(String fileName) {
        // Locale.US keeps the lowercasing the same in every device locale.
        String name = fileName.toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Deletes a folder with its files, and its thumbnail. */
    public static void deleteFolder(File thumbnail, String folderPath) {
        File[] files = new File(folderPath).listFiles();
        // listFiles gives null when the path is not a readable folder; then only the folder and
        // thumbnail deletes are tried.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        new File(folderPath).delete();
        thumbnail.delete();
    }
}
