package com.evrabex.photo.main.collageFunction.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.customphoto.PhotoAdapter;
import com.evrabex.photo.main.editor.EditorActivity;
import com.evrabex.photo.model.MediaItem;
import com.evrabex.photo.utils.BitmapUtils;

import face.swap.face.changer.R;

import java.util.ArrayList;

/**
 * The collage picker shown over the home screen: a grid of the device's images in which the user
 * ticks up to MAX_PHOTOS; Done opens the collage editor with their paths as KEY_LIST.
 */
public class CollageFragment extends BaseFragment implements IndexListener, View.OnClickListener {
    public static final int MODE_DEFAULT = 0;
    /**
     * The most pieces a collage template has.
     */
    private static final int MAX_PHOTOS = 9;

    private boolean flag1, flag2, flag3;
    private int mode = MODE_DEFAULT;
    private ArrayList<MediaItem> photos;
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private PhotoAdapter adapter;
    private TextView countText;
    private View doneButton, closeButton;

    public void setFlag1(boolean flag1) {
        this.flag1 = flag1;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public void setFlag3(boolean flag3) {
        this.flag3 = flag3;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collage;
    }

    @Override
    protected void initData() {
        photos = BitmapUtils.getGalleryImages(context);
    }

    @Override
    protected void initViews(View view) {
        countText = (TextView) view.findViewById(R.id.tv_collage_count);
        doneButton = view.findViewById(R.id.btn_collage_done);
        closeButton = view.findViewById(R.id.btn_collage_close);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PhotoAdapter(photos, context, MAX_PHOTOS, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        doneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Ticks or unticks the photo; past MAX_PHOTOS ticked a further tap is ignored.
     */
    @Override
    public void onIndexSelected(int index) {
        MediaItem photo = photos.get(index);
        if (photo.getChecked()) {
            selectedPaths.remove(photo.getPath());
        } else if (selectedPaths.size() < MAX_PHOTOS) {
            selectedPaths.add(photo.getPath());
        } else {
            return;
        }
        photo.setChecked(!photo.getChecked());
        adapter.notifyItemChanged(index);
        countText.setText(selectedPaths.size() + "/" + MAX_PHOTOS);
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            if (selectedPaths.isEmpty()) {
                return;
            }
            AppConfig.editorMode = AppConfig.modeDefault;
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putStringArrayListExtra("KEY_LIST", new ArrayList<>(selectedPaths));
            startActivity(intent);
            dismissFragment();
        } else if (v == closeButton) {
            dismissFragment();
        }
    }

    public void dismissFragment() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
