/*
 * Draws BaseShape subclasses onto 200x200 bitmaps and checks their pixels. With the blend flag
 * set, each of five shapes clears a red canvas at its centre. In outline mode, three shapes leave
 * the centre transparent but put outlineColor somewhere on the middle row. An OvalShape drawn in a
 * 100x100 container at (50,50) must be centred on x = 100.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlendTest {
    /**
     * A fresh bitmap for each shape keeps drawing from one shape from affecting the next one's
     * check.
     */
    private static Bitmap canvasBitmap(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void blendFlagMasksTheCanvasUnderTheShape() {
        BaseShape[] shapes = {new BlobShape(), new CloudOutlineShape(), new DropIcon(),
                new RibbonShape(), new RoundedRectShape()};
        for (BaseShape shape : shapes) {
            Bitmap bitmap = canvasBitmap(Color.RED);
            // Arguments: the canvas, a 200x200 size, offset (0,0), and the blend flag set to true.
            shape.draw(new Canvas(bitmap), 200, 200, 0, 0, true);
            // The shapes blend with BaseShape's xfermode, which clears what lies under them.
            assertEquals(shape.getClass().getSimpleName(), 0, Color.alpha(bitmap.getPixel(100, 100)));
        }
    }

    @Test
    public void outlineModeStrokesTheEdgeOnly() {
        BaseShape[] shapes = {new DropIcon(), new RibbonShape(), new RoundedRectShape()};
        for (BaseShape shape : shapes) {
            Bitmap bitmap = canvasBitmap(Color.TRANSPARENT);
            shape.drawStroke(new Canvas(bitmap), 200, 200, 0, 0, false);
            String name = shape.getClass().getSimpleName();
            assertEquals(name, 0, Color.alpha(bitmap.getPixel(100, 100)));
            int[] row = new int[200];
            // Reads row 100, the middle row, into the array. A pixel counts as stroked only if it
            // equals outlineColor exactly, so edge pixels that are only partly covered do not
            // count on their own.
            bitmap.getPixels(row, 0, 200, 0, 100, 200, 1);
            boolean stroked = false;
            for (int pixel : row) {
                stroked |= pixel == BaseShape.outlineColor;
            }
            assertTrue(name, stroked);
        }
    }

    @Test
    public void ovalIsCentredInASmallContainer() {
        Bitmap bitmap = canvasBitmap(Color.TRANSPARENT);
        new OvalShape().draw(new Canvas(bitmap), 100, 100, 50, 50, false);
        // left and right become the first and last drawn pixels on row 100, and the span's centre
        // is (left + right + 1) / 2. For example, 60 and 139 give 100, within the tolerance of 3.
        int left = 0;
        int right = 199;
        while (Color.alpha(bitmap.getPixel(left, 100)) == 0) left++;
        while (Color.alpha(bitmap.getPixel(right, 100)) == 0) right--;
        // The 100 by 100 container sits at (50,50), so the oval should be centred on x = 100.
        assertEquals(100, (left + right + 1) / 2f, 3);
    }
}
