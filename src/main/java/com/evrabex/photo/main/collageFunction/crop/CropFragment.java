package com.evrabex.photo.main.collageFunction.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import face.swap.face.changer.R;

/**
 * Shows the photo with a crop rectangle that is moved by dragging inside it and resized by its
 * corners. Apply reports the rectangle in photo pixels; cancel reports cancel.
 */
public class CropFragment extends Fragment {
    private CropListener cropListener;
    private Bitmap sourceImage;
    CropView cropView;

    public void setCropListener(CropListener listener) {
        cropListener = listener;
    }

    public void setSourceImage(Bitmap bitmap) {
        sourceImage = bitmap;
        if (cropView != null) {
            cropView.setBitmap(bitmap);
        }
    }

    public boolean handleBackPressed() {
        cropListener.onCropCancelled();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        cropView = new CropView(getActivity());
        cropView.setBitmap(sourceImage);
        ((ViewGroup) view.findViewById(R.id.fl_crop_view)).addView(cropView);
        view.findViewById(R.id.btn_crop_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect crop = cropView.getCropRect();
                cropListener.onCropApplied(crop.left, crop.top, crop.right, crop.bottom);
            }
        });
        view.findViewById(R.id.btn_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropListener.onCropCancelled();
            }
        });
        return view;
    }

    public interface CropListener {
        void onCropCancelled();

        void onCropApplied(int x, int y, int endX, int endY);
    }

    static class CropView extends View {
        private static final int MOVE = 4;
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint();
        private final RectF imageRect = new RectF();
        final RectF cropRect = new RectF();
        private final float touchRadius;
        private Bitmap bitmap;
        private float scale;
        private int handle = -1;
        private float lastX, lastY;

        CropView(Context context) {
            super(context);
            touchRadius = 24 * context.getResources().getDisplayMetrics().density;
            shadePaint.setColor(0x99000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit(getWidth(), getHeight());
            invalidate();
        }

        // The photo is fitted inside the view and the crop rectangle starts as the whole photo.
        private void fit(int w, int h) {
            if (bitmap == null || w == 0 || h == 0) {
                return;
            }
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float left = (w - bitmap.getWidth() * scale) / 2;
            float top = (h - bitmap.getHeight() * scale) / 2;
            imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
            cropRect.set(imageRect);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            fit(w, h);
        }

        /**
         * The crop rectangle in photo pixels.
         */
        Rect getCropRect() {
            return new Rect(Math.round((cropRect.left - imageRect.left) / scale), Math.round((cropRect.top - imageRect.top) / scale),
                    Math.round((cropRect.right - imageRect.left) / scale), Math.round((cropRect.bottom - imageRect.top) / scale));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect, borderPaint);
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Corners 0..3: top left, top right, bottom left, bottom right.
                    handle = -1;
                    for (int i = 0; i < 4; i++) {
                        float cx = i % 2 == 0 ? cropRect.left : cropRect.right;
                        float cy = i < 2 ? cropRect.top : cropRect.bottom;
                        if (Math.hypot(x - cx, y - cy) <= touchRadius) {
                            handle = i;
                        }
                    }
                    if (handle < 0 && cropRect.contains(x, y)) {
                        handle = MOVE;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float min = 2 * touchRadius;
                    if (handle == MOVE) {
                        cropRect.offset(clamp(dx, imageRect.left - cropRect.left, imageRect.right - cropRect.right),
                                clamp(dy, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom));
                    } else if (handle >= 0) {
                        if (handle % 2 == 0) {
                            cropRect.left = clamp(cropRect.left + dx, imageRect.left, cropRect.right - min);
                        } else {
                            cropRect.right = clamp(cropRect.right + dx, cropRect.left + min, imageRect.right);
                        }
                        if (handle < 2) {
                            cropRect.top = clamp(cropRect.top + dy, imageRect.top, cropRect.bottom - min);
                        } else {
                            cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + min, imageRect.bottom);
                        }
                    }
                    invalidate();
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
