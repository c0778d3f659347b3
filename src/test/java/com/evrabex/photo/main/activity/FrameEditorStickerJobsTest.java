/*
 * Covers stickers and text on the frame editor, reusing start, addSticker, placed, drag, slide,
 * click and the shared controller from FrameEditorJobsTest. Each test starts an editor with frame
 * type -2 and resource -1, puts a sticker or text into stickerContainer, and works on it through
 * window touches and tool buttons. It then reads back pixels, alpha values, or the views and
 * fragments that result. Checks that need only the stickers draw stickerContainer or the eraser
 * view alone into a screen-sized bitmap, so the photo does not show through.
 */
package com.evrabex.photo.main.activity;

import static com.evrabex.photo.main.activity.FrameEditorJobsTest.addSticker;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.click;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.controller;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.drag;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.placed;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.slide;
import static com.evrabex.photo.main.activity.FrameEditorJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.evrabex.photo.main.collageFunction.sticker.StickerView2;
import com.evrabex.photo.main.collageFunction.textsticker.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorStickerJobsTest {

    @Before
    public void runTasksInPlace() {
        // Background tasks run in place, as in the editor tests, and the shared helpers idle the
        // looper for their results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void stickerIsAddedMovedAndDeleted() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        View sticker = addSticker(activity);
        RectF at = placed(sticker);
        // Only stickerContainer is drawn, so a non-zero pixel at the sticker's centre comes from
        // the sticker, not the photo.
        Bitmap layer = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        activity.stickerContainer.draw(new Canvas(layer));
        assertNotEquals(0, layer.getPixel((int) at.centerX(), (int) at.centerY()));

        // A drag from the sticker's centre moves it by the same 40 and 30 pixels, within a pixel.
        drag(activity, at.centerX(), at.centerY(), at.centerX() + 40, at.centerY() + 30);
        RectF moved = placed(sticker);
        assertEquals(at.left + 40, moved.left, 1);
        assertEquals(at.top + 30, moved.top, 1);

        // Selected, it shows its delete handle on its top-left corner.
        drag(activity, moved.left, moved.top, moved.left, moved.top);
        assertEquals(0, activity.stickerContainer.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stickerEditModeErasesWithUndoRedoSizeHardnessAndOpacity() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        StickerView2 sticker = (StickerView2) addSticker(activity);
        RectF at = placed(sticker);
        // A tap in place on the centre selects the sticker and opens its edit panel.
        drag(activity, at.centerX(), at.centerY(), at.centerX(), at.centerY());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_sticker_edit).getVisibility());

        click(activity, R.id.btn_sticker_eraser);
        View undo = activity.findViewById(R.id.btn_eraser_undo), redo = activity.findViewById(R.id.btn_eraser_redo);
        // There is nothing to undo before the first stroke.
        assertFalse(undo.isEnabled());
        click(activity, R.id.btn_sticker_eraser_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(30);
        dialog.findViewById(R.id.btn_done).performClick();
        click(activity, R.id.btn_sticker_eraser_hardness);
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100);
        dialog.findViewById(R.id.btn_done).performClick();

        // One stroke across the sticker's full width, along its centre line.
        drag(activity, at.left, at.centerY(), at.right, at.centerY());
        assertTrue(undo.isEnabled());
        // The eraser view is the first child of fl_eraser_sticker, and drawing it alone shows the
        // sticker as erased so far.
        View eraser = ((ViewGroup) activity.findViewById(R.id.fl_eraser_sticker)).getChildAt(0);
        Bitmap layer = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        eraser.draw(new Canvas(layer));
        int cx = (int) at.centerX();
        // A 30-pixel hard stroke: erased along the line, kept 20 pixels above it.
        assertEquals(0, Color.alpha(layer.getPixel(cx, (int) at.centerY())));
        // Twelve pixels below the line is still inside the stroke's half-width of 15.
        assertEquals(0, Color.alpha(layer.getPixel(cx, (int) at.centerY() + 12)));
        assertNotEquals(0, Color.alpha(layer.getPixel(cx, (int) at.centerY() - 20)));

        click(activity, R.id.btn_eraser_undo);
        // With its one stroke undone, redo turns on and undo turns off.
        assertTrue(redo.isEnabled());
        assertFalse(undo.isEnabled());
        // Starts from a transparent layer, so only this draw's pixels are read.
        layer.eraseColor(0);
        eraser.draw(new Canvas(layer));
        assertNotEquals(0, Color.alpha(layer.getPixel(cx, (int) at.centerY())));
        click(activity, R.id.btn_eraser_redo);
        // Redo has no more strokes to replay.
        assertFalse(redo.isEnabled());
        // The screen redraws the eraser, which replays its strokes, before Done is tapped.
        eraser.draw(new Canvas(layer));
        // A finger swipes the bar to the left, then taps Done where the bar shows it.
        View done = activity.findViewById(R.id.btn_eraser_sticker_done);
        int[] place = new int[2];
        done.getLocationInWindow(place);
        // The y is read once, because the swipe below is horizontal.
        float y = place[1] + done.getHeight() / 2f;
        drag(activity, activity.screenWidth - 10, y, 10, y);
        // Read again because the swipe moved Done across the window.
        done.getLocationInWindow(place);
        drag(activity, place[0] + done.getWidth() / 2f, y, place[0] + done.getWidth() / 2f, y);
        float[] local = {cx, at.centerY()};
        Matrix inverse = new Matrix();
        sticker.getStickerData().getBaseMatrix().invert(inverse);
        // The inverse of the sticker's base matrix maps the screen point back to a pixel of the
        // sticker's own bitmap.
        inverse.mapPoints(local);
        // Done writes the erasure into the sticker's bitmap itself.
        assertEquals(0, Color.alpha(sticker.stickerBitmap.getPixel((int) local[0], (int) local[1])));
        // Erasing leaves the sticker's overall alpha at full.
        assertEquals(255, sticker.getBitmapAlpha());

        click(activity, R.id.btn_sticker_transparent);
        slide((SeekBar) activity.findViewById(R.id.seekbar_sticker_opacity), 0.5f);
        // Half the bar gives 255 × 0.5 = 127.5, checked as 128 within 3.
        assertEquals(128, sticker.getBitmapAlpha(), 3);
        click(activity, R.id.btn_transparent_sticker_done);
        // Done returns to the sticker's options row.
        assertTrue(activity.findViewById(R.id.ll_sticker_edit_option).isShown());
    }

    @Test
    public void stickerPagesKeepTheirFoldersWhenTheEditorIsRecreated() throws Exception {
        // Opens the sticker panel on the first editor, so its pages exist before the recreate.
        click(start(-2, -1), R.id.button_pip_sticker);
        // recreate works on the static controller that start set, and gives a new activity built
        // from the saved state.
        FrameEditorActivity activity = controller.recreate().get();
        click(activity, R.id.button_pip_sticker);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpg_fragment_sticker_frame);
        assertTrue(pager.isShown());
        // Two sticker folder pages sit under the pager.
        assertEquals(2, pager.getChildCount());
        // The pages are the sticker panel's own, and go with it.
        assertEquals(2, activity.getSupportFragmentManager().findFragmentByTag("ShopFragmentTab").getChildFragmentManager().getFragments().size());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page's list still has stickers after the recreate.
            assertNotEquals(0, ((RecyclerView) pager.getChildAt(i).findViewById(R.id.rcv_data)).getAdapter().getItemCount());
        }
    }

    @Test
    public void textEntryAddsATextOnThePhoto() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        click(activity, R.id.button_pip_text);
        ((EditText) activity.findViewById(R.id.edt_text_sticker)).setText("Hello");
        click(activity, R.id.btn_text_sticker_done);
        // Done adds one TextStickerView that holds the typed message.
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertEquals("Hello", ((TextStickerView) activity.stickerContainer.getChildAt(0)).getTextData().message);
        Bitmap layer = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        // Only the sticker layer is drawn, so the white pixels come from the text.
        activity.stickerContainer.draw(new Canvas(layer));
        int white = 0;
        // Counts exactly white pixels over the whole layer, one getPixel call for each pixel.
        for (int x = 0; x < layer.getWidth(); x++) {
            for (int y = 0; y < layer.getHeight(); y++) {
                if (layer.getPixel(x, y) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue(white > 50);
    }
}
