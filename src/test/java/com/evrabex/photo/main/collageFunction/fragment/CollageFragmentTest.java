package com.evrabex.photo.main.collageFunction.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.helper.CollageFragments;
import com.evrabex.photo.main.editor.EditorActivity;

import face.swap.face.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollageFragmentTest {

    /** The device's images: ten paths. */
    public static class Images extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = 0; i < 10; i++) {
                cursor.addRow(new Object[]{"/photos/" + i + ".jpg"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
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

    @Test
    public void ticksUpToNinePhotosAndOpensTheCollageEditorWithThem() {
        Robolectric.buildContentProvider(Images.class).create(MediaStore.AUTHORITY);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DisplayUtils.initDisplay(home);
        CollageFragment picker = CollageFragments.addFragment(home, android.R.id.content, true);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 10; i++) {
            picker.onIndexSelected(i);
        }
        picker.onIndexSelected(0);
        picker.onIndexSelected(9);
        home.findViewById(R.id.btn_collage_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            expected.add("/photos/" + i + ".jpg");
        }
        assertEquals(expected, editor.getStringArrayListExtra("KEY_LIST"));
        assertNull(CollageFragments.findFragment(home));
    }
}
