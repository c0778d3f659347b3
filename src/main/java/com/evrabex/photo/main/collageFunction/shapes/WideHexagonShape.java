/*
 * Draws a hexagon defined in a 723-by-625.77 box, scaled uniformly to fit the given area and
 * centered, with a white fill and a black border 4 times the fit factor wide. draw computes the
 * fit factor into the static scale field and scales the path through the static matrix. In outline
 * mode it skips the fill and replaces the border color and width with the inherited outline
 * settings. drawStroke runs draw once in that mode.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class WideHexagonShape extends BaseShape {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    // Resets both paints, then applies each option code in order.
    private static void applyPaintOptions(Integer... options) {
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
        // The box has its own aspect ratio; a 1446×625.77 area gives 2 and 1, so scale is 1, and
        // the translate shifts x by (1446 − 723)/2 = 361.5.
        float widthScale = (canvasWidth/723);
        float heightScale = (canvasHeight/625.77f);
        scale = (widthScale < heightScale) ? widthScale : heightScale;
        applyPaintOptions();
        canvas.save();
        canvas.translate(offsetX + ((canvasWidth - (723 * scale)) / 2), offsetY + ((canvasHeight - (625.77f * scale)) / 2));
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        // White fill and black border at 4 × scale replace the transparent stroke set above; the
        // outline branch below can replace the border settings in turn.
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStrokeWidth(4 * scale);
        path.reset();
        // Side points at y 314, flat top edge at y 0 and flat bottom edge at y 625.77.
        path.moveTo(723, 314);
        path.lineTo(543, 625.77f);
        path.lineTo(183, 625.77f);
        path.lineTo(0, 314);
        path.lineTo(183, 0);
        path.lineTo(543, 0);
        path.lineTo(723, 314);
        path.lineTo(723, 314);
        path.transform(matrix);
        // The xfermode goes on both paints before drawing, since applyPaintOptions clears it on
        // reset.
        if (blend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode draws the stroke only, so the white fill does not cover what lies inside
        // the shape.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        applyPaintOptions(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStrokeWidth(4 * scale);
        canvas.restore();
        // Paints go back to the base state, and the last restore undoes the centering translate.
        applyPaintOptions();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean blend) {
        outlineEnabled = true;
        draw(canvas, canvasWidth, canvasHeight, offsetX, offsetY, blend);
        outlineEnabled = false;
    }
}
