/*
 * Renders a fixed two-contour shape into a width-by-height area of a canvas, filled black or as an
 * outline only. It uses the same fit-and-centre steps as a 512-unit design box. Its coordinates
 * reach about 896 units, so an extra canvas scale of 0.57 shrinks it to roughly that box. The
 * color filter comes from this class's own static colorFilter18 rather than an inherited field.
 * Matrix, scale, paints and path are static and shared by every instance, so draws must not
 * overlap, and drawStroke reuses draw with outlineEnabled turned on.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class PinIcon extends BaseShape {
    /**
     * Copied onto both paints by setupPaints on every reset; when null, both paints are left
     * without a color filter.
     */
    protected static ColorFilter colorFilter18;

    private static final Matrix matrix = new Matrix();
    /**
     * Set by draw before any setupPaints call that passes code 2, which multiplies it into the
     * miter limit.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();


    // Resets both paints, then applies the given style codes in order
    private static void setupPaints(Integer... codes) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter18 != null) {
            fillPaint.setColorFilter(colorFilter18);
            strokePaint.setColorFilter(colorFilter18);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Codes in this class are 0 black fill, 1 miter join, 2 scaled miter limit, 3 butt cap and
        // 4 transparent stroke. Unknown codes are skipped, and a null element throws when unboxed.
        for (int code : codes) {
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4.0f * scale);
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

    private static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        float scaleX = width / 512;
        float scaleY = height / 512;

        // Example: a 300 by 600 area gives scaleX 0.5859 and scaleY 1.1719, so scale is 0.5859.
        // The shape is then 300 pixels square, and shiftY of 300 puts 150 pixels above it.
        scale = scaleX < scaleY ? scaleX : scaleY;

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
        // The path spans about 887 by 896 design units, and 0.57 brings that to about 506 by 511,
        // inside the 512 box. Since the canvas itself is scaled, an outline stroke is drawn at
        // 0.57 times strokeWidth.
        canvas.scale(0.57f, 0.57f);

        canvas.save();
        canvas.save();
        {
            fillPaint.setColor(Color.parseColor("#000000"));

            // Needed because transform below rescales the points in place on each call.
            path.reset();
            path.moveTo(850.32f, 663.51f);
            path.cubicTo(774.05f, 802.06f, 626.63f, 896.0f, 457.17f, 896.0f);
            path.cubicTo(209.48f, 896.0f, 8.69f, 695.43f, 8.69f, 448.0f);
            path.cubicTo(8.69f, 200.58f, 209.48f, 0.0f, 457.17f, 0.0f);
            path.cubicTo(660.97f, 0.0f, 832.75f, 135.92f, 887.31f, 321.88f);
            path.lineTo(428.37f, 478.82f);
            path.lineTo(850.32f, 663.51f);
            // Second contour: four cubics around the point 614.34, 239.21, reaching about 79 units
            // out on each axis, lying inside the first contour.
            path.moveTo(614.34f, 318.94f);
            path.cubicTo(657.97f, 318.94f, 693.34f, 283.25f, 693.34f, 239.21f);
            path.cubicTo(693.34f, 195.17f, 657.97f, 159.47f, 614.34f, 159.47f);
            path.cubicTo(570.71f, 159.47f, 535.34f, 195.17f, 535.34f, 239.21f);
            path.cubicTo(535.34f, 283.25f, 570.71f, 318.94f, 614.34f, 318.94f);

            path.transform(matrix);

            if (useXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }

            // With outline on, only the stroke is drawn, in outlineColor. Otherwise the fill is
            // drawn, and the stroke that follows keeps the transparent color set before the path
            // block.
            if (outlineEnabled) {
                strokePaint.setColor(outlineColor);
                strokePaint.setStrokeWidth(strokeWidth);
            } else {
                canvas.drawPath(path, fillPaint);
            }
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // The two restores here close the two saves made just before the path block. Each save and
        // restore pair below leaves the canvas matrix unchanged. Each setupPaints call rebuilds
        // both paints, with code 0 also setting the fill to black.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        // Closes the saves made before the 0.57 scale and before the centring translate, so the
        // canvas leaves as it entered.
        canvas.restore();
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // Cleared after draw returns, so the next plain draw fills again.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
