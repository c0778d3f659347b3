/*
 * Runs SaveActivity under Robolectric and checks what its image view shows for three launch
 * intents: a path to a PNG in the app cache, extras without that path, and no extras at all. The
 * first test writes a 40x30 red bitmap to disk before building the activity, so the activity has
 * to decode the file named by the "imagePath" extra. The second test checks that the activity
 * finishes when the path is missing, and that without extras it shows a scaled icon.
 */
package com.evrabex.photo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import face.swap.face.changer.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    @Test
    public void showsTheImageNamedByImagePath() throws Exception {
        // A solid colour and a known size let the test check both the decoded width and a single
        // pixel, and PNG keeps the exact colour because it is lossless.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra("imagePath", file.getAbsolutePath());

        // setup() takes the activity through create, start and resume, so the image view is filled
        // before it is read.
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imvSaveImage)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // (20, 15) is the centre of the 40x30 picture.
        assertEquals(Color.RED, shown.getPixel(20, 15));
    }

    @Test
    public void finishesWhenTheExtrasLackThePathAndShowsTheIconWithoutExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra("twitter_message", "hello");
        // Only an unrelated extra is present, so the activity is expected to finish at once
        // instead of showing an image.
        assertTrue(Robolectric.buildActivity(SaveActivity.class, intent).setup().get().isFinishing());

        SaveActivity plain = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ImageView image = plain.findViewById(R.id.imvSaveImage);
        // The 48-pixel launcher icon, decoded at a quarter of its size.
        assertEquals(12, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
