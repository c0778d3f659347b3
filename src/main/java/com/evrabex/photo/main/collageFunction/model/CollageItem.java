package com.evrabex.photo.main.collageFunction.model;

import android.content.Context;

/**
 * A photo of a collage: its file and the EXIF orientation it was taken with.
 */
public class CollageItem {
    public final String path;
    public final int orientation;

    /**
     * The context is not kept. Only the orientation and the path are stored.
     */
    public CollageItem(Context context, int orientation, String path) {
        this.orientation = orientation;
        this.path = path;
    }
}
