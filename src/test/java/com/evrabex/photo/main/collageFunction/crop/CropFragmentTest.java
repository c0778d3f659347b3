/*
 * Hosts a CropFragment in a bare FragmentActivity, gives it a 200x100 bitmap, and drags twice on
 * its crop view laid out at 400x400. It then records what its listener reports for the apply
 * button, the cancel button and back. The results list collects the listener calls in the order
 * they happen, so the final assertion checks both the values and their sequence.
 */
package com.evrabex.photo.main.collageFunction.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class CropFragmentTest {
    /**
     * Each listener call appends one entry: "cancel", or the four crop edges joined by commas.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Sends one single-pointer event whose down time and event time are both now, with meta state
     * 0.
     */
    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void applyReportsTheDraggedRectangleInPhotoPixelsAndCancelReportsCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        CropFragment fragment = new CropFragment();
        fragment.setCropListener(new CropFragment.CropListener() {
            @Override
            public void onCropCancelled() {
                results.add("cancel");
            }

            @Override
            public void onCropApplied(int x, int y, int endX, int endY) {
                results.add(x + "," + y + "," + endX + "," + endY);
            }
        });
        fragment.setSourceImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // commitNow attaches the fragment at once, so its view and cropView exist before the
        // touches.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // In a 400x400 view the 200x100 photo is shown twice as large at (0,100)-(400,300).
        CropFragment.CropView view = fragment.cropView;
        // The view is laid out by hand at 400x400, which fixes the scale of 2 from view pixels to
        // photo pixels.
        view.layout(0, 0, 400, 400);
        // Starting at the photo's top-left corner, the first drag moves by (40,30) view pixels,
        // which is (20,15) photo pixels. The expected rectangle then becomes (20,15)-(200,100).
        touch(view, MotionEvent.ACTION_DOWN, 0, 100);
        touch(view, MotionEvent.ACTION_MOVE, 40, 130);
        touch(view, MotionEvent.ACTION_UP, 40, 130);
        // A move inside stops at the photo's left edge.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        // This drag starts inside the rectangle and asks to move it 100 view pixels (50 photo
        // pixels) left. Only 20 fit before the left edge, giving (0,15)-(180,100).
        touch(view, MotionEvent.ACTION_MOVE, 100, 200);
        touch(view, MotionEvent.ACTION_UP, 100, 200);

        fragment.getView().findViewById(R.id.btn_crop_apply).performClick();
        fragment.getView().findViewById(R.id.btn_crop_cancel).performClick();
        // Back reports a cancel as well, which is why "cancel" appears twice.
        fragment.handleBackPressed();

        assertEquals(List.of("0,15,180,100", "cancel", "cancel"), results);
    }
}
