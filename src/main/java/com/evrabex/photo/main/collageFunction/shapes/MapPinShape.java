/*
 * Draws a map-pin shape fitted and centred inside a w-by-h box at (x, y), filled in black or,
 * through drawStroke, as an outline only. draw takes a uniform scale from a 512-unit design square
 * and moves the canvas so that square is centred. It then scales the canvas by a fixed factor,
 * builds the pin path in design units, scales the path by the matrix and paints it. The paints,
 * path, matrix and scale are static, so every instance shares them and each call overwrites them.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class MapPinShape extends BaseShape {
    /**
     * Optional filter that configurePaints puts back on both paints after each reset; when it is
     * null the paints get no filter.
     */
    protected static ColorFilter colorFilter13;
    /**
     * Fit factor from the latest draw call; code 2 in configurePaints reads it, so draw sets it
     * before that code is used.
     */
    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Resets both paints, which drops any xfermode, colour or stroke width set earlier, then puts
     * back the filter, anti-aliasing and styles and applies the codes in order. Unknown codes are
     * ignored, and with no codes only the base settings apply.
     */
    private static void configurePaints(Integer... codes) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter13 != null) {
            fillPaint.setColorFilter(colorFilter13);
            strokePaint.setColorFilter(colorFilter13);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int code : codes) {
            // apply each requested paint setting
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    // Fully transparent, so a stroke drawn with this paint leaves no mark unless
                    // the outline branch in draw gives it a colour.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // For example, w = 1024 and h = 512 give scaleX = 2 and scaleY = 1, so scale = 1, offsetX
        // = (1024 - 512) / 2 = 256 and offsetY = 0.
        float scaleX = w / 512;
        float scaleY = h / 512;
        scale = scaleX < scaleY ? scaleX : scaleY;
        float offsetX = (w - 512 * scale) / 2;
        float offsetY = (h - 512 * scale) / 2;
        configurePaints();
        canvas.save();
        canvas.translate(offsetX+x, offsetY+y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The path reaches y ≈ 222.27, and 222.27 × 2.3 ≈ 511, so this factor fills the 512-unit
        // square; it also scales the stroke width.
        float scaleSize = 2.3f;
        canvas.scale(scaleSize, scaleSize);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Three subpaths in design units: the pin body with its flat-topped upper part, a
        // round-headed inner shape on a stem, and an inner rectangle near the top.
        path.moveTo(209.13f, 109.1f);
        path.cubicTo(208.4f, 94.01f, 202.5f, 79.82f, 192.8f, 69.14f);
        path.cubicTo(186.55f, 62.27f, 178.84f, 57.32f, 170.84f, 54.59f);
        path.lineTo(170.84f, 0.0f);
        path.lineTo(49.84f, 0.0f);
        path.lineTo(49.84f, 54.96f);
        path.cubicTo(42.84f, 57.75f, 35.21f, 62.55f, 29.22f, 69.14f);
        path.cubicTo(19.52f, 79.82f, 13.87f, 94.01f, 13.14f, 109.1f);
        path.cubicTo(12.42f, 124.12f, 15.9f, 137.18f, 24.33f, 151.47f);
        path.cubicTo(37.9f, 174.46f, 105.64f, 218.63f, 108.52f, 220.5f);
        path.lineTo(111.25f, 222.27f);
        path.lineTo(113.98f, 220.5f);
        path.cubicTo(116.84f, 218.64f, 184.33f, 174.65f, 197.98f, 151.46f);
        path.cubicTo(206.41f, 137.15f, 209.84f, 124.08f, 209.13f, 109.1f);
        path.moveTo(100.77f, 132.88f);
        path.cubicTo(98.27f, 130.04f, 96.98f, 126.53f, 96.98f, 123.0f);
        path.cubicTo(96.98f, 115.28f, 103.35f, 109.0f, 111.13f, 109.0f);
        path.cubicTo(118.76f, 109.0f, 124.99f, 115.28f, 124.99f, 123.0f);
        path.cubicTo(124.99f, 127.12f, 123.45f, 130.4f, 120.74f, 132.74f);
        path.lineTo(118.84f, 134.24f);
        path.lineTo(118.84f, 162.0f);
        path.lineTo(101.84f, 162.0f);
        path.lineTo(101.84f, 134.3f);
        path.lineTo(100.77f, 132.88f);
        path.moveTo(145.84f, 25.0f);
        path.lineTo(145.84f, 53.09f);
        path.cubicTo(129.84f, 56.17f, 116.94f, 65.85f, 110.92f, 71.16f);
        path.cubicTo(104.92f, 65.66f, 91.84f, 55.65f, 74.84f, 52.86f);
        path.lineTo(74.84f, 25.0f);
        path.lineTo(145.84f, 25.0f);
        // Only the coordinates take the fit scale, so the stroke width grows with the canvas
        // factor and not with scale.
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            strokePaint.setXfermode(this.xfermode);
        }
        // Outline mode skips the fill and gives the transparent stroke a colour and width;
        // otherwise only the black fill shows.
        if (this.outlineEnabled) {
            strokePaint.setColor(this.outlineColor);
            strokePaint.setStrokeWidth(this.strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // Pops the save made just before the path was built; the 2.3 scale stays in place.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Pops the save that holds the 2.3 scale; the next restore removes the centring
        // translation.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // Runs draw as an outline-only pass, then sets the flag to false rather than to its
        // earlier value.
        this.outlineEnabled = true;
        draw(canvas, w, h, x, y, useXfermode);
        this.outlineEnabled = false;
    }
}
