/*
 * Draws a black leaf silhouette, defined as a closed Bézier path in a 512-unit square, centred and
 * uniformly scaled into a given box on a Canvas. draw computes the scale, resets the shared static
 * paints through applyPaintModes, builds and scales the path, then either fills it or, when
 * outlineEnabled is set, strokes it with the outline colour and width. drawStroke wraps draw with
 * outlineEnabled raised so the same geometry yields an outline. The matrix, paints, path and scale
 * are static, so every instance shares them and each draw call rebuilds them before use.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class LeafShape extends BaseShape {

    /**
     * Scales path coordinates from the 512-unit design space to the box; it is reset and set again
     * on every draw.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Uniform scale factor last computed by draw; profile 2 of applyPaintModes reads it, so it
     * must be set before that profile is applied.
     */
    private static float scale;

    /**
     * Resets both paints, then applies each numbered profile in turn; an empty call leaves
     * anti-aliased fill and stroke paints with only the shared colour filter. Unknown numbers are
     * ignored, and a null element would throw when unboxed.
     */
    private  static void applyPaintModes(Integer... profiles){
        LeafShape.fillPaint.reset();
        LeafShape.strokePaint.reset();
        if(colorFilter16 != null) {
            LeafShape.fillPaint.setColorFilter(colorFilter16);
            LeafShape.strokePaint.setColorFilter(colorFilter16);
        }
        LeafShape.fillPaint.setAntiAlias(true);
        LeafShape.strokePaint.setAntiAlias(true);
        LeafShape.fillPaint.setStyle(Paint.Style.FILL);
        LeafShape.strokePaint.setStyle(Paint.Style.STROKE);
        for(int profile : profiles) {
            switch (profile) {
                case 0: {
                    LeafShape.fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                } case 1: {
                    LeafShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                } case 2: {
                    LeafShape.strokePaint.setStrokeMiter(LeafShape.scale * 4);
                    break;
                } case 3: {
                    LeafShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                } case 4: {
                    LeafShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    /**
     * Shared filter that applyPaintModes copies onto both paints after each reset; when it is null
     * no filter is set.
     */
    protected static ColorFilter colorFilter16;

    @Override
    public void draw(final Canvas canvas, float width, float height, float xOffset, float yOffset, boolean useXfermode) {
        // Keeping the smaller of the two ratios preserves the square's aspect; for a 1024 by 512
        // box, widthScale is 2 and heightScale is 1, so scale is 1.
        float widthScale = width / 512;
        float heightScale = height / 512;
        scale = widthScale < heightScale ? widthScale : heightScale;
        applyPaintModes();
        canvas.save();
        // Centres the scaled square in the box: in the 1024 by 512 example, x shifts by xOffset
        // plus (1024 - 512)/2 = 256 and y by yOffset plus 0.
        canvas.translate( xOffset + (width  - 512*scale)/2, yOffset + (height  - 512*scale)/2);
        LeafShape.matrix.reset();
        LeafShape.matrix.setScale(scale,scale);
        canvas.save();
        // Transparent stroke, butt caps, miter joins and a miter limit of four times the scale,
        // the same settings that profiles 4, 3, 1 and 2 of applyPaintModes produce.
        LeafShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
        LeafShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        LeafShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
        LeafShape.strokePaint.setStrokeMiter(4 * scale);
        // Enlarges everything drawn after it by 1.33 about the translated origin; the path's
        // largest coordinates, about 338 in x and 384 in y, become about 450 and 511, so the leaf
        // still fits inside the scaled 512-unit square.
        canvas.scale(1.33f,1.33f);
        canvas.save();
        canvas.save();

        LeafShape.fillPaint.setColor(Color.parseColor("#000000"));
        LeafShape.path.reset();
        LeafShape.path.moveTo(304.73f, 335.24f);
        LeafShape.path.cubicTo(304.73f, 335.24f, 287.41f, 302f, 281.21f, 274.95f);
        LeafShape.path.cubicTo(273.48f, 236.48f, 338.18f, 183.55f, 301.79f, 141.51f);
        LeafShape.path.cubicTo(295.79f, 136.25f, 313.93f, 107.23f, 309.52f, 99.62f);
        LeafShape.path.cubicTo(306.58f, 108.07f, 296.66f, 121.66f, 296.66f, 121.66f);
        LeafShape.path.cubicTo(296.66f, 121.66f, 296.2f, 80.77f, 288.12f, 71.77f);
        LeafShape.path.cubicTo(290.14f, 87.85f, 288.94f, 104.39f, 288.94f, 104.39f);
        LeafShape.path.cubicTo(288.94f, 104.39f, 276.63f, 69.2f, 264.31f, 63.96f);
        LeafShape.path.cubicTo(277.06f, 76.4f, 276.44f, 95.58f, 276.44f, 95.58f);
        LeafShape.path.cubicTo(276.44f, 95.58f, 255.86f, 56.25f, 227.18f, 56.98f);
        LeafShape.path.cubicTo(248.11f, 68.37f, 253.26f, 84.55f, 253.26f, 84.55f);
        LeafShape.path.cubicTo(253.26f, 84.55f, 117.64f, 66.17f, 142.26f, 13.97f);
        LeafShape.path.cubicTo(123.15f, 18.75f, 123.15f, 71.31f, 123.15f, 71.31f);
        LeafShape.path.cubicTo(123.15f, 71.31f, 104.39f, 39.7f, 135.64f, 0f);
        LeafShape.path.cubicTo(70.58f, 40.8f, 95.57f, 113.96f, 95.57f, 113.96f);
        LeafShape.path.cubicTo(95.57f, 113.96f, 81.6f, 112.85f, 74.24f, 61.39f);
        LeafShape.path.cubicTo(59.92f, 124.62f, 99.98f, 157.69f, 99.98f, 157.69f);
        LeafShape.path.cubicTo(99.98f, 157.69f, 84.17f, 185.63f, 93f, 198.86f);
        LeafShape.path.cubicTo(101.83f, 212.08f, 81.23f, 241.88f, 81.6f, 251.43f);
        LeafShape.path.cubicTo(81.97f, 260.98f, 97.05f, 259.89f, 97.05f, 259.89f);
        LeafShape.path.cubicTo(97.05f, 259.89f, 91.15f, 275.7f, 104.03f, 277.53f);
        LeafShape.path.cubicTo(101.09f, 278.63f, 95.95f, 288.93f, 110.65f, 294.81f);
        LeafShape.path.cubicTo(106.24f, 295.91f, 97.42f, 347.37f, 160.64f, 315.03f);
        LeafShape.path.cubicTo(184.16f, 327.15f, 197.03f, 384.13f, 197.03f, 384.13f);
        LeafShape.path.lineTo(304.73f, 335.24f);
        // The path is scaled by the matrix rather than the canvas, so only the 1.33 canvas scale
        // affects the stroke width.
        LeafShape.path.transform(LeafShape.matrix);
        // xfermode is inherited; it is put on both paints only when the caller asks, and the next
        // reset in applyPaintModes clears it.
        if (useXfermode) {
            LeafShape.fillPaint.setXfermode(xfermode);
            LeafShape.strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes the inherited outline colour
        // and width; otherwise the fill draws the leaf and the stroke pass below uses a
        // transparent colour.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(LeafShape.path, LeafShape.fillPaint);
        }
        canvas.drawPath(LeafShape.path, LeafShape.strokePaint);
        // Pops the innermost save, made after the 1.33 scale, so the canvas transform is unchanged
        // at this point.
        canvas.restore();
        // Resets both paints, dropping any xfermode, stroke width and outline colour set above,
        // then reapplies the transparent butt-cap miter stroke.
        applyPaintModes(4, 3, 1, 2);
        LeafShape.fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintModes(4, 3, 1, 2);
        LeafShape.fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        // Profile 0 adds a black fill to the same stroke settings; the save and restore pairs
        // around these calls leave the canvas transform unchanged.
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintModes(4, 3, 1, 2, 0);
        // Pops the save made before the 1.33 scale; the final restore pops the one made before the
        // centring translate, returning the canvas to the caller's state.
        canvas.restore();
        // Leaves both paints reset to bare anti-aliased defaults once drawing ends.
        applyPaintModes();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean useXfermode) {
        // Raises the inherited flag only while draw runs, which sends draw into its stroke-only
        // branch.
        this.outlineEnabled = true;
        draw(canvas, width, height, xOffset, yOffset, useXfermode);
        this.outlineEnabled = false;
    }
}
