/*
 * Draws one fixed outline, defined as cubic curves in a 512 by 512 design space, scaled uniformly
 * to fit a w by h box and centred in it with offsets l and t. draw computes the scale and stores
 * it in a static field that setupPaints reads for the miter limit, then builds the shared path,
 * scales it with the shared matrix and paints it. drawStroke reuses draw with outline mode
 * switched on. The paints, path, matrix and scale are static and shared by every instance, and
 * each draw rebuilds them from scratch.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BlobOutlineShape  extends BaseShape {
    /**
     * When non-null, setupPaints copies this filter onto both paints on every reset, so it applies
     * to all later draws of this class, not to a single instance.
     */
    protected static ColorFilter colorFilter27 = null;
    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    /**
     * Written at the start of each draw and read by option 2 of setupPaints, so the miter limit
     * follows the current fit scale.
     */
    private static float scale;

    /**
     * Resets both paints to anti-aliased fill and stroke and reapplies the static color filter,
     * then applies each option code in order: 0 black fill, 1 miter join, 2 miter limit of 4 times
     * scale, 3 butt cap, 4 fully transparent stroke; other codes are ignored.
     */
    private static void setupPaints(Integer... opts) {
        fillPaint.reset();
        strokePaint.reset();

        if(colorFilter27 != null){
            fillPaint.setColorFilter(colorFilter27);
            strokePaint.setColorFilter(colorFilter27);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int opt : opts) {
            switch (opt) {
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
    public void draw(Canvas c, float w, float h, float l, float t, boolean blending) {
        // Converts design units to pixels per axis, and the smaller factor is kept so the whole
        // 512 square fits. For w 1024 and h 768, px is 2, py is 1.5, scale is 1.5 and the shape
        // occupies 768 by 768.
        float px = w / 512;
        float py = h / 512;

        scale = px < py ? px : py;

        setupPaints();
        c.save();

        // Centres the fitted square in the box: with the numbers above, x shifts by (1024 - 768) /
        // 2 = 128 plus l, and y by 0 plus t.
        c.translate((w - 512 * scale)/2.0f + l, (h - 512 * scale)/2.0f + t);
        matrix.reset();
        matrix.setScale(scale, scale);

        c.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Shrinks everything by one percent about the fitted square's top-left corner, so the 768
        // pixel shape from the example spans about 760 pixels; stroke widths shrink too.
        c.scale(0.99f, 0.99f);
        c.save();
        c.save();
        c.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The first contour starts at (458.8, 297.04) and ends back there; the later moveTo starts
        // a second, separate contour inside it.
        path.moveTo(458.8f, 297.04f);
        path.cubicTo(458.8f, 263.05f, 431.24f, 235.48f, 397.24f, 235.48f);
        path.cubicTo(383.38f, 235.48f, 370.64f, 240.12f, 360.35f, 247.84f);
        path.cubicTo(352.83f, 240.35f, 344.43f, 233.8f, 335.41f, 228.11f);
        path.cubicTo(355.84f, 208.0f, 368.54f, 180.05f, 368.54f, 149.12f);
        path.cubicTo(368.54f, 138.83f, 367.03f, 128.91f, 364.41f, 119.45f);
        path.cubicTo(392.87f, 114.67f, 414.57f, 89.99f, 414.57f, 60.18f);
        path.cubicTo(414.57f, 26.95f, 387.63f, 0.0f, 354.39f, 0.0f);
        path.cubicTo(326.31f, 0.0f, 302.8f, 19.25f, 296.15f, 45.25f);
        path.cubicTo(284.15f, 40.8f, 271.22f, 38.25f, 257.68f, 38.25f);
        path.cubicTo(244.87f, 38.25f, 232.62f, 40.54f, 221.19f, 44.52f);
        path.cubicTo(214.29f, 18.9f, 190.95f, 0.0f, 163.14f, 0.0f);
        path.cubicTo(129.91f, 0.0f, 102.96f, 26.94f, 102.96f, 60.18f);
        path.cubicTo(102.96f, 89.27f, 123.6f, 113.53f, 151.03f, 119.13f);
        path.cubicTo(148.36f, 128.68f, 146.82f, 138.7f, 146.82f, 149.11f);
        path.cubicTo(146.82f, 180.51f, 159.93f, 208.81f, 180.92f, 228.97f);
        path.cubicTo(172.34f, 234.53f, 164.33f, 240.88f, 157.15f, 248.08f);
        path.cubicTo(146.81f, 240.2f, 133.94f, 235.47f, 119.93f, 235.47f);
        path.cubicTo(85.93f, 235.47f, 58.36f, 263.03f, 58.36f, 297.03f);
        path.cubicTo(58.36f, 329.56f, 83.62f, 356.13f, 115.59f, 358.37f);
        path.cubicTo(115.97f, 364.78f, 116.66f, 371.11f, 117.86f, 377.27f);
        path.cubicTo(89.29f, 397.86f, 85.11f, 442.5f, 108.88f, 478.2f);
        path.cubicTo(133.11f, 514.6f, 177.14f, 527.86f, 207.21f, 507.84f);
        path.cubicTo(214.55f, 502.95f, 220.35f, 496.51f, 224.62f, 489.08f);
        path.cubicTo(235.61f, 491.78f, 247.04f, 493.37f, 258.87f, 493.37f);
        path.cubicTo(270.76f, 493.37f, 282.23f, 491.77f, 293.28f, 489.05f);
        path.cubicTo(297.55f, 496.5f, 303.35f, 502.94f, 310.71f, 507.84f);
        path.cubicTo(340.78f, 527.86f, 384.81f, 514.6f, 409.04f, 478.2f);
        path.cubicTo(432.86f, 442.43f, 428.62f, 397.68f, 399.91f, 377.15f);
        path.cubicTo(401.09f, 371.02f, 401.78f, 364.72f, 402.16f, 358.35f);
        path.cubicTo(433.86f, 355.82f, 458.8f, 329.36f, 458.8f, 297.04f);
        path.moveTo(268.15f, 414.98f);
        path.lineTo(266.7f, 414.75f);
        path.cubicTo(208.03f, 390.65f, 185.41f, 333.27f, 211.25f, 309.18f);
        path.cubicTo(237.1f, 285.08f, 266.71f, 314.37f, 266.71f, 314.37f);
        path.lineTo(266.92f, 314.37f);
        path.cubicTo(266.92f, 314.37f, 296.53f, 285.08f, 322.38f, 309.18f);
        path.cubicTo(348.21f, 333.27f, 326.83f, 390.88f, 268.15f, 414.98f);
        // Scales the path coordinates into pixels. The stroke width set below is not multiplied by
        // scale, so apart from the canvas shrink above, outlines keep the same pixel width at any
        // size.
        path.transform(matrix);
        if(blending){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // In outline mode only the stroke is drawn, in outlineColor. Otherwise the path is filled
        // black, and the stroke that follows keeps the transparent color set earlier, so it leaves
        // no visible mark.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            c.drawPath(path, fillPaint);
        }

        c.drawPath(path, strokePaint);
        c.restore();
        // Reapplies the stroke settings made before the path was built, since setupPaints reset
        // them, and the fill is set black again.
        setupPaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        setupPaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        setupPaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.save();
        c.restore();
        setupPaints(4,3,1,2,0);
        c.restore();
        // Ends with plain paints, dropping the blend mode and outline color so they do not carry
        // into the next use of the shared paints.
        setupPaints();
        c.restore();

    }

    @Override
    public void drawStroke(Canvas c, float w, float h, float l, float t, boolean blending) {
        // Switches the shared outline flag on only for the length of one draw call, so the same
        // geometry is stroked instead of filled.
        outlineEnabled = true;
        draw(c,w,h,l,t,blending);
        outlineEnabled = false;
    }
}
