/*
 * Renders a fixed shape made of a jagged outer contour and three inner polylines into a
 * width-by-height area of a canvas, filled black or as an outline only. draw fits a 512-unit
 * design box into the area at one uniform scale and centres it along the longer axis. It shrinks
 * the canvas by a further 0.84, because the path reaches about 615 units, and then paints the
 * scaled path with two paints that setupPaints rebuilds. The color filter comes from the static
 * colorFilter17. Matrix, scale, paints and path are static and shared by all instances, so draws
 * must not overlap. drawStroke reuses draw with outlineEnabled on for one call.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SealIcon extends BaseShape {
    /**
     * Applied by setupPaints to both paints on each reset; null leaves the paints unfiltered.
     */
    protected static ColorFilter colorFilter17;

    private static final Matrix matrix = new Matrix();
    /**
     * Written at the top of each draw and read by setupPaints for code 2, so its value always
     * comes from the latest draw call.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    /**
     * Both paints are rebuilt by setupPaints on every draw, so settings made on them elsewhere do
     * not survive to the next call.
     */
    private static final Paint strokePaint = new Paint();


    // Resets both paints, then applies the given style codes in order
    private static void setupPaints(Integer... codes) {
        // reset drops any xfermode, outline color and stroke width from the previous call before
        // the defaults below are applied.
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter17 != null) {
            fillPaint.setColorFilter(colorFilter17);
            strokePaint.setColorFilter(colorFilter17);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Codes are applied in the order given, and codes outside 0 to 4 are ignored. A null
        // element throws when unboxed.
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

        // Example: width 512 and height 256 give scaleX 1 and scaleY 0.5, so scale is 0.5. Then
        // shiftX is 256, the translate adds 128 to offsetX, and shiftY is 0.
        scale = scaleX < scaleY ? scaleX : scaleY;

        float shiftX = width - 512 * scale;
        float shiftY = height - 512 * scale;

        setupPaints();

        canvas.save();
        canvas.translate(offsetX + shiftX / 2, offsetY + shiftY / 2);
        matrix.reset();
        // The same factor on both axes keeps the shape's proportions; the spare space is handled
        // by the translate above.
        matrix.setScale(scale, scale);


        canvas.save();
        // These stroke settings start as transparent, with butt cap, miter join and a miter limit
        // of 4 times scale, so outside outline mode the stroke draws nothing visible.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));

        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // The outer contour reaches about 615 units on x and 610 on y; 0.84 brings that to about
        // 517 by 512 pixels per unit of scale. Because the canvas is scaled, an outline stroke is
        // also drawn at 0.84 times strokeWidth.
        canvas.scale(0.84f, 0.84f);

        // Two nested saves, closed by the first two restores after the path block.
        canvas.save();
        canvas.save();
        {
            fillPaint.setColor(Color.parseColor("#000000"));

            // Cleared every call because transform below scales the points in place; otherwise the
            // previous, already scaled geometry would be kept.
            path.reset();
            // Outer contour: it starts and ends at 608.07, 333.25, alternating straight edges with
            // short cubic corners.
            path.moveTo(608.07f, 333.25f);
            path.lineTo(563.09f, 261.89f);
            path.cubicTo(559.53f, 256.23f, 558.33f, 249.4f, 559.74f, 242.87f);
            path.lineTo(577.6f, 160.43f);
            path.cubicTo(580.38f, 147.58f, 572.95f, 134.72f, 560.43f, 130.7f);
            path.lineTo(480.11f, 104.94f);
            path.cubicTo(473.74f, 102.9f, 468.43f, 98.44f, 465.31f, 92.53f);
            path.lineTo(426.0f, 17.9f);
            path.cubicTo(419.88f, 6.27f, 405.92f, 1.19f, 393.75f, 6.16f);
            path.lineTo(315.65f, 38.06f);
            path.cubicTo(309.46f, 40.58f, 302.53f, 40.58f, 296.34f, 38.06f);
            path.lineTo(218.26f, 6.17f);
            path.cubicTo(206.09f, 1.2f, 192.13f, 6.28f, 186.0f, 17.91f);
            path.lineTo(146.69f, 92.53f);
            path.cubicTo(143.57f, 98.44f, 138.26f, 102.9f, 131.89f, 104.94f);
            path.lineTo(51.57f, 130.7f);
            path.cubicTo(39.05f, 134.72f, 31.62f, 147.58f, 34.41f, 160.43f);
            path.lineTo(52.25f, 242.87f);
            path.cubicTo(53.67f, 249.4f, 52.46f, 256.23f, 48.9f, 261.89f);
            path.lineTo(3.93f, 333.25f);
            path.cubicTo(-3.08f, 344.38f, -0.49f, 359.0f, 9.9f, 367.06f);
            path.lineTo(76.56f, 418.74f);
            path.cubicTo(81.85f, 422.84f, 85.32f, 428.84f, 86.22f, 435.47f);
            path.lineTo(97.65f, 519.04f);
            path.cubicTo(99.42f, 532.07f, 110.81f, 541.61f, 123.94f, 541.1f);
            path.lineTo(208.22f, 537.84f);
            path.cubicTo(214.9f, 537.58f, 221.42f, 539.95f, 226.38f, 544.44f);
            path.lineTo(288.84f, 601.12f);
            path.cubicTo(298.58f, 609.95f, 313.44f, 609.95f, 323.17f, 601.12f);
            path.lineTo(385.64f, 544.44f);
            path.cubicTo(390.59f, 539.95f, 397.11f, 537.58f, 403.79f, 537.84f);
            path.lineTo(488.07f, 541.1f);
            path.cubicTo(501.21f, 541.61f, 512.59f, 532.06f, 514.37f, 519.04f);
            path.lineTo(525.79f, 435.47f);
            path.cubicTo(526.7f, 428.84f, 530.16f, 422.84f, 535.45f, 418.74f);
            path.lineTo(602.11f, 367.06f);
            path.cubicTo(612.5f, 359.0f, 615.08f, 344.38f, 608.07f, 333.25f);
            // Three further polylines follow, each ending back at its own start point and lying
            // within the outer contour's bounds.
            path.moveTo(235.23f, 407.92f);
            path.lineTo(160.8f, 355.93f);
            path.lineTo(191.39f, 426.83f);
            path.lineTo(171.0f, 435.63f);
            path.lineTo(124.08f, 326.91f);
            path.lineTo(145.44f, 317.69f);
            path.lineTo(221.28f, 371.09f);
            path.lineTo(189.94f, 298.49f);
            path.lineTo(210.32f, 289.69f);
            path.lineTo(257.26f, 398.41f);
            path.lineTo(235.23f, 407.92f);
            path.moveTo(280.47f, 388.39f);
            path.lineTo(233.55f, 279.67f);
            path.lineTo(314.16f, 244.87f);
            path.lineTo(322.09f, 263.27f);
            path.lineTo(263.43f, 288.59f);
            path.lineTo(273.83f, 312.69f);
            path.lineTo(328.42f, 289.12f);
            path.lineTo(336.32f, 307.44f);
            path.lineTo(281.73f, 331.0f);
            path.lineTo(294.5f, 360.59f);
            path.lineTo(355.24f, 334.38f);
            path.lineTo(363.15f, 352.7f);
            path.lineTo(280.47f, 388.39f);
            path.moveTo(464.25f, 309.08f);
            path.lineTo(407.51f, 237.13f);
            path.lineTo(421.0f, 327.73f);
            path.lineTo(397.2f, 338.01f);
            path.lineTo(324.33f, 240.49f);
            path.lineTo(346.79f, 230.79f);
            path.lineTo(395.42f, 298.4f);
            path.lineTo(383.06f, 215.14f);
            path.lineTo(409.18f, 203.87f);
            path.lineTo(461.01f, 271.59f);
            path.lineTo(444.92f, 188.45f);
            path.lineTo(467.02f, 178.91f);
            path.lineTo(487.53f, 299.03f);
            path.lineTo(464.25f, 309.08f);

            // Scales the geometry by scale; the 0.84 canvas scale and the centring translate then
            // apply on top when drawing.
            path.transform(matrix);

            // Set after the reset at the start of draw, so it applies only to this call's paths
            // and is cleared by the next setupPaints.
            if (useXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }

            // With outline on, the fill is skipped and only the stroke is drawn, in outlineColor
            // and at strokeWidth.
            if (outlineEnabled) {
                strokePaint.setColor(outlineColor);
                strokePaint.setStrokeWidth(strokeWidth);
            } else {
                canvas.drawPath(path, fillPaint);
            }
            // Always drawn; outside outline mode it keeps the transparent color, so only the fill
            // shows.
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Rebuilds both paints with a transparent stroke, butt cap, miter join and scaled miter
        // limit, then sets a black fill; nothing more is drawn afterwards.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is restored at once, so the canvas matrix stays as it is. Each
        // setupPaints call rebuilds both paints, with code 0 also setting the fill to black.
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
        // Closes the saves made before the 0.84 scale and before the centring translate, returning
        // the canvas to its state on entry.
        canvas.restore();
        // Leaves both paints holding only the filter, anti-alias and style.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // Set just for this draw and cleared after it returns, so a later plain draw fills the
        // shape again.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
