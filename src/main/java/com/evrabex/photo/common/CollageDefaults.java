package com.evrabex.photo.common;

import android.os.Environment;

import com.evrabex.photo.AppController;

import face.swap.face.changer.R;

/**
 * The directory of saved images: the one the frame editor saves into.
 */
public class CollageDefaults {
    public static String saveDirectory = Environment.getExternalStorageDirectory()
            + AppController.getInstance().getString(R.string.directory);
}
