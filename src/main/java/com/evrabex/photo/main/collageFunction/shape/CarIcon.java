/*
 * Draws a fixed vector figure, one large closed curve and five small closed curves below it,
 * scaled and centred inside a w-by-h area offset by dx, dy. Each path is built in 0–45.71 artwork
 * units, scaled by a matrix into a 512-unit box, and then drawn with a fill paint, a stroke paint,
 * or both. The matrix, paints, path and scale are static, so every instance shares them and each
 * draw rebuilds them before use. drawStroke reuses draw with the inherited outline flag switched
 * on, so only the outline is painted.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class CarIcon extends BaseShape {
    /**
     * Static working objects shared by every instance; draw resets each one before it is used, so
     * no state from an earlier call carries into the next.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Uniform scale from the 512-unit box to the target area; setupPaints code 2 reads it, so it
     * must be assigned before any call that passes code 2.
     */
    private static float scale;

    /**
     * Optional filter put back on both paints after every reset; when it is null, neither paint
     * gets a filter.
     */
    protected static ColorFilter colorFilter31;

    /**
     * Resets both paints, then applies each code in order:
     * 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
     */
    private static void setupPaints(final Integer... params) {
        // Resetting clears colour, xfermode, stroke width and every other setting, so the callers
        // must re-apply anything they need after each call.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter31 != null) {
            fillPaint.setColorFilter(colorFilter31);
            strokePaint.setColorFilter(colorFilter31);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        final Integer[] values = params;
        final int count = values.length;
        for (int index = 0; index < count; ++index) {
            // Each element is unboxed here, so a null element throws NullPointerException; codes
            // outside 0–4 match no case and are ignored.
            final int code = values[index];
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The miter limit follows the current scale, e.g. scale 2 gives a limit of 8.
                    strokePaint.setStrokeMiter(scale * 4.0f);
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
        // Picks the smaller ratio so the artwork fits both sides: for w=1024, h=512 the ratios are
        // 2 and 1, the test is true, and the scale becomes 1; equal ratios also take scaleY.
        if (!(scaleX < scaleY)) {
            scaleX = scaleY;
        }
        scale = scaleX;
        setupPaints();
        canvas.save();
        // Centres the scaled box along the longer side: with w=1024, h=512 and scale 1 the shift
        // is (256 + dx, 0 + dy).
        canvas.translate((w - 512 * scaleX) / 2.0f + dx, (h - 512 * scale) / 2.0f + dy);
        matrix.reset();
        // The artwork reaches about 45.71 units, and 45.71 × 11.2 ≈ 512, so this factor maps it
        // onto the full 512-unit box times scale.
        matrix.setScale(scale * 11.2f, scale * 11.2f);
        canvas.save();
        // setupPaints() was called with no codes, so the first path gets its stroke defaults set
        // by hand here: a transparent colour, butt cap, miter join and a scaled miter limit.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4.0f);
        // Opens nested saves; the first is undone after the first path and the other three by the
        // three restores that follow the last small curve, keeping the stack balanced.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(36.26f, 7.16f);
        path.cubicTo(35.83f, 7.16f, 35.4f, 7.19f, 34.98f, 7.25f);
        path.cubicTo(33.46f, 5.41f, 31.17f, 4.25f, 28.6f, 4.25f);
        path.cubicTo(28.11f, 4.25f, 27.63f, 4.29f, 27.16f, 4.37f);
        path.cubicTo(25.05f, 1.71f, 21.79f, 0.0f, 18.14f, 0.0f);
        path.cubicTo(13.23f, 0.0f, 9.04f, 3.07f, 7.39f, 7.39f);
        path.cubicTo(3.3f, 8.32f, 0.25f, 11.98f, 0.25f, 16.36f);
        path.cubicTo(0.25f, 21.44f, 4.37f, 25.56f, 9.45f, 25.56f);
        path.cubicTo(9.5f, 25.56f, 9.55f, 25.56f, 9.59f, 25.56f);
        path.cubicTo(11.61f, 28.89f, 16.26f, 31.21f, 21.68f, 31.21f);
        path.cubicTo(27.25f, 31.21f, 32.02f, 28.75f, 33.93f, 25.26f);
        path.cubicTo(34.67f, 25.46f, 35.46f, 25.56f, 36.26f, 25.56f);
        path.cubicTo(41.35f, 25.56f, 45.46f, 21.44f, 45.46f, 16.36f);
        path.cubicTo(45.46f, 11.28f, 41.34f, 7.16f, 36.26f, 7.16f);
        // The matrix is applied to the path geometry, not the canvas, so the stroke width set
        // later is not multiplied by the scale.
        path.transform(matrix);
        // The xfermode is set on every path because each setupPaints reset clears it from both
        // paints.
        if (haveXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes the outline colour and width;
        // otherwise only the fill shows.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        // Drawn in both modes; outside outline mode the stroke colour is fully transparent, so
        // this call leaves no visible mark.
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Prepares the paints for the next path; code 0 is absent from this list, so black is set
        // on the next line instead.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(6.88f, 36.25f);
        path.cubicTo(6.88f, 37.46f, 7.86f, 38.44f, 9.06f, 38.44f);
        path.cubicTo(10.27f, 38.44f, 11.25f, 37.46f, 11.25f, 36.25f);
        path.cubicTo(11.25f, 35.47f, 10.34f, 33.97f, 9.7f, 33.0f);
        path.cubicTo(9.39f, 32.54f, 8.73f, 32.54f, 8.43f, 33.0f);
        path.cubicTo(7.79f, 33.97f, 6.88f, 35.47f, 6.88f, 36.25f);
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
        // After each small curve the paints are reset for the next one, with code 0 giving the
        // black fill directly.
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(30.07f, 37.41f);
        path.cubicTo(30.07f, 38.62f, 31.05f, 39.6f, 32.26f, 39.6f);
        path.cubicTo(33.47f, 39.6f, 34.45f, 38.62f, 34.45f, 37.41f);
        path.cubicTo(34.45f, 36.63f, 33.54f, 35.13f, 32.89f, 34.15f);
        path.cubicTo(32.58f, 33.7f, 31.92f, 33.7f, 31.62f, 34.15f);
        path.cubicTo(30.98f, 35.13f, 30.07f, 36.63f, 30.07f, 37.41f);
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
        path.moveTo(12.0f, 44.1f);
        path.cubicTo(12.0f, 44.99f, 12.72f, 45.71f, 13.61f, 45.71f);
        path.cubicTo(14.5f, 45.71f, 15.22f, 44.99f, 15.22f, 44.1f);
        path.cubicTo(15.22f, 43.6f, 14.7f, 42.68f, 14.25f, 41.98f);
        path.cubicTo(13.95f, 41.51f, 13.27f, 41.51f, 12.97f, 41.98f);
        path.cubicTo(12.53f, 42.68f, 12.0f, 43.6f, 12.0f, 44.1f);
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
        path.moveTo(25.7f, 44.1f);
        path.cubicTo(25.7f, 44.99f, 26.42f, 45.71f, 27.31f, 45.71f);
        path.cubicTo(28.19f, 45.71f, 28.92f, 44.99f, 28.92f, 44.1f);
        path.cubicTo(28.92f, 43.6f, 28.39f, 42.68f, 27.95f, 41.98f);
        path.cubicTo(27.65f, 41.52f, 26.97f, 41.52f, 26.67f, 41.98f);
        path.cubicTo(26.22f, 42.68f, 25.7f, 43.6f, 25.7f, 44.1f);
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
        path.moveTo(18.47f, 39.73f);
        path.cubicTo(18.47f, 40.94f, 19.45f, 41.92f, 20.66f, 41.92f);
        path.cubicTo(21.87f, 41.92f, 22.85f, 40.94f, 22.85f, 39.73f);
        path.cubicTo(22.85f, 38.95f, 21.94f, 37.45f, 21.29f, 36.48f);
        path.cubicTo(20.99f, 36.02f, 20.33f, 36.02f, 20.03f, 36.48f);
        path.cubicTo(19.38f, 37.45f, 18.47f, 38.95f, 18.47f, 39.73f);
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
        // These three restores each re-apply the same stroke defaults and the black fill, and they
        // close the saves opened before the first path.
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each pair below saves and restores with nothing between, so it draws nothing and leaves
        // the stack depth unchanged; only the setupPaints calls change the paints.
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
        // Closes the save taken before the stroke defaults were set; the last restore undoes the
        // centring translate, returning the canvas to the caller's state.
        canvas.restore();
        // Leaves both paints in their reset state, without xfermode or outline settings, for
        // whichever shape draws next.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean haveXfermode) {
        // The outline flag is cleared only if draw returns normally; an exception inside draw
        // would leave it set.
        outlineEnabled = true;
        draw(canvas, w, h, dx, dy, haveXfermode);
        outlineEnabled = false;
    }
}
