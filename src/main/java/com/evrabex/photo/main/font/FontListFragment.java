/*
 * Lists the fonts bundled in the font_text asset folder in a two-column vertical grid, and makes
 * the tapped one the current font. initData reads the asset listing into fontNames. initViews
 * hands that array to a FontAdapter with this fragment as its IndexListener, so initData must run
 * first. onIndexSelected stores the pick in AppConfig and broadcasts ACTION_CHANGE_FONT.
 */
package com.evrabex.photo.main.font;

import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.listener.IndexListener;

import face.swap.face.changer.R;

import java.io.IOException;

public class FontListFragment extends BaseFragment implements IndexListener {
    private RecyclerView list;

    private FontAdapter adapter;
    private String [] fontNames;
    private AssetManager assets;

    public static FontListFragment newInstance() {
        return new FontListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_frame;
    }

    @Override
    public void onIndexSelected(int pos) {
        // Stores the bare file name, such as "Serif.ttf", without the font_text/ folder prefix.
        AppConfig.setFontFromAsset(fontNames[pos]);
        // Receivers registered for this action string learn that the font changed and read the new
        // value from AppConfig.
        getActivity().sendBroadcast(new Intent("ACTION_CHANGE_FONT"));

        Log.e("fonts", fontNames[pos]);
    }

    @Override
    protected void initViews(View v) {
        list = (RecyclerView) v.findViewById(R.id.rcv_data);

        adapter = new FontAdapter(fontNames, context, this);
        // A span count of 2 matches FontAdapter's half-screen-width cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        assets = getActivity().getAssets();
        try {
            fontNames = assets.list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {}
}
