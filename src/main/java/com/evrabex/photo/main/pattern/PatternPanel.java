/*
 * Builds and runs a two-level pattern picker. setupPanel must run first: it builds the group
 * adapter `adapter` from PatternRepository.loadDefaultPatterns and fills `adapters` with one
 * adapter per group, for frames or for collages. A group click reaches selectAdapter through
 * AdapterSwitchListener, and group position p puts adapters.get(p - 1) into the shared
 * RecyclerView, while 0 means no pattern. A click in a group adapter decodes the item into a
 * Bitmap and passes it to PatternPanelListener.onPatternSelected. handleResult and initPicker send
 * a picked image through CollageHelper to pickerCallback, which loads it with loadBitmap and keeps
 * it in cachedBitmap.
 */
package com.evrabex.photo.main.pattern;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.evrabex.photo.frames.FrameRepository;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;
import com.evrabex.photo.main.collageFunction.helper.collage.CollageHelper;
import com.evrabex.photo.main.collageFunction.model.PatternItem;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;

public class PatternPanel {

    /**
     * The group-level adapter; its item at index i stands for adapters.get(i - 1), and its item at
     * index 0 has no adapter.
     */
    PatternAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout patternPanel;
    PatternPanelListener listener;
    /**
     * Created on demand by initPicker, which handleResult also calls when no picker exists yet.
     */
    CollageHelper picker;

    /**
     * The last picked image; loadBitmap recycles it when a newer one has decoded.
     */
    public Bitmap cachedBitmap;

    Activity activity;
    /**
     * One callback instance is registered on every picker initPicker creates.
     */
    CollageHelper.CollageHelperListener pickerCallback = new PickerCallbackImpl();
    class PickerCallbackImpl implements CollageHelper.CollageHelperListener{

        @Override
        public void onCollagePicked() {
            // 800 is kept only when no activity is present; otherwise ImageFileUtils works out the
            // size. loadBitmap halves it, so 800 becomes a decode size of 400.
            int max = 800;
            if(activity != null){
                max = ImageFileUtils.calculateMaxSizeForCount(activity, 1,
                        800.0F);
            }
            Bitmap bitmap = loadBitmap(picker.selectedImagePath, max);
            // A failed decode calls no listener and leaves the previous cachedBitmap in place.
            if (bitmap != null) {
                listener.onImageLoaded(bitmap);
            }
        }
    };

    LinearLayout colorPanel;
    /**
     * Static, so it is shared by all panels, and each constructor replaces it with a new empty
     * list.
     */
    public static ArrayList<String> pathList = new ArrayList<>();
    /**
     * Per-group adapters, one index below their group position; each build method clears and
     * refills this list.
     */
    ArrayList<BasePatternAdapter> adapters = new ArrayList<>();

    /**
     * normalColor and selectedColor are not stored here; setupPanel takes them again and passes
     * them to every adapter it builds.
     */
    public PatternPanel(FragmentActivity activity, PatternPanelListener listener,
                        LinearLayout colorPanel,
                        LinearLayout patternPanel, RecyclerView recyclerView,
                        int normalColor, int selectedColor) {
        this.listener = listener;
        this.patternPanel = patternPanel;
        this.colorPanel = colorPanel;
        this.recyclerView = recyclerView;
        pathList = new ArrayList<>();
        this.activity = activity;
    }

    private Bitmap loadBitmap(String path, int scaleDownSize) {
        // Integer division halves the size, so 801 becomes 400.
        Bitmap bitmap = BitmapLoader.decodeScaledBitmap(path,
                scaleDownSize / 2);
        if (bitmap == null) {
            return null;
        }
        // The previous bitmap is recycled only once the next one has decoded. Whoever received it
        // through onImageLoaded must not draw it after another pick.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        cachedBitmap = bitmap;
        return cachedBitmap;
    }

    @SuppressLint("NewApi")
    private void buildFramePatterns(final Activity activity, int normalColor, int selectedColor) {
        adapters.clear();
        // Reads the group adapter's items, so setupPanel must have created `adapter` before this
        // runs.
        int size = adapter.items.size();
        for (int i=0; i<size; i++) {
            if(adapter.items.get(i).isFile) {
                ArrayList<PatternItem> list = PatternRepository
                        .scanFolder(
                                adapter.items.get(i).path,
                                adapter.items.get(i).getTitle());
                if (list != null && !list.isEmpty()) {
                    adapters.add(new PatternAdapter(activity, list,
                            new PatternAdapter.OnItemClickListener() {
                                @Override
                                public void onPositionSelected(int position) {

                                }

                                @Override
                                public void onItemSelected(PatternItem pi,
                                                           int position) {
                                    if (listener != null) {
                                        Bitmap bitmap = pi.isFile ? BitmapFactory
                                                .decodeFile(pi.path) : BitmapFactory
                                                .decodeResource(
                                                        activity.getResources(),
                                                        pi.resId);
                                        // In frame mode the clicked position is passed to the
                                        // listener, while collage mode always passes 0.
                                        listener.onPatternSelected(position,
                                                bitmap);
                                    }
                                }
                            }, normalColor, selectedColor, true, true,
                            R.layout.item_frame_pattern));
                }else{
                    // A folder with no image files gets no adapter and is handed to
                    // ImageFileUtils.deleteFolder with its thumbnail path, but its group stays in
                    // adapter.items, so the size check below sees it.
                    ImageFileUtils.deleteFolder(
                            new File(adapter.items.get(i).getThumbnailPath()),
                            adapter.items.get(i).path);
                }
            }
        }
        if(FrameRepository.frames != null) {
            ArrayList<PatternItem> list = new ArrayList<PatternItem>();
            for (SortableItem frame : FrameRepository.frames) {
                // Each built-in frame becomes a resource-backed item titled _default_frame.
                list.add(new PatternItem(frame.resourceId,
                        "_default_frame", false));
            }
            adapters.add(new PatternAdapter(activity, list,
                    new PatternAdapter.OnItemClickListener() {
                        @Override
                        public void onPositionSelected(int position) {

                        }

                        @Override
                        public void onItemSelected(PatternItem pi,
                                                   int position) {
                            if (listener != null) {
                                Bitmap bitmap = pi.isFile ? BitmapFactory
                                        .decodeFile(pi.path) : BitmapFactory
                                        .decodeResource(
                                                activity.getResources(),
                                                pi.resId);
                                listener.onPatternSelected(position, bitmap);
                            }
                        }
                    }, normalColor, selectedColor, true, true,
                    R.layout.item_frame_pattern));
        }
        // the group list and the built adapters are out of step
        if(adapter.items.size() != (adapters.size() + 1)){
            // The group list is replaced with an empty list, so the group adapter shows no rows
            // while the built adapters are kept. With no file groups and FrameRepository.frames
            // set, adapters holds 1, so the group list is kept only if it holds 2 items.
            adapter.setItems(PatternRepository.createEmptyList(activity));
        }
    }

    @SuppressLint("NewApi")
    private void buildCollagePatterns(final Activity activity, int normalColor, int selectedColor) {
        int length = PatternRepository.patternResIds.length;
        adapters.clear();
        // adapters.get(0) is this color adapter, which group position 1 selects; it is a different
        // instance from the one setupPanel puts in the RecyclerView.
        adapters.add(new ColorPatternAdapter(new ColorSelectionListener(),
                normalColor, selectedColor));
        int size = adapter.items.size();
        //add custom patterns
        for (int i=0; i<size; i++) {
            if(adapter.items.get(i).isFile) {
                ArrayList<PatternItem> list = PatternRepository
                        .scanFolder(
                                adapter.items.get(i).path,
                                adapter.items.get(i).getTitle());
                if (list != null && !list.isEmpty()) {
                    adapters.add(new PatternAdapter(activity, list,
                            new PatternAdapter.OnItemClickListener() {
                                @Override
                                public void onPositionSelected(int position) {

                                }

                                @Override
                                public void onItemSelected(PatternItem pi,
                                                           int position) {
                                    if (listener != null) {
                                        Bitmap bitmap = pi.isFile ? BitmapFactory
                                                .decodeFile(pi.path) : BitmapFactory
                                                .decodeResource(
                                                        activity.getResources(),
                                                        pi.resId);
                                        // Collage mode passes 0 as the position whatever item was
                                        // clicked.
                                        listener.onPatternSelected(0, bitmap);
                                    }
                                }
                            }, normalColor, selectedColor, true, true,
                            R.layout.item_collage_pattern));
                } else {
                    // A folder with no image files gets no adapter, so its group is dropped to
                    // keep the groups in step with adapters.
                    adapter.items.remove(i--);
                    // Lowering i and size together checks index i again, which now holds the next
                    // group, and ends the loop at the shorter list. Removing index 3 of 8 leaves 7
                    // items and checks index 3 again.
                    size--;
                }
            }
        }
        //resource patterns
        for (int i = 0; i < length; i++) {
            // One adapter is added per row of patternResIds, in row order, after the color adapter
            // and any file groups.
            ArrayList<PatternItem> list = new ArrayList<PatternItem>();
            for (int resId : PatternRepository.patternResIds[i]) {
                list.add(new PatternItem(resId));
            }
            adapters.add(new PatternAdapter(activity, list,
                    new PatternAdapter.OnItemClickListener() {
                        @Override
                        public void onPositionSelected(int position) {

                        }

                        @Override
                        public void onItemSelected(PatternItem pi, int position) {
                            Bitmap bitmap = pi.isFile ? BitmapFactory.decodeFile(pi.path)
                                    : BitmapFactory.decodeResource(activity.getResources(),
                                    pi.resId);
                            listener.onPatternSelected(0, bitmap);
                        }
                    }, normalColor, selectedColor, true, true,
                    R.layout.item_collage_pattern));
        }
        // the group list and the built adapters are out of step
        if(adapter.items.size() != (adapters.size() + 1)){
            // The fallback list from loadDefaultPatterns has 8 items, which matches 7 adapters
            // (the color adapter plus 6 resource groups) only when no file group was added.
            adapter.setItems(PatternRepository.loadDefaultPatterns(activity));
        }
    }

    @SuppressLint("NewApi")
    public static boolean isSupported(FragmentActivity activity) {
        // Always returns false; the activity is not read.
        return false;
    }

    public void initPicker() {
        // Without an activity no picker is created and picker stays as it was.
        if (activity != null) {
            picker = new CollageHelper(activity);
            picker.setListener(pickerCallback);
        }
    }

    public void selectAdapter(int position) {
        if (listener != null) {
            // onReset is sent before any other callback on every group selection, including
            // position 0.
            listener.onReset();
            if (position == 0) {
                // Position 0 clears the pattern with -1 and a null bitmap and leaves the
                // RecyclerView and both panels as they are.
                listener.onPatternSelected(-1, null);
            } else {
                if(adapters == null || adapters.isEmpty()){
                    return;
                }
                // The adapters are compared by reference. A newly set adapter binds all rows
                // anyway, so only the adapter that is already showing needs notifyDataSetChanged
                // to drop its old highlight.
                if(adapters.get(position - 1) != recyclerView.getAdapter()){
                    recyclerView.setAdapter(adapters.get(position - 1));
                    adapters.get(position - 1).clearSelection();
                } else{
                    adapters.get(position - 1).clearSelection();
                    adapters.get(position - 1).notifyDataSetChanged();
                }
                // Both panels are optional and a null one is skipped.
                if(patternPanel != null) {
                    patternPanel.setVisibility(View.VISIBLE);
                }
                if(colorPanel != null){
                    colorPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    public void handleResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            if (picker == null) {
                initPicker();
            }
            // The result goes to CollageHelper, whose listener is pickerCallback; results other
            // than RESULT_OK are ignored.
            picker.handleActivityResult(result);
        }
    }

    public static interface PatternPanelListener {
        public void onReset();

        public void onPositionChanged(int position);

        public void onPatternSelected(int position, Bitmap bitmap);

        public void onImageLoaded(Bitmap bitmap);
    }

    /**
     * Attached to the group adapter, which is built with reportItems false, so only
     * onPositionSelected is called.
     */
    class AdapterSwitchListener implements PatternAdapter.OnItemClickListener {

        @Override
        public void onItemSelected(PatternItem pi, int position) {
        }

        @Override
        public void onPositionSelected(int position) {
            selectAdapter(position);
        }
    }

    /**
     * Used for the ColorPatternAdapter that setupPanel puts straight into the RecyclerView in
     * collage mode; positions go to onPositionChanged.
     */
    class CollageSelectionListener implements PatternAdapter.OnItemClickListener {
        @Override
        public void onItemSelected(PatternItem pi, int position) {

        }

        @Override
        public void onPositionSelected(int position) {
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }
    }

    /**
     * Used for the color adapter kept at adapters.get(0), and forwards positions the same way.
     */
    class ColorSelectionListener implements PatternAdapter.OnItemClickListener {
        @Override
        public void onItemSelected(PatternItem pi, int position) {

        }

        @Override
        public void onPositionSelected(int position) {
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }
    }

    /**
     * Order matters: the group adapter is built and cleared before a build method reads its items.
     * The group adapter uses notifyOnSelect false, so its clicks switch adapters without moving a
     * highlight. In frame mode the RecyclerView keeps whatever adapter it already had.
     */
    public void setupPanel(FragmentActivity activity, int normalColor, int selectedColor, boolean isFrame) {

        ArrayList<PatternItem> items = PatternRepository.loadDefaultPatterns(activity);
        int layoutResId = isFrame ? R.layout.item_frame_pattern : R.layout.item_collage_pattern;
        adapter = new PatternAdapter(activity, items,
                new AdapterSwitchListener(), normalColor, selectedColor,
                false, false,
                layoutResId);
        // Sets -1 so that no group row starts highlighted instead of row 0.
        adapter.clearSelection();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(isFrame){
            buildFramePatterns(activity,
                    normalColor, selectedColor);
        } else{
            recyclerView.setAdapter(new ColorPatternAdapter(
                    new CollageSelectionListener(),
                    normalColor, selectedColor));
            buildCollagePatterns(activity,
                    normalColor, selectedColor);
        }
    }
}
