/*
 * Base view for one sticker or text laid over the photo. Subclasses supply the content, its bounds
 * and its data; this class draws the content under the data's base matrix and turns touches into
 * edits of that same matrix. A touch down picks a mode (delete, zoom or drag) from where it lands,
 * moves then translate the base matrix or scale and rotate it, and the up event removes the view
 * or reports its data. Selection is exclusive among the DecorateView siblings in one parent, and
 * the two handles are drawn only while selected.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker or a text over the photo. It fills its container and draws its content under the base
 * matrix of its data. A drag on the content moves it; once selected, the delete handle (top left)
 * removes it and the zoom handle (bottom right) scales and rotates it about its centre.
 */
public abstract class DecorateView extends View {
    /**
     * Touch modes are chosen on ACTION_DOWN and held until ACTION_UP.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3;
    private final Bitmap deleteIcon;
    private final Bitmap zoomIcon;
    /**
     * Scratch space for the mapped top-left (indices 0 and 1) and bottom-right (indices 2 and 3)
     * of the content bounds, filled by mapCorners.
     */
    private final float[] corners = new float[4];
    private boolean selected;
    private int mode = NONE;
    /**
     * Position of the previous touch event. It is updated at the end of every handled event, so
     * moves work on deltas.
     */
    private float lastX, lastY;
    private OnTouchUpListener touchUpListener;
    private StickerEvents.StickerEventListener eventListener;

    public DecorateView(Context context, Bitmap deleteIcon, Bitmap zoomIcon) {
        super(context);
        this.deleteIcon = deleteIcon;
        this.zoomIcon = zoomIcon;
    }

    public abstract DecorateData getData();

    /**
     * The bounds of the content before the base matrix.
     */
    protected abstract RectF getContentBounds();

    protected abstract void drawContent(Canvas canvas);

    public void setMatrix(DecorateMatrix matrix) {
        getData().getBaseMatrix().set(matrix);
        invalidate();
    }

    public void setOnDecorateViewTouchUp(OnTouchUpListener listener) {
        touchUpListener = listener;
    }

    public void setTextAndStickerSelectedListner(StickerEvents.StickerEventListener listener) {
        eventListener = listener;
    }

    public boolean isViewSelected() {
        return selected;
    }

    public void setViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    private void mapCorners() {
        RectF bounds = getContentBounds();
        corners[0] = bounds.left;
        corners[1] = bounds.top;
        corners[2] = bounds.right;
        corners[3] = bounds.bottom;
        // Under a rotation these are the turned corners, not an axis-aligned box, so the handles
        // follow the content's own corners.
        getData().getBaseMatrix().mapPoints(corners);
    }

    /**
     * 0 when the point is on the content, -1 otherwise.
     */
    public float getTouchScore(float x, float y) {
        return contentContains(x, y) ? 0 : -1;
    }

    public void setTouchPoint(float x, float y) {
        lastX = x;
        lastY = y;
    }

    private boolean near(Bitmap icon, float cx, float cy, float x, float y) {
        // A touch counts as on a handle when it is within one icon width of the handle's centre; a
        // null icon never matches.
        return icon != null && Math.hypot(x - cx, y - cy) <= icon.getWidth();
    }

    private boolean contentContains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        // Mapping the point back through the inverse puts it in content space, so the test still
        // holds after any scale or rotation.
        getData().getBaseMatrix().invert(inverse);
        inverse.mapPoints(point);
        return getContentBounds().contains(point[0], point[1]);
    }

    private void select() {
        ViewGroup parent = (ViewGroup) getParent();
        // Only DecorateView siblings are checked; other children of the parent are skipped.
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this && child instanceof DecorateView && ((DecorateView) child).selected) {
                ((DecorateView) child).setViewSelected(false);
            }
        }
        setViewSelected(true);
        if (eventListener != null) {
            eventListener.onDecorateDataSelected(getData());
            eventListener.onDecorateViewSelected(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new sticker or text starts in the middle of the container.
        if (getData().getBaseMatrix().isIdentity()) {
            RectF bounds = getContentBounds();
            // For example, a 1000 by 800 view with bounds 0, 0, 200, 100 gives a translation of
            // 400, 350. A matrix that is no longer identity, such as a restored placement, is kept
            // as it is.
            getData().getBaseMatrix().setTranslate((w - bounds.width()) / 2 - bounds.left, (h - bounds.height()) / 2 - bounds.top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(getData().getBaseMatrix());
        drawContent(canvas);
        canvas.restore();
        if (selected) {
            mapCorners();
            if (deleteIcon != null) {
                canvas.drawBitmap(deleteIcon, corners[0] - deleteIcon.getWidth() / 2f, corners[1] - deleteIcon.getHeight() / 2f, null);
            }
            if (zoomIcon != null) {
                canvas.drawBitmap(zoomIcon, corners[2] - zoomIcon.getWidth() / 2f, corners[3] - zoomIcon.getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                // The handles win over the content, and only while the view is selected.
                if (selected && near(deleteIcon, corners[0], corners[1], x, y)) {
                    mode = DELETE;
                } else if (selected && near(zoomIcon, corners[2], corners[3], x, y)) {
                    mode = ZOOM;
                } else if (contentContains(x, y)) {
                    mode = DRAG;
                    if (!selected) {
                        select();
                    }
                } else {
                    // Returning false here lets the touch go to views below, and this view gets no
                    // more events from that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Matrix matrix = getData().getBaseMatrix();
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    RectF bounds = getContentBounds();
                    float[] center = {bounds.centerX(), bounds.centerY()};
                    matrix.mapPoints(center);
                    double before = Math.hypot(lastX - center[0], lastY - center[1]);
                    // A previous touch exactly on the centre would divide by zero, so that move is
                    // skipped.
                    if (before > 0) {
                        // Example: centre at 100, 100, last touch at 150, 100 and new touch at
                        // 100, 200. The distance goes from 50 to 100, so the scale is 2, and the
                        // angle goes from 0 to 90 degrees, so the content turns 90 degrees about
                        // its centre.
                        float scale = (float) (Math.hypot(x - center[0], y - center[1]) / before);
                        matrix.postScale(scale, scale, center[0], center[1]);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - center[1], x - center[0])
                                - Math.atan2(lastY - center[1], lastX - center[0])), center[0], center[1]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    // Deselecting first lets subclasses react before the view leaves its parent,
                    // as StickerView2 does by leaving edit mode.
                    setViewSelected(false);
                    ((ViewGroup) getParent()).removeView(this);
                } else if (touchUpListener != null) {
                    touchUpListener.onTouchUp(getData());
                }
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OnTouchUpListener {
        void onTouchUp(DecorateData data);
    }
}
