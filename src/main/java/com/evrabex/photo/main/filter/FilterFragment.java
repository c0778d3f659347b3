/*
 * Renders a source bitmap with a chosen light overlay and a chosen texture on top, and hands the
 * finished bitmap to a BitmapCallback. Two horizontal thumbnail lists pick the texture and overlay
 * indices kept in settings, and pendingSettings holds a snapshot that cancel restores. Callers set
 * the activity, the source bitmap and the callbacks before rendering, and onActivityCreated builds
 * the paints, lists and page views before any page switch. A render runs startRender, then
 * RenderTask: it shows the progress dialog, repaints the source into resultBitmap, draws the
 * overlay through applyFilter and the texture through blendOverlay, then dismisses the dialog and
 * calls the callback.
 */
package com.evrabex.photo.main.filter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.evrabex.photo.main.adapter.FilterAdapter;
import com.evrabex.photo.main.collageFunction.effect.EffectSettings;
import com.evrabex.photo.main.collageFunction.effect.FilterAssets;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.task.BackgroundTask;

import face.swap.face.changer.R;

public class FilterFragment extends Fragment {

    /**
     * onCreate calls FilterAssets.initAssets only while this is true; it starts false.
     */
    static boolean assetsInitialized = false;
    /**
     * Both static paints are rebuilt by initPaints on every onActivityCreated, so all instances
     * share them.
     */
    public static Paint sepiaPaint;
    public static Paint grayscalePaint;
    Button[] buttons;
    /**
     * Created lazily by RenderTask.onPreExecute and reused across renders; dismissed after each
     * render and in onPause.
     */
    public ProgressDialog progressDialog;
    /**
     * Committed effect state; textureIndex and overlayIndex decide what each render draws.
     */
    public EffectSettings settings;
    TextView currentLabel;
    /**
     * Makes the first opening of the light tab force overlayIndex to 1 so a light effect is
     * visible straight away.
     */
    private boolean firstLightPass = true;
    // Lifecycle and initialization
    int initialPage = 0;
    Activity activity;
    Context context;
    /**
     * Stays true until onActivityCreated ends, so switchPage does not report the initial page to
     * progressListener.
     */
    private boolean initializing = true;
    /**
     * When true, rendering and the result callback go ahead even while the fragment is not added.
     */
    private boolean keepAlive;
    private int thumbLimit;
    private Bitmap sourceBitmap;
    /**
     * Reused by every render; setSourceBitmap clears it so the next render allocates a copy sized
     * to the new source.
     */
    Bitmap resultBitmap;
    Bitmap previousBitmap;
    /**
     * Snapshot of settings taken when a toolbar button is pressed; commitPendingSettings copies it
     * back to undo changes.
     */
    EffectSettings pendingSettings;
    private boolean showNavigation;
    // Overlay and texture support
    private boolean useDrawableOverlay;
    private int drawableResId;
    /**
     * Shared by every applyFilter call: the seek bar sets its alpha, and each call replaces its
     * transfer mode.
     */
    private Paint overlayPaint;
    // Callbacks
    BitmapCallback callback;
    FilterListeners.ApplyListener applyListener;
    FilterListeners.ProgressListener progressListener;
    FilterAssets.FilterCallback assetsCallback;
    FilterAssets.FilterReadyListener assetsReadyListener;
    FilterAssets.FilterSetupListener setupListener;
    // Dimensions
    int width, height;
    int thumbSize;
    FilterAdapter textureAdapter, overlayAdapter;
    RenderTask renderTask;
    // UI
    private ViewSwitcher switcher;
    ViewFlipper controlFlipper;
    /**
     * True stretches the overlay to exactly the target size; false scales it uniformly until it
     * covers the target.
     */
    private boolean fitMode;
    private Button styleButton;
    private RelativeLayout styleLayout;
    /**
     * True from RenderTask.onPreExecute until onPostExecute, or until doInBackground bails out.
     */
    boolean busy;
    private Animation slideInForward, slideOutForward;
    private Animation slideInBackward, slideOutBackward;

    public FilterFragment() {
        thumbLimit = 1000;
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        busy = false;
        // A non-null snapshot lets commitPendingSettings compare before any snapshot is taken;
        // settings itself stays null until setActivity or onActivityCreated.
        pendingSettings = new EffectSettings();
    }

    // Picks the blend mode for applyFilter: 2 draws without a transfer mode, anything else screens.
    static int modeIndex(int mode) {
        // Never returns 0, so applyFilter's OVERLAY branch is not reached through this mapping.
        if (mode == 2) return 2;
        return 1;
    }

    /**
     * Shows the text of the matching tab button in the label, looking the buttons up on first use.
     */
    private void updateLabel(int index) {
        // Needs the view to exist; only indices 0 and 1 are backed by buttons, and a negative
        // index leaves the label unchanged.
        if (buttons == null) {
            buttons = new Button[2];
            buttons[0] = (Button) getView().findViewById(R.id.button_light);
            buttons[1] = (Button) getView().findViewById(R.id.button_texture);
        }
        if (index >= 0) {
            currentLabel.setText(buttons[index].getText());
        }
    }


    // initPaints


    public static void initPaints() {
        // Each output channel is a weighted sum of the input red, green and blue, and alpha passes
        // through; white (255,255,255) gives red 255 × 1.351, clamped to 255.
        sepiaPaint = new Paint();
        ColorMatrix m = new ColorMatrix();
        m.set(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        });
        sepiaPaint.setColorFilter(new ColorMatrixColorFilter(m));

        grayscalePaint = new Paint();
        m = new ColorMatrix();
        // Saturation 0 turns every pixel into its luminance gray.
        m.setSaturation(0);
        grayscalePaint.setColorFilter(new ColorMatrixColorFilter(m));
    }


     // setupRecyclers


    private void setupRecyclers() {
        // -- Texture control
        textureAdapter = new FilterAdapter(FilterAssets.textureThumbs, new TextureClickListener(),
                R.color.white_fa, R.color.red_main, thumbLimit, FilterAssets.getAdapterConfig(activity));
        textureAdapter.setSelectListener(new TextureSelectListener());

        // -- Overlay (light) control
        overlayAdapter = new FilterAdapter(FilterAssets.overlayThumbs, new OverlayClickListener(),
                R.color.white_fa, R.color.red_main, thumbLimit, FilterAssets.getAdapterConfig(activity));
        overlayAdapter.setSelectListener(new OverlaySelectListener());

        // Texture RecyclerView
        RecyclerView rv = (RecyclerView) getView().findViewById(R.id.texture_RecyclerView);
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(context);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(hLayoutManager);
        rv.setAdapter(textureAdapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // Overlay RecyclerView
        rv = (RecyclerView) getView().findViewById(R.id.overlay_RecyclerView);
        hLayoutManager = new LinearLayoutManager(context);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(hLayoutManager);
        rv.setAdapter(overlayAdapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // Highlights the restored selection, for example after settings came from saved state.
        textureAdapter.selectView(settings.textureIndex);
        overlayAdapter.selectView(settings.overlayIndex);
    }

    private void commitPendingSettings() {
        // Restores the snapshot and re-renders only when something changed, so cancelling with no
        // edits costs no render.
        if (settings.differsFrom(pendingSettings)) {
            settings.copyFrom(pendingSettings);
            textureAdapter.selectView(settings.textureIndex);
            overlayAdapter.selectView(settings.overlayIndex);
            startRender();
        }
    }

    public void setOpacity(int opacity) {
        // Seek bar progress goes straight to the paint alpha; only the light overlay uses
        // overlayPaint, so textures keep full strength.
        overlayPaint.setAlpha(opacity);
        refreshAll();
    }


    public void setActivity(Activity a) {
        activity = a;
        context = a;
        // onActivityCreated may later replace this with settings from the arguments or saved
        // state.
        this.settings = new EffectSettings();
    }

    // Setters for image data
    public void setSourceBitmap(Bitmap source) {
        sourceBitmap = source;
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        // Forces the next render to allocate a fresh result at the new size instead of drawing
        // into the old one.
        resultBitmap = null;
    }

    @SuppressLint("NewApi")
    public void blendOverlay(Bitmap target, int position, boolean fromResource) {
        // Position 0 means no texture, and nothing is drawn while the fragment is detached unless
        // keepAlive is set.
        if (position == 0 || !(isAdded() || keepAlive)) {
            return;
        }

        Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuff.Mode blendMode = PorterDuff.Mode.SCREEN;
        // Multiply types multiply; overlay types use OVERLAY only above API 10, since PorterDuff
        // OVERLAY arrived in API 11, and fall back to MULTIPLY below; all other types screen.
        if (FilterAssets.blendTypes[position] == FilterAssets.typeMultiply) {
            blendMode = PorterDuff.Mode.MULTIPLY;
        } else if (FilterAssets.blendTypes[position] == FilterAssets.typeOverlay
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            blendMode = PorterDuff.Mode.OVERLAY;
        } else if (FilterAssets.blendTypes[position] == FilterAssets.typeOverlay
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            blendMode = PorterDuff.Mode.MULTIPLY;
        }
        renderPaint.setXfermode(new PorterDuffXfermode(blendMode));

        Matrix transform = new Matrix();
        Bitmap overlay;
        // The thumbnail resource is decoded as is, while the full texture image is decoded at full
        // size when getMemorySize() exceeds 1.024E07 and at half width and height otherwise.
        if (fromResource) {
            overlay = BitmapFactory.decodeResource(activity.getResources(),
                    FilterAssets.textureThumbs[position]);
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = FilterAssets.getMemorySize() > 1.024E07 ? 1 : 2;
            overlay = BitmapFactory.decodeResource(activity.getResources(),
                    FilterAssets.textureImages[position], opts);
        }

        // The axes scale independently so the texture exactly fills the target; a 500x500 texture
        // on a 1000x750 target gets scaleX 2 and scaleY 1.5.
        float scaleX = (float) target.getWidth() / overlay.getWidth();
        float scaleY = (float) target.getHeight() / overlay.getHeight();

        transform.reset();
        Canvas canvas = new Canvas(target);
        transform.postScale(scaleX, scaleY);
        canvas.drawBitmap(overlay, transform, renderPaint);

        // The decoded texture belongs to this method and is recycled once drawn into the target.
        if (overlay != null && target != overlay) {
            overlay.recycle();
        }
    }

    @SuppressLint("NewApi")
    public void applyFilter(Bitmap overlay, Bitmap target, int mode, boolean fitMode) {
        // Mode 0 blends with OVERLAY, mode 2 uses no transfer mode (plain source-over), and any
        // other mode screens. The overlay bitmap is left for the caller to manage.
        overlayPaint.setFilterBitmap(true);

        PorterDuff.Mode blendMode = PorterDuff.Mode.SCREEN;
        if (mode == 0) {
            blendMode = PorterDuff.Mode.OVERLAY;
        }
        Xfermode xfermode = new PorterDuffXfermode(blendMode);
        if (mode == 2) {
            xfermode = null;
        }
        overlayPaint.setXfermode(xfermode);

        Matrix transform = new Matrix();
        float scaleX = (float) target.getWidth() / overlay.getWidth();
        float scaleY = (float) target.getHeight() / overlay.getHeight();

        transform.reset();
        Canvas canvas = new Canvas(target);

        if (fitMode) {
            transform.postScale(scaleX, scaleY);
        } else {
            // Taking the larger factor covers the whole target and lets the excess fall off the
            // canvas; a 400x300 overlay on an 800x800 target gets factor 2.667 and draws 1067x800.
            float uniform = Math.max(scaleX, scaleY);
            transform.postScale(uniform, uniform);
        }

        canvas.drawBitmap(overlay, transform, overlayPaint);
    }

    // Public API
    public void applySettings(EffectSettings s) {
        // refreshAll then updates the list highlights and starts a render with the copied values.
        settings.copyFrom(s);
        refreshAll();
    }

    public void setResultCallback(BitmapCallback listener) {
        callback = listener;
    }

    public void setApplyListener(FilterListeners.ApplyListener listener) {
        applyListener = listener;
    }

    public void setProgressListener(FilterListeners.ProgressListener listener) {
        progressListener = listener;
    }

    public void setKeepAlive(boolean keep) {
        keepAlive = keep;
    }

    public void setResourceOverlay(boolean enabled, int resId) {
        // When enabled, renders load resId through loadDrawableBitmap instead of the overlay list
        // entry.
        useDrawableOverlay = enabled;
        drawableResId = resId;
    }



 public boolean showPanel() {
     return showPanelIfHidden();
 }


    // Asset loading helpers
    Bitmap loadOverlayBitmap(int index) {
        // Returns null when the fragment is detached or the index is 0 or past the end of the
        // list; a null result makes renderOverlay skip the light step.
        if (!isAdded()) return null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inSampleSize = FilterAssets.getMemorySize() > 1.024E07 ? 1 : 2;

        if (index <= 0 || index >= FilterAssets.overlayImages.length) return null;

        Bitmap overlay = BitmapFactory.decodeResource(
                activity.getResources(), FilterAssets.overlayImages[index], opts);

        // Other configurations are copied to ARGB_8888, and the original is recycled once the copy
        // is a different object.
        if (overlay.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap converted = overlay.copy(Bitmap.Config.ARGB_8888, false);
            if (converted != overlay) {
                overlay.recycle();
            }
            overlay = converted;
        }

        int srcW = overlay.getWidth();
        int srcH = overlay.getHeight();
        // Rotates 90 degrees when the overlay's orientation differs from the source's; a 600x800
        // source with a 1200x900 overlay gets a 900x1200 overlay, and a square on either side
        // never rotates.
        if ((height > width && srcH < srcW) || (height < width && srcH > srcW)) {
            Matrix rot = new Matrix();
            rot.postRotate(90);
            Bitmap rotated = Bitmap.createBitmap(overlay, 0, 0,
                    overlay.getWidth(), overlay.getHeight(), rot, true);
            if (rotated != overlay) {
                overlay.recycle();
            }
            overlay = rotated;
        }
        return overlay;
    }

    Bitmap loadDrawableBitmap(int resId) {
        // This frame resource means no pattern, so nothing is drawn. Unlike loadOverlayBitmap,
        // this method does not check whether the fragment is added.
        if (resId == R.drawable.no_pattern_frame) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inSampleSize = FilterAssets.getMemorySize() > 1.024E07 ? 1 : 2;

        Bitmap pattern = BitmapFactory.decodeResource(
                activity.getResources(), resId, opts);

        if (pattern.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap converted = pattern.copy(Bitmap.Config.ARGB_8888, false);
            if (converted != pattern) {
                pattern.recycle();
            }
            pattern = converted;
        }

        int srcW = pattern.getWidth();
        int srcH = pattern.getHeight();
        if ((height > width && srcH < srcW) || (height < width && srcH > srcW)) {
            Matrix rot = new Matrix();
            rot.postRotate(90);
            Bitmap rotated = Bitmap.createBitmap(pattern, 0, 0,
                    pattern.getWidth(), pattern.getHeight(), rot, true);
            if (rotated != pattern) {
                pattern.recycle();
            }
            pattern = rotated;
        }
        return pattern;
    }


    public void replacePreviousBitmap(Bitmap bmp) {
        // Sets the new source, which also clears resultBitmap, then recycles previousBitmap if it
        // is still alive and drops the reference.
        setSourceBitmap(bmp);
        if (previousBitmap != null && !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
        }
        previousBitmap = null;
    }



    public void setShowNavigation(boolean show) {
        showNavigation = show;
    }

    public boolean showPanelIfHidden() {
        // Child 0 of the switcher holds the control pages. Returns true only when they were
        // showing; in that case uncommitted edits are rolled back and child 1 is shown.
        if (switcher.getDisplayedChild() != 0) {
            return false;
        }
        commitPendingSettings();
        switcher.setDisplayedChild(1);
        return true;
    }

    public void setStrictLimit(boolean enforce) {
        // This static flag is shared by all instances; true lets the click listeners accept every
        // position regardless of lockAfterPosition.
        FilterAssets.unlocked = enforce;
    }

    public void showOptions() {
        // Same as showPanelIfHidden but runs without checking which child is showing.
        commitPendingSettings();
        switcher.setDisplayedChild(1);
    }

    public String getLabelText(int mode) {
        if (mode >= 0) {
            // Maps flipper page 2 to the light button and page 3 to the texture button, and uses 0
            // and 1 directly; buttons must already have been looked up by updateLabel.
            if (mode == 3) mode = 1;
            else if (mode == 2) mode = 0;
            return buttons[mode].getText().toString();
        }
        return "Effect";
    }

    public void syncPending() {
        // Makes the current settings the restore point for a later cancel.
        pendingSettings.copyFrom(settings);
        switcher.setDisplayedChild(1);
    }

    /**
     * Empty hook; refreshAll and resetAndRefresh call it before updating the lists.
     */
    void onStateChanged() {
    }

    void dispatchCallback() {
        if (assetsCallback != null) {
            // Reached when a thumbnail past the lock position is clicked while locked; no render
            // is started.
            assetsCallback.onLockedItemClicked();
        }
    }



    public void onToolbarClick(final int id) {
        // Every button except cancel takes a fresh snapshot first, so cancel undoes the edits made
        // since the last button press, including a reset or a style toggle.
        if (id != R.id.button_lib_cancel) {
            pendingSettings.copyFrom(settings);
        }

        if (id == R.id.button_light) {   //tab light
            styleLayout.setVisibility(View.VISIBLE);
            switchPage(2);
            // Runs after the snapshot, so cancelling right after the first opening also removes
            // the forced overlay.
            if (firstLightPass) {
                settings.overlayIndex = 1;
                refreshAll();
            }
            firstLightPass = false;

        } else if (id == R.id.button_texture) { //tab texture
            styleLayout.setVisibility(View.GONE);
            switchPage(3);

        } else if (id == R.id.button_filter_reset) {
            resetSettings();
        } else if (id == R.id.button_lib_cancel) {  //cancel effect
            commitPendingSettings();
            // Done leaves settings as they are and only hides the controls.
            switcher.setDisplayedChild(1);
        } else if (id == R.id.button_lib_ok) {  //done effect
            switcher.setDisplayedChild(1);
        } else if (id == R.id.btn_filter_change_style) {
            // The button text shows the new mode, and refreshAll re-renders with it.
            if (fitMode) {
                fitMode = false;
                styleButton.setText("Scale");

            } else {
                fitMode = true;
                styleButton.setText("Fit");

            }
            refreshAll();

        }
    }


    void resetSettings() {
        settings.reset();
        refreshAll();
    }

    void switchPage(int newPage) {
        // Pages 0–3 map to flipper children 0–3 and pages 4–12 all share child 4. Moving to a
        // higher child slides in with slideInBackward, and moving to a lower child with
        // slideInForward.
        if (!initializing && progressListener != null) {
            progressListener.onPageSelected(newPage);
        }
        switcher.setDisplayedChild(0);

        int currentPage = controlFlipper.getDisplayedChild();

        if (newPage == 0) {
            updateLabel(0);
            // The label is updated before this early return, so reselecting the current page still
            // refreshes it.
            if (currentPage == 0) return;
            controlFlipper.setInAnimation(slideInForward);
            controlFlipper.setOutAnimation(slideOutBackward);
            controlFlipper.setDisplayedChild(0);
        }
        if (newPage == 1) {
            updateLabel(1);
            if (currentPage == 1) return;

            if (currentPage == 0) {
                controlFlipper.setInAnimation(slideInBackward);
                controlFlipper.setOutAnimation(slideOutForward);
            } else {
                controlFlipper.setInAnimation(slideInForward);
                controlFlipper.setOutAnimation(slideOutBackward);
            }
            controlFlipper.setDisplayedChild(1);
        }
        if (newPage == 2) {
            updateLabel(0);
            if (currentPage == 2) return;
            if (currentPage == 3 || currentPage == 4) {
                controlFlipper.setInAnimation(slideInForward);
                controlFlipper.setOutAnimation(slideOutBackward);
            } else {
                controlFlipper.setInAnimation(slideInBackward);
                controlFlipper.setOutAnimation(slideOutForward);
            }
            controlFlipper.setDisplayedChild(2);
        }

        if (newPage == 3) {
            updateLabel(1);
            if (currentPage == 3) return;
            if (currentPage == 4) {
                controlFlipper.setInAnimation(slideInForward);
                controlFlipper.setOutAnimation(slideOutBackward);
            } else {
                controlFlipper.setInAnimation(slideInBackward);
                controlFlipper.setOutAnimation(slideOutForward);
            }
            controlFlipper.setDisplayedChild(3);
        }

        // Other page numbers only switch to the controls child and change neither the label nor
        // the flipper.
        if (newPage == 4 || newPage == 6 || newPage == 7
                || newPage == 5 || newPage == 8 || newPage == 9
                || newPage == 10 || newPage == 11
                || newPage == 12) {
            updateLabel(newPage);
            if (currentPage == 4) return;
            controlFlipper.setInAnimation(slideInBackward);
            controlFlipper.setOutAnimation(slideOutForward);
            controlFlipper.setDisplayedChild(4);
        }
    }

    void resetAndRefresh() {
        // Unlike resetSettings, this resets and rehighlights the lists without starting a render.
        settings.reset();
        refreshAdapters();
        onStateChanged();
    }

    void refreshAll() {
        onStateChanged();
        refreshAdapters();
        // Order matters: the lists show the new indices before the render reads settings.
        startRender();
    }



    void refreshAdapters() {
        if (textureAdapter != null) textureAdapter.selectView(settings.textureIndex);
        if (overlayAdapter != null) overlayAdapter.selectView(settings.overlayIndex);
    }

    void syncFromAdapters() {
        // Reads both lists, so a click in one also picks up the other list's current selection.
        settings.textureIndex = textureAdapter.getSelectedPosition();
        settings.overlayIndex = overlayAdapter.getSelectedPosition();
        startRender();
    }

    public void startRender() {
        // A request made while a task is RUNNING is ignored rather than queued, and exceptions
        // thrown by execute are swallowed.
        if (renderTask == null || renderTask.getStatus() != BackgroundTask.Status.RUNNING) {
            renderTask = new RenderTask();
            try {
                renderTask.execute();
            } catch (Exception ignored) {
            }
        }
    }

    // Fragment lifecycle
    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);

        // Settings come from saved state first, then from the fragment arguments, and otherwise
        // from setActivity; a missing parcelable ends up as a fresh EffectSettings.
        if (b == null) {
            if (this.getArguments() != null) {
                b = this.getArguments();
                settings = b.getParcelable(getString(R.string.effect_parameter_bundle_name));
            }
        } else {
            settings = b.getParcelable(getString(R.string.effect_parameter_bundle_name));
        }

        if (settings == null) {
            settings = new EffectSettings();
        }

        context = getActivity();
        activity = getActivity();

        // Paints and lists need settings resolved, and switchPage needs the switcher, flipper,
        // animations and label found first.
        initPaints();
        setupRecyclers();

        switcher = (ViewSwitcher) getView().findViewById(R.id.viewswitcher);
        controlFlipper = (ViewFlipper) getView().findViewById(R.id.control_container);
        slideInForward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left_for_start);
        slideOutForward = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left_for_exit);
        slideInBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right_for_start);
        slideOutBackward = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right_for_exit);
        currentLabel = (TextView) getView().findViewById(R.id.lib_current_adjustmen_label);
        switchPage(initialPage);
        // Overrides the child 0 that switchPage just showed, so the controls start hidden.
        switcher.setDisplayedChild(1);
        updateLabel(initialPage);

        if (assetsReadyListener != null) {
            assetsReadyListener.onReady();
        }
        if (setupListener != null) {
            setupListener.onSetupComplete();
        }

        // From here on, switchPage reports page changes to progressListener.
        initializing = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity returns the newly attached activity.
        context = getActivity();
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (assetsInitialized) {
            FilterAssets.initAssets(getActivity());
        }
        // Drops any dialog left from an earlier instance state; RenderTask creates one on demand.
        progressDialog = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        thumbSize = (int) getResources().getDimension(R.dimen.thumb_save_size);
        View fragView = inflater.inflate(R.layout.horizontal_fragment_filter, container, false);

        LinearLayout navLayout = (LinearLayout) fragView
                .findViewById(R.id.ll_fragment_effect_navigation);
        // showNavigation is read only here, so setShowNavigation must be called before the view is
        // created.
        navLayout.setVisibility(showNavigation ? LinearLayout.VISIBLE : LinearLayout.GONE);
        styleButton = (Button) fragView.findViewById(R.id.btn_filter_change_style);
        styleLayout = (RelativeLayout) fragView.findViewById(R.id.rlt_filter_change_style);
        SeekBar seekBar = (SeekBar) fragView.findViewById(R.id.skb_filter_transparent);
        ImageFileUtils.tintSeekBar(activity, seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Opacity is applied only when the drag ends, which gives one render per drag
                // instead of one per step.
                setOpacity(seekBar.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {


            }
        });
        // Syncs the button label with fitMode, which may have been toggled before the view was
        // recreated.
        if (fitMode) {
            styleButton.setText("Fit");
        } else {
            styleButton.setText("Scale");
        }
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null) {
            // Prevents the dialog from staying on screen after the fragment pauses mid-render.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onActivityCreated reads back.
        outState.putParcelable(getString(R.string.effect_parameter_bundle_name), settings);
        super.onSaveInstanceState(outState);
    }

    // Adapter Listeners


    class TextureSelectListener implements FilterAdapter.OnSelectListener {
        @Override
        public void onSelect(int position) {
            // Only records the index; the render happens in the click listener.
            settings.textureIndex = position;
        }
    }

    class TextureClickListener implements FilterAdapter.OnFilterListener {
        @Override
        public void onFilter(int position) {
            // Positions up to lockAfterPosition are always free; later ones render only when
            // FilterAssets.unlocked is true.
            if (FilterAssets.unlocked || position <= textureAdapter.lockAfterPosition) {
                syncFromAdapters();
            } else {
                dispatchCallback();
            }
        }
    }

    class OverlaySelectListener implements FilterAdapter.OnSelectListener {
        @Override
        public void onSelect(int position) {
            settings.overlayIndex = position;
        }
    }

    class OverlayClickListener implements FilterAdapter.OnFilterListener {
        @Override
        public void onFilter(int position) {
            // Same lock rule as for textures, applied with the overlay adapter's own
            // lockAfterPosition.
            if (FilterAssets.unlocked || position <= overlayAdapter.lockAfterPosition) {
                syncFromAdapters();
            } else {
                dispatchCallback();
            }
        }
    }

    // -----------------------------------------------------------------------
    // Background render task
    // -----------------------------------------------------------------------


    class RenderTask extends BackgroundTask<Void, Void, Void> {

        int selectedIndex = -1;
        Matrix transformMatrix;
        Paint drawPaint;

        RenderTask() {
            transformMatrix = new Matrix();
            drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Bails out when the fragment is detached and keepAlive is off, clearing busy because
            // onPostExecute also checks the same condition.
            if (!FilterFragment.this.isAdded() && !FilterFragment.this.keepAlive) {
                FilterFragment.this.busy = false;
                return null;
            }
            // The first render makes a mutable ARGB_8888 copy; later renders paint the source over
            // the old result so effects never stack up.
            if (resultBitmap == null) {
                resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                Canvas canvas = new Canvas(resultBitmap);
                canvas.drawBitmap(sourceBitmap, 0, 0, new Paint());
            }

            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(sourceBitmap, 0, 0, new Paint());

            if (isAdded() || keepAlive) {
                // The overlay and texture are drawn onto the same bitmap that onPostExecute later
                // delivers.
                renderOverlay(resultBitmap);
                return null;
            }
            cancel(true);

            FilterFragment.this.busy = false;
            return null;
        }

        @Override
        protected void onPreExecute() {
            busy = true;
            // Failures while creating or showing the dialog are swallowed so the render still
            // starts.
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                }
                progressDialog.show();
            } catch (Exception ignored) {
            }
        }

        /**
         * The light overlay is drawn first through the shared overlayPaint, then the texture is
         * blended over the lit image. An overlayIndex of 2 gives modeIndex 2, which draws the
         * overlay with no transfer mode.
         */
        void renderOverlay(Bitmap baseBitmap) {
            Bitmap overlay;
            if (useDrawableOverlay) {
                overlay = loadDrawableBitmap(drawableResId);
            } else {
                overlay = loadOverlayBitmap(settings.overlayIndex);
            }

            if (overlay != null && !overlay.isRecycled()) {
                // Because modeIndex never returns 0, this condition holds on every API level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
                        || modeIndex(overlayAdapter.getSelectedPosition()) != 0) {
                    applyFilter(overlay, baseBitmap,
                            modeIndex(settings.overlayIndex), fitMode);
                }
            }

            blendOverlay(baseBitmap, settings.textureIndex, false);


            Canvas canvas = new Canvas(baseBitmap);
            canvas.drawBitmap(baseBitmap, 0, 0, new Paint());
        }

        @Override
        protected void onPostExecute(Void result) {
            busy = false;
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            if (isAdded() || keepAlive) {
                callback.onBitmapReady(resultBitmap);
            }
        }
    }

    /**
     * Receives the fragment's shared result bitmap on each completed render while the fragment is
     * added or kept alive.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap result);
    }
}
