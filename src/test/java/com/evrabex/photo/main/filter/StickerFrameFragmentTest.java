/*
 * Adds the sticker panel to a host activity that implements StickerListener and checks three
 * things. The pager shows two folders. A tap on a folder thumbnail turns the pager to that folder.
 * A tap on a sticker calls the host's onStickerUpdated with the sticker's asset path.
 */
package com.evrabex.photo.main.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import face.swap.face.changer.R;

@RunWith(RobolectricTestRunner.class)
public class StickerFrameFragmentTest {

    /**
     * The panel is never given a listener, so the test expects it to report picks to this
     * activity. picked collects each item's title in order.
     */
    public static class Host extends FragmentActivity implements StickerListener {
        final List<String> picked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // DisplayUtils.initDisplay runs before the panel is added.
            DisplayUtils.initDisplay(this);
            FrameLayout container = new FrameLayout(this);
            // The container takes the id that the add transaction below targets.
            container.setId(R.id.fml_sticker_shop_container);
            setContentView(container);
        }

        @Override
        public void onStickerUpdated(SortableItem item, int pos) {
            picked.add(item.title);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageListsItsFolderAndATapReportsTheStickerToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StickerFrameFragment panel = new StickerFrameFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fml_sticker_shop_container, panel, "ShopFragmentTab").commitNow();
        idle();

        ViewPager pager = (ViewPager) host.findViewById(R.id.vpg_fragment_sticker_frame);
        // The adapter reports two pages, one for each folder.
        assertEquals(2, pager.getAdapter().getCount());
        // A tap on the second folder's thumbnail turns the pager to that folder.
        RecyclerView folders = (RecyclerView) ((ViewGroup) panel.getView()).getChildAt(1);
        folders.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // The second page's view, which is where the sticker list for the turned-to folder lives.
        View page = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getView();
        RecyclerView stickers = (RecyclerView) page.findViewById(R.id.rcv_data);
        stickers.getChildAt(0).performClick();
        // Exactly one pick is reported, and its title is the asset path of the folder's first
        // sticker.
        assertEquals(List.of("stickers/shapes/square.png"), host.picked);
    }
}
