/*
 * Draws one mask shape: a rounded square frame with several straight-edged polygons inside it,
 * traced as one path in a 612-unit source square. draw computes a uniform scale from the target
 * box, moves the origin so the shape is centred, and scales the path by that factor through a
 * matrix. It also shrinks the canvas by 0.84, so the 612-unit art comes out near the 512-unit
 * reference size. All drawing state is static and shared by every instance.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CutoutSquareShape extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Resets both paints, restores the filter, anti-aliasing and styles, then applies the ops in
     * order. The reset also drops any xfermode and stroke width, so erase mode and outline width
     * last only until the next call. Op 2 reads the static scale, so it must run after draw has
     * set scale.
     */
    private static void applyPaintOps(Integer... ops) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter2 != null) {
            fillPaint.setColorFilter(colorFilter2);
            strokePaint.setColorFilter(colorFilter2);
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
     * When non-null, this filter is applied to both paints every time applyPaintOps rebuilds them.
     */
    protected static ColorFilter colorFilter2;
    @Override
    public void draw(Canvas canvas, final float width, final float height, float xTrans, float yTrans, boolean isErase) {
        float scalex = width / 512f;
        float scaley = height / 512f;
        // The smaller factor keeps the aspect ratio. For a 1024 by 768 box, scalex is 2 and scaley
        // is 1.5, so scale is 1.5.
        scale = scalex < scaley ? scalex : scaley;
        applyPaintOps();
        canvas.save();
        // Centres a square of side 512 × scale, then adds the offsets. For the box above the shift
        // is (1024 − 768) / 2 = 128 horizontally and 0 vertically.
        canvas.translate((width - 512f * scale) / 2f + xTrans, (height - 512f * scale) / 2f + yTrans);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        applyPaintOps(4, 3, 1, 2);
        // This runs after the translation, so it shrinks the matrix-scaled path about the centred
        // origin. In the example box the 612-unit art becomes 612 × 1.5 × 0.84 ≈ 771 pixels wide.
        canvas.scale(0.84f, 0.84f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The first two contours run in opposite directions, so under the default winding fill
        // only the band between the two rounded squares is filled. The later polygons fill areas
        // inside the inner square.
        path.moveTo(530.53f, 32.08f);
        path.cubicTo(557.77f, 32.08f, 579.92f, 54.23f, 579.92f, 81.47f);
        path.lineTo(579.92f, 530.63f);
        path.cubicTo(579.92f, 557.81f, 557.76f, 579.92f, 530.53f, 579.92f);
        path.lineTo(81.36f, 579.92f);
        path.cubicTo(54.19f, 579.92f, 32.07f, 557.81f, 32.07f, 530.63f);
        path.lineTo(32.07f, 81.47f);
        path.cubicTo(32.07f, 54.23f, 54.19f, 32.08f, 81.36f, 32.08f);
        path.lineTo(530.53f, 32.08f);
        path.moveTo(530.53f, 0);
        path.lineTo(81.36f, 0);
        path.cubicTo(36.57f, 0, 0, 36.57f, 0, 81.47f);
        path.lineTo(0, 530.63f);
        path.cubicTo(0, 575.54f, 36.57f, 612, 81.36f, 612);
        path.lineTo(530.53f, 612);
        path.cubicTo(575.43f, 612, 612, 575.54f, 612, 530.64f);
        path.lineTo(612, 81.47f);
        path.cubicTo(612, 36.57f, 575.43f, 0, 530.53f, 0);
        path.lineTo(530.53f, 0);
        path.moveTo(292.31f, 557.58f);
        path.lineTo(292.31f, 487.44f);
        path.lineTo(218.06f, 557.58f);
        path.lineTo(292.31f, 557.58f);
        path.moveTo(431.85f, 557.58f);
        path.lineTo(431.85f, 355.48f);
        path.lineTo(319.8f, 461.45f);
        path.lineTo(319.8f, 557.58f);
        path.lineTo(431.85f, 557.58f);
        path.moveTo(530.53f, 557.58f);
        path.cubicTo(545.45f, 557.58f, 557.58f, 545.5f, 557.58f, 530.64f);
        path.lineTo(557.58f, 236.72f);
        path.lineTo(459.32f, 329.52f);
        path.lineTo(459.32f, 557.58f);
        path.lineTo(530.53f, 557.58f);
        path.lineTo(530.53f, 557.58f);
        path.moveTo(178.1f, 557.58f);
        path.lineTo(557.58f, 198.88f);
        path.lineTo(557.58f, 81.48f);
        path.cubicTo(557.58f, 66.56f, 545.44f, 54.42f, 530.53f, 54.42f);
        path.lineTo(469.18f, 54.42f);
        path.lineTo(54.42f, 446.48f);
        path.lineTo(54.42f, 530.64f);
        path.cubicTo(54.42f, 545.49f, 66.5f, 557.57f, 81.36f, 557.57f);
        path.lineTo(178.1f, 557.57f);
        path.moveTo(319.8f, 157.95f);
        path.lineTo(429.19f, 54.42f);
        path.lineTo(319.8f, 54.42f);
        path.lineTo(319.8f, 157.95f);
        path.moveTo(180.16f, 289.99f);
        path.lineTo(292.31f, 183.91f);
        path.lineTo(292.31f, 54.42f);
        path.lineTo(180.16f, 54.42f);
        path.lineTo(180.16f, 289.99f);
        path.moveTo(54.42f, 408.78f);
        path.lineTo(152.68f, 315.84f);
        path.lineTo(152.68f, 54.42f);
        path.lineTo(81.36f, 54.42f);
        path.cubicTo(66.51f, 54.42f, 54.42f, 66.56f, 54.42f, 81.48f);
        path.lineTo(54.42f, 408.78f);
        path.lineTo(54.42f, 408.78f);
        // The path is scaled here rather than the canvas, so the stroke width is multiplied only
        // by the 0.84 canvas factor, not by scale.
        path.transform(matrix);
        // Only the fill and stroke below use CLEAR, because the next applyPaintOps call resets it
        // away.
        if(isErase) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and strokes with the shared colour and width. Fill mode
        // fills black, then strokes with the transparent colour set by op 4.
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
        // These save/restore pairs leave the canvas unchanged and draw nothing. The two standalone
        // restores at the end balance the remaining saves made before drawing.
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
        // Because the flag is static, any shape drawn while it is raised also draws as an outline
        // until draw returns.
        outlineEnabled = true;
        draw(canvas, width, height, xTrans, yTrans, isErase);
        outlineEnabled = false;
    }
}
