/*
 * Draws a single grey filled path onto a Canvas, fitted and centred in a w by h box at (x, y) from
 * a 645 by 585 unit design. draw picks a uniform scale, translates the canvas, scales the path
 * through a static Matrix and fills it, or in outline mode strokes it in outlineColor. drawStroke
 * wraps draw with outlineEnabled set. The Matrix, Paints, Path and scale are static and shared by
 * every instance, and scale must be set before setupPaints runs because code 2 reads it.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class HeartIcon extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * The smaller of w/645 and h/585, set at the start of draw; the path coordinates are in design
     * units, so the matrix scales them by this value alone.
     */
    private static float scale;

    /**
     * Resets both paints and applies the given style codes:
     * 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color.
     */
    private static void setupPaints(Integer... aStyles) {
        fillPaint.reset();
        strokePaint.reset();
        // colorFilter is not declared in this class; when it is non-null, both paints get it again
        // after each reset.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int style : aStyles) {
            switch (style) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#888888"));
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
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        float svgWidth = 645.0f;
        float svgHeight = 585.0f;
        float widthRatio = w / svgWidth;
        float heightRatio = h / svgHeight;
        // For w = h = 645 the ratios are 1 and about 1.10, so scale is 1 and the icon fills the
        // width.
        scale = widthRatio < heightRatio ? widthRatio : heightRatio;
        setupPaints();
        canvas.save();
        // Centres the icon: with the numbers above the shifts are (645 − 645) / 2 + x = x and (645
        // − 585) / 2 + y = 30 + y.
        canvas.translate((w - 645.000f * scale) / 2 + x,
                (h - 585.000f * scale) / 2 + y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // The setupPaints() call above cleared both paints, so the xfermode has to be set here to
        // apply to this path.
        if(useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#888888"));
        path.reset();
        path.moveTo(297.3f, 550.87f);
        path.cubicTo(283.52f, 535.43f, 249.13f, 505.34f, 220.86f, 483.99f);
        path.cubicTo(137.12f, 420.75f, 125.72f, 411.6f, 91.72f, 380.29f);
        path.cubicTo(29.03f, 322.57f, 2.41f, 264.58f, 2.5f, 185.95f);
        path.cubicTo(2.55f, 147.57f, 5.17f, 132.78f, 15.91f, 110.15f);
        path.cubicTo(34.15f, 71.77f, 61.01f, 43.24f, 95.36f, 25.8f);
        path.cubicTo(119.69f, 13.44f, 131.68f, 7.95f, 172.3f, 7.73f);
        path.cubicTo(214.8f, 7.49f, 223.74f, 12.45f, 248.74f, 26.18f);
        path.cubicTo(279.16f, 42.9f, 310.48f, 78.62f, 316.95f, 103.99f);
        path.lineTo(320.95f, 119.66f);
        path.lineTo(330.81f, 98.08f);
        path.cubicTo(386.53f, -23.89f, 564.41f, -22.07f, 626.31f, 101.11f);
        path.cubicTo(645.95f, 140.19f, 648.11f, 223.62f, 630.69f, 270.62f);
        path.cubicTo(607.98f, 331.93f, 565.31f, 378.67f, 466.69f, 450.3f);
        path.cubicTo(402.01f, 497.27f, 328.8f, 568.35f, 323.71f, 578.33f);
        path.cubicTo(317.79f, 589.92f, 323.42f, 580.14f, 297.3f, 550.87f);
        // Only the path is scaled while the canvas is just translated, so strokeWidth is applied
        // in canvas pixels regardless of scale.
        path.transform(matrix);
        // In outline mode the fill is skipped and only the stroke is drawn; the xfermode
        // stays on both paints because no reset happens between here and the draws.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // No more paths are drawn from here; the remaining calls reset the shared paints and
        // unwind the saves, and the final restore takes the canvas back to its state before draw.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#888888"));
        canvas.save();
        // This translation is undone by the restore right after it and nothing is drawn in
        // between, so it has no effect on the output.
        canvas.translate(129.29f * scale, -64.29f * scale);
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#888888"));
        canvas.restore();
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas c, float w, float h, float x, float y, boolean useXfermode) {
        // outlineEnabled is true only for the duration of this draw, so the fill is skipped and
        // the path is stroked; clearing it afterward lets later draw calls fill again.
        outlineEnabled = true;
        draw(c, w, h, x, y, useXfermode);
        outlineEnabled = false;
    }
}
