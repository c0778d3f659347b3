/*
 * Renders a fixed drop shape into a width-by-height area of a canvas, either filled or as a
 * stroke-only outline. The shape's coordinates are laid out in a 512-unit design box. draw takes
 * the smaller of the two axis scales so the shape keeps its proportions, centres it along the
 * longer axis, scales the path through a shared matrix and paints it with two paints that
 * setupPaints rebuilds from scratch. drawStroke reuses draw by turning on the inherited
 * outlineEnabled flag for one call. The matrix, scale, paints and path are static, so every
 * instance shares them and draws must not run at the same time.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a drop shape filled with #020202, or as an outline, fitted to the target area. It reads
 * the inherited colorFilter.
 */
public class DropIcon extends BaseShape {
    private static final Matrix matrix = new Matrix();
    /**
     * Uniform scale from the latest draw; setupPaints reads it for code 1, so draw must set it
     * before that code is applied.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    // Resets both paints, then applies the given style codes in order
    private static void setupPaints(Integer... codes) {
        // reset wipes everything left from an earlier call, including an xfermode, outline color
        // and stroke width, so only what is applied below survives.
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

        // Codes in this class are 0 miter join, 1 miter limit of 4 times scale, 2 butt cap and 3
        // transparent stroke; other values are skipped. The numbering differs from PinIcon and
        // SealIcon.
        for (int code : codes) {
            switch (code) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4.0f * scale);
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

    private static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {

        float scaleX = width / 512;
        float scaleY = height / 512;

        // Example: width 1024 and height 512 give scaleX 2 and scaleY 1, so scale is 1 and the
        // shape is drawn 512 by 512. A zero width or height gives scale 0 and collapses the path
        // to a point.
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Leftover space, split in half by the translate below; in the example shiftX is 512, so
        // the shape starts 256 pixels right of offsetX, and shiftY is 0.
        float shiftX = width - 512 * scale;
        float shiftY = height - 512 * scale;

        setupPaints();

        canvas.save();
        canvas.translate(offsetX + shiftX / 2, offsetY + shiftY / 2);
        matrix.reset();
        matrix.setScale(scale, scale);


        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));

        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        canvas.scale(1.0f, 1.0f);
        // Moves the shape by 1.8 and 0.5 design units, turned into pixels through scale; the scale
        // of 1, 1 above leaves the canvas matrix unchanged.
        canvas.translate(1.8f * scale, 0.5f * scale);
        canvas.save();
        {
            fillPaint.setColor(Color.parseColor("#020202"));

            // Cleared each call because transform below rescales the points in place, and without
            // the reset the previous, already scaled contour would remain.
            path.reset();
            path.moveTo(509.4f, 264.18f);
            path.lineTo(260.89f, 511.5f);
            path.cubicTo(260.89f, 511.5f, -35.89f, 356.04f, 1.79f, 232.38f);
            path.cubicTo(39.48f, 108.71f, 231.75f, 1.54f, 251.47f, -0.82f);
            path.cubicTo(262.06f, -2.08f, 509.4f, 264.18f, 509.4f, 264.18f);

            // Only the geometry is scaled, not the canvas, so in outline mode strokeWidth is the
            // drawn width in the canvas's own units.
            path.transform(matrix);
            if (useXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }
            // Outside outline mode the stroke keeps the transparent color set above, so only the
            // fill is visible.
            if (outlineEnabled) {
                strokePaint.setColor(outlineColor);
                strokePaint.setStrokeWidth(strokeWidth);
            } else canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Rebuilds both paints with a transparent, butt-capped, miter-joined stroke and then sets
        // the fill color; nothing more is drawn in this call.
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();
        // Leaves both paints with only filter, anti-alias and style set, and the restore after it
        // returns the canvas to its state on entry.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // Cleared once draw returns, so later draw calls fill again.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
