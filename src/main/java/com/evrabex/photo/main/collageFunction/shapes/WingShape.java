/*
 * Draws one fixed vector outline into a given area. It is roughly mirror-symmetric, with two broad
 * side lobes joined by a narrow central stem and two thin strands rising above it. draw picks a
 * fit factor from the smaller of width/512 and height/512 and centres a 512-unit box, then
 * enlarges the box by 1.04. It builds the outline in a shared static Path, scales its coordinates
 * with the matrix and paints it. configurePaints rebuilds the paints afterwards. drawStroke reuses
 * draw in outline mode, painting the stroke with the outline colour and width instead of filling
 * the shape.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class WingShape extends BaseShape {

    /**
     * When non-null, configurePaints re-applies this filter to both paints after each reset; while
     * null the paints carry no filter.
     */
    protected static ColorFilter colorFilter5;
    /**
     * Set at the start of every draw and read by configurePaints when option 1 sets the miter
     * limit; it is static, so every instance shares it, and it is 0 until the first draw.
     */
    private static float scale;

    /**
     * Applied to the path's coordinates, so stroke widths stay in canvas units rather than growing
     * with the fit factor.
     */
    private static final Matrix matrix = new Matrix();

    /**
     * Starts both paints from reset(), which clears colour, stroke geometry and Xfermode, then
     * restores filter, anti-aliasing and styles; codes map differently from the framed shape here
     * (0 miter join, 1 miter limit 4*scale, 2 butt cap, 3 transparent stroke), and their order has
     * no effect.
     */
    private static void configurePaints(Integer... options) {
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter5 != null){
            fillPaint.setColorFilter(colorFilter5);
            strokePaint.setColorFilter(colorFilter5);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int option : options) {
            switch (option) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    /**
     * Both paints and the path are static singletons reused by every instance, so draws must not
     * run at the same time on different threads.
     */
    private static final Paint fillPaint = new Paint();

    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();


    /**
     * With width 400 and height 800, scale is min(0.781, 1.5625) = 0.781 and the box moves by (200
     * - 200, 400 - 200) = (0, 200).
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        float widthScale = width / 512f;
        float heightScale = height / 512f;
        // The smaller ratio wins so the box fits both sides; a zero width or height makes scale 0
        // and everything collapses to a point.
        scale = widthScale < heightScale ? widthScale : heightScale;

        configurePaints();

        canvas.save();
        // This centers the scaled box in the area and then offsets it by offsetX/offsetY. For
        // 1024x512 at offset 0, the shift is (1024/2 - 256, 0) = (256, 0).
        canvas.translate(width / 2f - scale * 256f + offsetX, height / 2f - scale * 256f + offsetY);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        // Transparent until outline mode replaces the colour, so the unconditional stroke pass
        // adds nothing to a plain fill.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Scales about the translated origin, so the shape grows right and down: the rightmost x,
        // 497.71, lands near 517.6 and the leftmost, -3.89, near -4.05.
        canvas.scale(1.04f, 1.04f);
        canvas.save();
        path.reset();
        // Both sides mirror about x ≈ 246.9: the lobe tips 481.45 and 12.36 average 246.9, as do
        // the strand points 322.9 and 170.92.
        path.moveTo(481.45F, 72.88F);
        path.cubicTo(467.9F, 58.95F, 446.79F, 55.62F, 429.62F, 64.73F);
        path.cubicTo(371.1F, 95.71F, 303.93F, 150.16F, 262.71F, 244.29F);
        path.cubicTo(266.77F, 154.39F, 266.55F, 160.12F, 266.49F, 158.77F);
        path.cubicTo(266.27F, 153.93F, 264.28F, 149.61F, 261.21F, 146.33F);
        path.cubicTo(269.07F, 139.24F, 294.21F, 115.29F, 314.16F, 82.04F);
        path.cubicTo(329.78F, 56.01F, 337.9F, 37.59F, 341.66F, 27.91F);
        path.cubicTo(342.41F, 25.98F, 342.27F, 23.82F, 341.27F, 22.01F);
        path.cubicTo(340.27F, 20.2F, 338.52F, 18.91F, 336.49F, 18.52F);
        path.lineTo(330.75F, 17.4F);
        path.cubicTo(327.41F, 16.74F, 324.1F, 18.59F, 322.9F, 21.77F);
        path.cubicTo(318.31F, 33.85F, 307.15F, 62.56F, 300.31F, 74.99F);
        path.cubicTo(284.59F, 103.51F, 265.92F, 127.2F, 256.28F, 138.69F);
        path.cubicTo(253.95F, 141.47F, 250.51F, 143.08F, 246.88F, 143.08F);
        path.lineTo(246.86F, 143.08F);
        path.cubicTo(243.28F, 143.08F, 239.88F, 141.49F, 237.58F, 138.75F);
        path.cubicTo(227.95F, 127.28F, 209.25F, 103.56F, 193.51F, 74.99F);
        path.cubicTo(186.66F, 62.56F, 175.51F, 33.85F, 170.92F, 21.77F);
        path.cubicTo(169.71F, 18.59F, 166.4F, 16.74F, 163.06F, 17.4F);
        path.lineTo(157.32F, 18.52F);
        path.cubicTo(155.29F, 18.91F, 153.54F, 20.2F, 152.54F, 22.01F);
        path.cubicTo(151.55F, 23.82F, 151.4F, 25.98F, 152.15F, 27.91F);
        path.cubicTo(155.91F, 37.59F, 164.03F, 56.01F, 179.65F, 82.04F);
        path.cubicTo(199.74F, 115.53F, 225.12F, 139.59F, 232.78F, 146.49F);
        path.cubicTo(229.27F, 150.17F, 227.07F, 155.06F, 227.33F, 160.54F);
        path.lineTo(231.11F, 244.33F);
        path.cubicTo(189.88F, 150.16F, 122.7F, 95.71F, 64.19F, 64.71F);
        path.cubicTo(47.01F, 55.61F, 25.9F, 58.92F, 12.36F, 72.86F);
        path.cubicTo(-1.18F, 86.79F, -3.89F, 107.99F, 5.7F, 124.89F);
        path.lineTo(10.86F, 133.97F);
        path.cubicTo(25.84F, 160.35F, 32.67F, 190.57F, 30.49F, 220.81F);
        path.cubicTo(29.53F, 234.17F, 34.16F, 247.32F, 43.28F, 257.12F);
        path.cubicTo(52.4F, 266.92F, 65.18F, 272.49F, 78.57F, 272.49F);
        path.lineTo(131.08F, 272.49F);
        path.cubicTo(111.36F, 277.07F, 90.9F, 283.62F, 71.64F, 293.14F);
        path.cubicTo(63.74F, 297.05F, 57.54F, 303.73F, 54.24F, 311.91F);
        path.lineTo(23.29F, 388.68F);
        path.cubicTo(17.36F, 403.41F, 21.68F, 420.28F, 33.95F, 430.34F);
        path.lineTo(80.38F, 468.4F);
        path.cubicTo(91.0F, 477.1F, 105.67F, 478.99F, 118.16F, 473.26F);
        path.cubicTo(148.12F, 459.53F, 200.82F, 427.34F, 220.3F, 365.18F);
        path.lineTo(232.68F, 279.12F);
        // The stem bottom reaches y about 419.5, rounded between x 238.67 and 255.16 before
        // climbing back up the other side.
        path.lineTo(238.67F, 411.65F);
        path.cubicTo(238.87F, 415.85F, 242.25F, 419.33F, 246.54F, 419.52F);
        path.cubicTo(251.09F, 419.72F, 254.95F, 416.2F, 255.16F, 411.65F);
        path.lineTo(261.14F, 279.16F);
        path.lineTo(273.52F, 365.18F);
        path.cubicTo(292.98F, 427.33F, 345.69F, 459.52F, 375.66F, 473.28F);
        path.cubicTo(388.13F, 479.0F, 402.81F, 477.11F, 413.43F, 468.41F);
        path.lineTo(459.86F, 430.34F);
        path.cubicTo(472.13F, 420.3F, 476.45F, 403.41F, 470.53F, 388.69F);
        path.lineTo(439.58F, 311.92F);
        path.cubicTo(436.28F, 303.73F, 430.08F, 297.05F, 422.19F, 293.15F);
        path.cubicTo(402.92F, 283.62F, 382.45F, 277.07F, 362.72F, 272.49F);
        path.lineTo(415.25F, 272.49F);
        path.cubicTo(428.64F, 272.49F, 441.42F, 266.92F, 450.54F, 257.12F);
        path.cubicTo(459.66F, 247.33F, 464.28F, 234.18F, 463.31F, 220.83F);
        path.cubicTo(461.14F, 190.57F, 467.98F, 160.35F, 482.95F, 133.97F);
        path.lineTo(488.12F, 124.91F);
        path.cubicTo(497.71F, 108F, 494.99F, 86.81F, 481.45F, 72.88F);
        // Scales every point by the fit factor; with scale 0.781, the point (481.45, 72.88)
        // becomes about (376.0, 56.9) before the 1.04 canvas scale.
        path.transform(matrix);
        // Must come after configurePaints, since reset() would otherwise wipe it.
        if(useXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes outline colour and width;
        // otherwise only the fill shows.
        if(outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }else{
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Drops any outline colour, width and Xfermode left from the drawn outline, so the paints
        // go back to their base setup.
        configurePaints(3, 2, 0, 1);
        // Empty layers: each one only resets the paints
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        // Pops the state holding the 1.04 scale; the restore after resetPaints removes the
        // centring translate and balances the first save.
        canvas.restore();
        // The paints are set up again at the start of each draw.
        resetPaints();
        canvas.restore();
    }

    /**
     * outlineEnabled is cleared only after draw returns; if draw throws, outline mode stays on for
     * later calls.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
