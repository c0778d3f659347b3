/*
 * Draws a black filled shape, or only its stroked edge, fitted and centred in a shapeWidth by
 * shapeHeight box. It follows the same steps as the other shape classes here: a uniform scale from
 * a 512-unit square, a centring translate plus offsets, path points scaled through a matrix, and a
 * fixed canvas enlargement. outlineEnabled picks fill or outline, and drawStroke toggles it around
 * one draw call. The paints, path, matrix and scale are static and shared by all instances.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class StarIcon extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Set at the start of each draw; option 2 of applyPaintOptions multiplies the miter limit by
     * it.
     */
    private static float scale;
    /**
     * Reattached to both paints whenever they are reset, if non-null.
     */
    protected static ColorFilter colorFilter20;

    /**
     * Resets both paints to anti-aliased fill and stroke, then applies codes 0 to 4: black fill,
     * miter join, miter limit 4 × scale, butt cap, transparent stroke. Reset also clears any
     * xfermode and width set earlier.
     */
    private static void applyPaintOptions(Integer... option) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter20 != null) {
            fillPaint.setColorFilter(colorFilter20);
            strokePaint.setColorFilter(colorFilter20);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int op : option) {
            switch (op) {
            case 0:
        fillPaint.setColor(Color.parseColor("#000000"));
                break;
            case 1:
        strokePaint.setStrokeJoin(Paint.Join.MITER);
                break;
            case 2:
        strokePaint.setStrokeMiter(4 * scale);
                break;
            case 3:
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case 4:
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float shapeWidth, float shapeHeight, float offset_x, float offset_y, boolean useXfermode) {
        // For a 300 × 600 box, scale is min(0.586, 1.172) = 0.586, and the translate is (0, 150)
        // plus offsets, centring down.
        float scaleX = shapeWidth / 512, scaleY = shapeHeight / 512;
        if(scaleX<scaleY) scale = scaleX;
        else scale = scaleY;
        applyPaintOptions();
        // Three saves are opened up to 259 and undone at 306, 354 and 356, restoring the caller's
        // canvas.
        canvas.save();
        canvas.translate((shapeWidth - 512 * scale) / 2 + offset_x, (shapeHeight - 512 * scale) / 2 + offset_y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The path spans x 1.3 to 295.7 and y 0 to 297, so 1.72 brings it to about 508.6 × 510.8
        // design units, nearly filling the 512 square. Growth is about the square's top-left, and
        // stroke widths grow by the same factor.
        canvas.scale(1.72f, 1.72f);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Rebuilt in design units: five round tips about 20 units in radius, centred near (147.5,
        // 20.4), (21.6, 123.3), (275.4, 121.2), (64.1, 276.6) and (231.0, 276.6), joined by
        // straight edges.
        path.reset();
        path.moveTo(275.43F, 100.78F);
        path.cubicTo(269.88F, 100.78F, 264.84F, 103.04F, 261.18F, 106.7F);
        path.lineTo(196.62F, 93.63F);
        path.lineTo(162.95F, 33.67F);
        path.cubicTo(165.97F, 30.1F, 167.81F, 25.48F, 167.81F, 20.44F);
        path.cubicTo(167.81F, 9.17F, 158.71F, 0F, 147.54F, 0F);
        path.cubicTo(136.36F, 0F, 127.27F, 9.17F, 127.27F, 20.44F);
        path.cubicTo(127.27F, 25.48F, 129.1F, 30.1F, 132.12F, 33.67F);
        path.lineTo(98.46F, 93.63F);
        path.lineTo(33.46F, 106.79F);
        path.cubicTo(30.12F, 104.34F, 26.02F, 102.87F, 21.57F, 102.87F);
        path.cubicTo(10.4F, 102.87F, 1.3F, 112.04F, 1.3F, 123.3F);
        path.cubicTo(1.3F, 134.57F, 10.4F, 143.74F, 21.57F, 143.74F);
        path.cubicTo(23.63F, 143.74F, 25.61F, 143.43F, 27.49F, 142.85F);
        path.lineTo(68.15F, 187.25F);
        path.lineTo(60.17F, 256.52F);
        path.cubicTo(50.86F, 258.36F, 43.81F, 266.64F, 43.81F, 276.56F);
        path.cubicTo(43.81F, 287.83F, 52.9F, 297F, 64.08F, 297F);
        path.cubicTo(75.25F, 297F, 84.34F, 287.83F, 84.34F, 276.56F);
        path.cubicTo(84.34F, 275.78F, 84.28F, 275F, 84.2F, 274.24F);
        path.lineTo(147.54F, 245.14F);
        path.lineTo(210.88F, 274.24F);
        path.cubicTo(210.8F, 275.01F, 210.74F, 275.78F, 210.74F, 276.56F);
        path.cubicTo(210.74F, 287.83F, 219.83F, 297F, 231.01F, 297F);
        path.cubicTo(242.19F, 297F, 251.28F, 287.83F, 251.28F, 276.56F);
        path.cubicTo(251.28F, 266.64F, 244.22F, 258.36F, 234.91F, 256.52F);
        path.lineTo(226.93F, 187.25F);
        path.lineTo(269.51F, 140.75F);
        path.cubicTo(271.39F, 141.33F, 273.37F, 141.65F, 275.43F, 141.65F);
        path.cubicTo(286.6F, 141.65F, 295.7F, 132.48F, 295.7F, 121.21F);
        path.cubicTo(295.69F, 109.94F, 286.6F, 100.78F, 275.43F, 100.78F);
        // Applying the matrix after the last segment scales every point, control points included,
        // by scale.
        path.transform(matrix);
        // Both paints take BaseShape's xfermode only for this call; the reset at 307 removes it.
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Check if outline should be drawn
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor); // Set outline color
            strokePaint.setStrokeWidth(strokeWidth); // Set the stroke width
        } else {
            // Only in fill mode; the stroke drawn next still has the transparent colour from
            // above.
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Clears the outline colour, width and xfermode before the remaining resets.
        applyPaintOptions(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // These save/restore pairs draw nothing; each only resets the paints again.
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4,3, 1, 2,0);
        canvas.restore();
        // Returns the shared paints to base state after drawing.
        applyPaintOptions();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float shapeWidth, float shapeHeight, float offset_x, float offset_y, boolean useXfermode) {
        // After draw returns, the flag is false; an exception from draw leaves it true.
        outlineEnabled = true;
        draw(canvas, shapeWidth, shapeHeight, offset_x, offset_y,useXfermode);
        outlineEnabled = false;
    }
}
