/*
 * Builds a three-column grid from the files found in CollageDefaults.saveDirectory and opens the
 * share screen for the one the user picks. bindViews fills imagePaths from a directory listing and
 * hands that same list to FileImageAdapter, so a position reported back through onIndexSelected
 * indexes straight into it. The banner created in bindViews follows the activity lifecycle: it is
 * paused in onPause, resumed in onResume and torn down in onDestroy.
 */
package com.evrabex.photo.main.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrabex.photo.base.BaseContentActivity;
import com.evrabex.photo.base.BaseToolbarActivity;
import com.evrabex.photo.common.CollageDefaults;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.adapter.FileImageAdapter;
import com.evrabex.photo.main.ads.AdBanner;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.widgets.textview.FontManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid screen listing every plain file in the directory named by CollageDefaults.saveDirectory;
 * tapping a cell opens SaveAndShareActivity for that file.
 */
public class GalleryActivity extends BaseContentActivity implements IndexListener {

    /**
     * Created in the constructor so it is never null, even when bindViews returns before any path
     * is added; entry i is the file shown in grid cell i.
     */
    private ArrayList<String> imagePaths;
    private FileImageAdapter adapter;
    private RecyclerView recyclerView;
    private AdView adView;

    public GalleryActivity() {
        imagePaths = new ArrayList<>();
    }

    @Override
    protected BaseToolbarActivity.NavigationMode getNavigationMode() {
        return BaseToolbarActivity.NavigationMode.NONE;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int setupLayout() {
        return R.layout.layout_list;
    }

    @Override
    protected void bindViews() {
        ActivityNavigator.setFullScreen(this);

        adView = AdBanner.createBanner(this, AdUnitProvider.getBannerAdUnitId(this), AdSize.SMART_BANNER, (FrameLayout) findViewById(R.id.fml_list_photo_sponsored));

        recyclerView = (RecyclerView) findViewById(R.id.rcv_data);

        findViewById(R.id.tv_count).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.tv_title)).setTypeface(FontManager.getInstance().titleFont);

        File directory = new File(CollageDefaults.saveDirectory);
        // listFiles returns null when the directory is missing or cannot be read. That case and an
        // empty folder both return before the adapter is built, leaving the grid with no adapter
        // and no cells.
        File[] files = directory.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            // Subdirectories are skipped. Paths keep the listing's order, which File does not
            // sort.
            if (files[i].isFile()) {
                imagePaths.add(files[i].getPath());
            }
        }

        adapter = new FileImageAdapter(imagePaths, activity, this);
        // The grid has three columns filled row by row, so seven files give rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.gallery);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onIndexSelected(int index) {
        Bundle data = new Bundle();
        // SaveAndShareActivity reads its file path from "KEY_CHOOSE" in its bindViews.
        data.putString("KEY_CHOOSE", imagePaths.get(index));
        ActivityNavigator.startActivity(activity, SaveAndShareActivity.class, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adView is only assigned in bindViews, hence the null check. Its child views are removed
        // before the ad itself is destroyed.
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity's own pause and resumed only after
        // super.onResume, so it runs only between those two points.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
