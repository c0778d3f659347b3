/*
 * Draws a black filled outline, or only its stroked edge, fitted and centred in a shapeWidth by
 * shapeHeight box on the given canvas. The outline is authored in a 512-unit square. draw picks a
 * uniform scale and translates the canvas to centre that square, adding the offsets. It scales the
 * path points through a matrix, enlarges the canvas a little, then fills and/or strokes the path.
 * drawStroke sets the outlineEnabled flag inherited from BaseShape around one draw call. Every
 * instance shares the static paints, path, matrix and scale, and each draw call rebuilds them.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CameraIcon extends BaseShape {
    /**
     * Static, so shared by every CameraIcon instance; draw resets the matrix and path before each
     * use.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Uniform factor from the most recent draw call; option 2 in applyPaintOptions reads it, so
     * draw sets it before any call that passes 2.
     */
    private static float scale;
    /**
     * When non-null, put back on both paints by every applyPaintOptions call, since Paint.reset
     * removes it.
     */
    protected static ColorFilter colorFilter19;

/**
 * Paint.reset also clears any xfermode, stroke width and colours, so every call drops what draw
 * set before it. Codes: 0 black fill, 1 miter join, 2 miter limit 4 × scale, 3 butt cap, 4 fully
 * transparent stroke. Other values are ignored, and each code sets a different property, so order
 * does not matter. With no arguments only the base reset runs.
 */
private static void applyPaintOptions(Integer... option) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter19 != null) {
            fillPaint.setColorFilter(colorFilter19);
            strokePaint.setColorFilter(colorFilter19);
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
        // The smaller ratio keeps the 512 square inside the box: for 1024 × 512, scaleX is 2 and
        // scaleY is 1, so scale is 1 and the translate below is (256 + offset_x, 0 + offset_y),
        // centred across. A zero width or height gives scale 0 and collapses the path.
        float scaleX = shapeWidth / 512, scaleY = shapeHeight / 512;
        if(scaleX<scaleY) scale = scaleX;
        else scale = scaleY;
        applyPaintOptions();
        canvas.save();
        canvas.translate((shapeWidth - 512 * scale) / 2 + offset_x, (shapeHeight - 512 * scale) / 2 + offset_y);
        // Scaling the path points rather than the canvas means scale does not multiply the stroke
        // width.
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Enlarges by 5% about the top-left of the centred square, not its centre. This factor
        // does reach the stroke, so a strokeWidth of 10 is drawn 10.5 units wide in the caller's
        // canvas space.
        canvas.scale(1.05f, 1.05f);
        // With the two saves above, five are open after the next two lines; they are undone at
        // 125, 128, 131, 179 and 181, leaving the caller's canvas as it was.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Rebuilt in the 512-unit space: a rounded body from x 0 to 371.53 and y 133.7 to 470.84,
        // with round tabs rising above the top edge and past the right edge and a round indent
        // into the left edge.
        path.reset();
        path.moveTo(423.66F, 234.36F);
        path.cubicTo(411.22F, 234.35F, 399.65F, 237.81F, 389.79F, 243.82F);
        path.cubicTo(386.08F, 246.09F, 381.44F, 246.17F, 377.65F, 244.04F);
        path.cubicTo(373.86F, 241.91F, 371.53F, 237.9F, 371.53F, 233.56F);
        path.lineTo(371.53F, 155.4F);
        path.cubicTo(371.53F, 143.37F, 361.42F, 133.7F, 349.39F, 133.7F);
        path.lineTo(253.64F, 133.7F);
        path.cubicTo(249.39F, 133.7F, 245.45F, 131.45F, 243.29F, 127.79F);
        path.cubicTo(241.13F, 124.13F, 241.06F, 119.6F, 243.12F, 115.87F);
        path.cubicTo(248.34F, 106.45F, 251.31F, 95.58F, 251.31F, 84.05F);
        path.cubicTo(251.31F, 47.82F, 221.94F, 18.43F, 185.69F, 18.43F);
        path.cubicTo(149.46F, 18.43F, 120.09F, 47.83F, 120.09F, 84.06F);
        path.cubicTo(120.09F, 95.59F, 123.06F, 106.45F, 128.28F, 115.88F);
        path.cubicTo(130.34F, 119.6F, 130.28F, 124.13F, 128.12F, 127.8F);
        path.cubicTo(125.95F, 131.46F, 122.01F, 133.7F, 117.76F, 133.7F);
        path.lineTo(22.01F, 133.7F);
        path.cubicTo(9.98F, 133.7F, 0F, 143.37F, 0F, 155.4F);
        path.lineTo(0F, 231.64F);
        path.cubicTo(0F, 235.87F, 2.23F, 239.79F, 5.86F, 241.96F);
        path.cubicTo(9.49F, 244.12F, 14.0F, 244.23F, 17.72F, 242.21F);
        path.cubicTo(26.99F, 237.2F, 37.6F, 234.35F, 48.88F, 234.36F);
        path.cubicTo(85.11F, 234.35F, 114.49F, 263.73F, 114.49F, 299.97F);
        path.cubicTo(114.49F, 336.21F, 85.11F, 365.59F, 48.88F, 365.58F);
        path.cubicTo(37.6F, 365.58F, 26.99F, 362.73F, 17.72F, 357.72F);
        path.cubicTo(14.0F, 355.7F, 9.49F, 355.8F, 5.85F, 357.97F);
        path.cubicTo(2.22F, 360.14F, 0F, 364.06F, 0F, 368.29F);
        path.lineTo(0F, 449.05F);
        path.cubicTo(0F, 461.09F, 9.98F, 470.84F, 22.01F, 470.84F);
        path.lineTo(349.39F, 470.84F);
        path.cubicTo(361.41F, 470.84F, 371.53F, 461.09F, 371.53F, 449.05F);
        path.lineTo(371.53F, 366.37F);
        path.cubicTo(371.53F, 362.03F, 373.87F, 358.03F, 377.65F, 355.9F);
        path.cubicTo(381.44F, 353.77F, 386.08F, 353.84F, 389.79F, 356.1F);
        path.cubicTo(399.65F, 362.12F, 411.22F, 365.57F, 423.66F, 365.57F);
        path.cubicTo(459.9F, 365.58F, 489.26F, 336.21F, 489.26F, 299.97F);
        path.cubicTo(489.26F, 263.73F, 459.9F, 234.35F, 423.66F, 234.36F);
        // Applied once the path is complete, so every end and control point is scaled.
        path.transform(matrix);
        // With useXfermode set, both paints use the inherited xfermode, so the path composites
        // against what is already drawn.
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Check if outline should be drawn
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor); // Set outline color
            strokePaint.setStrokeWidth(strokeWidth); // Set the stroke width
        } else {
            // Filled only when outline mode is off; the stroke call below then still uses the
            // fully transparent colour set above.
            canvas.drawPath(path, fillPaint);
        }
        // Runs in both modes; in outline mode it is the only visible mark, using outlineColor and
        // strokeWidth from BaseShape.
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // This reset also discards the xfermode and outline colour set above.
        applyPaintOptions(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintOptions(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintOptions(4,3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        // Each pair below opens and closes a save with no drawing between, so it only resets the
        // paints again.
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
        // Leaves the shared paints in base state with no xfermode, so nothing from this call
        // carries into the next.
        applyPaintOptions();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float shapeWidth, float shapeHeight, float offset_x, float offset_y, boolean useXfermode) {
        // The flag is set for one draw call only. With no try/finally, an exception from draw
        // leaves it true. Afterwards it is false, whatever it was before.
        outlineEnabled = true;
        draw(canvas, shapeWidth, shapeHeight, offset_x, offset_y,useXfermode);
        outlineEnabled = false;
    }
}
