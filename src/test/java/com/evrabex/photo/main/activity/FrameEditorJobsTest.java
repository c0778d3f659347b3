/*
 * Drives the frame editor end to end in Robolectric. start writes a 200x100 two-colour PNG,
 * launches FrameEditorActivity on it and idles. The tests then tap tools, drag and slide bars with
 * real touch events, and read back pixels by drawing the editor's canvas view into a bitmap.
 * Screen positions come from mapping bitmap rectangles and points through the activity's
 * baseMatrix or frameMatrix, or a sticker's matrix, so each check lands on a known half of the
 * photo or part of the frame. click, back, clickRow, drag and slide each idle the main looper
 * before returning. The sticker tests share the static controller and helpers, and each start call
 * replaces controller.
 */
package com.evrabex.photo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.sticker.StickerView2;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.filter.FilterCallbacks;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorJobsTest {

    /** Renders and saves run their background part at once; their results come on the looper. */
    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs main-looper work that is due within the next 300 ms of the paused clock, so work
        // posted with a short delay also runs, not only what is due now.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * Holds the editor that start last built; the sticker tests use it to recreate that editor.
     */
    static ActivityController<FrameEditorActivity> controller;

    /** Starts the editor as the home screen does, on a 200x100 photo: left half blue, right half green. */
    static FrameEditorActivity start(int frameType, int frameRes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home screen has measured the display before it starts the editor.
        DisplayUtils.initDisplay(Robolectric.buildActivity(Activity.class).get());
        // Painted blue, then green on x 100 to 200 only, so the photo's left and right halves can
        // be told apart on screen after a rotate, flip or crop.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas right = new Canvas(photo);
        // clipRect limits the next drawColor to the right half.
        right.clipRect(100, 0, 200, 100);
        right.drawColor(Color.GREEN);
        // Saved as lossless PNG, so the loaded colours are exactly BLUE and GREEN.
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor is given the photo path, a session flag, a size limit for loading, and the
        // frame resource and frame type to open with.
        Intent intent = new Intent(app, FrameEditorActivity.class)
                .putExtra("selectedImagePath", file.getAbsolutePath())
                .putExtra("isSession", false)
                .putExtra("MAX_SIZE", ImageFileUtils.calculateMaxSizeForCount(app, 1, 1500))
                .putExtra("selectedFrameRes", frameRes)
                .putExtra("selectedFrameType", frameType);
        // setup() takes the editor through create, start, resume and visible; idle then lets the
        // photo load's result land.
        controller = Robolectric.buildActivity(FrameEditorActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** The editor's canvas as the screen shows it. */
    static Bitmap screen(FrameEditorActivity activity) {
        // Only the canvas view is drawn, at the screen's size, and anything it leaves undrawn
        // stays 0, fully transparent, which the blender test relies on.
        Bitmap screen = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        activity.canvasView.draw(new Canvas(screen));
        return screen;
    }

    static RectF onScreen(Matrix matrix, float w, float h) {
        RectF rect = new RectF(0, 0, w, h);
        // mapRect gives the bounding box of the mapped rectangle, so after a quarter turn the
        // width and height swap, which the rotate check uses.
        matrix.mapRect(rect);
        return rect;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // One pointer at (x, y), with the same down time and event time, in the view's own
        // coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching rather than calling onTouchEvent lets the view pass the event to the child
        // under the finger, as a real touch would.
        view.dispatchTouchEvent(event);
        // Obtained events come from a shared pool and are returned to it here.
        event.recycle();
    }

    /** A finger drag across the window, from (x0,y0) to (x1,y1). */
    static void drag(FrameEditorActivity activity, float x0, float y0, float x1, float y1) {
        // Events go to the decor view, so the coordinates are window coordinates, the same space
        // getLocationInWindow reports, and reach whichever view is under them.
        View window = activity.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, x0, y0);
        // A halfway move before the end point gives move handlers two steps; when start and end
        // are equal, the drag is a tap in place, which the tests use to select a sticker or press
        // a button.
        touch(window, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(window, MotionEvent.ACTION_MOVE, x1, y1);
        touch(window, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    /** A finger slides the bar's thumb to the fraction of its track. */
    static void slide(SeekBar bar, float fraction) {
        // The x of the fraction along the track between the paddings: for a 300-pixel bar with
        // 16-pixel paddings, 0.5 gives 16 + 268 × 0.5 = 150, and 0 lands on the track's left end.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        // A down and an up at the same point set the progress from that x, the way a tap on the
        // track does.
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        idle();
    }

    static void click(FrameEditorActivity activity, int id) {
        // performClick runs the click listener directly, with no touch events, whether or not the
        // view is on screen.
        activity.findViewById(id).performClick();
        idle();
    }

    static void back(FrameEditorActivity activity) {
        activity.onBackPressed();
        idle();
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out yet, so only
        // rows already shown can be clicked this way.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imv_item_sticker_frame).performClick();
        idle();
    }

    @Test
    public void overlayListBlendsAnOverlayAndItsSliderFadesIt() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        click(activity, R.id.button_frame_overlay);
        // Child 0 of the tool flipper is the overlay panel.
        assertEquals(0, activity.toolFlipper.getDisplayedChild());
        RectF photo = onScreen(activity.baseMatrix, 200, 100);
        // Ten screen pixels left of the photo's centre is in the blue half, clear of the seam at
        // photo x 100.
        int x = (int) photo.centerX() - 10, y = (int) photo.centerY();
        assertEquals(Color.BLUE, screen(activity).getPixel(x, y));

        clickRow((RecyclerView) activity.findViewById(R.id.rcv_frame_overlay_list), 0);
        int blended = screen(activity).getPixel(x, y);
        // The check is only that the pixel is not blue, so any overlay that changes it passes.
        assertNotEquals(Color.BLUE, blended);

        // At 0 the overlay is fully faded, and the pixel is exactly blue again.
        slide((SeekBar) activity.findViewById(R.id.skb_frame_overlay_transparent), 0);
        assertEquals(Color.BLUE, screen(activity).getPixel(x, y));
    }

    /**
     * The qualifiers give a 360x640 dp screen at xhdpi, which is 720x1280 pixels, so the layout
     * and crop geometry below is fixed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void layoutToolsRotateFlipCentreAndCrop() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        click(activity, R.id.button_pip_layout);
        // Child 2 of the flipper is the layout panel.
        assertEquals(2, activity.toolFlipper.getDisplayedChild());
        // The unturned photo's bounds; the flip checks below measure against them.
        RectF before = onScreen(activity.baseMatrix, 200, 100);

        click(activity, R.id.button_straighten_rotate_right);
        RectF turned = onScreen(activity.baseMatrix, 200, 100);
        // A quarter turn swaps the bounding box's sides, so the old width is now the height,
        // within half a pixel.
        assertEquals(before.width(), turned.height(), 0.5);
        // Turned clockwise, the blue left half is on top.
        Bitmap shown = screen(activity);
        // A quarter of the height from the top or bottom stays clear of the seam across the turned
        // photo's middle.
        assertEquals(Color.BLUE, shown.getPixel((int) turned.centerX(), (int) (turned.top + turned.height() / 4)));
        assertEquals(Color.GREEN, shown.getPixel((int) turned.centerX(), (int) (turned.bottom - turned.height() / 4)));
        // Turning left undoes the right turn, so the flips are checked against the unturned
        // bounds.
        click(activity, R.id.button_straighten_rotate_left);
        click(activity, R.id.button_straighten_flip_horizontal);
        shown = screen(activity);
        // After the horizontal flip, a point a quarter of the way in from the left shows green.
        assertEquals(Color.GREEN, shown.getPixel((int) (before.left + before.width() / 4), (int) before.centerY()));
        click(activity, R.id.button_straighten_flip_vertical);
        click(activity, R.id.nocrop_center);
        shown = screen(activity);
        assertEquals(Color.BLUE, shown.getPixel((int) (before.left + before.width() / 4), (int) before.centerY()));

        // Crop: the crop rectangle's top-left corner is dragged to the middle of the photo.
        click(activity, R.id.button_pip_crop);
        View cropView = ((ViewGroup) activity.findViewById(R.id.fl_crop_view)).getChildAt(0);
        // The crop view fits the 200x100 photo inside itself: in a 700x500 view, scale = min(3.5,
        // 5) = 3.5, and the photo shows at 700x350.
        float scale = Math.min(cropView.getWidth() / 200f, cropView.getHeight() / 100f);
        int[] at = new int[2];
        cropView.getLocationInWindow(at);
        // In that example, left = at[0] + 0 and top = at[1] + (500 − 350) / 2 = at[1] + 75, which
        // is the shown photo's top-left corner in window coordinates.
        float left = at[0] + (cropView.getWidth() - 200 * scale) / 2, top = at[1] + (cropView.getHeight() - 100 * scale) / 2;
        // Moving the corner 100 × scale pixels to the right puts it at photo x 100, so the crop
        // keeps x 100 to 200 at full height: the green 100x100 half.
        drag(activity, left, top, left + 100 * scale, top);
        click(activity, R.id.btn_crop_apply);
        assertEquals(100, activity.photoBitmap.getWidth());
        assertEquals(100, activity.photoBitmap.getHeight());
        RectF cropped = onScreen(activity.baseMatrix, 100, 100);
        assertEquals(Color.GREEN, screen(activity).getPixel((int) cropped.centerX(), (int) cropped.centerY()));
        // Applying the crop also removes the crop fragment.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("crop_fragment"));

        // In the red frame, whose window is frame pixels 30 to 270, the turned photo still fills the window.
        activity = start(0, 0);
        click(activity, R.id.button_pip_layout);
        click(activity, R.id.button_straighten_rotate_right);
        shown = screen(activity);
        // Points 2 pixels inside the window's edges at 30 and 270, mapped from frame pixels to the
        // screen by frameMatrix; a pixel that is not black means the photo covers that corner.
        for (float[] point : new float[][]{{32, 32}, {32, 268}, {268, 32}, {268, 268}}) {
            activity.frameMatrix.mapPoints(point);
            assertNotEquals(Color.BLACK, shown.getPixel((int) point[0], (int) point[1]));
        }
    }

    /** Opens the sticker panel and taps the first sticker of the first folder. */
    static View addSticker(FrameEditorActivity activity) {
        // Child 3 of the flipper is the sticker panel.
        click(activity, R.id.button_pip_sticker);
        assertEquals(3, activity.toolFlipper.getDisplayedChild());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpg_fragment_sticker_frame);
        // getView is null until a fragment's view exists, so this needs the adapter to give back
        // the page the pager already shows.
        View page = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).getView();
        ((RecyclerView) page.findViewById(R.id.rcv_data)).getChildAt(0).performClick();
        idle();
        // Exactly one child is expected, so this helper needs an editor with no stickers yet.
        assertEquals(1, activity.stickerContainer.getChildCount());
        return activity.stickerContainer.getChildAt(0);
    }

    static RectF placed(View sticker) {
        StickerView2 view = (StickerView2) sticker;
        // The sticker bitmap's bounds on screen, mapped through the sticker's base matrix.
        return onScreen(view.getStickerData().getBaseMatrix(), view.stickerBitmap.getWidth(), view.stickerBitmap.getHeight());
    }

    @Test
    public void adjustmentAppliedChangesThePhotoAndCancelledKeepsIt() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        RectF photo = onScreen(activity.baseMatrix, 200, 100);
        // As in the overlay test, a point in the blue half.
        int x = (int) photo.centerX() - 10, y = (int) photo.centerY();
        click(activity, R.id.button_pip_adj);
        // The adjustment panel is the fragment tagged FULL_FRAGMENT.
        FilterCallbacks panel = (FilterCallbacks) activity.getSupportFragmentManager().findFragmentByTag("FULL_FRAGMENT");
        assertTrue(panel.isVisible());
        click(activity, R.id.button_light);
        // Applying light hides the panel and changes the photo.
        click(activity, R.id.button_full_effect_apply);
        assertFalse(panel.isVisible());
        int applied = screen(activity).getPixel(x, y);
        assertNotEquals(Color.BLUE, applied);

        click(activity, R.id.button_pip_adj);
        click(activity, R.id.button_texture);
        // Cancelling after texture is picked must leave the pixel exactly as the light apply left
        // it.
        click(activity, R.id.button_full_effect_cancel);
        assertFalse(panel.isVisible());
        assertEquals(applied, screen(activity).getPixel(x, y));
    }

    @Test
    public void transparencySlidersFadeThePhotoAndBlurSoftensIt() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        RectF photo = onScreen(activity.baseMatrix, 200, 100);
        click(activity, R.id.button_pip_blender);
        // Child 4 of the flipper is the blender panel.
        assertEquals(4, activity.toolFlipper.getDisplayedChild());
        slide((SeekBar) activity.findViewById(R.id.skb_pip_foreground), 0);
        // With the foreground at 0 the photo is fully transparent, and nothing is drawn under it
        // here, so the alpha is 0.
        assertEquals(0, Color.alpha(screen(activity).getPixel((int) photo.centerX() - 10, (int) photo.centerY())));
        // Set back to full, so the blur check below sees an opaque photo.
        slide((SeekBar) activity.findViewById(R.id.skb_pip_foreground), 1);

        click(activity, R.id.button_pip_blur);
        // Child 5 of the flipper is the blur panel.
        assertEquals(5, activity.toolFlipper.getDisplayedChild());
        SeekBar blur = (SeekBar) activity.findViewById(R.id.pip_blur_seek_bar);
        slide(blur, 0.6f);
        // The label shows the progress divided by 4 in integer division, capped at 25: a progress
        // of 60 reads 15, and any progress of 100 or more reads 25.
        assertEquals(String.valueOf(Math.min(25, blur.getProgress() / 4)), ((TextView) activity.findViewById(R.id.pip_blur_text_view)).getText().toString());
        // At the seam of the two halves the colours now mix.
        int seam = screen(activity).getPixel((int) photo.centerX(), (int) photo.centerY());
        // At the photo's centre, photo x 100, the blue and green halves meet.
        assertTrue(Color.blue(seam) > 0 && Color.green(seam) > 0);
    }

    @Test
    public void saveWritesThePictureWithItsFrameAndOpensTheShareScreen() throws Exception {
        // Frame type 0 with frame 0, so the saved picture has red at its edge.
        FrameEditorActivity activity = start(0, 0);
        click(activity, R.id.button_save_pip_image);
        // The editor asks for storage; the host grants it and answers.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request asks only for write storage.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // The answer goes straight to onRequestPermissionsResult with the code that was asked, not
        // through a system result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's path in KEY_CHOOSE.
        File saved = new File(share.getStringExtra("KEY_CHOOSE"));
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int w = picture.getWidth(), h = picture.getHeight();
        assertEquals(w, h);
        // Two pixels down from the top middle is frame, and a tenth of the width left of centre is
        // the photo's blue half.
        int edge = picture.getPixel(w / 2, 2), middle = picture.getPixel(w / 2 - w / 10, h / 2);
        // The loose thresholds allow for JPEG colour loss.
        assertTrue(Color.red(edge) > 150 && Color.blue(edge) < 80);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);

        // Where the folder can't be written, the editor says so and opens no share screen.
        for (File file : saved.getParentFile().listFiles()) {
            file.delete();
        }
        saved.getParentFile().delete();
        saved.getParentFile().createNewFile();
        // Clears the earlier starts, so the null check sees only what this second save starts.
        shadowOf(activity).clearNextStartedActivities();
        // Storage is already granted in the shadow, so this save goes ahead without asking.
        click(activity, R.id.button_save_pip_image);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.save_image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePanelThenAsksBeforeDiscarding() throws Exception {
        FrameEditorActivity activity = start(-2, -1);
        // A tap in place on the sticker's centre selects it and opens the sticker edit panel.
        RectF at = placed(addSticker(activity));
        drag(activity, at.centerX(), at.centerY(), at.centerX(), at.centerY());
        View stickerEdit = activity.findViewById(R.id.fl_sticker_edit);
        assertEquals(View.VISIBLE, stickerEdit.getVisibility());
        back(activity);
        assertEquals(View.GONE, stickerEdit.getVisibility());
        click(activity, R.id.button_pip_layout);
        back(activity);
        assertEquals(7, activity.toolFlipper.getDisplayedChild());
        click(activity, R.id.button_pip_crop);
        back(activity);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("crop_fragment"));
        click(activity, R.id.button_pip_text);
        back(activity);
        assertFalse(activity.findViewById(R.id.edt_text_sticker).isShown());
        click(activity, R.id.button_pip_adj);
        back(activity);
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("FULL_FRAGMENT").isVisible());
        // No AlertDialog has appeared yet, so each back so far only closed a panel.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // With every panel closed, back asks before discarding.
        back(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button keeps the editor open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The cancel button shows the same question, and its positive button finishes the editor.
        click(activity, R.id.button_cancel_pip_image);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void framesListAppliesAFrameAndNoFrameRemovesIt() throws Exception {
        // The frame grid's second frame (index 1), as ListPhotoActivity sends it.
        FrameEditorActivity activity = start(0, 1);
        // The frames list, child 1 of the flipper, is open from the start.
        assertEquals(1, activity.toolFlipper.getDisplayedChild());
        RectF frame = onScreen(activity.frameMatrix, 300, 300);
        // Two pixels in from the frame's left edge shows the frame's colour; the same x is reused
        // after the frame is removed.
        int edgeX = (int) frame.left + 2, midY = (int) frame.centerY();
        Bitmap shown = screen(activity);
        assertEquals(Color.rgb(21, 101, 192), shown.getPixel(edgeX, midY));
        // The photo fills the window, cut by the frame's black background.
        assertEquals(Color.BLUE, shown.getPixel((int) frame.centerX() - 20, midY));
        assertEquals(Color.GREEN, shown.getPixel((int) frame.centerX() + 20, midY));
        // A finger moves the photo inside the frame.
        RectF photo = onScreen(activity.baseMatrix, 200, 100);
        drag(activity, frame.centerX(), frame.centerY(), frame.centerX() + 30, frame.centerY() + 20);
        // The photo follows the finger 30 pixels to the right, within half a pixel.
        assertEquals(photo.left + 30, onScreen(activity.baseMatrix, 200, 100).left, 0.5);

        RecyclerView frames = (RecyclerView) activity.findViewById(R.id.recyclerView_pattern);
        // Row 0 removes the frame.
        clickRow(frames, 0);
        photo = onScreen(activity.baseMatrix, 200, 100);
        shown = screen(activity);
        // With no frame, the screen above the photo at the old edge x is fully transparent.
        assertEquals(0, shown.getPixel(edgeX, (int) photo.top - 5));
        assertEquals(Color.BLUE, shown.getPixel((int) photo.left + 5, (int) photo.centerY()));

        // Row 3 is another frame with its own edge colour, so frameMatrix is read again after the
        // change.
        clickRow(frames, 3);
        frame = onScreen(activity.frameMatrix, 300, 300);
        assertEquals(Color.rgb(46, 125, 50), screen(activity).getPixel((int) frame.left + 2, (int) frame.centerY()));
    }
}
