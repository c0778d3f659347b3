/*
 * Draws a fixed vector figure, one large closed curve and two zig-zag polygons below it, scaled
 * and centred inside a w-by-h area offset by dx, dy. Path coordinates are in 0–444 artwork units;
 * a matrix scales them by the fit ratio, and a canvas scale of 1.15 enlarges them toward the full
 * 512-unit box. The matrix, paints, path and scale are static and shared by every instance, and
 * each draw rebuilds them before use. drawStroke calls draw with the inherited outline flag set,
 * so only the outline is painted.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class CloudBoltIcon extends BaseShape {
    /**
     * Static working objects shared by all instances; draw resets each one before it is used.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Fit ratio from the 512-unit box to the target area; setupPaints code 2 reads it, so it must
     * be set before any call that passes code 2.
     */
    private static float scale;

    /**
     * Optional filter re-applied to both paints after every reset; when it is null, no filter is
     * set.
     */
    protected static ColorFilter colorFilter30;

    /**
     * Resets both paints, then applies each code in order:
     * 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
     */
    private static void setupPaints(final Integer... codes) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter30 != null) {
            fillPaint.setColorFilter(colorFilter30);
            strokePaint.setColorFilter(colorFilter30);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes are unboxed one by one, so a null element throws NullPointerException; values
        // outside 0–4 are ignored.
        for (final Integer code : codes) {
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
    public void draw(Canvas canvas, float w, float h, float dx, float dy, boolean haveXfermode) {
        // Fit the 512x512 artwork into the target area using the smaller ratio
        float scaleX = w / 512;
        float scaleY = h / 512;
        // Uses the smaller ratio so both sides fit, e.g. w=512, h=1024 gives 1 and 2, the test
        // fails, and scaleX stays 1.
        if (!(scaleX < scaleY)) {
            scaleX = scaleY;
        }
        scale = scaleX;
        setupPaints();
        canvas.save();
        // Centres the box on the longer side: with w=512, h=1024 and scale 1 the shift is (0 + dx,
        // 256 + dy).
        canvas.translate((w - 512 * scaleX) / 2 + dx, (h - 512 * scale) / 2 + dy);
        matrix.reset();
        // Unlike the fixed artwork factor used elsewhere, this matrix scales only by the fit
        // ratio, because the coordinates are already near 512 units.
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        // The largest coordinate is 444.13, and 444.13 × 1.15 ≈ 510.8, so the figure nearly fills
        // the box. Because this scale is on the canvas, it also widens the outline stroke by 1.15
        // in outline mode.
        canvas.scale(1.15f, 1.15f);
        // Three nested saves; the first is undone after the first path and the other two by the
        // restores after the second polygon, with the scale itself undone near the end.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(375.77f, 103.23f);
        path.cubicTo(376.91f, 98.03f, 377.51f, 92.67f, 377.51f, 87.19f);
        path.cubicTo(377.51f, 39.27f, 332.12f, 0.43f, 276.13f, 0.43f);
        path.cubicTo(236.21f, 0.43f, 201.68f, 20.18f, 185.15f, 48.88f);
        path.cubicTo(181.73f, 48.59f, 178.26f, 48.43f, 174.75f, 48.43f);
        path.cubicTo(133.36f, 48.43f, 97.76f, 69.67f, 82.02f, 100.1f);
        path.cubicTo(35.29f, 107.84f, 0.0f, 143.02f, 0.0f, 185.27f);
        path.cubicTo(0.0f, 233.18f, 45.39f, 272.02f, 101.38f, 272.02f);
        path.lineTo(342.75f, 272.02f);
        path.cubicTo(398.74f, 272.02f, 444.13f, 233.18f, 444.13f, 185.27f);
        path.cubicTo(444.13f, 147.25f, 415.55f, 114.94f, 375.77f, 103.23f);
        path.transform(matrix);
        // The xfermode is set per path because every setupPaints reset removes it.
        if (haveXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and gives the stroke the outline colour and width; otherwise
        // the stroke stays transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Resets the paints for the next path; black is applied on the next line because code 0 is
        // not passed.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(289.23f, 280.02f);
        path.lineTo(203.68f, 371.37f);
        path.lineTo(279.62f, 371.37f);
        path.lineTo(239.52f, 443.7f);
        path.lineTo(327.89f, 347.63f);
        path.lineTo(251.94f, 347.63f);
        path.lineTo(289.23f, 280.02f);
        path.transform(matrix);
        if (haveXfermode) {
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
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(168.74f, 294.85f);
        path.lineTo(116.25f, 350.89f);
        path.lineTo(162.84f, 350.89f);
        path.lineTo(138.24f, 395.27f);
        path.lineTo(192.45f, 336.33f);
        path.lineTo(145.86f, 336.33f);
        path.lineTo(168.74f, 294.85f);
        path.transform(matrix);
        if (haveXfermode) {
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
        setupPaints(4, 3, 1, 2, 0);
        // These two restores close the remaining nested saves, each followed by the same paint
        // preparation.
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save/restore pair below has nothing between, so it draws nothing and keeps the
        // stack depth unchanged; only setupPaints changes state.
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
        // Undoes the 1.15 canvas scale; the final restore then removes the centring translate.
        canvas.restore();
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean haveXfermode) {
        // The flag goes back to false only when draw returns normally.
        outlineEnabled = true;
        draw(canvas, w, h, dx, dy, haveXfermode);
        outlineEnabled = false;
    }
}
