/*
 * Builds the sticker picker: a ViewPager with one StickerListFragment page for each subfolder of
 * the stickers asset folder, plus a horizontal strip whose cells show the first file of each
 * folder. initData fills folders and thumbnails at matching indexes, and initViews uses both to
 * create the pages and the StickerAdapter. onIndexSelected keeps the strip highlight and the
 * visible page on the same index.
 */
package com.evrabex.photo.main.sticker;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.adapter.FragmentTabAdapter;
import com.evrabex.photo.util.ActivityNavigator;

import face.swap.face.changer.R;

import java.io.IOException;

public class StickerFragment extends BaseFragment implements IndexListener {
    private RecyclerView list;

    private ViewPager pager;

    /**
     * folders[i] and thumbnails[i] always describe the same page i.
     */
    private String [] folders, thumbnails;
    private StickerAdapter adapter;
    private FragmentTabAdapter pagerAdapter;

    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    public void onIndexSelected(int pos) {
        // A strip index doubles as a page index because both were built from folders in the same
        // order.
        adapter.setSelected(pos);
        pager.setCurrentItem(pos);
    }

    @Override
    protected void initViews(View v) {
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        pager = (ViewPager) v.findViewById(R.id.view_pagger);
        // The pager is one item size tall, the same height StickerListFragment gives its grid.
        pager.getLayoutParams().height = (DisplayUtils.getItemSize());
        // Relies on initData having filled folders, and page i lists stickers/folders[i].
        for(int i = 0; i < folders.length; i++){
            pagerAdapter.addFragment(StickerListFragment.newInstance(folders[i]));
        }
        pager.setAdapter(pagerAdapter);
        // Page 0 is shown first, but no strip cell is highlighted until a tap, because
        // StickerAdapter starts at -1.
        pager.setCurrentItem(0);

        list = (RecyclerView) v.findViewById(R.id.rcv_data);
        list.getLayoutParams().height = DisplayUtils.getStickerHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);

        adapter = new StickerAdapter(thumbnails, context, this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        try {
            folders = getActivity().getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
            ActivityNavigator.showToast(context, "Không load được sticker");
        }

        // When the listing failed or was empty, thumbnails is never created and stays null.
        if(folders != null && folders.length > 0) {
            thumbnails = new String[folders.length];
            for (int i = 0; i < folders.length; i++) {
                try {
                    String[] stickerFiles = getActivity().getAssets().list("stickers/" + folders[i]);
                    // The thumbnail is whichever file the listing returns first, stored as a full
                    // asset path like stickers/animals/first.png.
                    thumbnails[i] = "stickers/" + folders[i] + "/" + stickerFiles[0];
                } catch (IOException e) {
                    // If listing that folder fails, only this slot stays null, and the other
                    // folders still get thumbnails.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initListeners() {}
}
