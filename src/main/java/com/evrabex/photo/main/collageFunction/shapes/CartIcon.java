/*
 * Draws a fixed black icon made of two filled paths onto a Canvas, fitted and centred inside a w
 * by h box at (x, y). draw computes a uniform scale from a 512-unit square, translates the canvas,
 * scales each path through a shared Matrix and paints it. drawStroke runs the same draw with
 * outlineEnabled set, so each path gets a stroke in outlineColor instead of a fill. The Matrix,
 * both Paints, the Path and scale are static, so every instance shares them and each draw
 * overwrites them. setupPaints must run after scale is set because code 2 reads it.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CartIcon extends BaseShape {
    /**
     * Shared by all instances and set to 10 × scale in each draw, because the path coordinates
     * span about 0 to 51 units, so 51 × 10 ≈ 510 fills the 512-unit box.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Static and shared by all instances; when non-null, setupPaints puts it on both paints, and
     * since each reset clears the paints it is reapplied on every setupPaints call.
     */
    protected static ColorFilter colorFilter10;
    /**
     * The smaller of w/512 and h/512, written by draw and read by setupPaints for the miter limit,
     * so draw must set it before calling setupPaints.
     */
    private static float scale;

    /**
     * Resets both paints and applies the given style codes:
     * 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color.
     */
    private static void setupPaints(Integer... aStyles) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter10 != null) {
            fillPaint.setColorFilter(colorFilter10);
            strokePaint.setColorFilter(colorFilter10);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes are applied in argument order and an unknown code is ignored; with no arguments
        // both paints keep their reset defaults apart from antialiasing, style and any color
        // filter.
        for (int style : aStyles) {
            switch (style) {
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
                    // Alpha 0 makes the stroke invisible, so unless outline mode sets another
                    // color only the fill shows.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {

        float svgWidth = 512.0f;
        float svgHeight = 512.0f;
        float widthRatio = w / svgWidth;
        float heightRatio = h / svgHeight;
        // Taking the smaller ratio keeps the aspect ratio: for w = 1024 and h = 512 the ratios are
        // 2 and 1, so scale is 1 and the 512-unit icon fits the height.
        scale = widthRatio < heightRatio ? widthRatio : heightRatio;
        setupPaints();
        canvas.save();
        // Centres the scaled icon in the box and adds the (x, y) offset; with the numbers above
        // the horizontal shift is (1024 − 512) / 2 + x = 256 + x and the vertical shift is y. The
        // matching restore is the last call in draw.
        canvas.translate((w - 512.000f * scale) / 2 + x,
                (h - 512.000f * scale) / 2 + y);
        matrix.reset();
        matrix.setScale(10f*scale, 10f*scale);
        canvas.save();
        // These are the same stroke settings as setupPaints codes 4, 3, 1 and 2, set directly here
        // because the setupPaints call above passed no codes.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(29.28f, 33.33f);
        path.lineTo(26.1f, 41.61f);
        path.cubicTo(25.93f, 42.05f, 25.51f, 42.34f, 25.04f, 42.35f);
        path.cubicTo(25.03f, 42.35f, 25.03f, 42.35f, 25.03f, 42.35f);
        path.cubicTo(24.56f, 42.35f, 24.13f, 42.06f, 23.96f, 41.62f);
        path.lineTo(15.31f, 20.18f);
        path.lineTo(12.21f, 26.55f);
        path.cubicTo(12.02f, 26.95f, 11.62f, 27.2f, 11.17f, 27.2f);
        path.lineTo(3.73f, 27.2f);
        path.cubicTo(3.82f, 27.34f, 3.89f, 27.48f, 3.97f, 27.63f);
        path.lineTo(5.98f, 30.53f);
        path.cubicTo(6.48f, 31.17f, 7.02f, 31.81f, 7.61f, 32.45f);
        path.cubicTo(14.33f, 39.7f, 18.96f, 45.06f, 21.82f, 48.51f);
        path.cubicTo(23.88f, 51.0f, 27.13f, 51.03f, 29.2f, 48.55f);
        path.cubicTo(31.94f, 45.24f, 36.3f, 40.14f, 42.54f, 33.33f);
        path.lineTo(29.28f, 33.33f);
        path.lineTo(29.28f, 33.33f);
        // Only the path is scaled while the canvas is just translated, so strokeWidth below is in
        // canvas pixels and does not grow with scale.
        path.transform(matrix);
        if(useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and gives the stroke outlineColor and strokeWidth; otherwise
        // the stroke keeps its transparent color and the drawPath after this branch leaves no
        // visible mark.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // This reset drops the xfermode and outline settings, so the next path sets them
        // again before drawing.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // The second path is traced in the same 0 to 51 unit space and scaled by the same matrix
        // as the first.
        path.moveTo(37.81f, 0.83f);
        path.cubicTo(34.34f, 0.84f, 31.17f, 2.18f, 28.79f, 4.35f);
        path.cubicTo(26.41f, 6.55f, 24.51f, 6.55f, 22.12f, 4.37f);
        path.cubicTo(19.73f, 2.19f, 16.57f, 0.87f, 13.09f, 0.88f);
        path.cubicTo(7.72f, 0.89f, 3.1f, 4.05f, 0.98f, 8.61f);
        path.cubicTo(-0.38f, 11.54f, -0.18f, 16.93f, 0.69f, 20.05f);
        path.cubicTo(1.11f, 21.54f, 1.73f, 23.24f, 2.58f, 25.02f);
        path.cubicTo(2.73f, 24.94f, 2.9f, 24.89f, 3.08f, 24.89f);
        path.lineTo(10.46f, 24.89f);
        path.lineTo(14.37f, 16.83f);
        path.cubicTo(14.57f, 16.42f, 15.05f, 16.16f, 15.45f, 16.19f);
        path.cubicTo(15.91f, 16.2f, 16.31f, 16.48f, 16.48f, 16.91f);
        path.lineTo(25.0f, 38.04f);
        path.lineTo(27.41f, 31.76f);
        path.cubicTo(27.59f, 31.32f, 28.02f, 31.02f, 28.49f, 31.02f);
        path.lineTo(43.4f, 31.02f);
        path.cubicTo(43.71f, 31.02f, 43.99f, 31.15f, 44.2f, 31.35f);
        path.cubicTo(44.55f, 30.87f, 44.97f, 30.28f, 45.39f, 29.7f);
        path.cubicTo(46.47f, 28.2f, 48.71f, 24.71f, 49.76f, 21.65f);
        path.cubicTo(51.22f, 17.36f, 51.22f, 14.19f, 51.22f, 14.19f);
        path.cubicTo(51.21f, 6.79f, 45.2f, 0.81f, 37.81f, 0.83f);
        path.transform(matrix);
        if(useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // No more paths are drawn past this point; the remaining calls only reset the shared
        // paints and unwind the saves, so the final restore returns the canvas to the state it had
        // before draw.
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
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
        canvas.restore();
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas c, float w, float h, float x, float y, boolean useXfermode) {
        // outlineEnabled is true only while this draw runs, so each path in draw takes the outline
        // branch; it is cleared afterward so later draw calls fill again.
        outlineEnabled = true;
        draw(c, w, h, x, y, useXfermode);
        outlineEnabled = false;
    }
}
