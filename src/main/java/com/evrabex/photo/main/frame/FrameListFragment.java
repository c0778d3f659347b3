/*
 * Shows the images in the frames asset folder as a horizontal strip and makes the tapped one the
 * current frame. initData lists the folder into frameNames, and initViews wraps that array in a
 * FrameAdapter, so initData must run first. Clicks come back to onIndexSelected, which updates
 * AppConfig.frameName and broadcasts ACTION_CHANGE_FRAME.
 */
package com.evrabex.photo.main.frame;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.util.ActivityNavigator;

import face.swap.face.changer.R;

import java.io.IOException;

public class FrameListFragment extends BaseFragment implements IndexListener {
    private RecyclerView list;

    private String [] frameNames;
    private FrameAdapter adapter;

    public static FrameListFragment newInstance() {
        return new FrameListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void onIndexSelected(int pos) {
        // Tapping the frame that is already current does nothing, so no repeat broadcast is sent.
        // The comparison is between bare file names.
        if (!frameNames[pos].equals(AppConfig.frameName)) {
            AppConfig.frameName = frameNames[pos];
            getActivity().sendBroadcast(new Intent("ACTION_CHANGE_FRAME"));
        }
    }

    @Override
    protected void initViews(View v) {
        list = (RecyclerView) v.findViewById(R.id.rcv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        // Item changes never resize the RecyclerView itself, so it can skip re-measuring when the
        // adapter content changes.
        list.setHasFixedSize(true);

        adapter = new FrameAdapter(frameNames, context, this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        try {
            frameNames = getActivity().getAssets().list("frames");
        } catch (IOException e) {
            e.printStackTrace();
            // On failure a toast is shown and frameNames stays unset.
            ActivityNavigator.showToast(context, "Không load được frames");
        }
    }

    @Override
    protected void initListeners() {}
}
