/*
 * Draws one bitmap as a sticker at the offset held in its StickerItem, under the base matrix that
 * DecorateView applies, and tells an optional listener when its selection changes. Its content
 * bounds are the bitmap's size placed at that offset, and DecorateView uses them for hit tests,
 * handles and centring. The alpha of its paint sets the sticker's opacity.
 */
package com.evrabex.photo.main.collageFunction.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evrabex.photo.main.collageFunction.textsticker.DecorateData;
import com.evrabex.photo.main.collageFunction.textsticker.DecorateView;

/**
 * A picture sticker on the photo. Selecting it enters edit mode and deselecting it leaves edit mode.
 */
public class StickerView2 extends DecorateView {
    public Bitmap stickerBitmap;
    public Paint stickerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    StickerItem stickerData;
    private StickerEditListener editListener;

    public StickerView2(Context context, Bitmap sticker, StickerItem data, Bitmap deleteIcon, Bitmap zoomIcon, int resourceId, String path) {
        super(context, deleteIcon, zoomIcon);
        stickerBitmap = sticker;
        // Without saved data, a new StickerItem is made from the resource id.
        stickerData = data != null ? data : new StickerItem(resourceId);
    }

    public StickerItem getStickerData() {
        return stickerData;
    }

    @Override
    public DecorateData getData() {
        return stickerData;
    }

    public int getBitmapAlpha() {
        return stickerPaint.getAlpha();
    }

    public void setBitmapAlpha(int alpha) {
        // Alpha runs from 0 (clear) to 255 (opaque), and invalidate redraws the sticker with it.
        stickerPaint.setAlpha(alpha);
        invalidate();
    }

    public void setStickerViewEditModeListener(StickerEditListener listener) {
        editListener = listener;
    }

    @Override
    public void setViewSelected(boolean selected) {
        // This is read before super updates the flag, so the listener fires only on a real change;
        // selecting a sticker that is already selected does not enter edit mode again.
        boolean changed = selected != isViewSelected();
        super.setViewSelected(selected);
        if (changed && editListener != null) {
            if (selected) {
                editListener.onEnterEditMode(this);
            } else {
                editListener.onExitEditMode(this);
            }
        }
    }

    @Override
    protected RectF getContentBounds() {
        return new RectF(stickerData.offsetX, stickerData.offsetY,
                stickerData.offsetX + stickerBitmap.getWidth(), stickerData.offsetY + stickerBitmap.getHeight());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Drawing a recycled bitmap would throw, so a recycled one is skipped.
        if (!stickerBitmap.isRecycled()) {
            canvas.drawBitmap(stickerBitmap, stickerData.offsetX, stickerData.offsetY, stickerPaint);
        }
    }

    public interface StickerEditListener {
        void onEnterEditMode(StickerView2 stickerView);

        void onExitEditMode(StickerView2 stickerView);
    }
}
