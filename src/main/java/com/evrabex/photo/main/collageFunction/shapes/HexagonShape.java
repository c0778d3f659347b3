/*
 * Draws a flat-topped regular hexagon fitted into a 512-by-512 box, which is scaled uniformly to
 * the given area and centered. draw derives the fit factor into the static scale field and scales
 * the hexagon's points through the static matrix. It either fills the shape or, when
 * outlineEnabled is set, strokes it with the outline color and width. drawStroke is draw with that
 * flag raised for one call, and all paints, the path and scale are static, so draws must not
 * overlap.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class HexagonShape extends BaseShape {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    // Resets both paints, then applies each option code in order.
    private static void applyPaintOptions(Integer... options) {
        // reset drops any blending xfermode; colorFilter here is the inherited field, applied to
        // both paints when non-null.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes differ from the heart-star shape: 0 miter join, 1 miter limit of 4 times scale, 2
        // butt cap, 3 transparent stroke; no code sets a fill color, so the fill keeps the reset
        // default of opaque black.
        for (int opt : options) {
            switch (opt) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean blend) {
        float widthScale = (canvasWidth / 512);
        float heightScale = (canvasHeight / 512);
        // For a 300×600 area the ratios are about 0.586 and 1.17, so scale ≈ 0.586 and the
        // translate shifts y by (600 − 300)/2 = 150.
        scale = (widthScale < heightScale) ? widthScale : heightScale;
        applyPaintOptions();
        canvas.save();
        canvas.translate(offsetX + ((canvasWidth - (512 * scale)) / 2),
                offsetY + ((canvasHeight - (512 * scale)) / 2));
        matrix.reset();
        // The extra 2.77 stretches the 184.75-unit width to about 512 at scale 1 (184.75 × 2.77 ≈
        // 511.8); the y range 12.38–172.38 lands at about 34–477, inside the box.
        matrix.setScale(2.77f * scale, 2.77f * scale);
        canvas.save();
        // A transparent stroke means the stroke pass only shows in outline mode.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        path.reset();
        path.moveTo(0, 92.38f);
        path.lineTo(46.19f, 12.38f);
        path.lineTo(138.57f, 12.38f);
        path.lineTo(184.75f, 92.38f);
        path.lineTo(138.57f, 172.38f);
        path.lineTo(46.19f, 172.38f);
        path.lineTo(0, 92.38f);
        path.transform(matrix);
        if (blend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode only the stroke is drawn, with the inherited color and width; otherwise
        // the fill is drawn and the stroke adds nothing visible.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        // Pops the save taken after the translate; the last restore then undoes the translate
        // itself.
        canvas.restore();
        applyPaintOptions();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean blend) {
        // Raises the inherited flag for one draw so it strokes instead of fills, then clears it.
        outlineEnabled = true;
        draw(canvas, canvasWidth, canvasHeight, offsetX, offsetY, blend);
        outlineEnabled = false;
    }
}
