/*
 * Checks that SortableItem sorts under Collections.sort and that a StickerItem's text survives a
 * round trip through a Parcel.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerItemsTest {
    @Test
    public void itemsSortByTitle() {
        // The expected order puts the item made with 7 ahead of the two made with -1 and a path,
        // and orders those two by their paths: a before b.
        SortableItem frame = new SortableItem(7);
        SortableItem b = new SortableItem(-1, "stickers/s/b.png");
        SortableItem a = new SortableItem(-1, "stickers/s/a.png");
        List<SortableItem> items = new ArrayList<>(Arrays.asList(b, frame, a));
        Collections.sort(items);
        assertEquals(Arrays.asList(frame, a, b), items);
    }

    @Test
    public void textSurvivesTheParcel() {
        Parcel parcel = Parcel.obtain();
        new StickerItem(3, "hello").writeToParcel(parcel, 0);
        // The read position has to be rewound to 0 before the written data can be read back. The
        // parcel is recycled only after the item has been rebuilt from it.
        parcel.setDataPosition(0);
        StickerItem restored = StickerItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("hello", restored.getText());
    }
}
