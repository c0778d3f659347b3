/*
 * Draws one mask shape from a single closed path: two rounded lobes meeting at a lower point, with
 * a narrow zigzag notch cut in from the dip between them. It follows the same steps as
 * CutoutSquareShape: a fit scale from the box, a centring translation, matrix scaling of the path
 * and a fixed canvas factor, here 1.73. Static paints are rebuilt by applyPaintOps, and drawStroke
 * reuses draw with the global outline flag raised.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class TwinDropShape extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Rebuilds both paints from defaults and colorFilter3 before applying the ops. Op 2 reads the
     * static scale, so the miter limit is right only after draw has set scale.
     */
    private static void applyPaintOps(Integer... ops) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter3 != null) {
            fillPaint.setColorFilter(colorFilter3);
            strokePaint.setColorFilter(colorFilter3);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias( true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 0: black fill, 1: miter join, 2: miter limit, 3: butt cap, 4: transparent stroke
        for (int op : ops) {
            switch (op) {
                case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                case 2: strokePaint.setStrokeMiter(4f * scale); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }
    /**
     * When non-null, this filter is applied to both paints on every rebuild.
     */
    protected static ColorFilter colorFilter3;
    @Override
    public void draw(Canvas canvas, final float width, final float height, float xTrans, float yTrans, boolean isErase) {
        float scalex = width / 512f;
        float scaley = height / 512f;
        // A 300 by 600 box gives scalex ≈ 0.586 and scaley ≈ 1.172, so scale ≈ 0.586 and the shape
        // is not stretched.
        scale = scalex < scaley ? scalex : scaley;
        applyPaintOps();
        canvas.save();
        // For that box the shift is 0 horizontally and (600 − 300) / 2 = 150 vertically, before
        // the offsets are added.
        canvas.translate((width - 512f * scale) / 2f + xTrans, (height - 512f * scale) / 2f + yTrans);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        applyPaintOps(4, 3, 1, 2);
        // The lowest point of the art is at about 284.43, and 284.43 × 1.73 ≈ 492 keeps it inside
        // the 512-unit square. The stroke width is multiplied by this factor too.
        canvas.scale(1.73f, 1.73f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The contour runs down one side of the notch to its tip near (148, 242) and back up the
        // other side. That leaves the notch outside the filled area rather than making it a
        // separate hole.
        path.moveTo(244.5f, 16.72f);
        path.cubicTo(234.71f, 13.59f, 225.51f, 12.15f, 216.94f, 12.15f);
        path.cubicTo(190.94f, 12.15f, 170.73f, 25.43f, 157.17f, 45.2f);
        path.cubicTo(174.62f, 71.74f, 183.09f, 90.06f, 183.48f, 90.91f);
        path.cubicTo(185.06f, 94.36f, 184.01f, 98.44f, 180.96f, 100.69f);
        path.lineTo(139.84f, 130.99f);
        path.lineTo(176.36f, 161.97f);
        path.cubicTo(178.02f, 163.38f, 179.04f, 165.41f, 179.17f, 167.58f);
        path.cubicTo(179.31f, 169.75f, 178.55f, 171.88f, 177.08f, 173.49f);
        path.lineTo(146.28f, 206.98f);
        path.lineTo(155.75f, 231.6f);
        path.cubicTo(157.34f, 235.73f, 155.28f, 240.36f, 151.16f, 241.94f);
        path.cubicTo(150.22f, 242.31f, 149.24f, 242.48f, 148.29f, 242.48f);
        path.cubicTo(145.07f, 242.48f, 142.04f, 240.53f, 140.82f, 237.35f);
        path.lineTo(129.57f, 208.09f);
        path.cubicTo(128.48f, 205.26f, 129.09f, 202.05f, 131.15f, 199.81f);
        path.lineTo(159.66f, 168.79f);
        path.lineTo(121.78f, 136.65f);
        path.cubicTo(119.92f, 135.06f, 118.88f, 132.72f, 118.96f, 130.27f);
        path.cubicTo(119.05f, 127.83f, 120.24f, 125.56f, 122.21f, 124.11f);
        path.lineTo(166.07f, 91.78f);
        path.cubicTo(162.86f, 85.55f, 145.35f, 56.37f, 145.18f, 56.11f);
        path.cubicTo(129.74f, 32.46f, 108.06f, 12.51f, 77.45f, 12.51f);
        path.cubicTo(69.6f, 12.51f, 61.17f, 13.82f, 52.09f, 16.72f);
        path.cubicTo(-2.34f, 34.13f, -59.27f, 148.75f, 134.78f, 279.2f);
        path.cubicTo(139.15f, 282.14f, 143.12f, 284.43f, 148.29f, 284.43f);
        path.cubicTo(153.46f, 284.43f, 158.46f, 281.43f, 162.06f, 279.02f);
        path.cubicTo(355.79f, 148.66f, 298.89f, 34.13f, 244.5f, 16.72f);
        path.transform(matrix);
        // CLEAR stays on these paints only for the draw calls below, because the next
        // applyPaintOps call resets it.
        if(isErase) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and strokes with the shared colour and width. Fill mode
        // strokes with the transparent colour from op 4.
        if(outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        else canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        applyPaintOps(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintOps(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // These pairs leave the canvas unchanged. The two standalone restores after them balance
        // the four saves made before drawing.
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOps(4, 3, 1, 2, 0);
        canvas.restore();
        applyPaintOps();
        canvas.restore();
    }
    @Override
    public void drawStroke(Canvas canvas, final float width, final float height, float xTrans, float yTrans, boolean isErase){
        // The flag is raised only for the duration of draw, so the next plain draw of any shape
        // fills again.
        outlineEnabled = true;
        draw(canvas, width, height, xTrans, yTrans, isErase);
        outlineEnabled = false;
    }
}
