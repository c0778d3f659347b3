/*
 * Shows a three-column grid of photos and sends the tapped one on to the next screen. In mode 3
 * the grid lists gallery images, and a tap opens the share screen with that image's path. In any
 * other mode it lists collage items, and a tap opens the frame editor with the tapped position as
 * the frame index and the image path this screen was started with. Intent extras are read in
 * bindViews before initData uses chooseMode. The banner ad is paused, resumed and destroyed along
 * with the activity's lifecycle.
 */
package com.evrabex.photo.main.customphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrabex.photo.base.BaseContentActivity;
import com.evrabex.photo.base.BaseToolbarActivity;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.activity.FrameEditorActivity;
import com.evrabex.photo.main.activity.SaveAndShareActivity;
import com.evrabex.photo.main.ads.AdBanner;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.model.MediaItem;
import com.evrabex.photo.util.ActivityNavigator;
import com.evrabex.photo.utils.BitmapUtils;
import com.evrabex.photo.widgets.textview.FontManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import face.swap.face.changer.R;

import java.util.ArrayList;

public class ListPhotoActivity extends BaseContentActivity implements View.OnClickListener, IndexListener {
    private View backButton;
    private TextView countText, titleText;
    private RecyclerView recyclerView;
    private PhotoAdapter adapter;
    private ArrayList<MediaItem> photos;
    /**
     * maxCount comes from KEY_MAX_COUNT and is only handed to the adapter; chooseMode picks the
     * data source, the title and what a tap does.
     */
    private int maxCount, chooseMode;
    private String imagePath;
    private AdView adView;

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
        // getExtras() must not be null here; Bundle.getInt gives 0 for a missing key, so a missing
        // KEY_CHOOSE takes the collage branch.
        maxCount = getIntent().getExtras().getInt("KEY_MAX_COUNT");
        chooseMode = getIntent().getExtras().getInt("KEY_CHOOSE");
        // Only the non-gallery branch uses this path; it is forwarded unchanged to the editor as
        // selectedImagePath.
        imagePath = getIntent().getExtras().getString("IMAGE_PATH");
        countText = (TextView) findViewById(R.id.tv_count);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btn_back);
        titleText.setTypeface(FontManager.getInstance().typeface);
        countText.setTypeface(FontManager.getInstance().typeface);
        // The adapter gets this same list, so an index it reports always points into photos.
        photos = chooseMode == 3 ? BitmapUtils.getGalleryImages(this) : BitmapUtils.getCollageItems();
        adapter = new PhotoAdapter(photos, activity, maxCount, this);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_data);
        // Three columns match the adapter's cells, each a third of the screen width wide.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        backButton.setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleText.setText(chooseMode == 3 ?getString(R.string.gallery):getString(R.string.choose_photo));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // Mode 3 opens the chosen gallery image for sharing; otherwise the index selects a frame for the editor.
        if (chooseMode == 3) {
            Bundle bundle = new Bundle();
            // The image's path goes to SaveAndShareActivity under KEY_CHOOSE.
            bundle.putString("KEY_CHOOSE", photos.get(index).getPath());
            ActivityNavigator.startActivity(activity, SaveAndShareActivity.class, bundle);
            // Finishing drops this list from the back stack, so Back on the share screen does not
            // come back here.
            finish();
        }else{
            // Size limit for one image with 1500f passed in; the editor receives it as MAX_SIZE.
            int maxSize = ImageFileUtils.calculateMaxSizeForCount(this,1, 1500f);
            Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
            intent.putExtra("selectedImagePath", imagePath);
            intent.putExtra("MAX_SIZE",  maxSize);
            // The grid position doubles as the frame index, so it only lines up while the collage
            // items stay in frame order.
            intent.putExtra("selectedFrameRes", index);
            intent.putExtra("selectedFrameType", 0);
            // Runs before the editor starts; this activity stays open, so Back from the editor
            // returns to the grid.
            ImageFileUtils.prepare(this);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView stays null if the banner could not be created, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while the activity is in the foreground.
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
