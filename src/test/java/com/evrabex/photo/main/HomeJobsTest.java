/*
 * Each test starts from a fresh MainActivity over a media store of three small JPEGs, presses a
 * home button by its label, then answers or builds whatever the app starts (a picker, the camera
 * or the next screen) and checks the intent or screen that follows. startHome sets the shared
 * static image list, the granted storage permissions and the cleared FileProvider cache before the
 * home activity is built, so the app sees them from its first query. Intents are read back from
 * Robolectric's shadows, which record every start instead of launching anything.
 */
package com.evrabex.photo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evrabex.photo.common.CollageDefaults;
import com.evrabex.photo.frames.FrameRepository;
import com.evrabex.photo.main.activity.FrameEditorActivity;
import com.evrabex.photo.main.activity.GalleryActivity;
import com.evrabex.photo.main.activity.SaveAndShareActivity;
import com.evrabex.photo.main.collageFunction.helper.CollageFragments;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.customphoto.ListPhotoActivity;

import face.swap.face.changer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, each driven through its button as a user does; the test is the host. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The host's media store: one row per image path in {@link #images}. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; startHome fills it, and index i
         * is the row that a URI ending in i returns.
         */
        public static final List<String> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored: every cursor has just the DATA column,
            // with rows in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // All images, or the one that .../media/<n> names.
            for (int i = 0; i < images.size(); i++) {
                // EXTERNAL_CONTENT_URI ends in "media" and so returns all rows; .../media/1 ends
                // in "1" and matches only i == 1; an index past the list gives an empty cursor.
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals("" + i)) {
                    cursor.addRow(new Object[]{images.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // True reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only read from this store, so the remaining operations do nothing and
            // report nothing changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    /** A real JPEG of the given colour. */
    public static File writeImage(File file, int color) throws Exception {
        // The folders under cache and external storage are not there at the start of a test, so
        // they are made first.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            writeImage(out, color);
        }
        return file;
    }

    public static void writeImage(OutputStream out, int color) {
        // A small solid bitmap, compressed so that the file decodes as a real image.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /**
     * The host's part: each test gets new storage folders, so the FileProvider must forget the
     * roots that it read under the last test.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its parsed roots in the private static map sCache; clearing it makes
        // the next call read the roots for the current folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void startHome() throws Exception {
        // Done before the activity is built, so the first URI it makes uses this test's folders.
        forgetFileProviderRoots();
        // Both storage permissions are granted up front, so permission checks pass and no request
        // interrupts a job.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreStandIn.images.clear();
        for (int i = 0; i < 3; i++) {
            // The colours differ per file, since i is added to the colour value: i = 1 gives
            // 0xff000100. The paths end dcim/0.jpg, dcim/1.jpg and dcim/2.jpg.
            MediaStoreStandIn.images.add(writeImage(new File(app.getCacheDir(), "dcim/" + i + ".jpg"), 0xff0000ff + i).getPath());
        }
        // Registered under MediaStore.AUTHORITY, so every media store query the app makes reaches
        // this provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        // setup runs the full start-up, so the buttons are laid out and counted as touchable.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void leaveTheHostAsFound() throws Exception {
        // Cleared again so later tests don't find roots from this test's folders.
        forgetFileProviderRoots();
    }

    /** Taps the button with the given words. */
    public static void click(Activity activity, int words) {
        // getTouchables gives the views that accept touches; the label is matched against the text
        // for the current locale.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(activity.getString(words))) {
                view.performClick();
                // Idling runs work the click posted, so any started activity or fragment exists
                // when click returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(words));
    }

    /** The picker (a chooser over ACTION_GET_CONTENT) answers with the n-th image of the media store. */
    private void pickImage(int n) {
        // The appended number n selects row n of MediaStoreStandIn.
        pickImage(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + n));
    }

    private void pickImage(Uri image) {
        // Each call consumes one recorded launch, so a second call sees the next one.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The app wraps GET_CONTENT in a chooser, and the wrapped intent travels in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delivers RESULT_OK with the image URI to the home activity, as if the user had picked
        // it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Opens the frame editor as the host would and checks that it stays open. */
    private Intent openFrameEditor(Activity from, String photo, int frameType) {
        Intent editor = shadowOf(from).getNextStartedActivity();
        assertEquals(FrameEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getStringExtra("selectedImagePath"));
        // 99 is the default, so a missing extra fails against any expected frame type.
        assertEquals(frameType, editor.getIntExtra("selectedFrameType", 99));
        // Building the editor from the recorded intent checks that it accepts these extras instead
        // of finishing at once.
        assertFalse(Robolectric.buildActivity(FrameEditorActivity.class, editor).setup().get().isFinishing());
        return editor;
    }

    private static RecyclerView listOf(Activity activity) {
        // Idle first so the list's posted work is done before children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rcv_data);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        home.onBackPressed();
        // The first press only shows the exit prompt.
        assertEquals(home.getString(R.string.please_click_back_to_exit), ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and does not leave.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The third press follows the second at once, inside the window, so the activity finishes.
        assertTrue(home.isFinishing());
    }

    @Test
    public void photoOpensTheFrameEditorWithThePickedImageInTransparentMode() {
        click(home, R.string.home_photo);
        pickImage(1);
        // Row 1 reaches the editor as its file path, with frame type -2.
        openFrameEditor(home, MediaStoreStandIn.images.get(1), -2);
    }

    @Test
    public void photoFromAProviderWithNoFilePathIsCopiedForTheFrameEditor() throws Exception {
        // The app's own FileProvider knows only a name and a size, no file path.
        File image = writeImage(new File(app.getExternalFilesDir(null), "picked.jpg"), Color.RED);
        click(home, R.string.home_photo);
        // A content URI from the app's FileProvider gives no file path, so the app has to copy the
        // stream.
        pickImage(ImageFileUtils.getUriForFile(app, image, false));
        // The copy is expected at this fixed name in the cache directory.
        File copy = new File(app.getCacheDir(), "picked_image");
        openFrameEditor(home, copy.getPath(), -2);
        // Equal lengths show the whole stream was copied.
        assertEquals(image.length(), copy.length());
    }

    @Test
    public void cameraOpensTheFrameEditorWithTheTakenPhotoAndTheFirstFrame() throws Exception {
        // A photo pick given up first leaves nothing behind.
        click(home, R.string.home_photo);
        // The picker answers RESULT_CANCELED with no data.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(home, R.string.home_camera);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test writes the photo to the EXTRA_OUTPUT URI, as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writeImage(out, Color.GREEN);
        }
        // The result carries no data because the photo is already at the output URI.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Any frame type but 0, 2 and -2 makes the editor select the first frame.
        openFrameEditor(home, new File(app.getExternalFilesDir(null), "tmppic141218.jpg").getPath(), -1);
    }

    @Test
    public void frameListsTheFramesAndOpensTheTappedOneOnThePickedImage() {
        click(home, R.string.home_frame);
        pickImage(0);
        // The frame list is built from the intent the home screen started.
        ListPhotoActivity frames = Robolectric.buildActivity(ListPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = listOf(frames);
        // One grid child is expected per frame in FrameRepository.frames.
        assertEquals(FrameRepository.frames.size(), grid.getChildCount());
        grid.getChildAt(2).performClick();
        // Tapping child 2 sends its index, 2, as selectedFrameRes, together with frame type 0.
        assertEquals(2, openFrameEditor(frames, MediaStoreStandIn.images.get(0), 0).getIntExtra("selectedFrameRes", -1));
    }

    @Test
    public void collageShowsThePickerThatBackClosesFirst() {
        click(home, R.string.home_collage);
        // The collage job shows a fragment over the home screen rather than starting an activity.
        assertTrue(CollageFragments.findFragment(home).isVisible());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back removed the fragment; the lack of a toast below shows the exit prompt was not
        // reached.
        assertNull(CollageFragments.findFragment(home));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void collectionListsTheSavedImagesAndSharesTheTappedOne() throws Exception {
        // Emptying the save folder first keeps files from other runs out of the list.
        File[] before = new File(CollageDefaults.saveDirectory).listFiles();
        for (int i = 0; before != null && i < before.length; i++) {
            before[i].delete();
        }
        click(home, R.string.home_collection);
        GalleryActivity empty = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With no saved images no adapter is set at all.
        assertNull(listOf(empty).getAdapter());

        File saved = writeImage(new File(CollageDefaults.saveDirectory, "photo_1.jpg"), Color.RED);
        click(home, R.string.home_collection);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = listOf(gallery);
        // The one file just saved is the one child.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // KEY_CHOOSE carries the tapped image's path.
        assertEquals(saved.getPath(), shareScreenFrom(gallery));
    }

    @Test
    public void shareListsTheDeviceImagesAndSharesTheTappedOne() {
        click(home, R.string.home_share);
        ListPhotoActivity images = Robolectric.buildActivity(ListPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = listOf(images);
        // Three children, one per image written in startHome.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        assertEquals(MediaStoreStandIn.images.get(2), shareScreenFrom(images));
        // The device image list finishes itself once it has opened the share screen.
        assertTrue(images.isFinishing());
    }

    /** The image that the share screen was opened for. */
    private static String shareScreenFrom(Activity list) {
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        return share.getStringExtra("KEY_CHOOSE");
    }

    @Test
    public void storeOpensTheStoreAppElseItsWebPageElseAToast() {
        // With checkActivities on, an intent that no activity resolves is not recorded as started.
        shadowOf(app).checkActivities(true);
        click(home, R.string.home_store);
        // No store app and no browser is installed, so only the toast remains and nothing is
        // started.
        assertEquals("Can't open browser to go to store", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        String page = "details?id=" + app.getPackageName();
        Uri web = Uri.parse("https://play.google.com/store/apps/" + page);
        // A browser that resolves the web page makes that branch available.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler("browser"));
        click(home, R.string.home_store);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());

        Uri store = Uri.parse("market://" + page);
        // Once a store app resolves the market URI, that is opened in preference to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), handler("store"));
        click(home, R.string.home_store);
        assertEquals(store, shadowOf(home).getNextStartedActivity().getData());
    }

    /** An installed app's activity that takes an intent. */
    public static ResolveInfo handler(String pkg) {
        // The package name goes in both activityInfo and its applicationInfo, where the package
        // manager reads it when resolving the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }
}
