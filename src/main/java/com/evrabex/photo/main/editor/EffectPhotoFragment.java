package com.evrabex.photo.main.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrabex.photo.AppController;
import com.evrabex.photo.base.BaseFragment;
import com.evrabex.photo.common.AppConfig;
import com.evrabex.photo.listener.PositionListener;
import com.evrabex.photo.main.collageFunction.layout.PieceLayout;
import com.evrabex.photo.main.collageFunction.layout.TemplateLayout;
import com.evrabex.photo.main.collageFunction.utils.image.BitmapLoader;
import com.evrabex.photo.widgets.sticker.StickerTextView;
import com.squareup.picasso.Picasso;

import face.swap.face.changer.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The collage canvas of EditorActivity. The photos named by the launching intent's KEY_LIST lie
 * in the TemplateLayout template with as many pieces, at the frame's size; the frame from
 * assets/frames is drawn over them, and text and picture stickers lie above. The panels reach it
 * by broadcast, and a tap on a photo selects it for the image controls.
 */
public class EffectPhotoFragment extends BaseFragment {

    public interface TextEditListener {
        void onEditText(StickerTextView sticker);
    }

    private static final float ZOOM_STEP = 1.1f;
    private static final float MOVE_STEP = 10f;

    private PositionListener positionListener;
    private TextEditListener textEditListener;
    private FrameLayout stickerLayout;
    private PhotoCanvas photoCanvas;
    private Bitmap frameBitmap;
    /**
     * pieceBounds and matrices are index-aligned, and the photo at the same index is drawn in that
     * piece.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    // One entry per laid-out photo: its piece and the photo's matrix.
    private final List<RectF> pieceBounds = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    /**
     * -1 means no photo is selected.
     */
    private int selectedIndex = -1;
    private final Paint photoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Registered in initViews and unregistered in onDestroyView, once per view.
     */
    private final BroadcastReceiver receiver = new ActionReceiver();

    public static EffectPhotoFragment newInstance(PositionListener listener) {
        EffectPhotoFragment fragment = new EffectPhotoFragment();
        fragment.positionListener = listener;
        return fragment;
    }

    public void setTextEditListener(TextEditListener listener) {
        this.textEditListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_effect_photo;
    }

    @Override
    protected void initData() {
        // A new collage starts outside swap mode, whatever mode the last one was left in.
        AppConfig.swapMode = false;
        ArrayList<String> paths = getActivity().getIntent().getStringArrayListExtra("KEY_LIST");
        // Photos are decoded no larger than the screen width, to bound memory.
        int maxSize = getResources().getDisplayMetrics().widthPixels;
        for (String path : paths) {
            Bitmap photo = BitmapLoader.decodeScaledBitmap(path, maxSize);
            // Unreadable photos are dropped, so the template is chosen by the number actually
            // decoded.
            if (photo != null) {
                photos.add(photo);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        stickerLayout = (FrameLayout) view;
        photoCanvas = new PhotoCanvas(context);
        // Index 0 keeps the canvas under every sticker added later.
        stickerLayout.addView(photoCanvas, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutPhotos();

        IntentFilter filter = new IntentFilter("ACTION_CHANGE_FRAME");
        filter.addAction("ACTION_CHANGE_TRANSPARENT");
        filter.addAction("ACTION_ADD_TEXT");
        filter.addAction("ACTION_HIDE_CONTROL");
        // These become ACTION_IMAGE_*, which onReceive's default case hands to onImageAction.
        for (String action : new String[]{"DELETE", "ROTATE", "FILL", "INSIDE", "FLIP_HOR", "FLIP_VER",
                "ZOOM_IN", "ZOOM_OUT", "MOVE_LEFT", "MOVE_RIGHT", "MOVE_UP", "MOVE_DOWN"}) {
            filter.addAction("ACTION_IMAGE_" + action);
        }
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(receiver);
    }

    /**
     * Loads the frame named by AppConfig.frameName and fits its shape into the canvas size
     * (the whole canvas without a frame). The size goes to AppConfig.frameWidth/frameHeight and the
     * listener is told, which resizes the container and calls applyFrameSize. It may run before
     * this fragment's view exists, and runs during the layout of the canvas's parent.
     */
    public void loadFrameBitmap() {
        // Cleared first, so a missing or failing frame leaves no old frame drawn.
        frameBitmap = null;
        if (AppConfig.frameName != null) {
            try (InputStream in = AppController.getInstance().getAssets().open("frames/" + AppConfig.frameName)) {
                frameBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int width = AppConfig.canvasWidth;
        int height = AppConfig.canvasHeight;
        if (frameBitmap != null) {
            // E.g. canvas 1080x1440, frame 1000x1000: scale min(1.08, 1.44) = 1.08 gives
            // 1080x1080, at x 0 and y (1440 - 1080) / 2 = 180.
            float scale = Math.min(width / (float) frameBitmap.getWidth(), height / (float) frameBitmap.getHeight());
            width = Math.round(frameBitmap.getWidth() * scale);
            height = Math.round(frameBitmap.getHeight() * scale);
        }
        AppConfig.frameWidth = width;
        AppConfig.frameHeight = height;
        final int x = (AppConfig.canvasWidth - width) / 2;
        final int y = (AppConfig.canvasHeight - height) / 2;
        // Posted, because a resize asked for while the canvas is being laid out would be lost.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                positionListener.onPositionChanged(x, y);
            }
        });
    }

    /**
     * Lays the photos out again at the frame size in AppConfig.frameWidth/frameHeight.
     */
    public void applyFrameSize() {
        layoutPhotos();
    }

    /**
     * Adds the sticker at the given asset path in the middle of the canvas.
     */
    public void addSticker(String assetPath) {
        ImageView sticker = new ImageView(context);
        sticker.setOnTouchListener(new MoveListener());
        // A third of the shorter frame side: 1080x1080 gives a 360-pixel square.
        int size = Math.min(AppConfig.frameWidth, AppConfig.frameHeight) / 3;
        stickerLayout.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        Picasso.with(context).load("file:///android_asset/" + assetPath).into(sticker);
    }

    private void addText() {
        StickerTextView sticker = new StickerTextView(context);
        sticker.setOnTouchListener(new MoveListener());
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textEditListener must be set before a text can be tapped.
                textEditListener.onEditText((StickerTextView) v);
            }
        });
        stickerLayout.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes the first template whose piece count is the number of photos and fills each piece,
     * less the template's spacing, with its photo. With no such template nothing is drawn. When
     * only the canvas size changed, as it does when a panel opens or closes, each photo keeps its
     * turns, flips, zooms and moves, and is scaled and moved with its piece.
     */
    private void layoutPhotos() {
        // Copied before clearing, to tell a resize from a new layout.
        List<RectF> oldBounds = new ArrayList<>(pieceBounds);
        pieceBounds.clear();
        for (PieceLayout layout : new TemplateLayout(AppConfig.frameWidth, AppConfig.frameHeight).layouts) {
            if (layout.pieces.size() == photos.size()) {
                // Every template piece is an upright rectangle, given by its corners in any order.
                for (PointF[] piece : layout.pieces) {
                    // Starting at the first corner keeps union from also taking in the point
                    // (0,0).
                    RectF bounds = new RectF(piece[0].x, piece[0].y, piece[0].x, piece[0].y);
                    for (PointF corner : piece) {
                        bounds.union(corner.x, corner.y);
                    }
                    // Each side moves in by spacing.
                    bounds.inset(layout.spacing, layout.spacing);
                    pieceBounds.add(bounds);
                }
                break;
            }
        }
        // Only the same piece count with non-empty old pieces keeps the matrices; a first layout,
        // a deletion, or old pieces of zero size, which would divide by zero below, refits every
        // photo.
        boolean resized = oldBounds.size() == pieceBounds.size() && !oldBounds.isEmpty() && !oldBounds.get(0).isEmpty();
        if (!resized) {
            matrices.clear();
        }
        for (int i = 0; i < pieceBounds.size(); i++) {
            if (resized) {
                Bitmap photo = photos.get(i);
                RectF from = oldBounds.get(i);
                RectF to = pieceBounds.get(i);
                // The ratio of the scales that fill the new and the old piece.
                float ratio = Math.max(to.width() / photo.getWidth(), to.height() / photo.getHeight())
                        / Math.max(from.width() / photo.getWidth(), from.height() / photo.getHeight());
                // Scaled about the photo's centre in bitmap space, before the existing turns,
                // flips and zooms, which stay; the move then follows the piece's centre.
                matrices.get(i).preScale(ratio, ratio, photo.getWidth() / 2f, photo.getHeight() / 2f);
                matrices.get(i).postTranslate(to.centerX() - from.centerX(), to.centerY() - from.centerY());
            } else {
                matrices.add(new Matrix());
                fitPhoto(i, true);
            }
        }
        if (photoCanvas != null) {
            photoCanvas.invalidate();
        }
    }

    /**
     * Scales the photo to cover its piece (fill) or to lie wholly inside it, centred either way.
     */
    private void fitPhoto(int index, boolean fill) {
        Bitmap photo = photos.get(index);
        RectF bounds = pieceBounds.get(index);
        float scaleX = bounds.width() / photo.getWidth();
        float scaleY = bounds.height() / photo.getHeight();
        float scale = fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = matrices.get(index);
        // setScale replaces the whole matrix, so fitting drops every turn, flip, zoom and move.
        matrix.setScale(scale, scale);
        // E.g. photo 1000x500 at fill scale 0.6 is 600x300; in a 300x300 piece at the origin it
        // moves by (-150, 0).
        matrix.postTranslate(bounds.centerX() - photo.getWidth() * scale / 2, bounds.centerY() - photo.getHeight() * scale / 2);
    }

    /**
     * A tap selects the photo under it and shows the image controls; outside every photo it hides
     * them. In swap mode a tap on another photo swaps it with the selected one and ends the mode.
     */
    private void onTap(float x, float y) {
        int index = -1;
        // Later pieces lie over earlier ones, so the last piece under the point is the one seen.
        for (int i = pieceBounds.size() - 1; i >= 0 && index < 0; i--) {
            if (pieceBounds.get(i).contains(x, y)) {
                index = i;
            }
        }
        if (AppConfig.swapMode) {
            if (index >= 0 && selectedIndex >= 0 && index != selectedIndex) {
                // Only the photos change places; the matrices stay with their pieces, so both
                // photos are refitted.
                Collections.swap(photos, index, selectedIndex);
                fitPhoto(index, true);
                fitPhoto(selectedIndex, true);
                // The selection follows the moved photo to its new piece.
                selectedIndex = index;
                context.sendBroadcast(new Intent("ACTION_HIDE_SWAP"));
            }
        } else {
            selectedIndex = index;
            context.sendBroadcast(new Intent(index >= 0 ? "ACTION_SHOW_CONTROL_IMAGE" : "ACTION_HIDE_CONTROL_IMAGE"));
        }
        photoCanvas.invalidate();
    }

    /**
     * Applies one of the image controls' actions to the selected photo only.
     */
    private void onImageAction(String action) {
        if (selectedIndex < 0) {
            return;
        }
        Matrix matrix = matrices.get(selectedIndex);
        RectF bounds = pieceBounds.get(selectedIndex);
        // Turns, flips and zooms are applied after the current matrix, about the piece's centre in
        // canvas space.
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        switch (action) {
            case "ACTION_IMAGE_DELETE":
                // The rest are laid out again in the template with one piece fewer.
                photos.remove(selectedIndex);
                selectedIndex = -1;
                layoutPhotos();
                context.sendBroadcast(new Intent("ACTION_HIDE_CONTROL_IMAGE"));
                return;
            case "ACTION_IMAGE_ROTATE":
                matrix.postRotate(90, centerX, centerY);
                break;
            case "ACTION_IMAGE_FILL":
                fitPhoto(selectedIndex, true);
                break;
            case "ACTION_IMAGE_INSIDE":
                fitPhoto(selectedIndex, false);
                break;
            case "ACTION_IMAGE_FLIP_HOR":
                matrix.postScale(-1, 1, centerX, centerY);
                break;
            case "ACTION_IMAGE_FLIP_VER":
                matrix.postScale(1, -1, centerX, centerY);
                break;
            case "ACTION_IMAGE_ZOOM_IN":
                matrix.postScale(ZOOM_STEP, ZOOM_STEP, centerX, centerY);
                break;
            case "ACTION_IMAGE_ZOOM_OUT":
                // Exactly undoes one zoom in.
                matrix.postScale(1 / ZOOM_STEP, 1 / ZOOM_STEP, centerX, centerY);
                break;
            case "ACTION_IMAGE_MOVE_LEFT":
                matrix.postTranslate(-MOVE_STEP, 0);
                break;
            case "ACTION_IMAGE_MOVE_RIGHT":
                matrix.postTranslate(MOVE_STEP, 0);
                break;
            case "ACTION_IMAGE_MOVE_UP":
                matrix.postTranslate(0, -MOVE_STEP);
                break;
            case "ACTION_IMAGE_MOVE_DOWN":
                matrix.postTranslate(0, MOVE_STEP);
                break;
        }
        photoCanvas.invalidate();
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_CHANGE_FRAME":
                    loadFrameBitmap();
                    break;
                case "ACTION_CHANGE_TRANSPARENT":
                    // The transparency panel's value, 0 to 100 percent.
                    framePaint.setAlpha((int) (AppConfig.opacity * 255 / 100));
                    photoCanvas.invalidate();
                    break;
                case "ACTION_ADD_TEXT":
                    addText();
                    break;
                case "ACTION_HIDE_CONTROL":
                    // With nothing selected a swap begun cannot finish, so it ends too.
                    selectedIndex = -1;
                    photoCanvas.invalidate();
                    context.sendBroadcast(new Intent("ACTION_HIDE_CONTROL_IMAGE"));
                    context.sendBroadcast(new Intent("ACTION_HIDE_SWAP"));
                    break;
                default:
                    onImageAction(intent.getAction());
                    break;
            }
        }
    }

    /**
     * Draws the photos clipped to their pieces, the selected piece's outline and the frame.
     */
    private class PhotoCanvas extends View {
        private final Paint selectionPaint = new Paint();

        PhotoCanvas(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setStrokeWidth(4);
            selectionPaint.setColor(getResources().getColor(R.color.collage_selected));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < matrices.size(); i++) {
                canvas.save();
                // The clip keeps a zoomed or moved photo inside its piece; restore lifts it for
                // the next piece.
                canvas.clipRect(pieceBounds.get(i));
                canvas.drawBitmap(photos.get(i), matrices.get(i), photoPaint);
                canvas.restore();
            }
            if (selectedIndex >= 0) {
                canvas.drawRect(pieceBounds.get(selectedIndex), selectionPaint);
            }
            if (frameBitmap != null) {
                // Drawn last, over the photos and the outline, stretched to the whole view.
                canvas.drawBitmap(frameBitmap, null, new RectF(0, 0, getWidth(), getHeight()), framePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the lift counts, so a gesture that ends on the canvas is a tap even after a
            // drag; returning true keeps receiving the gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap(event.getX(), event.getY());
            }
            return true;
        }
    }

    /**
     * Drags a sticker; a touch that does not move is a tap and clicks it.
     */
    private class MoveListener implements View.OnTouchListener {
        private float downX, downY, lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates, because the view's own coordinates move with its
                    // translation.
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    // The touched sticker is drawn above the others.
                    v.bringToFront();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A total move under the touch slop is taken as a tap.
                    if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                        v.performClick();
                    }
                    break;
            }
            // Every event is consumed, so the click comes only through performClick.
            return true;
        }
    }
}
