/*
 * Draws one fixed vector icon, defined in a 512-by-512 design space, scaled uniformly and centred
 * inside a w-by-h box whose top-left corner is at (x, y) on a Canvas. Each draw call rebuilds a
 * static Path and resets two static Paints, then fills the path in black and strokes it with a
 * fully transparent colour. When drawStroke has switched the inherited outlineEnabled flag on, the
 * fill is skipped and the path is stroked with outlineColor and strokeWidth instead. Every
 * instance shares the static state, and style code 2 in applyPaintStyle reads the scale that the
 * last draw call computed.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class IconShape extends BaseShape {


    /**
     * Ratio from design units to canvas pixels for the current draw call. It keeps its value
     * between calls and starts at 0, so style code 2 gives a miter limit of 0 if it runs before
     * any draw call.
     */
    private static float scale;
    /**
     * Scales the path points themselves, not the canvas, so a stroke width set on a paint is not
     * multiplied by this ratio.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * When non-null, applyPaintStyle copies this filter onto both paints after every reset.
     * Because it is static, it tints every IconShape drawing until it is set back to null.
     */
    protected static ColorFilter colorFilter22;

    /**
     * Codes are applied in argument order, and any code outside 0 to 4 is ignored. With no
     * arguments, both paints return to their defaults plus the filter, antialias and fill or
     * stroke style. The reset also clears any xfermode and outline colour left by an earlier draw
     * call.
     */
    private static void applyPaintStyle(Integer...operations) {
        IconShape.fillPaint.reset();
        IconShape.strokePaint.reset();
        if (IconShape.colorFilter22 != null) {
            IconShape.fillPaint.setColorFilter(IconShape.colorFilter22);
            IconShape.strokePaint.setColorFilter(IconShape.colorFilter22);
        }

        IconShape.fillPaint.setAntiAlias(true);
        IconShape.strokePaint.setAntiAlias(true);

        // default style
        IconShape.fillPaint.setStyle(Paint.Style.FILL);
        IconShape.strokePaint.setStyle(Paint.Style.STROKE);

        for (int operation : operations) {
            switch (operation) {
            case 0:
                IconShape.fillPaint.setColor(Color.parseColor("#000000"));
                break;
            case 1:
                IconShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
                break;
            case 2:
                // Follows the current static scale, so a scale of 0.5 gives a limit of 2.
                IconShape.strokePaint.setStrokeMiter(4 * IconShape.scale);
                break;
            case 3:
                IconShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case 4:
                // Alpha 0, so the stroke leaves no mark unless outline mode replaces this colour.
                IconShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
            }
        }
    }

    @Override
    public void drawStroke(Canvas base, float w, float h, float x, float y, boolean transferMode) {
        // With the flag set, draw skips the fill and strokes with outlineColor. The flag is
        // cleared afterwards so that later draw calls fill again.
        outlineEnabled = true;
        draw(base, w, h, x, y, transferMode);
        outlineEnabled = false;
    }

    @Override
    public void draw(Canvas base, float w, float h, float x, float y, boolean transferMode) {
        // Clears any state left by the previous call, such as an xfermode set when transferMode
        // was true.
        applyPaintStyle();

        // A w or h of 0 makes the scale 0, which collapses the path to a single point, so nothing
        // visible is drawn.
        final float scaleX = w / 512;
        final float scaleY = h / 512;

        // Uses the smaller ratio so the icon keeps its aspect ratio and fits both sides. For
        // example, w=1024 and h=512 give scaleX=2 and scaleY=1, so scale=1.
        IconShape.scale = scaleX < scaleY ? scaleX : scaleY;

        base.save();

        // Centres the scaled 512-unit square on the longer side. Continuing the example, w=1024,
        // h=512 and scale=1 give tx=(1024-512)/2=256 and ty=0. The x and y offsets are then added
        // on top.
        final float tx = (w - (512 * IconShape.scale)) / 2;
        final float ty = (h - (512 * IconShape.scale)) / 2;
        base.translate(tx + x, ty + y);

        IconShape.matrix.reset();
        IconShape.matrix.setScale(IconShape.scale, IconShape.scale);

        base.save();
        // In fill mode the stroke stays transparent, with butt caps and miter joins. At scale 1
        // the miter limit is 4.
        IconShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
        IconShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        IconShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
        IconShape.strokePaint.setStrokeMiter(IconShape.scale * 4.0f);
        // Enlarges the drawing by 3% about the translated corner. At scale 1 the 512-unit square
        // spans 527.36 pixels, so it reaches 15.36 pixels past the centred square on the right and
        // bottom. Stroke widths also grow by 3%.
        base.scale(1.03f, 1.03f);
        base.save();
        base.save();
        base.save();
        // The path is one outer contour followed by eight rounded bars. Each bar is 19.13 units
        // wide and 57.37 units tall, made of straight sides and cubic end caps, and each one ends
        // where it began.
        IconShape.fillPaint.setColor(Color.parseColor("#000000"));
        IconShape.path.reset();
        IconShape.path.moveTo(303.96f, 129.45f);
        IconShape.path.cubicTo(318.19f, 110.7f, 334.86f, 93.62f, 351.19f, 78.84f);
        IconShape.path.cubicTo(361.92f, 69.13f, 353.66f, 55.17f, 342.61f, 52.79f);
        IconShape.path.cubicTo(341.04f, 52.32f, 339.36f, 51.99f, 337.43f, 52.03f);
        IconShape.path.cubicTo(312.5f, 52.55f, 292.66f, 60.35f, 276.11f, 73.31f);
        IconShape.path.cubicTo(279.75f, 56.24f, 284.81f, 39.5f, 291.97f, 23.31f);
        IconShape.path.cubicTo(297.82f, 10.07f, 288.43f, -1.88f, 274.18f, 0.25f);
        IconShape.path.cubicTo(260.57f, 2.29f, 247.05f, 1.21f, 233.49f, 4.18f);
        IconShape.path.cubicTo(225.96f, 5.82f, 222.52f, 11.22f, 222.21f, 17.03f);
        IconShape.path.cubicTo(221.90f, 18.52f, 221.74f, 20.12f, 221.93f, 21.94f);
        IconShape.path.cubicTo(223.95f, 40.8f, 224.76f, 59.69f, 224.33f, 78.56f);
        IconShape.path.cubicTo(207.24f, 64.31f, 184.69f, 56.37f, 161.55f, 54.66f);
        IconShape.path.cubicTo(145.13f, 53.45f, 141.16f, 76.12f, 153.61f, 83.92f);
        IconShape.path.cubicTo(174.25f, 96.87f, 191.71f, 113.31f, 201.21f, 133.82f);
        IconShape.path.cubicTo(168.14f, 115.26f, 122.37f, 104.93f, 79.91f, 148.29f);
        IconShape.path.cubicTo(1.54f, 228.34f, 70.12f, 416.14f, 248.09f, 496.20f);
        IconShape.path.lineTo(250.95f, 497.25f);
        IconShape.path.cubicTo(428.92f, 417.19f, 495.30f, 228.33f, 416.92f, 148.29f);
        IconShape.path.cubicTo(377.94f, 108.47f, 336.14f, 113.92f, 303.96f, 129.45f);
        // The first of the eight bars. The remaining seven repeat the same shape at other
        // positions.
        IconShape.path.moveTo(110.63f, 287.80f);
        IconShape.path.cubicTo(110.63f, 293.09f, 106.35f, 297.36f, 101.06f, 297.36f);
        IconShape.path.cubicTo(95.78f, 297.36f, 91.50f, 293.09f, 91.50f, 287.80f);
        IconShape.path.lineTo(91.5f, 249.55f);
        IconShape.path.cubicTo(91.50f, 244.26f, 95.78f, 239.99f, 101.06f, 239.99f);
        IconShape.path.cubicTo(106.35f, 239.99f, 110.63f, 244.26f, 110.63f, 249.55f);
        IconShape.path.lineTo(110.63f, 287.80f);
        IconShape.path.moveTo(177.56f, 364.30f);
        IconShape.path.cubicTo(177.56f, 369.59f, 173.29f, 373.86f, 168.00f, 373.86f);
        IconShape.path.cubicTo(162.71f, 373.86f, 158.44f, 369.59f, 158.44f, 364.30f);
        IconShape.path.lineTo(158.44f, 326.05f);
        IconShape.path.cubicTo(158.44f, 320.76f, 162.71f, 316.49f, 168.00f, 316.49f);
        IconShape.path.cubicTo(173.29f, 316.49f, 177.56f, 320.76f, 177.56f, 326.05f);
        IconShape.path.lineTo(177.56f, 364.30f);
        IconShape.path.moveTo(177.56f, 201.74f);
        IconShape.path.cubicTo(177.56f, 207.03f, 173.29f, 211.30f, 168.00f, 211.30f);
        IconShape.path.cubicTo(162.71f, 211.30f, 158.44f, 207.03f, 158.44f, 201.74f);
        IconShape.path.lineTo(158.44f, 163.49f);
        IconShape.path.cubicTo(158.44f, 158.20f, 162.71f, 153.93f, 168.00f, 153.93f);
        IconShape.path.cubicTo(173.29f, 153.93f, 177.56f, 158.20f, 177.56f, 163.49f);
        IconShape.path.lineTo(177.56f, 201.74f);
        IconShape.path.moveTo(254.06f, 459.93f);
        IconShape.path.cubicTo(254.06f, 465.22f, 249.79f, 469.49f, 244.50f, 469.49f);
        IconShape.path.cubicTo(239.21f, 469.49f, 234.94f, 465.22f, 234.94f, 459.93f);
        IconShape.path.lineTo(234.94f, 421.68f);
        IconShape.path.cubicTo(234.94f, 416.39f, 239.21f, 412.12f, 244.50f, 412.12f);
        IconShape.path.cubicTo(249.79f, 412.12f, 254.06f, 416.39f, 254.06f, 421.68f);
        IconShape.path.lineTo(254.06f, 459.93f);
        IconShape.path.moveTo(254.06f, 287.80f);
        IconShape.path.cubicTo(254.06f, 293.09f, 249.79f, 297.36f, 244.50f, 297.36f);
        IconShape.path.cubicTo(239.21f, 297.36f, 234.94f, 293.09f, 234.94f, 287.80f);
        IconShape.path.lineTo(234.94f, 249.55f);
        IconShape.path.cubicTo(234.94f, 244.26f, 239.21f, 239.99f, 244.50f, 239.99f);
        IconShape.path.cubicTo(249.79f, 239.99f, 254.06f, 244.26f, 254.06f, 249.55f);
        IconShape.path.lineTo(254.06f, 287.80f);
        IconShape.path.moveTo(340.13f, 364.30f);
        IconShape.path.cubicTo(340.13f, 369.59f, 335.85f, 373.86f, 330.56f, 373.86f);
        IconShape.path.cubicTo(325.27f, 373.86f, 321.00f, 369.59f, 321.00f, 364.30f);
        IconShape.path.lineTo(321.00f, 326.05f);
        IconShape.path.cubicTo(321.00f, 320.76f, 325.27f, 316.49f, 330.56f, 316.49f);
        IconShape.path.cubicTo(335.85f, 316.49f, 340.12f, 320.76f, 340.12f, 326.05f);
        IconShape.path.lineTo(340.12f, 364.30f);
        IconShape.path.moveTo(340.13f, 201.74f);
        IconShape.path.cubicTo(340.13f, 207.03f, 335.85f, 211.30f, 330.56f, 211.30f);
        IconShape.path.cubicTo(325.27f, 211.30f, 321.00f, 207.03f, 321.00f, 201.74f);
        IconShape.path.lineTo(321.00f, 163.49f);
        IconShape.path.cubicTo(321.00f, 158.20f, 325.27f, 153.93f, 330.56f, 153.93f);
        IconShape.path.cubicTo(335.85f, 153.93f, 340.12f, 158.20f, 340.12f, 163.49f);
        IconShape.path.lineTo(340.12f, 201.74f);
        IconShape.path.moveTo(407.06f, 287.80f);
        IconShape.path.cubicTo(407.06f, 293.09f, 402.79f, 297.36f, 397.50f, 297.36f);
        IconShape.path.cubicTo(392.21f, 297.36f, 387.94f, 293.09f, 387.94f, 287.80f);
        IconShape.path.lineTo(387.94f, 249.55f);
        IconShape.path.cubicTo(387.94f, 244.26f, 392.21f, 239.99f, 397.50f, 239.99f);
        IconShape.path.cubicTo(402.79f, 239.99f, 407.06f, 244.26f, 407.06f, 249.55f);
        IconShape.path.lineTo(407.06f, 287.80f);
        // Scaling once, after every point is added, lets the coordinates above stay in design
        // units.
        IconShape.path.transform(IconShape.matrix);
        // The xfermode comes from BaseShape and stays on both paints until the next
        // applyPaintStyle call resets them.
        if (transferMode) {
            IconShape.fillPaint.setXfermode(this.xfermode);
            IconShape.strokePaint.setXfermode(this.xfermode);
        }
        // In outline mode strokeWidth is in canvas pixels, times the 1.03 canvas scale, because
        // the matrix scaled only the path.
        if (outlineEnabled) {
            IconShape.strokePaint.setColor(outlineColor);
            IconShape.strokePaint.setStrokeWidth(strokeWidth);
        } else {
            base.drawPath(IconShape.path, IconShape.fillPaint);
        }
        // Runs in both modes. In fill mode the stroke colour has alpha 0, so this call leaves no
        // visible mark.
        base.drawPath(IconShape.path, IconShape.strokePaint);
        // Five saves were taken above. This restore and the next two pop the three that were
        // stacked just before the path was built, and each pop is followed by a paint reset.
        base.restore();
        applyPaintStyle(4, 3, 1, 2);
        IconShape.fillPaint.setColor(Color.parseColor("#000000"));
        base.restore();
        applyPaintStyle(4, 3, 1, 2);
        IconShape.fillPaint.setColor(Color.parseColor("#000000"));
        base.restore();
        applyPaintStyle(4, 3, 1, 2);
        IconShape.fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is matched by the restore right after it, so these pairs leave the canvas
        // stack depth unchanged. The calls between them only reset the paints.
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        base.save();
        base.restore();
        applyPaintStyle(4, 3, 1, 2, 0);
        // Pops the save taken before the 3% scale, undoing that scale.
        base.restore();
        // Leaves both paints at their defaults, with only the colour filter, antialias and styles
        // set.
        applyPaintStyle();
        // Pops the first save, removing the centring translation, so the canvas matrix is back to
        // its state on entry.
        base.restore();
    }
}
