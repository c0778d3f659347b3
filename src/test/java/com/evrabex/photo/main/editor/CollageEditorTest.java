/*
 * Runs the collage editor end to end under Robolectric. pick() fills MediaStoreStandIn.images,
 * drives the home screen's picker and returns the intent it starts. open() launches EditorActivity
 * with that intent and keeps the controller, so tests can recreate or destroy the activity. Checks
 * read the canvas back by drawing the layer into a bitmap and sampling it at fractions of its
 * size, so they do not depend on the screen's pixel size. idle() moves the main looper on 300 ms
 * after each action so that posted work has run before the next check.
 */
package com.evrabex.photo.main.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.main.HomeJobsTest;
import com.evrabex.photo.main.HomeJobsTest.MediaStoreStandIn;
import com.evrabex.photo.main.MainActivity;
import com.evrabex.photo.main.collageFunction.helper.CollageFragments;

import face.swap.face.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The collage editor's jobs, each driven as a user drives it: photos ticked in the collage picker
 * over a home screen, the editor started with the picker's intent, clicks on its buttons and taps
 * on its canvas. The photos are solid colours with a black top-left quarter, so that turning,
 * flipping and moving show; the points sampled lie in each piece's lower right.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    /**
     * FRAME and STICKER are checked with assertNear, while RED and GREEN come from lossless PNGs
     * written here and are compared exactly.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN, FRAME = 0xFFC62828, STICKER = 0xFFE91E63;
    /**
     * These are sample points as fractions of the layer. With two pieces side by side, x 0.375 and
     * y 0.75 fall in the lower right of the left piece, and x 0.875 in the lower right of the
     * right piece, clear of each photo's black corner.
     */
    private static final float LEFT = 0.375f, RIGHT = 0.875f, LOW = 0.75f;
    /**
     * open() and recreate() reassign this, so the helpers always read the current instance.
     */
    private EditorActivity activity;
    private ActivityController<EditorActivity> controller;

    @Before
    public void firstLaunch() {
        // AppConfig.frameName is static and outlives a single test, so it is cleared to start each
        // test with no frame chosen.
        AppConfig.frameName = null;
    }

    @Test
    public void photosPickedInThePickerAreDrawnInTheirPieces() throws Exception {
        // Ten photos are ticked, but the intent's list carries nine.
        Intent editor = pick(10, RED, GREEN);
        assertEquals(9, editor.getStringArrayListExtra("KEY_LIST").size());

        // With a count of 0, pick writes one photo per colour, so there are two pieces here: red
        // on the left and green on the right.
        open(RED, GREEN);
        assertEquals(RED, pixel(LEFT, LOW));
        assertEquals(GREEN, pixel(RIGHT, LOW));
    }

    @Test
    public void frameIsDrawnOverThePhotosTransparencyFadesItAndATapBesideItHidesTheControls() throws Exception {
        open(RED, GREEN);
        menu(R.id.img_frame);
        list(R.id.fragment_list_frame).getChildAt(0).performClick();
        idle();
        // Once a frame is chosen the canvas is square.
        assertEquals(canvas().getWidth(), canvas().getHeight());
        // At 0.03 of the width the sample lands on the frame's border, while 0.375 still shows the
        // photo inside it.
        assertNear(FRAME, pixel(0.03f, LOW));
        assertEquals(RED, pixel(LEFT, LOW));

        menu(R.id.img_transparent);
        // A tap at the seek bar's left end makes the frame fully transparent: the border point now
        // shows the red photo and the label reads 0%.
        tap(activity.findViewById(R.id.seek_bar), 0, 0.5f);
        assertEquals(RED, pixel(0.03f, LOW));
        assertEquals("0%", ((TextView) activity.findViewById(R.id.tv_pecent_transparent)).getText().toString());

        // Beside the collage a tap hides the controls, and ends a swap begun with nothing swapped.
        View controls = activity.findViewById(R.id.fragment_control_image);
        tap(canvas(), LEFT, LOW);
        activity.findViewById(R.id.button_collage_context_swap).performClick();
        // This tap near the top of the parent layout falls outside the collage. It comes after a
        // photo was selected and a swap was armed.
        tap(activity.findViewById(R.id.lo_parent_fragment), 0.5f, 0.01f);
        assertEquals(View.GONE, controls.getVisibility());
        // A fresh tap on a photo brings the controls and the menu back, which shows that the
        // pending swap ended.
        tap(canvas(), LEFT, LOW);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_menu).getVisibility());
    }

    @Test
    public void textWithItsColourFontAndAlignmentIsAddedAndEditedWhenTapped() throws Exception {
        open(RED);
        menu(R.id.img_add_text);
        EditText entry = activity.findViewById(R.id.fragment_text).findViewById(R.id.text);
        entry.setText("Hello");
        // Picks the first colour and the second font. Position 1 is used so the typeface can be
        // told apart from Typeface.DEFAULT at the later check.
        tab(R.id.btn_change_color, R.id.fragment_color, 0);
        tab(R.id.btn_change_font, R.id.fragment_font, 1);
        activity.findViewById(R.id.btn_paragraph).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        // text_ok adds the text as a view on top of the layer, and topOfCanvas reads it back.
        activity.findViewById(R.id.text_ok).performClick();
        idle();
        TextView sticker = (TextView) topOfCanvas();
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(Color.parseColor(activity.getResources().getStringArray(R.array.list_colors)[0]), sticker.getCurrentTextColor());
        assertEquals(AppConfig.typeface, sticker.getTypeface());
        assertNotEquals(Typeface.DEFAULT, sticker.getTypeface());
        assertEquals(Gravity.RIGHT, sticker.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Child 4 is the page the flipper returns to when no panel is open.
        assertEquals(4, flipper().getDisplayedChild());

        // Tapping the placed text opens page 1. btn_add_text followed by lo_main_text then writes
        // "Bye" into that same view rather than adding another one.
        tap(sticker, 0.5f, 0.5f);
        assertEquals(1, flipper().getDisplayedChild());
        entry.setText("Bye");
        activity.findViewById(R.id.btn_add_text).performClick();
        activity.findViewById(R.id.lo_main_text).performClick();
        idle();
        assertEquals("Bye", sticker.getText().toString());
        assertEquals(4, flipper().getDisplayedChild());

        // Recreated, each text panel holds its colour list once.
        activity = controller.recreate().get();
        ViewGroup panels = activity.findViewById(R.id.fragment_text);
        for (int i = 0; i < panels.getChildCount(); i++) {
            assertEquals(1, ((ViewGroup) panels.getChildAt(i).findViewById(R.id.fragment_color)).getChildCount());
        }
    }

    @Test
    public void stickerFromTheStickerPanelIsDrawnOnTheCollage() throws Exception {
        open(RED);
        menu(R.id.img_add_sticker);
        list(R.id.fragment_list_sticker).getChildAt(0).performClick();
        // The sticker appears after a delay, so this polls up to 20 times, 50 ms apart (about one
        // second), until the pixel just past the centre stops being red.
        for (int i = 0; i < 20 && pixel(0.52f, 0.52f) == RED; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNear(STICKER, pixel(0.52f, 0.52f));
    }

    @Test
    public void eachImageControlChangesOnlyTheTappedPhoto() throws Exception {
        open(RED, GREEN);
        View controls = activity.findViewById(R.id.fragment_control_image);
        // The image controls stay hidden until a photo is tapped.
        assertEquals(View.GONE, controls.getVisibility());
        tap(canvas(), LEFT, LOW);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // Clicked before the loop, whose last four controls are the btn_move_* buttons.
        activity.findViewById(R.id.button_collage_move).performClick();
        for (int id : new int[]{R.id.button_collage_context_fit, R.id.button_collage_context_center, R.id.btn_rotate,
                R.id.button_collage_context_flip_horizontal, R.id.button_collage_context_flip_vertical,
                R.id.button_collage_context_zoom_in, R.id.button_collage_context_zoom_out,
                R.id.btn_move_left, R.id.btn_move_right, R.id.btn_move_up, R.id.btn_move_down}) {
            Bitmap before = draw();
            activity.findViewById(id).performClick();
            idle();
            Bitmap after = draw();
            String control = activity.getResources().getResourceEntryName(id);
            // Each control must change the left half, where the tapped red photo is, and leave the
            // right half identical. The control's resource entry name labels any failure.
            assertFalse(control, half(before, 0).sameAs(half(after, 0)));
            assertTrue(control, half(before, 1).sameAs(half(after, 1)));
        }

        // Opening a panel shrinks the canvas; closing it gives the photos back as they were.
        Bitmap adjusted = draw();
        // Opening the text panel shrinks the canvas; back closes it, and the redraw must match the
        // snapshot pixel for pixel.
        menu(R.id.img_add_text);
        activity.onBackPressed();
        idle();
        assertTrue(adjusted.sameAs(draw()));

        tap(canvas(), LEFT, LOW);
        // Deleting the left photo lets green show at the left sample point and hides the controls.
        activity.findViewById(R.id.button_collage_context_delete).performClick();
        idle();
        assertEquals(GREEN, pixel(LEFT, LOW));
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void swapExchangesTheTappedPhotoWithTheNext() throws Exception {
        open(RED, GREEN);
        tap(canvas(), LEFT, LOW);
        activity.findViewById(R.id.button_collage_context_swap).performClick();
        // With a swap armed on the left photo, a tap on the right photo exchanges the two. The
        // swap overlay then hides and the menu returns.
        tap(canvas(), RIGHT, LOW);
        assertEquals(GREEN, pixel(LEFT, LOW));
        assertEquals(RED, pixel(RIGHT, LOW));
        assertEquals(View.GONE, activity.findViewById(R.id.select_image_swap).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lo_menu).getVisibility());
    }

    @Test
    public void backClosesThePanelThenTheControlsThenTheScreen() throws Exception {
        open(RED, GREEN);
        menu(R.id.img_frame);
        // The first back press only closes the frame panel and deselects its icon.
        activity.onBackPressed();
        assertEquals(4, flipper().getDisplayedChild());
        assertFalse(activity.findViewById(R.id.img_frame).isSelected());

        tap(canvas(), LEFT, LOW);
        activity.findViewById(R.id.button_collage_context_swap).performClick();
        // With the controls open and a swap armed, back hides the controls without finishing the
        // activity; the next back press finishes it.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_control_image).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Closed, the editor's panels listen for nothing more.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());

        // A swap left unfinished does not carry over into the next collage.
        open(RED, GREEN);
        tap(canvas(), LEFT, LOW);
        // A tap on a new editor shows the controls as a first selection does.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_control_image).getVisibility());
    }

    /**
     * Writes count photos (at least one per colour, the colours in turn) as the device's images,
     * opens the picker with the home screen's Collage button, ticks every photo and presses
     * Done; returns the intent that starts the editor.
     */
    private static Intent pick(int count, int... colours) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn.images.clear();
        // Math.max ensures at least one photo per colour: pick(0, RED, GREEN) writes two, and
        // pick(10, RED, GREEN) writes ten in alternating colours.
        for (int i = 0; i < Math.max(count, colours.length); i++) {
            Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colours[i % colours.length]);
            // The canvas clipped to the top-left 50 x 50 paints black only there, so turning,
            // flipping or moving a photo moves the black corner.
            Canvas quarter = new Canvas(photo);
            quarter.clipRect(0, 0, 50, 50);
            quarter.drawColor(Color.BLACK);
            File file = new File(app.getFilesDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG at quality 100 is lossless, so sampled photo colours match exactly.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreStandIn.images.add(file.getPath());
        }
        // Registers the provider under MediaStore.AUTHORITY, so the picker's queries return the
        // files listed above.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        // Storage permissions are granted up front so the home screen can read the images without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeJobsTest.click(home, R.string.home_collage);
        idle();
        RecyclerView grid = home.findViewById(R.id.rcv_data);
        for (int i = 0; i < MediaStoreStandIn.images.size(); i++) {
            // Ticks every listed photo, which relies on the grid having laid out a child for each
            // one.
            grid.getChildAt(i).performClick();
        }
        home.findViewById(R.id.btn_collage_done).performClick();
        idle();
        // Pressing Done removes the picker fragment from the home screen before the editor's
        // intent is read.
        assertNull(CollageFragments.findFragment(home));
        return shadowOf(home).getNextStartedActivity();
    }

    private void open(int... colours) throws Exception {
        // setup() takes the activity through create, start and resume with the picker's intent.
        controller = Robolectric.buildActivity(EditorActivity.class, pick(0, colours)).setup();
        activity = controller.get();
        idle();
    }

    /** Clicks the menu entry that holds the given icon, as its android:onClick does. */
    private void menu(int icon) {
        ((View) activity.findViewById(icon).getParent()).performClick();
        idle();
    }

    /** Opens a page of the text panel and picks its item at the given position. */
    private void tab(int tab, int page, int position) {
        activity.findViewById(tab).performClick();
        idle();
        list(page).getChildAt(position).performClick();
        idle();
    }

    private RecyclerView list(int panel) {
        return activity.findViewById(panel).findViewById(R.id.rcv_data);
    }

    private ViewFlipper flipper() {
        return activity.findViewById(R.id.view_flipper);
    }

    /** The collage canvas's layer: the drawn photos and frame, with the stickers above them. */
    private ViewGroup layer() {
        // The first child of the fragment container is the layer. It holds the canvas at index 0
        // and added stickers after it.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0);
    }

    private View canvas() {
        return layer().getChildAt(0);
    }

    private View topOfCanvas() {
        // The last child is the most recently added sticker or text.
        return layer().getChildAt(layer().getChildCount() - 1);
    }

    private Bitmap draw() {
        // Draws the whole layer, stickers included, into an off-screen bitmap, so the checks see
        // what is composed on screen.
        Bitmap bitmap = Bitmap.createBitmap(layer().getWidth(), layer().getHeight(), Bitmap.Config.ARGB_8888);
        layer().draw(new Canvas(bitmap));
        return bitmap;
    }

    private int pixel(float fx, float fy) {
        Bitmap bitmap = draw();
        // Fractions are multiplied by the size and truncated: on a layer 1000 wide, 0.375 gives x
        // = 375.
        return bitmap.getPixel((int) (fx * bitmap.getWidth()), (int) (fy * bitmap.getHeight()));
    }

    /** The art's PNGs decode a few levels off their written colours. */
    private static void assertNear(int expected, int actual) {
        // The sum of the absolute red, green and blue differences must stay under 24; alpha is
        // ignored. The hex of the actual colour is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    private static Bitmap half(Bitmap bitmap, int which) {
        int width = bitmap.getWidth() / 2;
        // Half 0 is the left half and half 1 the right, each width / 2 wide. For an odd width the
        // last column is left out of both.
        return Bitmap.createBitmap(bitmap, which * width, 0, width, bitmap.getHeight());
    }

    private static void tap(View view, float fx, float fy) {
        // A down and an up at the same point make a tap. Coordinates are in the view's own pixels.
        touch(view, MotionEvent.ACTION_DOWN, fx * view.getWidth(), fy * view.getHeight());
        touch(view, MotionEvent.ACTION_UP, fx * view.getWidth(), fy * view.getHeight());
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both timestamps are set to now, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle() {
        // idleFor advances the looper's clock by 300 ms and runs any delayed posts that fall due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }
}
