package com.evrabex.photo.main.collageFunction.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutSupportTest {

    @Test
    public void theFooterHintPlaysOnTheFirstThreeEditorStartsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        int hints = 0;
        for (int i = 0; i < 3; i++) {
            if (LayoutSupport.shouldAnimateFooter(context)) {
                hints++;
            }
        }
        assertEquals(3, hints);
        assertFalse(LayoutSupport.shouldAnimateFooter(context));
    }
}
