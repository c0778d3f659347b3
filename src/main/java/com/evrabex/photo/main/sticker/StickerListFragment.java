/*
 * Fills one page of the sticker picker by listing the files in stickers/<folder> of the assets and
 * showing them in a two-row, horizontally scrolling grid. The folder name goes into the fragment
 * arguments through either factory and is read back in initViews. onAttach captures the host
 * Context as a StickerListener when it is one, and initViews passes it to StickerItemAdapter so
 * taps reach the host.
 */
package com.evrabex.photo.main.sticker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerListener;

import face.swap.face.changer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerListFragment extends BaseFragment {
    private RecyclerView list;

    private String folder;
    private StickerItemAdapter adapter;
    private StickerListener listener;
    /**
     * This is a plain field and is not stored in the arguments, so an instance the system
     * recreates gets the default false.
     */
    private boolean enabled = false;

    /**
     * Behaves the same as newInstanceWithFlag(startFolder, false).
     */
    public static StickerListFragment newInstance(String startFolder) {
        StickerListFragment fragment = new StickerListFragment();
        fragment.folder = startFolder;
        // Kept in the arguments too, so a page the system recreates lists the same folder.
        Bundle args = new Bundle();
        args.putString("folder", startFolder);
        fragment.setArguments(args);
        fragment.enabled = false;
        return fragment;
    }

    public static StickerListFragment newInstanceWithFlag(String startFolder, boolean enabledFlag) {
        StickerListFragment fragment = new StickerListFragment();
        fragment.folder = startFolder;
        // Kept in the arguments too, so a page the system recreates lists the same folder.
        Bundle args = new Bundle();
        args.putString("folder", startFolder);
        fragment.setArguments(args);
        fragment.enabled = enabledFlag;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    protected void initViews(View v) {
        // Read from the arguments because a recreated instance has lost the folder field set by
        // the factory.
        folder = getArguments().getString("folder");
        List<SortableItem> items = new ArrayList<>();
        try {
            String[] stickerFiles = getActivity().getAssets().list("stickers/" + folder);
            for (String filename : stickerFiles) {
                // The title keeps the path relative to the asset root, and StickerItemAdapter
                // prefixes it to build the load URI.
                SortableItem item = new SortableItem(-1, "stickers/" + folder + "/" + filename);
                items.add(item);
            }
        } catch (IOException e) {
            // When the listing fails, items stays empty and the grid shows zero cells.
            e.printStackTrace();
        }
        // listener holds whatever onAttach captured, which is null when the host is not a
        // StickerListener.
        adapter = new StickerItemAdapter(items, context, folder, listener);

        list = (RecyclerView) v.findViewById(R.id.rcv_data);
        list.getLayoutParams().height = DisplayUtils.getItemSize();
        // Two spans in horizontal orientation give two rows. StickerItemAdapter's cells are half
        // of getItemSize() tall, so an item size of 200 gives two 100 px rows that fill the 200 px
        // list height set above.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);

        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {}

    @Override
    protected void initListeners() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The Context passed to onAttach is the host activity, so only the activity itself can
            // act as the StickerListener, and a parent fragment implementing it is not considered.
            listener = (StickerListener) context;
        } catch (ClassCastException e) {
            // host does not listen for sticker picks
        }
    }
}
