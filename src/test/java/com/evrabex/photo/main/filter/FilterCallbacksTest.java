/*
 * Hosts the filter panel in a bare FragmentActivity and checks its result callback. The light tab
 * renders an overlay over a solid red photo. Apply hands back a separate bitmap with settings
 * naming overlay 1. Back steps out of the light page before letting go, and cancel reports cancel.
 * results records the callbacks in order, so the final list shows both their order and their
 * count.
 */
package com.evrabex.photo.main.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrabex.photo.main.collageFunction.effect.EffectSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class FilterCallbacksTest {
    private final List<String> results = new ArrayList<>();
    private Bitmap applied;
    private EffectSettings appliedSettings;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyReturnsTheEditedPhotoAndItsSettingsAndCancelReturnsCancel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // generateViewId gives the container an id that the fragment transaction can target.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);

        FilterCallbacks panel = new FilterCallbacks();
        panel.setResultCallback(new FilterCallbacks.ResultCallback() {
            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onApply(Bitmap image, EffectSettings settings) {
                results.add("apply");
                applied = image;
                appliedSettings = settings;
            }
        });
        // The photo and settings are set before the panel is added and its view is created.
        panel.setSource(photo, new EffectSettings());
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), panel).commitNow();
        idle();

        // The light tab picks the first light overlay and renders it over the photo.
        View root = panel.getView();
        panel.myClickHandler(root.findViewById(R.id.button_light));
        // Rendering runs while filterFragment.busy is true. This polls up to 200 times, 10 ms
        // apart (about two seconds), running the main looper each time.
        for (int i = 0; i < 200 && panel.filterFragment.busy; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        panel.myClickHandler(root.findViewById(R.id.button_full_effect_apply));

        assertEquals(List.of("apply"), results);
        assertNotNull(applied);
        // The applied image is a different object from the panel's working bitmap, and its centre
        // is no longer plain red.
        assertNotSame(panel.filterFragment.resultBitmap, applied);
        assertNotEquals(Color.RED, applied.getPixel(20, 20));
        // The first light overlay is index 1; 504 shows that 0 is the value once the choice is
        // rolled back.
        assertEquals(1, appliedSettings.overlayIndex);

        // Back first leaves the light page, rolling its choice back; then it lets the activity hide
        // the panel.
        assertTrue(panel.handleBackPressed());
        assertEquals(0, panel.filterFragment.settings.overlayIndex);
        // A false return means the panel handled nothing, which leaves the activity to hide it.
        assertFalse(panel.handleBackPressed());

        panel.myClickHandler(root.findViewById(R.id.button_full_effect_cancel));
        assertEquals(List.of("apply", "cancel"), results);
    }
}
