package com.evrabex.photo.main.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.frame.FrameListFragment;
import com.evrabex.photo.widgets.sticker.StickerTextView;

import face.swap.face.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The collage editor opened with solid-colour photos: the canvas, its panels and image controls.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    private EditorActivity activity;

    @Before
    public void resetSharedState() {
        AppConfig.defaultImageName = null;
        AppConfig.hasShadow = false;
        AppConfig.strokeWidth = 100;
        Context app = RuntimeEnvironment.getApplication();
        DisplayUtils.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        DisplayUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
    }

    @Test
    public void photosFillTheTemplateWithAsManyPieces() throws Exception {
        start(RED, GREEN);
        assertEquals(RED, pixel(0.25f, 0.5f));
        assertEquals(GREEN, pixel(0.75f, 0.5f));

        start(RED, GREEN, BLUE);
        assertEquals(RED, pixel(0.5f, 0.2f));
        assertEquals(GREEN, pixel(0.25f, 0.9f));
        assertEquals(BLUE, pixel(0.75f, 0.9f));
    }

    @Test
    public void tappedPhotoShowsTheControlsAndOnlyItTakesTheirActions() throws Exception {
        start(RED, GREEN, BLUE);
        View controls = activity.findViewById(R.id.fragment_control_image);
        assertEquals(View.GONE, controls.getVisibility());

        tap(0.25f, 0.9f);
        assertEquals(View.VISIBLE, controls.getVisibility());

        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.button_collage_context_zoom_out).performClick();
        }
        idle();
        assertEquals(Color.WHITE, pixel(0.03f, 0.97f));
        assertEquals(GREEN, pixel(0.25f, 0.8f));
        assertEquals(RED, pixel(0.5f, 0.03f));
        assertEquals(BLUE, pixel(0.97f, 0.97f));

        tap(0.75f, 0.9f);
        activity.findViewById(R.id.button_collage_context_delete).performClick();
        idle();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(RED, pixel(0.25f, 0.5f));
        assertEquals(GREEN, pixel(0.75f, 0.5f));

        tap(0.25f, 0.5f);
        activity.onClickMain(null);
        idle();
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void swapModeSwapsTheSelectedPhotoWithTheNextTapped() throws Exception {
        start(RED, GREEN, BLUE);
        tap(0.5f, 0.2f);
        activity.findViewById(R.id.button_collage_context_swap).performClick();
        assertTrue(AppConfig.hasShadow);

        tap(0.75f, 0.9f);
        assertEquals(BLUE, pixel(0.5f, 0.2f));
        assertEquals(RED, pixel(0.75f, 0.9f));
        assertEquals(GREEN, pixel(0.25f, 0.9f));
        assertFalse(AppConfig.hasShadow);
        assertEquals(View.GONE, activity.findViewById(R.id.select_image_swap).getVisibility());
    }

    @Test
    public void chosenFrameShapesTheCanvasAndLiesOverThePhotos() throws Exception {
        start(RED);
        activity.onChooseFrame(null);
        FrameListFragment frames = (FrameListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list_frame);
        frames.onIndexSelected(0);
        idle();

        View canvas = canvas();
        assertEquals(canvas.getWidth(), canvas.getHeight());
        assertEquals(AppConfig.offsetX, canvas.getWidth());
        assertNotEquals(RED, pixel(0.01f, 0.5f));
        assertEquals(RED, pixel(0.5f, 0.5f));
    }

    @Test
    public void confirmedTextBecomesAStickerEditedInTheTextPanelWhenTapped() throws Exception {
        start(RED);
        activity.onAddText(null);
        idle();
        ((EditText) activity.findViewById(R.id.text)).setText("Hello");
        activity.findViewById(R.id.text_ok).performClick();
        idle();

        ViewGroup layer = (ViewGroup) canvas().getParent();
        StickerTextView sticker = (StickerTextView) layer.getChildAt(layer.getChildCount() - 1);
        assertEquals("Hello", sticker.getText().toString());
        ViewFlipper panels = (ViewFlipper) activity.findViewById(R.id.view_flipper);
        assertEquals(4, panels.getDisplayedChild());

        // Tapped while the text panel is open, the sticker is edited there.
        activity.onAddText(null);
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        touch(sticker, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1, panels.getDisplayedChild());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_edittext).getVisibility());
    }

    @Test
    public void pickedStickerIsAddedToTheCanvas() throws Exception {
        start(RED);
        activity.onAddSticker(null);
        idle();
        RecyclerView page = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evrabex.photo.main.sticker.StickerListFragment && f.getView() != null) {
                page = f.getView().findViewById(R.id.rcv_data);
                break;
            }
        }
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 200);
        page.getChildAt(0).performClick();
        idle();

        ViewGroup layer = (ViewGroup) canvas().getParent();
        assertTrue(layer.getChildAt(layer.getChildCount() - 1) instanceof ImageView);
    }

    @Test
    public void transparencyFadesThePhotos() throws Exception {
        start(RED);
        activity.onTransparent(null);
        idle();
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(50);
        idle();

        int faded = pixel(0.5f, 0.5f);
        assertEquals(255, Color.red(faded));
        assertTrue(Color.green(faded) > 100 && Color.green(faded) < 155);
    }

    private void start(int... colours) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colours[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Intent intent = new Intent(app, EditorActivity.class).putStringArrayListExtra("KEY_LIST", paths);
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
    }

    private View canvas() {
        return ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0) instanceof ViewGroup
                ? ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0)).getChildAt(0)
                : null;
    }

    private int pixel(float fx, float fy) {
        View canvas = canvas();
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (fx * canvas.getWidth()), (int) (fy * canvas.getHeight()));
    }

    private void tap(float fx, float fy) {
        View canvas = canvas();
        touch(canvas, MotionEvent.ACTION_DOWN, fx * canvas.getWidth(), fy * canvas.getHeight());
        touch(canvas, MotionEvent.ACTION_UP, fx * canvas.getWidth(), fy * canvas.getHeight());
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
}
