package com.evrabex.photo.main.collageFunction.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodeAndExportSizesFollowTheMemoryClassWithinTheCallersLimits() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 16 MB: a quarter is 4 MB, a million ARGB pixels, a 1024 square for one image.
        shadowOf(manager).setMemoryClass(16);
        assertEquals(1024, ImageFileUtils.calculateSampleSizeForCount(context, 1, 1500));
        assertEquals(512, ImageFileUtils.calculateSampleSizeForCount(context, 4, 1500f));
        assertEquals(1024, ImageFileUtils.calculateMaxSize(context, 1280));
        // With room to spare the callers' limits hold: 1500 for the editor photo, 1280 for export.
        shadowOf(manager).setMemoryClass(256);
        assertEquals(1500, ImageFileUtils.calculateSampleSizeForCount(context, 1, 1500));
        assertEquals(1280, ImageFileUtils.calculateMaxSize(context, 1280));
    }

    @Test
    public void cameraFileKeepsItsPathAndSharedFilesGetAReadableContentUri() throws Exception {
        // The camera flow rebuilds the file by name and stores the file Uri's path as the photo.
        File camera = ImageFileUtils.createFileIn("tmppic141218.jpg", context, "", "");
        assertEquals(camera, ImageFileUtils.createFileIn("tmppic141218.jpg", context, "", ""));
        assertEquals(camera.getPath(), ImageFileUtils.getUriForFile(context, camera, true).getPath());

        File saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor/1.jpg");
        saved.getParentFile().mkdirs();
        byte[] bytes = {1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(bytes);
        }
        Uri shared = ImageFileUtils.getUriForFile(context, saved, false);
        assertEquals("content", shared.getScheme());
        assertEquals("face.swap.face.changer.fileprovider", shared.getAuthority());
        try (InputStream in = context.getContentResolver().openInputStream(shared)) {
            byte[] read = new byte[3];
            assertEquals(3, in.read(read));
            assertArrayEquals(bytes, read);
        }
    }
}
