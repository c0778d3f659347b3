/*
 * Draws a rectangle in a 375 by 511 design space with rounded top-right and bottom-left corners
 * and square top-left and bottom-right corners, centred and uniformly scaled into a box on a
 * Canvas. draw picks the scale, resets the static paints through applyPaintModes, builds and
 * scales the path, then fills it or, with outlineEnabled set by drawStroke, strokes it in the
 * outline colour. The matrix, paints, path and scale are static and shared by every instance.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RoundedRectShape extends BaseShape {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Resets both paints to anti-aliased fill and stroke styles with the inherited colour filter,
     * then applies each listed profile in turn: 0 miter join, 1 miter limit of four times the
     * current scale, 2 butt cap, 3 transparent stroke colour; unknown numbers are ignored.
     */
    private static void applyPaintModes(Integer... profiles) {
        RoundedRectShape.fillPaint.reset();
        RoundedRectShape.strokePaint.reset();
        if (colorFilter != null) {
            RoundedRectShape.fillPaint.setColorFilter(colorFilter);
            RoundedRectShape.strokePaint.setColorFilter(colorFilter);
        }
        RoundedRectShape.fillPaint.setAntiAlias(true);
        RoundedRectShape.strokePaint.setAntiAlias(true);
        RoundedRectShape.fillPaint.setStyle(Paint.Style.FILL);
        RoundedRectShape.strokePaint.setStyle(Paint.Style.STROKE);
        for (int profile : profiles) {
            switch (profile) {
                case 0: {
                    RoundedRectShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                }
                case 1: {
                    RoundedRectShape.strokePaint.setStrokeMiter(scale * 4);
                    break;
                }
                case 2: {
                    RoundedRectShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                }
                case 3: {
                    RoundedRectShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    @Override
    public void draw(final Canvas canvas, float width, float height, float xOffset, float yOffset, boolean useXfermode) {
        // Dividing by the design width and height separately and keeping the smaller ratio
        // preserves aspect; for a 375 by 1022 box the ratios are 1 and 2, so scale is 1.
        float widthScale = width / 375;
        float heightScale = height / 511;
        scale = widthScale < heightScale ? widthScale : heightScale;
        applyPaintModes();
        canvas.save();
        // In that example x shifts by xOffset plus 0 and y by yOffset plus (1022 - 511)/2 = 255.5,
        // centring the shape.
        canvas.translate(xOffset + (width - 375 * scale) / 2, yOffset + (height - 511 * scale) / 2);
        RoundedRectShape.matrix.reset();
        RoundedRectShape.matrix.setScale(scale, scale);
        canvas.save();
        RoundedRectShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
        RoundedRectShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        RoundedRectShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
        RoundedRectShape.strokePaint.setStrokeMiter(4 * scale);
        // Nudges the shape down by 0.54 design units times the scale, after centring and before
        // the path is drawn.
        canvas.translate(0, 0.54f * scale);
        canvas.scale(1f, 1f);
        canvas.save();
        RoundedRectShape.path.reset();
        // Starts at the bottom-right corner, climbs the right edge, curves into the top edge, runs
        // straight to the top-left corner, descends the left edge and curves along the bottom-left
        // back to the start.
        RoundedRectShape.path.moveTo(375.79f, 511);
        RoundedRectShape.path.cubicTo(375.79f, 511, 375.79f, 147.7f, 375.79f, 107.8f);
        RoundedRectShape.path.cubicTo(374.83f, 84.34f, 360.7f, 3.84f, 269.09f, 0);
        RoundedRectShape.path.lineTo(0.01f, 0);
        RoundedRectShape.path.cubicTo(0.01f, 0, 0.43f, 375.23f, 0.01f, 387.16f);
        RoundedRectShape.path.cubicTo(-0.4f, 404.85f, 7.42f, 502.36f, 110.69f, 510.18f);
        RoundedRectShape.path.cubicTo(111.51f, 510.59f, 375.79f, 511, 375.79f, 511);
        // Scaling the path through the matrix rather than the canvas leaves the stroke width
        // unscaled.
        RoundedRectShape.path.transform(RoundedRectShape.matrix);
        if (useXfermode) {
            RoundedRectShape.fillPaint.setXfermode(xfermode);
            RoundedRectShape.strokePaint.setXfermode(xfermode);
        }
        // Outside outline mode the stroke paint is fully transparent, so only the fill shows.
        if (outlineEnabled) {
            RoundedRectShape.strokePaint.setColor(outlineColor);
            RoundedRectShape.strokePaint.setStrokeWidth(strokeWidth);
        } else canvas.drawPath(RoundedRectShape.path, RoundedRectShape.fillPaint);
        canvas.drawPath(RoundedRectShape.path, RoundedRectShape.strokePaint);
        // Pops the innermost save; the next restore undoes the 0.54 shift and the last undoes the
        // centring translate.
        canvas.restore();
        // Resets the paints, dropping any xfermode, stroke width and outline colour, then restores
        // the transparent butt-cap miter stroke.
        applyPaintModes(3, 2, 0, 1);
        canvas.restore();
        // Leaves both paints reset to bare defaults for the next draw.
        applyPaintModes();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean useXfermode) {
        // The flag stays raised only while draw runs, selecting its stroke-only branch.
        outlineEnabled = true;
        draw(canvas, width, height, xOffset, yOffset, useXfermode);
        outlineEnabled = false;
    }
}
