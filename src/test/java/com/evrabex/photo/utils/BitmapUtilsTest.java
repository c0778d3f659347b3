/*
 * Binds the frame adapter's only row by hand and waits for its thumbnail to appear. It then checks
 * that the row shows the asset frame at its 300-pixel width.
 */
package com.evrabex.photo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.frame.FrameAdapter;

import face.swap.face.changer.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    @Test
    public void frameListShowsTheAssetFrame() throws Exception {
        // The index listener does nothing, since only the bound thumbnail is checked.
        FrameAdapter adapter = new FrameAdapter(new String[]{"frame_1.png"}, context, new IndexListener() {
            @Override
            public void onIndexSelected(int index) {
            }
        });
        // A raw RecyclerView.Adapter lets the test call onCreateViewHolder and onBindViewHolder
        // without naming the holder type; the unchecked warning is suppressed for that.
        RecyclerView.Adapter list = adapter;
        // The holder is created with a plain FrameLayout as its parent and view type 0.
        RecyclerView.ViewHolder holder = list.onCreateViewHolder(new FrameLayout(context), 0);
        list.onBindViewHolder(holder, 0);
        ImageView image = holder.itemView.findViewById(R.id.img);
        // The drawable arrives later. This polls up to 50 times, sleeping 20 ms and then running
        // the main looper for 300 ms each time.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertNotNull(image.getDrawable());
        // An intrinsic width of 300 means the frame is shown at its full width and is not scaled
        // down.
        assertEquals(300, image.getDrawable().getIntrinsicWidth());
    }
}
