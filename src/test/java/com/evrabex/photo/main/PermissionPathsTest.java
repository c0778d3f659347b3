/*
 * Checks that each of the home screen's four job buttons asks for the two storage permissions
 * before it opens anything, with Robolectric's request and answer driven by hand. askAndAnswer
 * denies storage, taps a button, answers the request intent through answer, and returns the
 * request code the activity used, so the tests can check that each button keeps its own code.
 * answer must run after a request has been started, because it takes the next started activity.
 * nextScreen and nextPickerAction then read what the granted job started after that request.
 */
package com.evrabex.photo.main;

import static com.evrabex.photo.main.HomeJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evrabex.photo.main.activity.GalleryActivity;
import com.evrabex.photo.main.collageFunction.helper.CollageFragments;
import com.evrabex.photo.main.customphoto.ListPhotoActivity;

import face.swap.face.changer.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The storage permission in front of the home jobs: asked, granted, denied, and explained first. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPathsTest {
    /**
     * Denied before each ask, so a button can't skip the request just because an earlier step
     * granted these.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The application whose shadow keeps the grant state that the activity's permission checks
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void startHome() {
        // A fresh home screen for each test, taken through create, start, resume and visible by
        // setup().
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the button; the system asks the user, who answers; returns the request code asked with. */
    private int askAndAnswer(int button, boolean grant) {
        // Denying first means every call asks afresh, even after an earlier call granted storage.
        shadowOf(app).denyPermissions(STORAGE);
        click(home, button);
        answer(grant);
        // The code comes from the activity's own permission request; for example, a collage tap
        // returns 2.
        return shadowOf(home).getLastRequestedPermission().requestCode;
    }

    /** The system's permission dialog answers for every permission it was asked. */
    private void answer(boolean grant) {
        // Robolectric turns a permission request into a started intent, and taking it here also
        // removes it from the queue of started activities.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The array starts as all zeros, which is PERMISSION_GRANTED, so a grant needs no fill.
        int[] results = new int[names.length];
        if (grant) {
            // Granting in the shadow as well means later permission checks agree with the answer.
            shadowOf(app).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Sends the answer back as the result of the request intent, with the names asked and one
        // result for each.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs whatever the answer posted to the main looper, such as a fragment transaction or a
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen() {
        // Takes the next started activity off the queue; with none queued, this throws a
        // NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static String nextPickerAction(MainActivity home) {
        // The photo job starts a chooser for a result, and the real picker intent is the chooser's
        // EXTRA_INTENT, whose action is returned.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
    }

    @Test
    public void eachJobGoesOnOnceTheUserGrantsStorage() {
        // Codes 1 to 4 belong to collection, collage, photo and share, in that order.
        assertEquals(1, askAndAnswer(R.string.home_collection, true));
        assertEquals(GalleryActivity.class.getName(), nextScreen());
        assertEquals(2, askAndAnswer(R.string.home_collage, true));
        assertTrue(CollageFragments.findFragment(home).isVisible());
        // Leaves the collage fragment before the next button is tapped.
        home.onBackPressed();
        assertEquals(3, askAndAnswer(R.string.home_photo, true));
        assertEquals(Intent.ACTION_GET_CONTENT, nextPickerAction(home));
        assertEquals(4, askAndAnswer(R.string.home_share, true));
        assertEquals(ListPhotoActivity.class.getName(), nextScreen());
    }

    @Test
    public void nothingOpensWhenTheUserDenies() {
        for (int button : new int[]{R.string.home_collection, R.string.home_collage, R.string.home_photo, R.string.home_share}) {
            askAndAnswer(button, false);
        }
        // answer has already taken every request intent, so a null next activity means no job
        // opened a screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(CollageFragments.findFragment(home));
    }

    @Test
    public void theRationaleAsksAgainOnOkAndDropsTheJobOnCancel() {
        shadowOf(app).denyPermissions(STORAGE);
        for (String permission : STORAGE) {
            // With the rationale flag set, a tap shows an explanation dialog instead of asking at
            // once.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        click(home, R.string.home_collage);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button drops the job: no request intent is started and no collage fragment
        // is added.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(CollageFragments.findFragment(home));

        click(home, R.string.home_photo);
        // The rationale flag is still set, so the second tap shows the dialog again.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(true);
        // Asking after the rationale keeps the photo button's code, 3, the same as in the grant
        // test.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, nextPickerAction(home));
    }
}
