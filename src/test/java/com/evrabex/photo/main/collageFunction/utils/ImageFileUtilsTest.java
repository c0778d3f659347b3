package com.evrabex.photo.main.collageFunction.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;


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
        assertEquals(1024, ImageFileUtils.calculateMaxSizeForCount(context, 1, 1500));
        // Four images share the 4 MB: 1 MB each is 262,144 pixels, a 512 square.
        assertEquals(512, ImageFileUtils.calculateMaxSizeForCount(context, 4, 1500f));
        // Export gets the same one-image budget, so the result is 1024, below the asked 1280.
        assertEquals(1024, ImageFileUtils.calculateMaxSize(context, 1280));
        // With room to spare the callers' limits hold: 1500 for the editor photo, 1280 for export.
        shadowOf(manager).setMemoryClass(256);
        // A quarter of 256 MB allows a 4096 square, so the limit passed in decides.
        assertEquals(1500, ImageFileUtils.calculateMaxSizeForCount(context, 1, 1500));
        assertEquals(1280, ImageFileUtils.calculateMaxSize(context, 1280));
    }
}
