/*
 * Lets the user pick the text color. initData turns the string array of color codes into
 * ImageItems, and initViews reads that list to size a vertical grid and hand it to ColorAdapter,
 * so initData must have filled it first. On a tap, onIndexSelected parses the chosen code, stores
 * it in AppConfig.textColor and broadcasts so other components can apply it.
 */
package com.evrabex.photo.main.fragment.color;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.model.ImageItem;

import face.swap.face.changer.R;

import java.util.ArrayList;

public class ColorFragment extends BaseFragment implements IndexListener {

    private RecyclerView recyclerView;
    private ColorAdapter adapter;
    private String[] colorNames;
    private ArrayList<ImageItem> colors;

    public static ColorFragment create() {
        return new ColorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color;
    }

    @Override
    protected void initViews(View v) {
        // Column count by integer division of the screen width by the item size, for example 1080
        // / 120 gives 9 columns.
        int span = DisplayUtils.screenWidth / DisplayUtils.getColorItemSize();

        recyclerView = (RecyclerView) v.findViewById(R.id.rcv_data);
        // Rounds the row count up so a partial last row still gets space: 20 colors over 9 columns
        // gives 20 % 9 = 2, so 20 / 9 + 1 = 3 rows, times the item size.
        recyclerView.getLayoutParams().height = (colors.size() % span > 0 ?
                colors.size() / span + 1 : colors.size() / span) * DisplayUtils.getColorItemSize();
        adapter = new ColorAdapter(colors, context, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, span);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        colorNames = getResources().getStringArray(R.array.list_colors);
        colors = new ArrayList<>();
        for (int i = 0; i < colorNames.length; i++) {
            // Each color code becomes an ImageItem path, which the adapter and onIndexSelected
            // parse as a color.
            colors.add(i, new ImageItem(colorNames[i], false));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onIndexSelected(int index) {
        // The color is stored before the broadcast, so receivers that read AppConfig.textColor see
        // the new value.
        AppConfig.textColor = Color.parseColor(colors.get(index).getPath());
        getActivity().sendBroadcast(new Intent("ACTION_CHANGE_COlOR_HEX"));
        Log.e("color", " choose " + Color.parseColor(colors.get(index).getPath()));
    }
}
