/*
 * Drives SaveAndShareActivity under Robolectric on a red JPEG that HomeJobsTest.writeImage puts
 * under PhotoEditor in the app's external files dir. It checks the preview, sharing through the
 * system chooser, per-app sharing to WhatsApp and Twitter, the wallpaper job, and the two ways
 * back to MainActivity. Each test gets a fresh screen from openScreen, which passes the picture's
 * path in the "KEY_CHOOSE" extra. forgetFileProviderRoots runs both before each test and after it.
 * Shared images are read back through the content resolver from the EXTRA_STREAM uri, and every
 * share check expects the handed-over image to be 60 pixels wide.
 */
package com.evrabex.photo.main.activity;

import static com.evrabex.photo.main.HomeJobsTest.click;
import static com.evrabex.photo.main.HomeJobsTest.forgetFileProviderRoots;
import static com.evrabex.photo.main.HomeJobsTest.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.evrabex.photo.main.MainActivity;

import face.swap.face.changer.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The share screen's jobs on a saved picture, through its buttons and its home item. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    /**
     * The application is shared by the setup, the helpers and the assertions, so installs, grants
     * and wallpaper changes made through it are seen by the screen under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File picture;
    private SaveAndShareActivity screen;

    @Before
    public void openScreen() throws Exception {
        forgetFileProviderRoots();
        picture = writeImage(new File(app.getExternalFilesDir(null), "PhotoEditor/saved.jpg"), Color.RED);
        // The screen reads the picture's path from the "KEY_CHOOSE" extra; without it there would
        // be nothing to preview or share.
        Intent intent = new Intent(app, SaveAndShareActivity.class).putExtra("KEY_CHOOSE", picture.getPath());
        screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
    }

    @After
    public void leaveTheHostAsFound() throws Exception {
        forgetFileProviderRoots();
    }

    /**
     * Clicks one button of the latest AlertDialog, given as a DialogInterface.BUTTON_* constant.
     * It then idles the main looper so that work posted by the click runs before the test asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image an outgoing share intent hands over, read as the receiving app would. */
    private int widthOfSharedImage(Intent send) throws Exception {
        // Opens the uri through the content resolver, as the receiving app would, so this also
        // checks that the uri can be resolved, not only that it is present. Only the decoded width
        // is returned.
        try (InputStream in = app.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    @Test
    public void previewsThePicture() throws Exception {
        ImageView preview = screen.findViewById(R.id.img_choose);
        // The preview is loaded asynchronously. The loop polls up to 100 times, each time sleeping
        // 20 ms of real time and advancing the main looper by 300 ms, until the view holds a
        // BitmapDrawable. That is at most about 2 seconds of wall time.
        for (int i = 0; i < 100 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        int shown = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5);
        // JPEG is lossy, so the pixel is checked against a range (red above 240, green below 16)
        // rather than compared with Color.RED exactly.
        assertTrue(Color.red(shown) > 240 && Color.green(shown) < 16);
    }

    @Test
    public void sharesThroughTheChooser() throws Exception {
        click(screen, R.string.share_share);
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra, so the send intent
        // is unwrapped from there.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(60, widthOfSharedImage(send));
    }

    @Test
    public void perAppShareOffersToInstallAMissingAppAndSendsToAnInstalledOne() throws Exception {
        // WhatsApp is not installed yet, so the click brings up a dialog. Its positive button
        // opens the market details page for the app's package.
        click(screen, R.string.share_whatsapp);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), shadowOf(screen).getNextStartedActivity().getData());

        // Both packages are installed in the shadow package manager, so the next per-app clicks
        // send straight to the named package instead of offering the install.
        for (String pkg : new String[]{"com.whatsapp", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        click(screen, R.string.share_whatsapp);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // The text sent along with the image is expected to include the app's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.app_name)));
        assertEquals(60, widthOfSharedImage(send));

        click(screen, R.string.share_twitter);
        send = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.twitter.android", send.getPackage());
        assertEquals(60, widthOfSharedImage(send));
    }

    @Test
    public void setsThePictureAsWallpaperOnceConfirmed() {
        // Running AsyncTask work on the calling thread lets the wallpaper job finish inside the
        // dialog click. The looper idle in answer then shows the toast before it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(screen, R.string.share_wallpaper);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.photo_has_been_set_wallpaper), ShadowToast.getTextOfLatestToast());
        // The shadow WallpaperManager records the bitmap set for the system wallpaper, which
        // should be the 60-pixel-wide picture.
        assertEquals(60, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void editMoreGoesHomeStraightToThePicker() {
        // The write permission is granted before the click; the test then expects MainActivity to
        // start the picker directly when it is created from the home intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.string.share_edit_more);
        assertTrue(screen.isFinishing());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Building MainActivity from the intent the share screen started replays the hand-off. Its
        // first activity started for result should be a chooser that wraps ACTION_GET_CONTENT.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theHomeItemGoesHome() {
        ArrayList<View> items = new ArrayList<>();
        // The home item is found by its visible text across the whole window, so exactly one view
        // may carry that string.
        screen.getWindow().getDecorView().findViewsWithText(items, screen.getString(R.string.home), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, items.size());
        items.get(0).performClick();
        assertTrue(screen.isFinishing());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity come to the front with the
        // activities above it closed, rather than stacking a new home on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
