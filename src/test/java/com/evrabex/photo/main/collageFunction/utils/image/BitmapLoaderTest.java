/*
 * Checks the bitmap decoders against real files written to the cache directory. A 1000 x 500 JPEG
 * is scaled down to a requested size, or left as it is when the size is larger. An asset frame is
 * scaled to sticker size. A text file or an absent path gives null instead of throwing.
 */
package com.evrabex.photo.main.collageFunction.utils.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrabex.photo.main.collageFunction.helper.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesWithinTheSizeAndRejectsWhatIsNoImage() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The image is 2:1 so the scaled height shows that the aspect ratio is kept: a width
            // of 300 means 1000 / 300 ≈ 3.33 smaller, and 500 * 300 / 1000 = 150.
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bitmap scaled = BitmapLoader.decodeScaledBitmap(photo.getPath(), 300);
        assertEquals(300, scaled.getWidth());
        assertEquals(150, scaled.getHeight());
        // A smaller image keeps its size.
        assertEquals(1000, BitmapLoader.decodeScaledBitmap(photo.getPath(), 1500).getWidth());
        // A 300-pixel asset image for a 100-pixel sticker.
        assertEquals(100, BitmapLoader.decodeAssetSticker(context, "frames/frame_1.png", 100).getWidth());

        File text = new File(context.getCacheDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // The file has a .jpg name but no image data, so decoding has to fail on the content
            // and not on the extension.
            out.write("not a picture".getBytes("UTF-8"));
        }
        // The camera flow opens the editor only when this is not null.
        assertNull(ImageUtils.decodeImage(text, 1500));
        // This path is never written, and the decoder returns null for it rather than throwing.
        assertNull(BitmapLoader.decodeScaledBitmap(new File(context.getCacheDir(), "gone.jpg").getPath(), 500));
    }
}
