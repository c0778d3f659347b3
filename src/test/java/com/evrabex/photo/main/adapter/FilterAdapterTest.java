/*
 * Checks that FilterAdapter.selectView highlights a row that is bound only after scrolling. The
 * list is a horizontal RecyclerView of 30 identical effect_none items in a 300x100 window. The
 * adapter is given white_fa and red_main as its two colours, and the selected row's background is
 * expected to be red_main.
 */
package com.evrabex.photo.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    @Test
    public void selectViewHighlightsTheRowOfThatPositionAfterScrolling() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int[] items = new int[30];
        Arrays.fill(items, R.drawable.effect_none);
        // Arguments: the item drawables, a no-op listener, the two colour resources, 1000 and
        // false. The assertions rely only on red_main being the selected colour.
        FilterAdapter adapter = new FilterAdapter(items, position -> { }, R.color.white_fa, R.color.red_main, 1000, false);
        adapter.setSelectListener(position -> { });
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
        // Idling lets the first layout pass run and bind the rows that are visible at the start.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 20 is scrolled to and laid out before it is selected, so
        // findViewHolderForAdapterPosition can return its holder.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.selectView(20);

        View row = list.findViewHolderForAdapterPosition(20).itemView;
        // getColor resolves the colour resource to the ARGB value that the row's ColorDrawable
        // background should hold.
        assertEquals(activity.getColor(R.color.red_main), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(20, adapter.getSelectedPosition());
    }
}
