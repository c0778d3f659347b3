/*
 * Draws a rounded square with a heart shape inside it, fitted and centred in a w-by-h box at (x,
 * y), filled in black or, through drawStroke, outlined. draw fits a 512-unit design square to the
 * box and scales the canvas by a fixed factor. It then draws two paths in turn: first the square
 * together with a heart-shaped subpath, then a smaller heart. The static paints, path, matrix and
 * scale are shared by every instance and reset between stages, so each path gets fresh paint
 * settings.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RoundedHeartShape extends BaseShape {
    /**
     * Filter that configurePaints puts back on both paints after each reset; when it is null no
     * filter is set.
     */
    protected static ColorFilter colorFilter14;
    /**
     * Fit factor written by draw and read by code 2 in configurePaints, so it must be set before
     * that code runs.
     */
    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Resets both paints, dropping any xfermode, outline colour and width, then puts back the
     * shared base settings and applies each listed code; unknown codes do nothing.
     */
    private static void configurePaints(Integer... codes) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter14 != null) {
            fillPaint.setColorFilter(colorFilter14);
            strokePaint.setColorFilter(colorFilter14);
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
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // For example, w = 300 and h = 600 give scale = 300 / 512 ≈ 0.586, offsetX = 0 and offsetY
        // = (600 - 300) / 2 = 150.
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
        // The outer square spans 297 units, and 297 × 1.72 ≈ 510.8, so the design nearly fills the
        // 512-unit square; stroke widths are scaled by this factor too.
        float scaleSize = 1.72f;
        canvas.scale(scaleSize, scaleSize);
        // Three nested saves: the first path's stage pops one, the stage before the second path
        // pops another, and the one after the second path pops the third.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The square runs from 0 to 297 on both axes, with corner curves about 33.47 units long.
        // The second subpath is a heart-shaped outline from x ≈ 19.87 to 277.13 inside it.
        path.moveTo(263.54f, 0.0f);
        path.lineTo(33.47f, 0.0f);
        path.cubicTo(15.01f, 0.0f, 0.0f, 15.01f, 0.0f, 33.47f);
        path.lineTo(0.0f, 263.53f);
        path.cubicTo(0.0f, 281.99f, 15.01f, 297.0f, 33.47f, 297.0f);
        path.lineTo(263.53f, 297.0f);
        path.cubicTo(281.99f, 297.0f, 297.0f, 281.99f, 297.0f, 263.54f);
        path.lineTo(297.0f, 33.47f);
        path.cubicTo(297.0f, 15.01f, 281.99f, 0.0f, 263.54f, 0.0f);
        path.moveTo(258.38f, 173.36f);
        path.cubicTo(248.82f, 188.37f, 235.58f, 203.16f, 219.03f, 217.33f);
        path.cubicTo(191.09f, 241.26f, 162.85f, 255.66f, 159.73f, 257.22f);
        path.cubicTo(156.26f, 258.96f, 152.38f, 259.87f, 148.5f, 259.87f);
        path.cubicTo(144.62f, 259.87f, 140.74f, 258.96f, 137.28f, 257.23f);
        path.cubicTo(134.15f, 255.66f, 105.91f, 241.26f, 77.97f, 217.33f);
        path.cubicTo(61.42f, 203.16f, 48.18f, 188.37f, 38.62f, 173.36f);
        path.cubicTo(26.18f, 153.85f, 19.87f, 133.88f, 19.87f, 113.99f);
        path.cubicTo(19.87f, 71.61f, 54.35f, 37.13f, 96.73f, 37.13f);
        path.cubicTo(116.13f, 37.13f, 134.49f, 44.41f, 148.5f, 57.2f);
        path.cubicTo(162.5f, 44.41f, 180.87f, 37.13f, 200.26f, 37.13f);
        path.cubicTo(242.65f, 37.13f, 277.13f, 71.61f, 277.13f, 113.99f);
        path.cubicTo(277.13f, 133.88f, 270.82f, 153.85f, 258.38f, 173.36f);
        // Only the coordinates take the fit scale; the canvas factor still applies when drawing.
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            strokePaint.setXfermode(this.xfermode);
        }
        // Outline mode skips the fill and gives the transparent stroke a colour and width, so only
        // the outline shows.
        if (this.outlineEnabled) {
            strokePaint.setColor(this.outlineColor);
            strokePaint.setStrokeWidth(this.strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        // This reset clears the xfermode set for the first path, so the second stage must set it
        // again before drawing.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.save();
        // Reuses the shared path for a smaller heart, x ≈ 34.51 to 262.49, inside the heart of the
        // first path.
        path.reset();
        path.moveTo(200.27f, 51.77f);
        path.cubicTo(178.7f, 51.77f, 159.67f, 62.79f, 148.5f, 79.5f);
        path.cubicTo(137.33f, 62.79f, 118.3f, 51.77f, 96.73f, 51.77f);
        path.cubicTo(62.42f, 51.77f, 34.51f, 79.68f, 34.51f, 113.99f);
        path.cubicTo(34.51f, 188.62f, 139.36f, 241.9f, 143.82f, 244.13f);
        path.cubicTo(145.3f, 244.87f, 146.9f, 245.24f, 148.5f, 245.24f);
        path.cubicTo(150.1f, 245.24f, 151.71f, 244.87f, 153.18f, 244.13f);
        path.cubicTo(157.64f, 241.9f, 262.49f, 188.62f, 262.49f, 113.99f);
        path.cubicTo(262.49f, 79.68f, 234.58f, 51.77f, 200.27f, 51.77f);
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            strokePaint.setXfermode(this.xfermode);
        }
        // Same fill-or-outline choice as for the first path, so outline mode strokes both paths.
        if (this.outlineEnabled) {
            strokePaint.setColor(this.outlineColor);
            strokePaint.setStrokeWidth(this.strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Pops the last of the three nested saves, leaving only the translation and the 1.72 scale
        // in place.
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
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Pops the save that holds the 1.72 scale; the final restore then removes the centring
        // translation.
        canvas.restore();
        // Resets the shared paints so no xfermode or outline colour from this call remains on
        // them.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // Outline-only pass: draw strokes both paths with outlineColor, then the flag is set to
        // false rather than to its earlier value.
        this.outlineEnabled = true;
        draw(canvas, w, h, x, y, useXfermode);
        this.outlineEnabled = false;
    }
}
