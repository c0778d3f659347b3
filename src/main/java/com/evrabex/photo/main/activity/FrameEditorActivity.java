/*
 * Lets the user place one photo inside a decorative frame, add overlays, blur, filters, crops,
 * stickers and text, and save the result as an image file. The photo is decoded from the intent
 * extras in onCreate and drawn by the inner CanvasView, whose shared baseMatrix maps photo pixels
 * to the screen; touch gestures, rotate and flip buttons, crops and refits all change that matrix,
 * and buildMatrix and updateStickerMatrices push it on to the sticker views. Footer taps go
 * through myClickHandler to showToolPage, which flips a ViewFlipper of tool panels whose child
 * indices are the TOOL_ constants. Filter, overlay and blur results all land in editedPhoto, which
 * CanvasView draws in place of the source photo. Saving runs EditorSaveTask, which renders the
 * on-screen composite again into a larger bitmap, writes it to external storage and then quits,
 * shares or opens SaveAndShareActivity.
 */
package com.evrabex.photo.main.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evrabex.photo.frames.FrameRepository;
import com.evrabex.photo.main.adapter.ImageListAdapter;
import com.evrabex.photo.main.ads.AdBanner;
import com.evrabex.photo.main.collageFunction.crop.CropFragment;
import com.evrabex.photo.main.collageFunction.utils.DialogHelper;
import com.evrabex.photo.main.collageFunction.helper.FeatureGate;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.utils.MessageHelper;
import com.evrabex.photo.main.collageFunction.sticker.EraserOptionDialog;
import com.evrabex.photo.main.collageFunction.sticker.EraserView;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerListener;
import com.evrabex.photo.main.collageFunction.sticker.StickerOverlayHelper;
import com.evrabex.photo.main.collageFunction.sticker.StickerView2;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateData;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateMatrix;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateView;
import com.evrabex.photo.main.collageFunction.textsticker.TextData;
import com.evrabex.photo.main.collageFunction.textsticker.TextStickerController;
import com.evrabex.photo.main.collageFunction.textsticker.TextStickerView;
import com.evrabex.photo.main.collageFunction.ads.AdUnitProvider;
import com.evrabex.photo.main.collageFunction.effect.EffectSettings;
import com.evrabex.photo.main.collageFunction.utils.LayoutSupport;
import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;
import com.evrabex.photo.main.filter.FilterCallbacks;
import com.evrabex.photo.main.filter.FilterFragment;
import com.evrabex.photo.main.filter.StickerFrameFragment;
import com.evrabex.photo.main.task.BackgroundTask;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.widgets.collage.RotationGestureDetector;
import com.evrabex.photo.widgets.textview.FontManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import face.swap.face.changer.R;
import lib.blur.core.internal.BlurProcessor;
import lib.blur.core.internal.BlurSettings;
import permissions.dispatcher.PermissionRequest;

/**
 * Implements StickerListener so that the sticker picker can call onStickerUpdated with each chosen
 * item; most tool buttons in the layout are routed to myClickHandler or onEditStickerBtnClick.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class FrameEditorActivity extends FragmentActivity implements StickerListener {
    protected static final String LOG_TAG = "FrameEditorActivity";
    // Footer button icons, indexed like footerButtons
    private static final int[] NORMAL_TOOL_ICONS = new int[]{
            face.swap.face.changer.R.drawable.ic_overlay,
            face.swap.face.changer.R.drawable.ic_add_frame,
            face.swap.face.changer.R.drawable.ic_tool,
            face.swap.face.changer.R.drawable.ic_sticker,
            face.swap.face.changer.R.drawable.ic_transparent,
            face.swap.face.changer.R.drawable.ic_blur
    };
    /**
     * Highlighted icons, indexed like NORMAL_TOOL_ICONS. updateToolButtons uses this array's
     * length as the upper bound for an index to highlight, so the -1 it gets for TOOL_NONE only
     * clears the old highlight.
     */
    private static final int[] SELECTED_TOOL_ICONS = new int[]{
            face.swap.face.changer.R.drawable.ic_overlay_white,
            face.swap.face.changer.R.drawable.ic_add_frame_sel,
            face.swap.face.changer.R.drawable.ic_tool_selected,
            face.swap.face.changer.R.drawable.ic_sticker_sel,
            face.swap.face.changer.R.drawable.ic_transparent_selected,
            face.swap.face.changer.R.drawable.ic_blur_sel
    };
    /**
     * Hosts the text sticker fragment. Besides being built in onCreate, it is created again on
     * demand in onBackPressed and onRestoreInstanceState, so those paths never see it null.
     */
    TextStickerController textStickerManager;
    /**
     * Set in onCreate to 140 dp converted to pixels. For example, at density 2.0 it is 280 px;
     * CanvasView.resetBounds subtracts it from the screen height to get viewHeight.
     */
    float reservedHeight;
    /**
     * Holds one tool panel per child. showToolPage passes the TOOL_ constants straight to
     * setDisplayedChild, so the child order in the layout must match those values.
     */
    ViewFlipper toolFlipper;
    /**
     * Both icons are decoded once, on the first call to onStickerUpdated, and then shared by every
     * sticker view created afterwards.
     */
    Bitmap deleteIcon;
    Bitmap zoomIcon;
    /**
     * Only created when the user is not ad-free, so it stays null otherwise and saveAndShare
     * passes that null on to BitmapLoader.
     */
    private InterstitialAd interstitialAd;
    /**
     * These four animations are used in pairs by showToolPage: "next" slides in from the right and
     * "prev" slides in from the left.
     */
    private Animation slideInNextAnim;
    private Animation slideOutNextAnim;
    private Animation slideInPrevAnim;
    private Animation slideOutPrevAnim;
    /**
     * Holds the view id of the footer button whose panel is open, or -1. myClickHandler compares
     * it with the tapped id, so a second tap on the same button closes the panel.
     */
    private int selectedToolId;
    private StickerFrameFragment shopFragment;
    /**
     * Looked up by the tag "FULL_FRAGMENT" or created in showEffectFragment, and kept hidden until
     * applyAdjustment shows it. toggleEffectFragment and applyAdjustment assume it is already set.
     */
    private FilterCallbacks fullEffectFragment;
    /**
     * Renders the chosen overlay on top of the photo. Its result callback stores the output in
     * editedPhoto, so overlays share that slot with blur and full effects.
     */
    private FilterFragment overlayFilter;
    private CropFragment cropFragment;
    private TextView blurValueText;
    /**
     * Height of the smart banner in pixels. Centring code uses (screenHeight + adHeight) / 2 as
     * the vertical middle, so the image is shifted down by half the banner height.
     */
    private float adHeight;
    /**
     * Stays 0 until the footer's first global layout reports its height. Until then fitToView uses
     * the header_height dimension in its place.
     */
    private int footerHeight;
    private LinearLayout patternContainer;
    private EffectSettings effectSettings;
    private AdView adView;
    private LinearLayout transparentPhotoLayout;
    private TextView transparentFrameText;
    /**
     * Position 0 in this adapter is the "no pattern" placeholder that initPatternList adds, so
     * adapter position = frame index + 1. It stays null when there are no frames.
     */
    private ImageListAdapter patternAdapter;
    private RecyclerView patternRecycler;
    // Sticker edit
    private FrameLayout stickerEditLayer;
    /**
     * Hosts the EraserView while a sticker is being erased. onBackPressed treats this layer being
     * shown as "sticker editing is active" and handles back inside it.
     */
    private FrameLayout eraserLayer;
    private LinearLayout stickerOptionsLayout;
    private LinearLayout eraserOptionsLayout;
    private LinearLayout transparentOptionsLayout;
    private SeekBar opacitySeekBar;
    /**
     * Non-null only between startEraser and finishEraser. The size, hardness, undo and redo
     * buttons read it without a null check, so they must only be reachable while the eraser
     * options are shown.
     */
    private EraserView eraserView;
    /**
     * Set by stickerEditListener when a sticker enters edit mode and cleared when it leaves. The
     * eraser and opacity controls act on this view.
     */
    private StickerView2 selectedSticker;
    /**
     * Opaque black bitmap the same size as the frame. drawContent draws it into a layer and then
     * draws the photo with SRC_IN, so the photo shows only inside the background's rectangle.
     */
    Bitmap backgroundBitmap;
    /**
     * Decoded from a drawable in selectPattern. applyFrame recycles the previous frame before
     * replacing it, and onDestroy recycles the last one.
     */
    Bitmap frameBitmap;
    /**
     * Source photo, capped at maxImageSize when decoded. cropImage replaces it with a cropped copy
     * and recycles the old one; blur and crop always start from this bitmap, never from
     * editedPhoto.
     */
    Bitmap photoBitmap;
    /**
     * Latest output of the blur, the overlay filter or the effect fragment. Draw, crop and save
     * use it in place of photoBitmap when it is non-null, not recycled and backgroundMode is 0 or
     * 2 (it starts at 2).
     */
    Bitmap editedPhoto;
    RelativeLayout pipRoot;
    /**
     * Maps photo pixels to screen pixels. fitToView creates it, and gestures, rotation, flips and
     * the crop refit all post changes to it; sticker positions follow it through buildMatrix.
     */
    Matrix baseMatrix;
    /**
     * Both matrices are rebuilt by fitToView with the same frameScale and frame offsets, so the
     * frame and its black background always cover the same screen rectangle.
     */
    Matrix frameMatrix;
    Matrix backgroundMatrix;
    CanvasView canvasView;
    StickerOverlayHelper stickerManager;
    /**
     * Filled on demand by updateToolButtons, in the same order as the TOOL_ constants 0 to 5.
     */
    Button[] footerButtons;
    /**
     * Every child is expected to be a DecorateView subclass: HierarchyListener and
     * updateStickerMatrices cast each child without checking.
     */
    FrameLayout stickerContainer;
    /**
     * The values 0 to 5 double as ViewFlipper child indices and as indices into footerButtons and
     * both icon arrays.
     */
    private final int TOOL_OVERLAY = 0;
    private final int TOOL_FRAME = 1;
    private final int TOOL_LAYOUT = 2;
    private final int TOOL_STICKER = 3;
    private final int TOOL_TRANSPARENT = 4;
    private final int TOOL_BLUR = 5;
    /**
     * Has the same value as TOOL_BLUR, so showToolPage(TOOL_EFFECT) shows the blur panel and
     * highlights the blur button.
     */
    private final int TOOL_EFFECT = 5;
    /**
     * Passed to setDisplayedChild as a child index, while updateToolButtons is given -1 for it so
     * that no button is highlighted.
     */
    private final int TOOL_NONE = 7;
    private final String SHOP_TAG = "ShopFragmentTab";
    private final int REQUEST_CODE_SAVE = 2311;
    private final int REQUEST_CODE_SHARE = 2312;
    /**
     * Replaced in onCreate by the MAX_SIZE extra; Bundle.getInt gives 0 if that key is missing.
     */
    int maxImageSize = 600;
    private final int REQUEST_CODE_PERMISSION = 357;
    /**
     * Action codes passed to saveImage and read back by EditorSaveTask.onPostExecute to choose
     * what happens after the file is written.
     */
    int ACTION_SAVE_QUIT = 4;
    int ACTION_SHARE_INSTAGRAM = 5;
    int ACTION_SAVE = 3;
    FragmentActivity activity = this;
    Context activityContext = this;
    int backgroundMode = 2;
    final int DEFAULT_MODE = 1;
    /**
     * Reused as the output of every buildMatrix call. Callers all get the same instance, so a
     * later call overwrites what an earlier caller holds.
     */
    Matrix combinedMatrix = new Matrix();
    /**
     * Helpers for evaluating combined matrix
     */
    Matrix matrixB = new Matrix();
    int screenHeight = 0;
    int screenWidth = 0;
    /**
     * -1 means no frame is shown. This value picks the draw path in drawContent, the saved area in
     * saveBitmapToFile, whether touch drags are accepted, and how fitToView builds baseMatrix.
     */
    int activeFrameIndex = -1;
    private int pendingSelection = -1;
    int pipTextContainerId = face.swap.face.changer.R.id.pip_text_view_fragment_container;
    /**
     * Footer button currently shown as highlighted, or -1. updateToolButtons restores its normal
     * icon before highlighting the next one.
     */
    private int selectedButtonIndex = -1;
    /**
     * Stays null when there are no overlays; onCreate checks it before preselecting an overlay
     * from the extras.
     */
    private ImageListAdapter frameOverlayAdapter = null;

    /**
     * The crop fragment reports back here. Both outcomes remove the fragment; an applied crop is
     * first passed to CanvasView.cropImage in photo pixel coordinates.
     */
    CropFragment.CropListener cropListener = new CropFragment.CropListener() {
        @Override
        public void onCropCancelled() {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(cropFragment)
                    .commit();
        }

        @Override
        public void onCropApplied(int X, int Y, int endX, int endY) {
            canvasView.cropImage(X, Y, endX, endY);
            // Clears the fragment's source before removal; showCropFragment always sets a fresh
            // source the next time it is shown.
            cropFragment.setSourceImage(null);
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(cropFragment)
                    .commit();
        }
    };

    /**
     * Shared by four seek bars, told apart by view id. Sticker opacity is applied live on every
     * change, while the paint alphas and the blur are applied only when the user releases the
     * thumb.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (seekBar.getId() == R.id.seekbar_sticker_opacity) {
                if (selectedSticker != null) {
                    selectedSticker.setBitmapAlpha(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int seekBarId = seekBar.getId();
            int progress = seekBar.getProgress();
            Paint paint;
            // The background and foreground bars only choose which CanvasView paint gets the new
            // alpha. The blur bar returns early after doing its own work, and any other id also
            // returns without touching a paint.
            if (seekBarId == R.id.skb_pip_background) {
                paint = canvasView.backgroundPaint;
            } else {
                if (seekBarId != R.id.skb_pip_foreground) {
                    if (seekBarId == R.id.pip_blur_seek_bar) {
                        // Maps progress to a blur radius of progress / 4, clamped to 0 to 25. For
                        // example, progress 60 gives 15.0 and radius 15, and progress 120 gives
                        // 30, which is clamped to 25.
                        float blurValue = progress / 4.0F;
                        if (blurValue > 25) {
                            blurValue = 25;
                        }
                        if (blurValue < 0) {
                            blurValue = 0;
                        }
                        FrameEditorActivity.this.blurValueText.setText("" + (int) blurValue);
                        // applyEffect skips the work when the truncated radius equals the last one
                        // applied, so small moves within the same step cost nothing.
                        canvasView.applyEffect((int) blurValue);
                    }
                    return;
                }
                paint = canvasView.bitmapPaint;
            }

            // The progress is used directly as alpha. saveBitmapToFile later checks whether either
            // paint alpha is below 255 to decide whether to save a PNG instead of a JPEG.
            paint.setAlpha(progress);
            canvasView.postInvalidate();
        }
    };

    /**
     * EraserView calls these methods as its undo and redo history fills or empties, and the two
     * buttons are enabled or disabled to match. startEraser disables both at the start.
     */
    private EraserView.UndoRedoListener eraserUndoListener = new EraserView.UndoRedoListener() {

        @Override
        public void onUndoAvailable() {
            findViewById(face.swap.face.changer.R.id.btn_eraser_undo).setEnabled(true);
        }

        @Override
        public void onRedoAvailable() {
            findViewById(face.swap.face.changer.R.id.btn_eraser_redo).setEnabled(true);
        }

        @Override
        public void onUndoEmpty() {
            findViewById(face.swap.face.changer.R.id.btn_eraser_undo).setEnabled(false);
        }

        @Override
        public void onRedoEmpty() {
            findViewById(face.swap.face.changer.R.id.btn_eraser_redo).setEnabled(false);
        }
    };

    /**
     * Sticker Popup View
     */
    private StickerView2.StickerEditListener stickerEditListener = new StickerView2.StickerEditListener() {
        @Override
        public void onEnterEditMode(StickerView2 stickerView) {

            // Closes any open tool panel first, so the sticker edit options are the only controls
            // shown while a sticker is being edited.
            FrameEditorActivity.this.showToolPage(TOOL_NONE);
            selectedToolId = -1;

            selectedSticker = stickerView;

            stickerEditLayer.setVisibility(View.VISIBLE);
            stickerOptionsLayout.setVisibility(View.VISIBLE);
            eraserOptionsLayout.setVisibility(View.GONE);
            transparentOptionsLayout.setVisibility(View.GONE);

            // Brings the edit layer in front of the sticker container and the tool flipper so that
            // its option buttons can receive touches.
            stickerEditLayer.bringToFront();
        }

        @Override
        public void onExitEditMode(StickerView2 stickerView) {

            // Clearing the sticker here means the opacity seek bar ignores changes until another
            // sticker enters edit mode.
            selectedSticker = null;
            stickerEditLayer.setVisibility(View.GONE);

        }
    };

    /**
     * The setup order in this method matters: the photo must be decoded and the screen measured
     * before CanvasView is built, overlayFilter must exist before CanvasView.cropImage or an
     * overlay tap uses it, and the shop and effect fragments must be set up before the extras
     * choose a starting tool.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added to the window, which is why
        // it comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        final float scale = getResources().getDisplayMetrics().density;
        reservedHeight = scale * 140.0F;

        Bundle bundle = getIntent().getExtras();
        String selectedImagePath = bundle.getString("selectedImagePath");
        maxImageSize = bundle.getInt("MAX_SIZE");

        // If decoding fails, a toast is shown and the activity finishes without building any
        // views, so none of the view fields below are set.
        photoBitmap = BitmapLoader.decodeScaledBitmap(selectedImagePath, maxImageSize);
        if (photoBitmap == null) {
            Toast toast = Toast.makeText(activityContext,
                    getString(R.string.save_image_lib_loading_error_message),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
                    toast.getYOffset() / 2);
            toast.show();
            finish();
        } else {
            // Hook for subclasses; it does nothing here.
            onImageLoaded(photoBitmap);
            WindowManager windowManager = getWindowManager();
            // Display.getSize is available from API 13; older versions fall back to the deprecated
            // getWidth and getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();
                windowManager.getDefaultDisplay().getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            } else {
                Display display = windowManager.getDefaultDisplay();
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }

            pipRoot = (RelativeLayout) findViewById(R.id.layout_pip_main);
            adHeight = AdSize.SMART_BANNER.getHeightInPixels(this);

            // The CanvasView constructor reads photoBitmap and screenWidth and calls fitToView,
            // which creates baseMatrix, so this must come after the decode and the screen
            // measurement above.
            canvasView = new CanvasView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            pipRoot.addView(canvasView, params);

            toolFlipper = (ViewFlipper) findViewById(R.id.pip_view_flipper);

            slideInNextAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_right_to_left_for_start);
            slideOutNextAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_right_to_left_for_exit);
            slideInPrevAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_left_to_right_for_start);
            slideOutPrevAnim = AnimationUtils.loadAnimation(this,
                    R.anim.slide_left_to_right_for_exit);

            // Creates the overlay filter with the freshly decoded photo as its source.
            initFrameOverlay();

            // Ad-free users get the sponsored container hidden; everyone else gets a banner in
            // that container and an interstitial that starts loading now, for use later in
            // saveAndShare.
            if (FeatureGate.isAdFree(activityContext)) {
                findViewById(face.swap.face.changer.R.id.fml_frame_sponsored).setVisibility(View.GONE);
            } else {
                // Create an ad.
                adView = AdBanner.createBanner(this, AdUnitProvider.getBannerAdUnitId(this), AdSize.SMART_BANNER, (FrameLayout) findViewById(face.swap.face.changer.R.id.fml_frame_sponsored));

                interstitialAd = new InterstitialAd(activityContext);
                interstitialAd.setAdUnitId(AdUnitProvider.getInterstitialUnitId(this));

                //Create ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                //Begin loading your interstitial object.
                interstitialAd.loadAd(adRequest);
            }
            // Must run before the extras handling below, because selectFrameAt needs
            // patternAdapter and patternRecycler.
            initPatternList();
            stickerContainer = (FrameLayout) findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();
            // Each view later added to the sticker container gets a touch-up listener through this
            // hierarchy listener.
            stickerContainer.setOnHierarchyChangeListener(new HierarchyListener());

            final LinearLayoutManager ovlLayoutManager;
            // This flag is true when FrameRepository.overlays has entries, and it decides whether
            // the overlay tool is available.
            final boolean hasOverlays = FrameRepository.overlays != null &&
                    FrameRepository.overlays.size() > 0;
            if (hasOverlays) {
                findViewById(R.id.button_frame_overlay).setVisibility(View.VISIBLE);
                frameOverlayAdapter = new ImageListAdapter(FrameRepository.overlays,
                        this, face.swap.face.changer.R.layout.item_overlay_pattern);
                frameOverlayAdapter.setLoadingEnabled(false);
                frameOverlayAdapter.setEvenPlaceholder(true);
                frameOverlayAdapter.setItemClickListener(new ImageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SortableItem item, int position) {
                        // Tapping the overlay that is already selected is ignored, which avoids
                        // rendering the same overlay again.
                        if (frameOverlayAdapter.getSelectedPosition() == position) {
                            return;
                        }
                        // The render runs inside FilterFragment; its result arrives through the
                        // callback set in initFrameOverlay and replaces editedPhoto.
                        overlayFilter.setResourceOverlay(true, item.resourceId);
                        overlayFilter.startRender();
                        frameOverlayAdapter.setSelectedPosition(position);
                    }
                });

                ovlLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                RecyclerView ovlRecyclerView = (RecyclerView) findViewById(R.id.rcv_frame_overlay_list);
                ovlRecyclerView.setLayoutManager(ovlLayoutManager);
                ovlRecyclerView.setAdapter(frameOverlayAdapter);

                SeekBar overlaySeek = (SeekBar) findViewById(R.id.skb_frame_overlay_transparent);
                ImageFileUtils.tintSeekBar(this, overlaySeek);
                overlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        // Overlay opacity is applied only when the thumb is released.
                        overlayFilter.setOpacity(progress);
                    }
                });
            } else {
                ovlLayoutManager = null;
            }

            // Adjust size of bottom fragment
            FrameLayout flmSticker = (FrameLayout) findViewById(face.swap.face.changer.R.id.fml_sticker_shop_container);
            ViewGroup.LayoutParams lp = flmSticker.getLayoutParams();
            lp.height = DisplayUtils.getShopPanelHeight();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flmSticker.setLayoutParams(lp);

            toolFlipper.bringToFront();
            findViewById(R.id.rlt_pip_decoration_line).bringToFront();
            final HorizontalScrollView footer = (HorizontalScrollView) findViewById(R.id.pip_footer);
            ViewTreeObserver vto = footer.getViewTreeObserver();
            // One-shot listener: it removes itself and then records the footer height, so
            // fitToView can use the real height from the next refit onward.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        footer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        footer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    footerHeight = footer.getHeight();
                }
            });

            footer.bringToFront();
            findViewById(R.id.pip_header).bringToFront();
            findViewById(R.id.rlt_collage_decoration).bringToFront();
            findViewById(pipTextContainerId).bringToFront();

            textStickerManager = new TextStickerController();
            stickerManager = new StickerOverlayHelper();
            // After a recreation, the text fragment is reattached to the sticker container and the
            // sticker fragment is hidden.
            if (savedInstanceState != null) {
                if (textStickerManager != null) {
                    textStickerManager.reattachTextFragment(activity, stickerContainer, pipTextContainerId);
                }
                if (stickerManager != null) {
                    stickerManager.hideStickerFragment(activity, stickerContainer);
                }
            }

            transparentPhotoLayout = (LinearLayout) findViewById(face.swap.face.changer.R.id.ll_frame_transparent_photo);
            transparentFrameText = (TextView) findViewById(R.id.txt_frame_transparent_frame);

            SeekBar foreSeek = (SeekBar) findViewById(R.id.skb_pip_foreground);
            foreSeek.setOnSeekBarChangeListener(seekBarListener);
            ImageFileUtils.tintSeekBar(this, foreSeek);
            SeekBar backSeek = (SeekBar) findViewById(R.id.skb_pip_background);
            backSeek.setOnSeekBarChangeListener(seekBarListener);
            ImageFileUtils.tintSeekBar(this, backSeek);
            SeekBar blurseek = (SeekBar) findViewById(R.id.pip_blur_seek_bar);
            blurseek.setOnSeekBarChangeListener(seekBarListener);
            ImageFileUtils.tintSeekBar(this, blurseek);
            this.blurValueText = ((TextView) findViewById(R.id.pip_blur_text_view));
            TextView txtHeader = (TextView) findViewById(R.id.textView_header);
            txtHeader.setTypeface(FontManager.getInstance().headerTypeface);

            this.effectSettings = new EffectSettings();
            // initShopFragment must run before selectStickerTool, which shows shopFragment;
            // showEffectFragment sets up the hidden effect panel used by the adjustment button.
            initShopFragment();
            showEffectFragment();
            // Chooses the starting tool from the extras. "_default_overlay" opens the overlay
            // panel and may preselect overlay selectedStickerPos; any other non-empty id opens the
            // sticker tool. Otherwise selectedFrameType 0 selects frame selectedFrameRes, 2 opens
            // the frame panel with nothing selected, -2 shows no panel in transparent mode, and
            // any other value, including a missing -1, selects frame 0.
            String selectedStickerId = bundle.getString("selectedSticker", null);
            if (selectedStickerId != null && !selectedStickerId.equals("")) {
                if (selectedStickerId.equals("_default_overlay")) {
                    showToolPage(TOOL_OVERLAY);
                    if (frameOverlayAdapter != null) {
                        int selectedPosition = bundle.getInt("selectedStickerPos", -1);
                        // The position is used only when it indexes into the overlay list, e.g.
                        // with 5 overlays only positions 0 to 4 are accepted.
                        if (selectedPosition >= 0 && FrameRepository.overlays != null && FrameRepository.overlays.size() > selectedPosition) {
                            SortableItem ref = FrameRepository.overlays.get(selectedPosition);
                            overlayFilter.setResourceOverlay(true, ref.resourceId);
                            overlayFilter.startRender();
                            frameOverlayAdapter.setSelectedPosition(selectedPosition);
                            if (ovlLayoutManager != null) {
                                ovlLayoutManager.scrollToPosition(selectedPosition);
                            }
                        }
                    }
                } else {
                    selectStickerTool();
                }
            } else {
                int selectedFrameType = bundle.getInt("selectedFrameType", -1);
                bundle.getString("selectedPackFrame", null);
                if (selectedFrameType == 0) {
                    selectFrameAt(bundle.getInt("selectedFrameRes", 0));
                    selectFrameTool();
                } else if (selectedFrameType == 2) {
                    selectFrameTool();
                } else if (selectedFrameType == -2) {
                    showToolPage(TOOL_NONE);
                    setTransparentMode(true);
                } else {
                    selectFrameAt(0);
                    selectFrameTool();
                }
            }
            // With no frame list at all, the frame button was hidden by initPatternList, and
            // transparent mode is forced on here.
            if (FrameRepository.frames == null) {
                setTransparentMode(true);
            }

            // Hints that the footer scrolls: it moves right by the width of one footer child after
            // 0.5 s, then scrolls back to the start at 1.5 s. Child 1 is measured instead of child
            // 0 when there are no overlays.
            if (LayoutSupport.shouldAnimateFooter(this)) {
                // Scroll the footer forward, then back to the start
                final LinearLayout innerContainer = (LinearLayout) findViewById(R.id.square_footer_inner_container);
                footer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int adjustOffsetIndex = !hasOverlays ? 1 : 0;
                        footer.scrollTo(innerContainer.getChildAt(adjustOffsetIndex).getMeasuredWidth(), 0);
                    }
                }, 500L);
                footer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footer.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                    }
                }, 1500L);
            }

            // These views are looked up at the end, but before any sticker can enter edit mode,
            // because stickerEditListener and onBackPressed use them.
            stickerEditLayer = (FrameLayout) findViewById(R.id.fl_sticker_edit);
            eraserLayer = (FrameLayout) findViewById(R.id.fl_eraser_sticker);
            stickerOptionsLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_option);
            eraserOptionsLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_eraser);
            transparentOptionsLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_transparent);
            opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_opacity);
            ImageFileUtils.tintSeekBar(this, opacitySeekBar);
            opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Position 0 is the "no pattern" placeholder: it clears the frame and switches to transparent
     * mode. Any other position decodes that frame and gives it a matching black background; e.g.
     * position 3 becomes activeFrameIndex 2.
     */
    private void selectPattern(SortableItem item, int position) {
        if (position == 0) {
            patternAdapter.setSelectedPosition(-1);
            applyFrame(-1, null, null);
            setTransparentMode(true);
        } else {
            patternAdapter.setSelectedPosition(position);
            Bitmap frame = BitmapFactory.decodeResource(getResources(), item.resourceId);
            applyFrame(position - 1, frame, createBlackBackground(frame));
            setTransparentMode(false);
        }
    }

    /**
     * Safe to call when no eraser is active, which is why myClickHandler calls it on every tap.
     * With isDone the erased bitmap replaces the sticker's bitmap; either way the sticker gets
     * back the alpha the eraser recorded, since startEraser set it to 0.
     */
    private void finishEraser(boolean isDone) {
        if (eraserView == null) {
            return;
        }

        if (isDone) {
            selectedSticker.stickerBitmap = eraserView.getResultBitmap();
        }
        selectedSticker.setBitmapAlpha(eraserView.getBitmapAlpha());
        eraserLayer.removeView(eraserView);
        eraserView = null;
        eraserOptionsLayout.setVisibility(View.GONE);
        stickerOptionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null frame or background means "no frame": activeFrameIndex becomes -1 and the view refits
     * to the bare photo. Otherwise the previous frame and background are recycled before being
     * replaced, so callers must not keep using the old bitmaps.
     */
    private void applyFrame(int selectedIndex, Bitmap frame, Bitmap background) {
        // A negative index is clamped to 0, which only matters when both bitmaps are given.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        if (frame == null || background == null) {
            activeFrameIndex = -1;
            if (canvasView != null) {
                canvasView.fitToView();
                canvasView.invalidate();
            }
            return;
        }

        activeFrameIndex = selectedIndex;
        if (frameBitmap != null) {
            frameBitmap.recycle();
        }
        frameBitmap = frame;
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = background;

        if (canvasView != null) {
            canvasView.fitToView();
            canvasView.invalidate();
        }

        ImageFileUtils.prepare(activityContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finds the six footer buttons once, puts the previous selection back to its normal icon and
     * text colour, then gives the new index its selected icon. An index outside 0 to 5, such as
     * -1, only clears.
     */
    private void updateToolButtons(int selectedBtnIndex) {
        if (footerButtons == null) {
            footerButtons = new Button[6];
            footerButtons[0] = (Button) findViewById(face.swap.face.changer.R.id.button_frame_overlay);
            footerButtons[1] = (Button) findViewById(face.swap.face.changer.R.id.button_pip);
            footerButtons[2] = (Button) findViewById(face.swap.face.changer.R.id.button_pip_layout);
            footerButtons[3] = (Button) findViewById(face.swap.face.changer.R.id.button_pip_sticker);
            footerButtons[4] = (Button) findViewById(face.swap.face.changer.R.id.button_pip_blender);
            footerButtons[5] = (Button) findViewById(face.swap.face.changer.R.id.button_pip_blur);
        }
        // Restore the previously selected button to its normal look
        if (selectedButtonIndex >= 0) {
            Button selectedButton = footerButtons[selectedButtonIndex];
            selectedButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, NORMAL_TOOL_ICONS[selectedButtonIndex]), null, null);
            selectedButton.setTextColor(ContextCompat.getColor(this, face.swap.face.changer.R.color.black_30));
        }
        if (selectedBtnIndex >= 0 && selectedBtnIndex < SELECTED_TOOL_ICONS.length) {
            Button nextSelectedButton = footerButtons[selectedBtnIndex];
            nextSelectedButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, SELECTED_TOOL_ICONS[selectedBtnIndex]), null, null);
        }
        this.selectedButtonIndex = selectedBtnIndex;
    }

    /**
     * onClick target for the footer and toolbar buttons. Any unfinished erase is dropped and the
     * current sticker is deselected first. Tapping the button of the open panel closes it;
     * otherwise each id opens its panel or runs its action.
     */
    public void myClickHandler(View view) {
        finishEraser(false);
        if (this.selectedSticker != null) {
            this.selectedSticker.setViewSelected(false);
        }
        int id = view.getId();
        String eventName;
        if (this.selectedToolId == id) {
            this.showToolPage(TOOL_NONE);
            this.selectedToolId = -1;
        } else {
            if (id == R.id.button_frame_overlay) {
                this.showToolPage(TOOL_OVERLAY);
                this.selectedToolId = id;
                eventName = "Frame-Overlay";
            } else if (id == R.id.button_pip_sticker) {
                this.selectStickerTool();
                eventName = "Frame-Sticker";
            } else if (id == R.id.button_pip_text) {
                this.showToolPage(TOOL_NONE);
                if (this.textStickerManager != null) {
                    this.textStickerManager.addTextFragment(this.activity, this.stickerContainer, this.pipTextContainerId);
                }
                this.selectedToolId = -1;
                eventName = "Frame-Text";
            } else if (id == R.id.button_pip_adj) {
                this.showToolPage(TOOL_NONE);
                this.applyAdjustment();
                this.selectedToolId = -1;
                eventName = "Frame-Adjustment";
            } else if (id == R.id.button_pip) {
                this.showToolPage(TOOL_FRAME);
                this.selectedToolId = id;
                eventName = "Frame-FrameBtn";
            } else if (id == R.id.button_save_pip_image) {
                // Saving asks for storage permission through the helper with ACTION_SAVE, and
                // returns before the event toast below.
                StoragePermissionHelper.runWithStoragePermission(this, ACTION_SAVE);
                return;
            } else if (id == face.swap.face.changer.R.id.button_cancel_pip_image) {
                this.confirmDiscard();
                return;
            } else {
                if (id == face.swap.face.changer.R.id.button_pip_layout) {
                    this.showToolPage(TOOL_LAYOUT);
                    this.selectedToolId = id;
                    eventName = "Frame-Tool";
                } else if (id == face.swap.face.changer.R.id.button_straighten_rotate_left) {
                    // Codes for transformImage: 3 rotates -90 degrees, 2 rotates +90, 4 flips
                    // horizontally, 5 flips vertically and 0 refits. All of these return at once,
                    // so they never change selectedToolId.
                    this.canvasView.transformImage(3);
                    return;
                } else if (id == face.swap.face.changer.R.id.button_straighten_rotate_right) {
                    this.canvasView.transformImage(2);
                    return;
                } else if (id == face.swap.face.changer.R.id.button_straighten_flip_horizontal) {
                    this.canvasView.transformImage(4);
                    return;
                } else if (id == face.swap.face.changer.R.id.button_straighten_flip_vertical) {
                    this.canvasView.transformImage(5);
                    return;
                } else if (id == face.swap.face.changer.R.id.nocrop_center) {
                    this.canvasView.transformImage(0);
                    return;
                } else if (id == face.swap.face.changer.R.id.button_pip_crop) {
                    this.showToolPage(TOOL_NONE);
                    this.showCropFragment();
                    this.selectedToolId = -1;
                    eventName = "Frame-Crop";
                } else if (id == face.swap.face.changer.R.id.button_pip_blur) {
                    this.showToolPage(TOOL_EFFECT);
                    this.selectedToolId = id;
                    eventName = "Frame-Blur";
                } else if (id == face.swap.face.changer.R.id.button_pip_blender) {
                    this.showToolPage(TOOL_TRANSPARENT);
                    this.selectedToolId = id;
                    return;
                } else {
                    // Ids not handled above are passed to the effect fragment, but only while it
                    // is visible.
                    if (fullEffectFragment != null && fullEffectFragment.isVisible()) {
                        fullEffectFragment.myClickHandler(view);
                    }
                    return;
                }
            }

            // Only branches that assign eventName reach this line; all others return early.
            MessageHelper.showToast(this, eventName);
        }
    }

    /**
     * true hides the transparent-photo controls and labels the option "transparent photo"; false
     * shows them and labels it "transparent frame".
     */
    private void setTransparentMode(boolean mode) {
        if (mode) {
            transparentPhotoLayout.setVisibility(View.GONE);
            transparentFrameText.setText(getString(R.string.transparent_photo));
        } else {
            transparentPhotoLayout.setVisibility(View.VISIBLE);
            transparentFrameText.setText(getString(R.string.transparent_frame));
        }
    }

    /**
     * Adds one to skip the placeholder: frame 0 is adapter position 1. Does nothing when there are
     * no frames, since patternAdapter is then null.
     */
    private void selectFrameAt(int zeroBasedIndex) {
        if (patternAdapter != null) {
            int oneBasedIndex = zeroBasedIndex + 1;
            SortableItem selectedFrame = patternAdapter.getItem(oneBasedIndex);
            patternAdapter.setSelectedPosition(oneBasedIndex);
            selectPattern(selectedFrame, oneBasedIndex);
            patternRecycler.getLayoutManager().scrollToPosition(oneBasedIndex);
        }
    }

    /**
     * Needs selectedSticker to be set, so it is only reached from the sticker edit options. The
     * sticker's own alpha is set to 0 so that only the eraser's preview is visible until
     * finishEraser restores it.
     */
    private void startEraser() {
        eraserView = new EraserView(this, selectedSticker);
        eraserView.setUndoRedoStageChangeListener(eraserUndoListener);
        eraserLayer.addView(eraserView);

        selectedSticker.setBitmapAlpha(0);

        eraserOptionsLayout.setVisibility(View.VISIBLE);
        stickerOptionsLayout.setVisibility(View.GONE);

        // Both history buttons start disabled; eraserUndoListener enables them as strokes are
        // made.
        findViewById(face.swap.face.changer.R.id.btn_eraser_undo).setEnabled(false);
        findViewById(face.swap.face.changer.R.id.btn_eraser_redo).setEnabled(false);

        findViewById(R.id.pip_header).bringToFront();
    }

    /**
     * Created only once, with keepAlive set. Its source is the photo at this moment; cropImage
     * gives it the cropped photo later.
     */
    private void initFrameOverlay() {
        if (overlayFilter == null) {
            // prepare overlay effect
            overlayFilter = new FilterFragment();
            overlayFilter.setSourceBitmap(photoBitmap);
            overlayFilter.setKeepAlive(true);
            overlayFilter.setActivity(this);
            overlayFilter.setResultCallback
                    (new FilterFragment.BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bm) {
                            editedPhoto = bm;
                            canvasView.postInvalidate();
                        }
                    });
        }
    }

    /**
     * shopFragment must already have been set by initShopFragment, since it is shown here without
     * a null check.
     */
    private void selectStickerTool() {
        this.showToolPage(TOOL_STICKER);
        this.selectedToolId = R.id.button_pip_sticker;
        // A recreated editor hides the sticker panel until the tool is opened again.
        getSupportFragmentManager().beginTransaction().show(shopFragment).commit();
    }

    private void selectFrameTool() {
        this.selectedToolId = R.id.button_pip;
        this.showToolPage(TOOL_FRAME);
    }

    /**
     * Copies the frame list and inserts a "no pattern" item at position 0. With no frames, the
     * frame button and pattern container are hidden and patternAdapter stays null.
     */
    private void initPatternList() {
        patternContainer = (LinearLayout) findViewById(R.id.pattern_container);
        if (FrameRepository.frames != null && FrameRepository.frames.size() > 0) {
            List frameArray = new ArrayList<>(FrameRepository.frames);
            SortableItem noPatternItem = new SortableItem(face.swap.face.changer.R.drawable.no_pattern_frame);
            frameArray.add(0, noPatternItem);

            patternAdapter = new ImageListAdapter(frameArray, this, R.layout.item_overlay_pattern);
            patternAdapter.setLoadingEnabled(false);
            patternAdapter.setEvenPlaceholder(true);
            patternAdapter.setItemClickListener(new ImageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SortableItem ref, int position) {
                    selectPattern(ref, position);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            patternRecycler = (RecyclerView) findViewById(R.id.recyclerView_pattern);
            patternRecycler.setLayoutManager(layoutManager);
            patternRecycler.setAdapter(patternAdapter);
            patternRecycler.setItemAnimator(new DefaultItemAnimator());
        } else {
            findViewById(R.id.button_pip).setVisibility(View.GONE);
            patternContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a confirmation dialog; only the positive button finishes the activity, so unsaved work
     * is lost only after the user confirms.
     */
    private void confirmDiscard() {
        DialogHelper.showDialog(this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                FrameEditorActivity.this.finish();
            }
        });
    }

    /**
     * Runs its body only once. A fragment found by tag, e.g. one kept across a recreation, is
     * reused and given the current photo; a new one gets the intent extras. Either way it is then
     * hidden. Failed commits are swallowed.
     */
    void showEffectFragment() {
        if (fullEffectFragment == null) {
            fullEffectFragment = (FilterCallbacks) getSupportFragmentManager().findFragmentByTag("FULL_FRAGMENT");

            if (fullEffectFragment == null) {
                fullEffectFragment = new FilterCallbacks();
                fullEffectFragment.setArguments(getIntent().getExtras());

                try {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.pip_effect_fragment_container, fullEffectFragment, "FULL_FRAGMENT")
                            .commitAllowingStateLoss();
                } catch (Exception ignore) {
                }
            } else {
                fullEffectFragment.setSource(photoBitmap, effectSettings);
            }

            try {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(fullEffectFragment)
                        .commitAllowingStateLoss();
            } catch (Exception ignore) {
            }

            // Cancel only hides the panel. Apply stores the filtered image as editedPhoto, keeps a
            // copy of the settings for the next session and hides the panel.
            fullEffectFragment.setResultCallback(new FilterCallbacks.ResultCallback() {
                @Override
                public void onCancel() {
                    toggleEffectFragment(false);

                    canvasView.postInvalidate();
                }

                @Override
                public void onApply(Bitmap image, EffectSettings settings) {
                    editedPhoto = image;

                    canvasView.setEffectSettings(settings);

                    canvasView.postInvalidate();

                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(fullEffectFragment)
                            .commitAllowingStateLoss();

                    canvasView.postInvalidate();
                }
            });

            findViewById(R.id.pip_effect_fragment_container).bringToFront();
        }
    }

    /**
     * Show a toolbar page, will automatically choose appropriate animation
     * direction to transit
     */
    void showToolPage(int pageId) {
        if (toolFlipper == null) return;
        // Slide direction depends on the current page: overlay always slides in as "next"; frame
        // slides in as "previous" only when coming from overlay; layout, sticker, transparent and
        // effect slide in as "next" only when coming from TOOL_NONE; TOOL_NONE always slides in as
        // "previous". Button icons are updated even when the page is already shown.
        int cur = toolFlipper.getDisplayedChild();
        switch (pageId) {
            case TOOL_OVERLAY:
                updateToolButtons(TOOL_OVERLAY);
                if (cur != TOOL_OVERLAY) {
                    toolFlipper.setInAnimation(slideInNextAnim);
                    toolFlipper.setOutAnimation(slideOutPrevAnim);
                    toolFlipper.setDisplayedChild(TOOL_OVERLAY);
                }
                break;
            case TOOL_FRAME:
                updateToolButtons(TOOL_FRAME);
                if (cur != TOOL_FRAME) {
                    if (cur == TOOL_OVERLAY) {
                        toolFlipper.setInAnimation(slideInPrevAnim);
                        toolFlipper.setOutAnimation(slideOutNextAnim);
                    } else {
                        toolFlipper.setInAnimation(slideInNextAnim);
                        toolFlipper.setOutAnimation(slideOutPrevAnim);
                    }
                    toolFlipper.setDisplayedChild(TOOL_FRAME);
                }
                break;
            case TOOL_LAYOUT:
                updateToolButtons(TOOL_LAYOUT);
                if (cur != TOOL_LAYOUT) {
                    if (cur == TOOL_NONE) {
                        toolFlipper.setInAnimation(slideInNextAnim);
                        toolFlipper.setOutAnimation(slideOutPrevAnim);
                    } else {
                        toolFlipper.setInAnimation(slideInPrevAnim);

                        toolFlipper.setOutAnimation(slideOutNextAnim);
                    }
                    toolFlipper.setDisplayedChild(TOOL_LAYOUT);

                }
                break;
            case TOOL_STICKER:
                updateToolButtons(TOOL_STICKER);
                if (cur != TOOL_STICKER) {
                    if (cur == TOOL_NONE) {
                        toolFlipper.setInAnimation(slideInNextAnim);
                        toolFlipper.setOutAnimation(slideOutPrevAnim);
                    } else {
                        toolFlipper.setInAnimation(slideInPrevAnim);
                        toolFlipper.setOutAnimation(slideOutNextAnim);
                    }
                    toolFlipper.setDisplayedChild(TOOL_STICKER);
                }
                break;
            case TOOL_TRANSPARENT:
                updateToolButtons(TOOL_TRANSPARENT);
                if (cur != TOOL_TRANSPARENT) {
                    if (cur == TOOL_NONE) {
                        toolFlipper.setInAnimation(slideInNextAnim);
                        toolFlipper.setOutAnimation(slideOutPrevAnim);
                    } else {
                        toolFlipper.setInAnimation(slideInPrevAnim);
                        toolFlipper.setOutAnimation(slideOutNextAnim);
                    }
                    toolFlipper.setDisplayedChild(TOOL_TRANSPARENT);
                }
                break;
            case TOOL_EFFECT:
                updateToolButtons(TOOL_EFFECT);
                if (cur != TOOL_EFFECT) {
                    if (cur == TOOL_NONE) {
                        toolFlipper.setInAnimation(slideInNextAnim);
                        toolFlipper.setOutAnimation(slideOutPrevAnim);
                    } else {
                        toolFlipper.setInAnimation(slideInPrevAnim);
                        toolFlipper.setOutAnimation(slideOutNextAnim);
                    }
                    toolFlipper.setDisplayedChild(TOOL_EFFECT);
                }
                break;
            case TOOL_NONE:
                // -1 makes updateToolButtons clear the highlight without selecting anything.
                updateToolButtons(-1);
                if (cur != TOOL_NONE) {
                    toolFlipper.setInAnimation(slideInPrevAnim);
                    toolFlipper.setOutAnimation(slideOutNextAnim);
                    toolFlipper.setDisplayedChild(TOOL_NONE);
                }
                break;
        }

    }

    /**
     * Hook called with the freshly loaded photo; does nothing here.
     */
    public void onImageLoaded(final Bitmap bm) {

    }

    /**
     * Non-cancelable rationale dialog for the storage permission: the positive button lets the
     * pending request proceed and the negative button cancels it.
     */
    public void showRationaleForStorage(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.positive_dialog_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.negative_dialog_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setTitle(R.string.permission_education_title)
                .setCancelable(false)
                .setMessage(R.string.permission_write_storage_rationale)
                .show();
    }

    /**
     * Type 0 loads an asset sticker by its title and type 2 loads a file by its path, both capped
     * at 500 px; other types are ignored. A decode that returns null falls through to the error
     * toast. Adding the view to the container also brings in HierarchyListener's touch-up hook.
     */
    @Override
    public void onStickerUpdated(SortableItem sortableItem, int index) {
        Bitmap stkBitmap;
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        }
        if (zoomIcon == null) {
            zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
        }
        StickerView2 addedSticker;
        if (sortableItem.getType() == 0) {
            stkBitmap = BitmapLoader.decodeAssetSticker(this, sortableItem.title, 500);

            if (stkBitmap != null) {
                addedSticker = new StickerView2(this, stkBitmap, null, deleteIcon, zoomIcon, sortableItem.resourceId, null);
                addedSticker.setTextAndStickerSelectedListner(StickerOverlayHelper.createStickerListener(stickerContainer));
                addedSticker.setStickerViewEditModeListener(stickerEditListener);
                stickerContainer.addView(addedSticker);
                return;
            }
        } else if (sortableItem.getType() == 2) {
            stkBitmap = BitmapLoader.decodeScaledBitmap(sortableItem.path, 500);
            if (stkBitmap != null) {
                addedSticker = new StickerView2(this, stkBitmap, null, deleteIcon, zoomIcon, sortableItem.resourceId, sortableItem.path);
                addedSticker.setTextAndStickerSelectedListner(StickerOverlayHelper.createStickerListener(stickerContainer));
                addedSticker.setStickerViewEditModeListener(stickerEditListener);
                stickerContainer.addView(addedSticker);
                return;
            }
        } else {
            return;
        }

        Toast.makeText(this, getString(face.swap.face.changer.R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Commits a transaction only when the fragment's state differs from the one requested. The
     * container is brought to the front in every case, so it stays above the tool panels.
     */
    void toggleEffectFragment(boolean visible) {
        if (visible && fullEffectFragment.isHidden()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(fullEffectFragment)
                    .commitAllowingStateLoss();
        }
        if (!visible && fullEffectFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(fullEffectFragment)
                    .commitAllowingStateLoss();
        }

        findViewById(R.id.pip_effect_fragment_container).bringToFront();
    }

    /**
     * Hands BitmapLoader a callback whose onAdClosed opens SaveAndShareActivity with the saved
     * path under KEY_CHOOSE; a null path opens nothing. When the callback runs is decided inside
     * BitmapLoader.
     */
    void saveAndShare(final String path) {
        BitmapLoader.showInterstitialThen(new BitmapLoader.ImageLoadCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activityContext, SaveAndShareActivity.class);
                if (path != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CHOOSE", path);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }, interstitialAd, this, "");
    }

    /**
     * The background has the same size as the frame and is fully opaque, so SRC_IN in drawContent
     * keeps every photo pixel that falls inside it.
     */
    public Bitmap createBlackBackground(Bitmap source) {
        Bitmap background = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        (new Canvas(background)).drawColor(Color.BLACK);
        return background;
    }

    /**
     * Reuses a fragment found under this tag before creating one, so a recreated activity does not
     * end up with a second sticker panel.
     */
    void initShopFragment() {
        if (shopFragment == null) {
            shopFragment = (StickerFrameFragment) getSupportFragmentManager().findFragmentByTag("ShopFragmentTab");
            if (shopFragment == null) {
                shopFragment = new StickerFrameFragment();
                shopFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fml_sticker_shop_container, shopFragment, "ShopFragmentTab")
                        .commit();
            }
        }
    }

    /**
     * The task runs in the background, so the event toast appears as soon as the save starts, not
     * when it ends.
     */
    public void saveImage(int action) {
        EditorSaveTask task = new EditorSaveTask();

        task.execute(action);

        if (action == ACTION_SAVE) {
            MessageHelper.showToast(this, "Frame-SaveNormal");
        } else if (action == ACTION_SAVE_QUIT) {
            MessageHelper.showToast(this, "Frame-SaveQuit");
        }
    }

    /**
     * Reuses a crop fragment found by tag, but always sets the listener and the source again. The
     * edited photo is preferred under the same rule drawContent uses, so the user crops what they
     * see.
     */
    void showCropFragment() {
        findViewById(R.id.crop_fragment_container).bringToFront();
        cropFragment = (CropFragment) getSupportFragmentManager().findFragmentByTag("crop_fragment");
        if (cropFragment == null) {
            cropFragment = new CropFragment();
            cropFragment.setCropListener(cropListener);
            // Prefer the edited photo when it is available for the current mode
            if (editedPhoto != null && !editedPhoto.isRecycled() && (backgroundMode == 0 || backgroundMode == 2)) {
                cropFragment.setSourceImage(editedPhoto);
            } else {
                cropFragment.setSourceImage(photoBitmap);
            }

            cropFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.crop_fragment_container, cropFragment, "crop_fragment")
                    .commitAllowingStateLoss();
        } else {
            cropFragment.setCropListener(cropListener);
            if (editedPhoto != null && !editedPhoto.isRecycled() && (backgroundMode == 0 || backgroundMode == 2)) {
                cropFragment.setSourceImage(editedPhoto);
            } else {
                cropFragment.setSourceImage(photoBitmap);
            }
        }
    }

    /**
     * Gives the effect fragment the current photo and the last applied settings, then shows it.
     */
    public void applyAdjustment() {
        fullEffectFragment.setSource(photoBitmap, effectSettings);
        toggleEffectFragment(true);
    }

    /**
     * Because matrixB is reset to identity just before it is concatenated, the returned shared
     * matrix is a copy of baseMatrix.
     */
    Matrix buildMatrix() {
        combinedMatrix.reset();
        matrixB.reset();
        combinedMatrix.set(baseMatrix);
        combinedMatrix.postConcat(matrixB);
        return combinedMatrix;
    }

    /**
     * combined is only checked for null; the field combinedMatrix is what gets concatenated, and
     * it is the same object when the caller passes buildMatrix(). Each sticker's new matrix is its
     * own base matrix followed by the photo matrix, so stickers move with the photo.
     */
    void updateStickerMatrices(Matrix combined) {
        if (combined == null)
            return;
        if (this.stickerContainer == null || this.stickerContainer.getChildCount() <= 0) {
            return;
        }
        int childCount = this.stickerContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            DecorateView decorateView = (DecorateView) this.stickerContainer.getChildAt(i);
            DecorateData data = decorateView.getData();
            DecorateMatrix stickerMatrix = data.getMatrix();
            if (stickerMatrix != null) {
                decorateView.setMatrix(stickerMatrix);
                stickerMatrix = new DecorateMatrix(data.getBaseMatrix());
                stickerMatrix.postConcat(this.combinedMatrix);
                decorateView.setMatrix(stickerMatrix);
                decorateView.postInvalidate();
            }
        }

    }

    /**
     * Back is handled in priority order: sub-pages of sticker editing, crop, text editing, effect
     * panel, open tool panel, text fragment, sticker dismissal, text selection, and only then the
     * discard confirmation.
     */
    @Override
    public void onBackPressed() {
        // Inside sticker editing, back steps out of the opacity page or the eraser (dropping its
        // changes), or deselects the sticker, and never leaves the activity.
        if (eraserLayer.isShown()) {
            if (transparentOptionsLayout.isShown()) {
                stickerOptionsLayout.setVisibility(View.VISIBLE);
                transparentOptionsLayout.setVisibility(View.GONE);
            } else if (eraserOptionsLayout.isShown()) {
                finishEraser(false);
            } else if (stickerOptionsLayout.isShown()) {
                if (selectedSticker != null) {
                    selectedSticker.setViewSelected(false);
                }
            }
            return;
        }
        if (stickerManager == null) {
            stickerManager = new StickerOverlayHelper();
        }
        if (textStickerManager == null) {
            textStickerManager = new TextStickerController();
        }
        if (cropFragment != null && cropFragment.isVisible()) {
            cropFragment.handleBackPressed();
        } else if (textStickerManager != null && textStickerManager.handleBackPressed(activity)) {
        } else if (fullEffectFragment != null && fullEffectFragment.isVisible()) {
            if (!fullEffectFragment.handleBackPressed()) {
                toggleEffectFragment(false);
            }
        } else {
            int displayedChild = toolFlipper.getDisplayedChild();
            if (displayedChild != TOOL_NONE) {
                showToolPage(TOOL_NONE);
                selectedToolId = -1;
            } else {
                if (textStickerManager != null && textStickerManager.hideTextFragment(activity)) {

                } else if (stickerManager != null && stickerManager.dismissSticker()) {

                } else if (textStickerManager != null && stickerContainer != null && TextStickerController.clearSelection(stickerContainer)) {

                } else {
                    confirmDiscard();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to StoragePermissionHelper, which is also what starts the save in
        // myClickHandler.
        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Text stickers are saved before super so that their state goes into the same bundle.
        if (textStickerManager != null)
            textStickerManager.saveInstanceState(outState, stickerContainer, null);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // The managers and the container are recreated here if needed, because this can run with
        // those fields still null.
        super.onRestoreInstanceState(savedInstanceState);
        if (textStickerManager == null)
            textStickerManager = new TextStickerController();
        if (stickerManager == null)
            stickerManager = new StickerOverlayHelper();
        if (stickerContainer == null) {
            stickerContainer = (FrameLayout) findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();
        }
        if (textStickerManager != null) {
            textStickerManager.restoreInstanceState(activity, savedInstanceState, stickerContainer, pipTextContainerId, null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity; adView stays null for ad-free users.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Recycles the frame, background and source photo and nulls each field; draw paths check both
     * null and isRecycled before use.
     */
    @Override
    public void onDestroy() {

        //Null bitmaps so they can be cleaned up.
        if (backgroundBitmap != null) backgroundBitmap.recycle();
        backgroundBitmap = null;
        if (frameBitmap != null) frameBitmap.recycle();
        frameBitmap = null;
        if (photoBitmap != null) photoBitmap.recycle();
        photoBitmap = null;
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * The size, hardness, undo and redo cases need eraserView to be set. The opacity page is
     * filled with the sticker's current alpha, and changes then flow through seekBarListener.
     */
    public void onEditStickerBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sticker_eraser:
                startEraser();
                break;
            case R.id.btn_sticker_eraser_size:
                EraserOptionDialog.showOptionDialog(this, EraserOptionDialog.OptionType.SIZE,
                        (int) eraserView.getStrokeWidth(), new EraserOptionDialog.ValueListener() {
                            @Override
                            public void onValueConfirmed(int progress) {
                                eraserView.setStrokeWidth(progress);
                            }
                        });
                break;
            case R.id.btn_sticker_eraser_hardness:
                EraserOptionDialog.showOptionDialog(this, EraserOptionDialog.OptionType.HARDNESS,
                        (int) eraserView.getBlurRadius(), new EraserOptionDialog.ValueListener() {
                            @Override
                            public void onValueConfirmed(int progress) {
                                eraserView.setBlurRadius(progress);
                            }
                        });
                break;
            case R.id.btn_sticker_transparent:
                stickerOptionsLayout.setVisibility(View.GONE);
                transparentOptionsLayout.setVisibility(View.VISIBLE);
                opacitySeekBar.setProgress(selectedSticker.getBitmapAlpha());
                break;
            case R.id.btn_transparent_sticker_done:
                stickerOptionsLayout.setVisibility(View.VISIBLE);
                transparentOptionsLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_eraser_undo:
                eraserView.undo();
                break;
            case R.id.btn_eraser_redo:
                eraserView.redo();
                break;
            case R.id.btn_eraser_sticker_done:
                finishEraser(true);
                break;
        }
    }

    /**
     * doInBackground renders and writes the file, and onPostExecute acts on the result; the action
     * code passed to execute decides what follows a successful save.
     */
    private class EditorSaveTask extends BackgroundTask<Object, Object, Object> {
        ProgressDialog progressDialog;
        int action = 0;
        String imagePath = null;

        @Override
        protected Object doInBackground(Object... params) {
            if (params != null) {
                // The first parameter is unboxed to an int action code; without parameters the
                // action stays 0, which matches none of the actions.
                action = (int) params[0];
            }
            imagePath = canvasView.saveBitmapToFile();

            return null;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null) {
                progressDialog = null;
            }

            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setMessage("Saving image ...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            } catch (Exception ex) {

            }


            // A null path means the file could not be written; only the error toast is shown.
            if (imagePath == null) {
                Toast.makeText(activityContext, getString(R.string.save_image_error), Toast.LENGTH_LONG).show();
                return;
            }
            // Save-and-quit shows where the image went, starts a media scan and finishes the
            // activity.
            if (action == ACTION_SAVE_QUIT) {
                super.onPostExecute(result);
                String directory = getString(R.string.directory);
                String message = getString(R.string.save_image_message);
                Toast toast = Toast.makeText(activityContext,
                        String.format(message, directory),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
                        toast.getYOffset() / 2);
                toast.show();

                new MediaScanner(getApplicationContext(), new File(imagePath), null);
                FrameEditorActivity.this.finish();
            } else if (action == ACTION_SHARE_INSTAGRAM) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The read-URI grant lets the receiving app open the file's content URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM,
                            ImageFileUtils.getUriForFile(FrameEditorActivity.this, new File(imagePath), false));
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hashtag_twitter) + " ");
                    // The intent is limited to one app package; if that app is missing,
                    // startActivity throws, and the catch shows a message and falls back to the
                    // normal share screen.
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast toast = Toast.makeText(activityContext,
                            getString(R.string.no_instagram_app_install),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
                            toast.getYOffset() / 2);
                    toast.show();
                    saveAndShare(imagePath);
                }
            } else if (action == ACTION_SAVE) {
                saveAndShare(imagePath);
            }
            // Every successful save is handed to the media scanner so that the file appears in
            // gallery apps.
            new MediaScanner(getApplicationContext(), new File(imagePath), null);
        }
    }

    /**
     * The custom image view for showing the photo and frame
     */
    class CanvasView extends View {
        /**
         * Screen pixels per frame pixel (or per photo pixel without a frame), computed in
         * fitToView.
         */
        private float frameScale;
        /**
         * Vertical space left for the image after padding, ad, header and footer; set in fitToView
         * and read by fitsInView.
         */
        private float availableHeight;
        private float photoScale;
        private float photoOffsetY;
        private float photoOffsetX;
        private float touchX;
        private float touchY;
        float frameOffsetX;
        float frameOffsetY;
        float viewHeight;
        float viewWidth;
        /**
         * Upper bound passed to ImageFileUtils.calculateMaxSize when sizing the saved image.
         */
        int maxDimension = 1280;
        RectF mappedPhotoBounds = new RectF();
        RectF photoBitmapBounds = new RectF();
        // The 'active pointer' is the one currently moving the image.
        private int activePointerId = -1;
        /**
         * Screen rectangle of the background; only a touch that starts inside it may drag the
         * photo.
         */
        RectF backgroundBounds = new RectF();
        float minZoomStep = 0.05f;
        /**
         * Draws the frame, or the bare photo when there is no frame; its alpha comes from the
         * foreground seek bar.
         */
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * Gets SRC_IN in the constructor, so the photo drawn with it keeps only what overlaps the
         * background already in the layer.
         */
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float[] tempPoint = new float[2];
        private RectF saveRect = new RectF();
        private boolean dragLocked = true;
        float[] matrixValues = new float[9];
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float[] tempPoint2 = new float[2];
        PointF centerPoint = new PointF();
        /**
         * Guide paths mapped to screen space, reused on each draw instead of allocating new paths.
         */
        Path verticalGuideMapped = new Path();
        Path horizontalGuideMapped = new Path();
        boolean showGuides = false;
        private RectF photoBounds = new RectF();
        /**
         * Gesture angle already applied. Each rotation event turns the photo only by the change
         * since the last event; ACTION_POINTER_UP resets it to 0.
         */
        private float rotationAngle = 0;
        /**
         * Snap window in degrees around 0, ±90 and ±180.
         */
        private float snapThreshold = 4;
        /**
         * If the photo sits exactly on an axis angle and the gesture has moved less than 4
         * degrees, nothing rotates and guides show, which holds the photo on the axis. Otherwise
         * the photo turns about its centre, with guides when the new angle is within 4 degrees of
         * an axis. getRotation reports the opposite sign to postRotate, so turning by
         * rotationAngle - gestureAngle raises the reported angle by gestureAngle - rotationAngle,
         * which is what the checks predict. E.g. 0, 0 and 6 rotate by -6 and read 6.
         */
        RotationGestureDetector.OnRotationListener rotationListener = new RotationGestureDetector.OnRotationListener() {
            @Override
            public void onRotation(RotationGestureDetector rotationDetector) {

                float gestureAngle = rotationDetector.getRotationAngle();
                float photoAngle = getRotation(baseMatrix);
                // Snap to the axis angles: show guides when close to one
                if (photoAngle != 0 && photoAngle != 90 && photoAngle != 180 &&
                        photoAngle != -180 && photoAngle != -90 || !(Math.abs(rotationAngle - (gestureAngle)) < snapThreshold)) {
                    if (Math.abs(photoAngle - rotationAngle + (gestureAngle)) < snapThreshold) {
                        showGuides = true;
                    } else if (Math.abs(90 - (photoAngle - rotationAngle + (gestureAngle))) < snapThreshold) {
                        showGuides = true;
                    } else if (Math.abs(180 - (photoAngle - rotationAngle + (gestureAngle))) < snapThreshold) {
                        showGuides = true;
                    } else if (Math.abs(-180 - (photoAngle - rotationAngle + (gestureAngle))) < snapThreshold) {
                        showGuides = true;
                    } else if (Math.abs(-90 - (photoAngle - rotationAngle + (gestureAngle))) < snapThreshold) {
                        showGuides = true;
                    } else {
                        showGuides = false;
                    }

                    PointF ct = getCenter();
                    baseMatrix.postRotate(rotationAngle - (gestureAngle), ct.x, ct.y);
                    rotationAngle = gestureAngle;
                    invalidate();
                    return;
                }
                showGuides = true;
            }
        };
        Paint guidePaint;
        public int effectLevel = 0;
        /**
         * Tracks 90-degree steps from the rotate buttons; fitToView resets it to 0.
         */
        private int rotationDegrees = 0;
        /**
         * Guides are in photo pixels and pass the photo's middle. resetPaths extends them one
         * fifth beyond each edge: for an image 1000 px high the vertical line runs from y -200 to
         * 1200.
         */
        Path verticalGuide = new Path();
        Path horizontalGuide = new Path();
        float fitWidth;
        private ScaleGestureDetector scaleDetector;
        float imageWidth;
        float imageHeight;
        private RotationGestureDetector rotateDetector;

        /**
         * The paths built inside resetBounds use sizes of 0 because imageWidth and imageHeight are
         * not set yet; resetPaths at the end rebuilds them with the real size.
         */
        public CanvasView(Context context) {
            super(context);

            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            fitWidth = screenWidth;
            resetBounds();
            fitToView();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

            imageWidth = photoBitmap.getWidth();
            imageHeight = photoBitmap.getHeight();
            rotateDetector = new RotationGestureDetector(rotationListener);
            photoBounds.set(0, 0, imageWidth, imageHeight);

            // The dash length scales with the screen: 1080 px wide gives 27 px dashes and a 4.5 px
            // stroke. A width of 0 falls back to 5 px dashes and a stroke of 5/6 px.
            float dashSize = screenWidth / 40.0f;
            if (dashSize <= 0) {
                dashSize = 5;
            }
            float strokeWidth = dashSize / 6.0f;
            if (strokeWidth <= 0)
                strokeWidth = 5;
            guidePaint = new Paint();
            guidePaint.setStrokeWidth(strokeWidth);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{dashSize, dashSize}, 0));
            guidePaint.setStyle(Paint.Style.STROKE);
            resetPaths();
        }

        /**
         * Draw content to a canvas
         *
         * @param canvas The canvas to draw content to
         */
        private void drawContent(Canvas canvas) {
            // With a frame, the background and the photo are drawn into a separate layer, so
            // SRC_IN clips the photo to the background, and the frame is drawn over it afterwards.
            // Without a frame, only the photo is drawn. The guides are mapped through baseMatrix
            // because they are in photo pixels.
            if (activeFrameIndex != -1) {
                saveRect.set(0, 0, screenWidth, screenHeight);
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                    int clipLevel = canvas.saveLayer(saveRect, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(backgroundBitmap, backgroundMatrix, backgroundPaint);
                    if (photoBitmap != null && !photoBitmap.isRecycled()) {
                        Bitmap drawnPhoto = photoBitmap;
                        if (editedPhoto != null && !editedPhoto.isRecycled() && (backgroundMode == 0 || backgroundMode == 2)) {
                            drawnPhoto = editedPhoto;
                        }
                        canvas.drawBitmap(drawnPhoto, baseMatrix, maskPaint);
                    }
                    canvas.restoreToCount(clipLevel);
                }
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, frameMatrix, bitmapPaint);
                }
            } else {
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    Bitmap bm = photoBitmap;
                    if (editedPhoto != null && !editedPhoto.isRecycled() && (backgroundMode == 0 || backgroundMode == 2)) {
                        bm = editedPhoto;
                    }
                    canvas.drawBitmap(bm, baseMatrix, bitmapPaint);
                }
            }
            if (showGuides) {
                verticalGuide.transform(baseMatrix, verticalGuideMapped);
                horizontalGuide.transform(baseMatrix, horizontalGuideMapped);
                canvas.drawPath(verticalGuideMapped, guidePaint);
                canvas.drawPath(horizontalGuideMapped, guidePaint);
            }
        }

        void resetPaths() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2, (-imageHeight / 5));
            verticalGuide.lineTo(imageWidth / 2, (imageHeight * 6 / 5));
            horizontalGuide.moveTo((-imageWidth / 5), imageHeight / 2);
            horizontalGuide.lineTo((imageWidth * 6 / 5), imageHeight / 2);
        }

        /**
         * Recomputes the photo's screen rectangle and resyncs the stickers after a drag or a
         * pinch.
         */
        void updateMatrix() {
            mappedPhotoBounds.set(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());
            baseMatrix.mapRect(mappedPhotoBounds);
            photoBitmapBounds.set(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());

            updateStickerMatrices(buildMatrix());
        }

        /**
         * Renders the photo, frame and stickers at output size and writes them
         * to external storage, returning the file path.
         */
        private String saveBitmapToFile() {
            // Output size limit for the longer side of the saved image, derived from maxDimension.
            int maxSize = ImageFileUtils.calculateMaxSize(activityContext, maxDimension);
            float offsetX;
            float offsetY;
            float outputScale;
            Bitmap bitmap;
            Canvas canvas;
            Matrix matrix;
            // Without a frame, the saved area is the photo's fitted rectangle worked out as in
            // fitToView, not its current gesture transform. E.g. a 1000x800 photo that fits a 1080
            // px width has scale 1.08 and covers 1080x864 on screen; with a maxSize of 2048 that
            // is scaled by 2048/1080, about 1.896, to 2048x1638.
            if (activeFrameIndex == -1) {
                float width = photoBitmap.getWidth();
                float height = photoBitmap.getHeight();
                float scale;
                if (fitsInView(photoBitmap)) {
                    scale = fitWidth / photoBitmap.getWidth();
                    offsetX = (int) ((screenWidth - viewWidth) / 2.0f);
                } else {
                    scale = availableHeight / photoBitmap.getHeight();
                    offsetX = screenWidth / 2.0f - photoBitmap.getWidth() * scale / 2.0f;
                }
                offsetY = (screenHeight + adHeight) / 2.0f - photoBitmap.getHeight() * scale / 2.0f;
                int scaledWidth = (int) (width * scale);
                int scaledHeight = (int) (height * scale);
                outputScale = (float) maxSize / Math.max(scaledHeight, scaledWidth);
                int outWidth = (int) (scaledWidth * outputScale);
                int outHeight = (int) (scaledHeight * outputScale);
                // Falls back to the on-screen size if the scaled size truncates to 0.
                bitmap = Bitmap.createBitmap(outWidth > 0 ? outWidth : scaledWidth, outHeight > 0 ? outHeight : scaledHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix = new Matrix();
            } else {
                // With a frame, the saved area is the frame's on-screen rectangle, starting at the
                // frame offsets and sized by the fit scale.
                offsetX = frameOffsetX;
                offsetY = frameOffsetY;
                float width = frameBitmap.getWidth();
                float height = frameBitmap.getHeight();
                float scale;
                if (fitsInView(frameBitmap)) {
                    scale = Math.min(viewWidth / width, viewHeight / height);
                } else {
                    scale = frameScale;
                }
                int scaledWidth = (int) (width * scale);
                int scaledHeight = (int) (height * scale);
                outputScale = (float) maxSize / Math.max(scaledHeight, scaledWidth);
                int outWidth = (int) (scaledWidth * outputScale);
                int outHeight = (int) (scaledHeight * outputScale);
                bitmap = Bitmap.createBitmap(outWidth > 0 ? outWidth : scaledWidth, outHeight > 0 ? outHeight : scaledHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix = new Matrix();
            }
            // Moves the saved area's top-left corner to the origin and then scales it up, so
            // drawContent can reuse the same screen-space matrices.
            matrix.reset();
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postScale(outputScale, outputScale);
            canvas.setMatrix(matrix);
            drawContent(canvas);
            boolean hasTransparency = false;
            // setMatrix replaces the canvas matrix for each sticker: its own base matrix followed
            // by the same translate and scale. Text with an empty matrix starts from the identity.
            // Other child types are skipped.
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                Matrix childMatrix = new Matrix();
                View childAt = stickerContainer.getChildAt(i);
                if (childAt instanceof StickerView2) {
                    StickerView2 sticker = (StickerView2) childAt;
                    StickerItem stickerData = sticker.getStickerData();
                    childMatrix.set(stickerData.getBaseMatrix());
                    childMatrix.postTranslate(-offsetX, -offsetY);
                    childMatrix.postScale(outputScale, outputScale);
                    canvas.setMatrix(childMatrix);
                    if (sticker.stickerBitmap != null && !sticker.stickerBitmap.isRecycled()) {
                        canvas.drawBitmap(sticker.stickerBitmap, stickerData.offsetX, stickerData.offsetY, sticker.stickerPaint);
                    }
                } else if (childAt instanceof TextStickerView) {
                    TextData textData = ((TextStickerView) childAt).getTextData();
                    if (!textData.isMatrixEmpty()) {
                        childMatrix.set(textData.getBaseMatrix());
                    }
                    childMatrix.postTranslate(-offsetX, -offsetY);
                    childMatrix.postScale(outputScale, outputScale);
                    canvas.setMatrix(childMatrix);
                    TextStickerController.drawText(canvas, textData, screenWidth);
                }
            }
            // Keep transparency by saving as PNG when a layer is not fully opaque
            if (canvasView.bitmapPaint.getAlpha() < 255 || canvasView.backgroundPaint.getAlpha() < 255) {
                hasTransparency = true;
            }
            // The file name is the current time in milliseconds, placed in the app's directory on
            // external storage.
            String path = Environment.getExternalStorageDirectory().toString()
                    + getString(R.string.directory)
                    + String.valueOf(System.currentTimeMillis())
                    + (hasTransparency ? ".png" : ".jpg");
            // Creates any missing folders in the path before opening the stream.
            new File(path).getParentFile().mkdirs();
            // try-with-resources closes the stream even when compress or flush throws; on failure
            // the path becomes null.
            try (OutputStream stream = new FileOutputStream(path)) {
                if (hasTransparency) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                stream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                path = null;
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
            // The export bitmap is recycled even if writing failed; the path is null then.
            bitmap.recycle();
            return path;
        }

        /**
         * atan2(MSKEW_X, MSCALE_X) for a matrix rotated by t degrees is -t, rounded to whole
         * degrees; the snap tests in rotationListener are written for this sign.
         */
        float getRotation(Matrix m) {
            float[] values = new float[9];
            m.getValues(values);
            return Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
        }

        /**
         * Maps the photo's centre through baseMatrix and returns a shared PointF, which the next
         * call overwrites.
         */
        PointF getCenter() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (tempPoint2 == null)
                tempPoint2 = new float[2];
            tempPoint2[0] = imageWidth / 2;
            tempPoint2[1] = imageHeight / 2;
            baseMatrix.mapPoints(tempPoint2);
            centerPoint.set(tempPoint2[0], tempPoint2[1]);
            return centerPoint;
        }

        /**
         * Always blurs the source photo, never the previous result, and the output replaces
         * editedPhoto whatever produced it before. A level equal to the last one is skipped; since
         * effectLevel starts at 0, a first request for 0 does nothing.
         */
        public void applyEffect(int level) {
            if (level < 0) level = 0;

            if (effectLevel != level) {
                BlurSettings def = new BlurSettings();

                def.width = photoBitmap.getWidth();
                def.height = photoBitmap.getHeight();
                def.radius = level;

                editedPhoto = BlurProcessor.blur(activityContext, photoBitmap, def);
                effectLevel = level;

                postInvalidate();
            }

        }

        /**
         * Crop the photo
         *
         * @param X    start X
         * @param Y    start Y
         * @param endX end X
         * @param endY end Y
         */
        public void cropImage(int X, int Y, int endX, int endY) {
            Bitmap oldBitmap = photoBitmap;
            // Only the end coordinates are clamped to the image: with a width of 800, endX 900 and
            // X 100 give a 700 px wide crop. An empty or inverted area is ignored and nothing
            // changes.
            int clampedEndX = (int) ((endX > imageWidth) ? imageWidth : endX);
            int clampedEndY = (int) ((endY > imageHeight) ? imageHeight : endY);

            if (clampedEndX - X > 0 && clampedEndY - Y > 0) {
                photoBitmap = Bitmap.createBitmap(oldBitmap, X, Y, clampedEndX - X, clampedEndY - Y);
                // The overlay is rendered again from the cropped photo, and the old bitmap is
                // recycled only when createBitmap returned a new one.
                overlayFilter.setSourceBitmap(photoBitmap);
                overlayFilter.startRender();
                if (oldBitmap != photoBitmap) {
                    oldBitmap.recycle();
                }

                imageHeight = photoBitmap.getHeight();
                imageWidth = photoBitmap.getWidth();

                photoBounds.set(0, 0, imageWidth, imageHeight);
            } else {
                return;
            }
            // The bounds and guides are reset and the view refits, so the cropped photo is shown
            // centred.
            resetBounds();
            resetPaths();
            transformImage(0);
        }

        /**
         * Scales to cover the view and centres the result. For a 1080x1500 view and a 1000x1000
         * image, k = 1.5 and x = frameOffsetX - 210.
         */
        void fitMatrix(Matrix mtx, float w, float h) {
            mtx.reset();
            float frameK = Math.max(viewWidth / w, viewHeight / h);
            float frameX = frameOffsetX + (viewWidth - w * frameK) / 2;
            float frameY = frameOffsetY + (viewHeight - h * frameK) / 2;
            mtx.postScale(frameK, frameK);
            mtx.postTranslate(frameX, frameY);
        }

        void setEffectSettings(EffectSettings settings) {
            // Writes a copy to the activity's field, so later changes by the caller do not reach
            // the next applyAdjustment.
            effectSettings = new EffectSettings(settings);
        }

        /**
         * Return whether the bitmap, scaled to the fit width, fits the available height.
         */
        public boolean fitsInView(Bitmap bm) {
            float scale = fitWidth / bm.getWidth();
            return availableHeight >= bm.getHeight() * scale;
        }

        /**
         * Reset bound information
         */
        void resetBounds() {
            viewWidth = screenWidth;
            viewHeight = screenHeight - reservedHeight;
            resetPaths();
        }

        /**
         * Transforms the image in given mode
         *
         * @param mode the transform mode
         */
        public void transformImage(int mode) {
            final PointF center = getCenter();

            if (mode == 0) {
                fitToView();
            } else if (mode == 1) {
                fitMatrix(baseMatrix, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            } else if (mode == 3) {
                rotationDegrees -= 90;
                baseMatrix.postRotate(-90, center.x, center.y);
            } else if (mode == 2) {
                rotationDegrees += 90;
                baseMatrix.postRotate(90, center.x, center.y);
            } else if (mode == 4) {
                baseMatrix.postScale(-1, 1, center.x, center.y);
            } else if (mode == 5) {
                baseMatrix.postScale(1, -1, center.x, center.y);
            }

            updateStickerMatrices(buildMatrix());

            postInvalidate();
        }

        /**
         * Fit the image to be centered in the frame.
         */
        public void fitToView() {
            if (photoBitmap == null)
                return;
            resetBounds();
            rotationDegrees = 0;
            fitWidth = screenWidth;
            float bgW, bgH;
            if (backgroundBitmap == null) {
                bgW = photoBitmap.getWidth();
                bgH = photoBitmap.getHeight();
            } else {
                bgW = backgroundBitmap.getWidth();
                bgH = backgroundBitmap.getHeight();
            }
            float sImgW = photoBitmap.getWidth();
            float sImgH = photoBitmap.getHeight();
            // Cover scale of the photo over the background: a 400x800 photo on a 1000x500
            // background gives max(2.5, 0.625) = 2.5.
            float sImgK = Math.max(bgW / sImgW, bgH / sImgH);
            float footerTotalHeight = footerHeight == 0 ? getResources().getDimension(R.dimen.header_height) : footerHeight;
            availableHeight = screenHeight - getResources().getDimension(R.dimen.frame_editor_padding_bitmap) - adHeight - getResources().getDimension(R.dimen.header_height) - footerTotalHeight;
            boolean fitInWidth;
            int fW;
            int fH;
            if (frameBitmap == null) {
                fitInWidth = fitsInView(photoBitmap);
                fW = photoBitmap.getWidth();
                fH = photoBitmap.getHeight();
            } else {
                fitInWidth = fitsInView(frameBitmap);
                fW = frameBitmap.getWidth();
                fH = frameBitmap.getHeight();
            }
            if (fitInWidth) {
                frameScale = fitWidth / fW;
                frameOffsetX = (int) ((screenWidth - this.viewWidth) / 2.0f);
            } else {
                frameScale = availableHeight / fH;
                frameOffsetX = screenWidth / 2.0f - (fW * frameScale) / 2.0f;
            }
            // Centres vertically around (screenHeight + adHeight) / 2. E.g. 1920, 150 and a 1200
            // px tall frame give 1035 - 600 = 435.
            frameOffsetY = (screenHeight + adHeight) / 2.0f - (fH * frameScale) / 2.0f;
            if (activeFrameIndex == -1) {
                if (baseMatrix == null) {
                    baseMatrix = new Matrix();
                }
                baseMatrix.reset();
                if (fitsInView(photoBitmap)) {
                    photoScale = fitWidth / photoBitmap.getWidth();
                    photoOffsetX = (int) ((screenWidth - this.viewWidth) / 2.0f);
                } else {
                    photoScale = availableHeight / photoBitmap.getHeight();
                    photoOffsetX = screenWidth / 2.0f - (photoBitmap.getWidth() * photoScale) / 2.0f;
                }
                photoOffsetY = (screenHeight + adHeight) / 2.0f - (photoBitmap.getHeight() * photoScale) / 2.0f;
                baseMatrix.postScale(photoScale, photoScale);
                baseMatrix.postTranslate(photoOffsetX, photoOffsetY);
            } else {
                if (baseMatrix == null) {
                    baseMatrix = new Matrix();
                }
                baseMatrix.reset();
                baseMatrix.postScale(sImgK, sImgK);

            }
            // These offsets centre the over-sized photo on the background. For example, (800*1.25
            // - 500) / 2 = 250 vertically, giving sImgTransY = -250. They are in background
            // pixels, so they are scaled by frameScale where they are added.
            float sImgTransX = -((sImgW * sImgK) - bgW) / 2;
            float sImgTransY = -((sImgK * sImgH) - bgH) / 2;
            frameMatrix = new Matrix();
            frameMatrix.reset();
            frameMatrix.postScale(frameScale, frameScale);
            frameMatrix.postTranslate(frameOffsetX, frameOffsetY);
            backgroundMatrix = new Matrix();
            backgroundMatrix.reset();
            backgroundMatrix.postScale(frameScale, frameScale);
            // Applied after the sImgK scale, so the photo and the background use the same screen
            // scale before the translation below.
            if (activeFrameIndex != -1) {
                baseMatrix.postScale(frameScale, frameScale);
            }
            backgroundMatrix.postTranslate(frameOffsetX, frameOffsetY);

            if (activeFrameIndex != -1) {
                baseMatrix.postTranslate(frameOffsetX + sImgTransX * frameScale, frameOffsetY + sImgTransY * frameScale);
                backgroundBounds.set(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                backgroundMatrix.mapRect(backgroundBounds);
            }
            updateStickerMatrices(buildMatrix());
        }

        /**
         * Pinch pivot: the background's centre on screen, or the photo's centre when there is no
         * background. Returns the shared tempPoint array.
         */
        float[] getCenterPoints() {
            if (backgroundBitmap == null) return new float[]{getCenter().x, getCenter().y};
            tempPoint[0] = backgroundBitmap.getWidth() / 2.0f;
            tempPoint[1] = backgroundBitmap.getHeight() / 2.0f;
            backgroundMatrix.mapPoints(tempPoint);

            return tempPoint;
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Both detectors see every event, even with no frame. Without a frame, returning false
         * from ACTION_DOWN means the view gets no more events of that gesture, so the photo cannot
         * be dragged.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Let the gesture detectors inspect all events.
            scaleDetector.onTouchEvent(event);
            rotateDetector.handleTouch(event);

            final int action = event.getAction();
            if (activeFrameIndex == -1)
                return false;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = event.getX();
                    final float y = event.getY();

                    // Remember where we started (for dragging)
                    touchX = x;
                    touchY = y;
                    // Save the ID of this pointer (for dragging)
                    activePointerId = event.getPointerId(0);
                    // Dragging is only allowed when the touch starts inside the background
                    if (x >= backgroundBounds.left && x <= backgroundBounds.right && y >= backgroundBounds.top && y <= backgroundBounds.bottom) {
                        dragLocked = false;
                    } else {
                        dragLocked = true;
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (dragLocked) {
                        return false;
                    }
                    // Find the index of the active pointer and fetch its position
                    final int pointerIndex =
                            event.findPointerIndex(activePointerId);

                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    // Move the photo by the distance moved
                    baseMatrix.postTranslate(x - touchX, y - touchY);

                    updateMatrix();
                    // Remember this touch position for the next move event
                    touchX = x;
                    touchY = y;
                    invalidate();

                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = -1;
                    showGuides = false;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    // A finger lifting ends the rotation, so the next rotation starts from a zero
                    // angle.
                    rotationAngle = 0;
                    showGuides = false;

                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);

                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        touchX = event.getX(newPointerIndex);
                        touchY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
            }
            // Resyncs the stickers after every event that gets this far, so they track the photo's
            // matrix.
            updateStickerMatrices(buildMatrix());
            this.postInvalidate();
            return true;
        }

        /**
         * Scale listener for gestures
         */
        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float scale = detector.getScaleFactor();
                float amt;
                if (detector.isInProgress()) {
                    float[] pos = getCenterPoints();
                    amt = Math.max(0.1f, Math.min(scale, 5.0f));
                    baseMatrix.postScale(amt, amt, pos[0], pos[1]);

                } else {
                    float[] pos = getCenterPoints();
                    amt = Math.max(0.1f, Math.min(scale, 5.0f));
                    baseMatrix.postScale(amt, amt, pos[0], pos[1]);
                }
                updateMatrix();
                invalidate();

                return true;
            }

        }
    }

    /**
     * Connects when constructed, asks for the scan once connected, and disconnects when the scan
     * is done. mimeType is never assigned, so scanFile receives null and infers the type from the
     * file extension.
     */
    final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private String mimeType;
        private String filePath;
        private MediaScannerConnection scanner;

        public MediaScanner(Context context, File file, String mime) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.scanner.scanFile(this.filePath, this.mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.scanner.disconnect();
        }
    }

    /**
     * Casts every added child to DecorateView, so only DecorateView subclasses may be put in the
     * sticker container.
     */
    class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new TouchUpListener());
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }

        class TouchUpListener implements DecorateView.OnTouchUpListener {
            @Override
            public void onTouchUp(DecorateData data) {
                data.setParentMatrix(FrameEditorActivity.this.buildMatrix());
            }
        }
    }


}
