/*
 * Exercises TextStickerController's static drawing helpers and its fragment-driven flow. The flow
 * types a text into the entry fragment, confirms it as a TextStickerView, clears the selection,
 * and saves and restores the texts. The saved Bundle is written to a Parcel and read back, as
 * happens when an activity is recreated.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class TextStickerControllerTest {

    @Test
    public void drawTextPaintsTheTextWithinItsBounds() {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        TextData data = new TextData("Hello\nworld");
        // drawText and getTextBounds are given the same width of 400, so the painted text and the
        // reported bounds should agree.
        TextStickerController.drawText(new Canvas(picture), data, 400);

        RectF bounds = TextStickerController.getTextBounds(data, 400);
        int inside = 0;
        // Counts painted pixels that fall inside the reported bounds. More than 100 shows that
        // text was drawn where the bounds say; pixels outside are simply not counted.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                if (Color.alpha(picture.getPixel(x, y)) != 0 && bounds.contains(x, y)) {
                    inside++;
                }
            }
        }
        assertTrue(inside > 100);
        // Two lines: the bounds are two line spacings high.
        assertTrue(bounds.height() > 2 * 400 / 10f);
    }

    @Test
    public void aTextStickerIsDeselectedOnceAndSavedAndRestored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // root holds two containers: entry receives the text entry fragment by its id, and
        // stickers receives the confirmed text views.
        LinearLayout root = new LinearLayout(activity);
        FrameLayout entry = new FrameLayout(activity);
        entry.setId(View.generateViewId());
        FrameLayout stickers = new FrameLayout(activity);
        root.addView(entry);
        root.addView(stickers);
        activity.setContentView(root);
        TextStickerController controller = new TextStickerController();

        controller.addTextFragment(activity, stickers, entry.getId());
        // Idling lets the fragment transaction run, so the entry's EditText and done button exist
        // before they are used.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edt_text_sticker)).setText("Hello");
        activity.findViewById(R.id.btn_text_sticker_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, stickers.getChildCount());
        TextStickerView view = (TextStickerView) stickers.getChildAt(0);
        assertEquals("Hello", view.getTextData().message);
        // Once done has hidden the entry, the controller has nothing left to close on back, so it
        // returns false.
        assertFalse("the entry is hidden once done", controller.handleBackPressed(activity));

        // A selected text is deselected once.
        view.setViewSelected(true);
        // clearSelection returns true only when it deselected something, so a second call finds
        // nothing selected.
        assertTrue(TextStickerController.clearSelection(stickers));
        assertFalse(TextStickerController.clearSelection(stickers));

        // The texts survive recreation, with their placement.
        view.getTextData().getBaseMatrix().setTranslate(30, 40);
        Bundle state = new Bundle();
        controller.saveInstanceState(state, stickers, null);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back forces real serialisation instead of
        // reusing the same objects. The test's class loader is passed so the app's own parcelable
        // types can be rebuilt.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restoredState = parcel.readBundle(getClass().getClassLoader());
        FrameLayout restored = new FrameLayout(activity);
        controller.restoreInstanceState(activity, restoredState, restored, entry.getId(), null);

        assertEquals(1, restored.getChildCount());
        TextData data = ((TextStickerView) restored.getChildAt(0)).getTextData();
        assertEquals("Hello", data.message);
        float[] values = new float[9];
        data.getBaseMatrix().getValues(values);
        // Entries 2 and 5 of the matrix values are the x and y translations, Matrix.MTRANS_X and
        // Matrix.MTRANS_Y.
        assertEquals(30, values[2], 0);
        assertEquals(40, values[5], 0);
    }
}
