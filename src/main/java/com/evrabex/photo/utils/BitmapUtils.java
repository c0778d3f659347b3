package com.evrabex.photo.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evrabex.photo.AppController;
import com.evrabex.photo.frames.FrameRepository;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.model.MediaItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Lists of the device's images and of the frames, asset images shown in views, and tile shaders.
 */
public class BitmapUtils {
    /**
     * Android's asset URI prefix; Picasso reads assets through it.
     */
    private static final String ASSET_URI = "file:///android_asset/";

    /** The device's images, newest first. */
    public static ArrayList<MediaItem> getGalleryImages(Context context) {
        ArrayList<MediaItem> images = new ArrayList<>();
        // Only DATA, a file path, is asked for, so column 0 below is that path. A null cursor
        // gives an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        while (cursor.moveToNext()) {
            // A row with a null DATA value gives an item that reads as a resource item.
            images.add(new MediaItem(cursor.getString(0)));
        }
        cursor.close();
        return images;
    }

    /** One item per frame, in FrameRepository.frames order, so a grid index selects that frame. */
    public static ArrayList<MediaItem> getCollageItems() {
        ArrayList<MediaItem> items = new ArrayList<>();
        // With no frames loaded the list is empty rather than failing.
        if (FrameRepository.frames != null) {
            for (SortableItem frame : FrameRepository.frames) {
                items.add(new MediaItem(frame.resourceId));
            }
        }
        return items;
    }

    /** Shows a frame from assets/frames by its file name. */
    public static void displayAssetImage(ImageView view, String frameName) {
        loadAssetImage(view, "frames/" + frameName, false);
    }

    /** Shows an asset image; with fit set it is decoded at the view's size. */
    public static void loadAssetImage(ImageView view, String assetPath, boolean fit) {
        RequestCreator request = Picasso.with(view.getContext()).load(ASSET_URI + assetPath);
        if (fit) {
            // fit waits until the view has a size; centerInside keeps the whole image inside the
            // view.
            request.fit().centerInside();
        }
        request.into(view);
    }

    /** A shader repeating the drawable in both directions. */
    public static Shader createTileShader(int drawableRes) {
        // A new bitmap is decoded on every call; nothing is cached.
        return new BitmapShader(BitmapFactory.decodeResource(AppController.getInstance().getResources(), drawableRes),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
