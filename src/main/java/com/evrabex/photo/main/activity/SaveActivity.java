/*
 * Shows a single image whose path arrives in the "imagePath" extra, decoding it at full size into
 * imvSaveImage. When the intent carries no extras, it shows a downsampled launcher icon instead.
 * With a path, it also reads the EXIF orientation and wraps the path and orientation in a
 * one-element CollageItem list.
 */
package com.evrabex.photo.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.evrabex.photo.main.collageFunction.utils.Logger;
import com.evrabex.photo.main.collageFunction.model.CollageItem;

import face.swap.face.changer.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SaveActivity extends AppCompatActivity {

    String imagePath;
    String twitterMessage;
    private ArrayList<CollageItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView imvSaveImage = (ImageView) findViewById(R.id.imvSaveImage);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imagePath");
            // If extras are present but lack "imagePath", the screen closes at once and nothing
            // else is read.
            if (imagePath == null) {
                finish();
                return;
            }

            twitterMessage = extras.getString("twitter_message");

            File f = new File(imagePath);
            // A missing file leaves the ImageView empty, but the EXIF and list steps below still
            // run.
            if (f.exists()) {
                Logger.log(f.getAbsolutePath());
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                imvSaveImage.setImageBitmap(bitmap);
            }

            int orientation = 0;
            // ExifInterface throws IOException when the file cannot be read, and orientation then
            // stays 0. A readable file with no orientation tag yields ORIENTATION_UNDEFINED.
            try {
                orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
            } catch (IOException e) {
                e.printStackTrace();
            }

            items = new ArrayList<>();
            items.add(new CollageItem(this, orientation, imagePath));

        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each dimension, so a 192x192 icon becomes 48x48, one
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, options);
            if (bitmap != null) {
                imvSaveImage.setImageBitmap(bitmap);
            }
        }
    }
}
