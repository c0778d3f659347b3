/*
 * Places StickerView2 instances in a 400x400 FrameLayout and drives them with touch events
 * dispatched to the container. It checks where each sticker's base matrix maps its 100x100 bitmap
 * after a drag and a zoom, and the order of edit-mode callbacks between two stickers. A drag hands
 * its DecorateData to the touch-up listener; the test gives that data a photo matrix, then
 * rebuilds the sticker's matrix from it to check that the sticker follows the photo. The events
 * list records each enter and exit with the sticker's child index, so its assertion checks both
 * the order and which sticker each event belongs to.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evrabex.photo.main.collageFunction.textsticker.DecorateData;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateMatrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerView2Test {
    private FrameLayout container;
    /**
     * Shared by every sticker the test adds. The index is read when the callback fires, so it
     * reflects any reordering done by bringToFront.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        container = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    // A 100x100 red sticker; the container is 400x400, so it starts at (150,150)-(250,250).
    private StickerView2 addSticker() {
        Context context = container.getContext();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Both handle bitmaps are the same blank 20x20 icon. Only the bitmap and the container
        // size decide the placements checked below.
        StickerView2 sticker = new StickerView2(context, bitmap, null, icon, icon, 0, null);
        sticker.setStickerViewEditModeListener(new StickerView2.StickerEditListener() {
            @Override
            public void onEnterEditMode(StickerView2 view) {
                events.add("enter" + container.indexOfChild(view));
            }

            @Override
            public void onExitEditMode(StickerView2 view) {
                events.add("exit" + container.indexOfChild(view));
            }
        });
        container.addView(sticker);
        // Measuring and laying out again after each addView gives every new sticker its centred
        // starting placement.
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 400);
        return sticker;
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return container.dispatchTouchEvent(event);
    }

    private static void assertRect(RectF expected, RectF actual) {
        assertEquals(expected.toShortString(), expected.left, actual.left, 0.01);
        assertEquals(expected.toShortString(), expected.top, actual.top, 0.01);
        assertEquals(expected.toShortString(), expected.right, actual.right, 0.01);
        assertEquals(expected.toShortString(), expected.bottom, actual.bottom, 0.01);
    }

    /**
     * Maps the bitmap's own 100x100 rectangle through the base matrix, giving where the sticker is
     * drawn in container pixels.
     */
    private RectF placed(StickerView2 sticker) {
        RectF rect = new RectF(0, 0, 100, 100);
        sticker.getStickerData().getBaseMatrix().mapRect(rect);
        return rect;
    }

    @Test
    public void dragMovesStickerWhichThenFollowsThePhoto() {
        StickerView2 sticker = addSticker();
        final Matrix photo = new Matrix();
        photo.setScale(2, 2);
        final DecorateData[] touchedUp = new DecorateData[1];
        // On touch up the listener keeps the data and sets a scale-2 photo matrix on it, standing
        // for the photo the sticker sits on.
        sticker.setOnDecorateViewTouchUp(data -> {
            touchedUp[0] = data;
            data.setParentMatrix(photo);
        });

        // Dragging from the centre by (30,50) moves (150,150)-(250,250) to (180,200)-(280,300).
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        touch(MotionEvent.ACTION_MOVE, 230, 250);
        touch(MotionEvent.ACTION_UP, 230, 250);

        assertRect(new RectF(180, 200, 280, 300), placed(sticker));
        assertSame(sticker.getStickerData(), touchedUp[0]);

        // The photo moves 10 to the right: the editor recomposes the sticker from its relative matrix.
        photo.postTranslate(10, 0);
        // The data's matrix holds the placement relative to the scale-2 photo. Concatenating the
        // moved photo (scale 2, then 10 right) gives the earlier rectangle shifted 10 to the
        // right.
        DecorateMatrix moved = new DecorateMatrix(touchedUp[0].getMatrix());
        moved.postConcat(photo);
        sticker.setMatrix(moved);
        assertRect(new RectF(190, 200, 290, 300), placed(sticker));
    }

    @Test
    public void selectionEntersEditModeAndDeselectionLeavesIt() {
        StickerView2 first = addSticker();
        addSticker();

        // (20,20) lies outside both stickers' (150,150)-(250,250), so dispatchTouchEvent returns
        // false.
        assertFalse("a touch beside the stickers is not taken", touch(MotionEvent.ACTION_DOWN, 20, 20));
        // Both stickers cover the point; the second one added is on top at index 1, so it takes
        // the tap and enters edit mode.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        // bringToFront makes the first sticker index 1 and moves the second to index 0. Tapping
        // again logs exit0 for the second, then enter1 for the first.
        first.bringToFront();
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        // Deselecting in code fires the exit callback too, which gives the final exit1.
        first.setViewSelected(false);

        // The top sticker (index 1) is selected first; selecting the other one leaves the first.
        assertEquals(List.of("enter1", "exit0", "enter1", "exit1"), events);
    }

    @Test
    public void zoomHandleScalesAboutTheCentre() {
        StickerView2 sticker = addSticker();
        // A first tap selects the sticker so that its handles respond.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);

        // The zoom handle sits on the bottom-right corner; dragging it twice as far from the
        // centre doubles the sticker about its centre.
        touch(MotionEvent.ACTION_DOWN, 250, 250);
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertRect(new RectF(100, 100, 300, 300), placed(sticker));
    }
}
