/*
 * Draws a fixed vector design into a given area: a rounded outline with a raised section on top
 * and a round hole cut through it, then a smaller solid disk centred in that hole. draw works out
 * a single fit factor and centres a 512-unit box. It then builds each contour in a shared static
 * Path, scales its coordinates with the matrix and paints it. configurePaints runs between the
 * steps to rebuild both paints. drawStroke reruns the same steps in outline mode, painting each
 * contour with the outline colour and width instead of filling it.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class FramedCircleShape extends BaseShape {

    /**
     * When non-null, configurePaints puts this filter back on both paints after every reset, so it
     * tints every contour; while null the paints stay unfiltered.
     */
    protected static ColorFilter colorFilter6;
    /**
     * Fit factor set at the top of draw and read by configurePaints for the miter limit; being
     * static it is shared by every instance, and a configurePaints call before any draw reads 0.
     */
    private static float scale;


    /**
     * Scales path coordinates instead of the canvas, so the stroke width set later is not
     * multiplied by the fit factor.
     */
    private static final Matrix matrix = new Matrix();

    /**
     * Rebuilds both paints from scratch: reset() drops colour, stroke settings and any Xfermode,
     * then filter, anti-aliasing and styles return, and each option code adds one setting (0 black
     * fill, 1 miter join, 2 miter limit 4*scale, 3 butt cap, 4 transparent stroke); order is
     * irrelevant and unknown codes are ignored.
     */
    private static void configurePaints(Integer... options) {
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter6 != null){
            fillPaint.setColorFilter(colorFilter6);
            strokePaint.setColorFilter(colorFilter6);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int option : options) {
            switch (option) {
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

    /**
     * The paints and path are static and reused on every call, so all instances share them and two
     * draws must not overlap.
     */
    private static final Paint fillPaint = new Paint();

    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();


    /**
     * Example: a 300x600 area gives scale min(0.586, 1.172) = 0.586, and the box shift is (150 -
     * 150, 300 - 150) = (0, 150) before the offsets are added.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        float widthScale = width / 512f;
        float heightScale = height / 512f;
        // Taking the smaller factor keeps the whole 512-unit box inside both dimensions.
        scale = widthScale < heightScale ? widthScale : heightScale;

        configurePaints();

        canvas.save();
        // This centers a 512-unit box scaled by scale and then applies the offsetX/offsetY offset.
        canvas.translate(width / 2f - scale * 256f + offsetX, height / 2f - scale * 256f + offsetY);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        // The stroke starts transparent, so the stroke pass after each fill leaves nothing visible
        // unless outline mode recolours it.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Scales about the box's top-left corner, not its centre; the widest x, 548.16, lands near
        // 509.8, inside 512. Stroke widths drawn under this scale shrink by 0.93 too.
        canvas.scale(0.93f, 0.93f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(526.76F, 131.04F);
        path.cubicTo(512.48F, 116.77F, 495.26F, 109.63F, 475.08F, 109.63F);
        path.lineTo(411.13F, 109.63F);
        path.lineTo(396.57F, 70.81F);
        path.cubicTo(392.96F, 61.48F, 386.34F, 53.44F, 376.73F, 46.68F);
        path.cubicTo(367.11F, 39.92F, 357.27F, 36.54F, 347.18F, 36.54F);
        path.lineTo(201.0F, 36.54F);
        path.cubicTo(190.91F, 36.54F, 181.06F, 39.92F, 171.44F, 46.68F);
        path.cubicTo(161.83F, 53.44F, 155.22F, 61.48F, 151.6F, 70.81F);
        path.lineTo(137.04F, 109.63F);
        path.lineTo(73.09F, 109.63F);
        path.cubicTo(52.91F, 109.63F, 35.69F, 116.77F, 21.41F, 131.04F);
        path.cubicTo(7.14F, 145.32F, 0.0F, 162.54F, 0.0F, 182.72F);
        path.lineTo(0.0F, 438.53F);
        path.cubicTo(0.0F, 458.71F, 7.14F, 475.94F, 21.41F, 490.21F);
        path.cubicTo(35.69F, 504.49F, 52.91F, 511.63F, 73.09F, 511.63F);
        path.lineTo(475.08F, 511.63F);
        path.cubicTo(495.25F, 511.63F, 512.48F, 504.49F, 526.75F, 490.21F);
        path.cubicTo(541.03F, 475.94F, 548.16F, 458.71F, 548.16F, 438.53F);
        path.lineTo(548.16F, 182.72F);
        path.cubicTo(548.17F, 162.54F, 541.03F, 145.32F, 526.76F, 131.04F);
        // Circle around (274.08, 310.63) with radius about 127.9, traced against the outer
        // outline's direction, so the path's default winding fill leaves it as a hole.
        path.moveTo(364.45F, 400.99F);
        path.cubicTo(339.42F, 426.02F, 309.3F, 438.54F, 274.08F, 438.54F);
        path.cubicTo(238.87F, 438.54F, 208.75F, 426.02F, 183.72F, 400.99F);
        path.cubicTo(158.69F, 375.97F, 146.18F, 345.84F, 146.18F, 310.63F);
        path.cubicTo(146.18F, 275.42F, 158.7F, 245.3F, 183.72F, 220.27F);
        path.cubicTo(208.75F, 195.24F, 238.87F, 182.73F, 274.08F, 182.73F);
        path.cubicTo(309.3F, 182.73F, 339.42F, 195.24F, 364.45F, 220.27F);
        path.cubicTo(389.48F, 245.3F, 401.99F, 275.42F, 401.99F, 310.63F);
        path.cubicTo(401.99F, 345.84F, 389.48F, 375.96F, 364.45F, 400.99F);
        path.transform(matrix);
        // Set after configurePaints, because its reset() clears any Xfermode already on the
        // paints.
        if(useXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and gives the stroke the outline colour and width; fill mode
        // paints only the fill.
        if(outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }else{
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Clears the first contour's outline colour, width and Xfermode and brings back the
        // transparent stroke setup before the disk is drawn.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // Disk on the same centre with radius about 82.2, leaving a gap of about 45.7 units inside
        // the 127.9-unit hole.
        path.moveTo(274.08F, 228.4F);
        path.cubicTo(251.43F, 228.4F, 232.07F, 236.44F, 215.98F, 252.53F);
        path.cubicTo(199.9F, 268.62F, 191.86F, 287.98F, 191.86F, 310.63F);
        path.cubicTo(191.86F, 333.28F, 199.9F, 352.65F, 215.98F, 368.73F);
        path.cubicTo(232.07F, 384.81F, 251.43F, 392.86F, 274.08F, 392.86F);
        path.cubicTo(296.73F, 392.86F, 316.1F, 384.81F, 332.19F, 368.73F);
        path.cubicTo(348.27F, 352.65F, 356.31F, 333.28F, 356.31F, 310.63F);
        path.cubicTo(356.31F, 287.98F, 348.27F, 268.62F, 332.19F, 252.53F);
        path.cubicTo(316.1F, 236.45F, 296.73F, 228.4F, 274.08F, 228.4F);
        path.transform(matrix);
        // Needed again because the configurePaints call above wiped the Xfermode.
        if(useXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if(outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }else{
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Empty layers: each one only resets the paints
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
        // Pops the state holding the 0.93 scale; the last restore below removes the centring
        // translate, matching the first save.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    /**
     * The flag is put back only when draw returns normally; an exception from draw leaves outline
     * mode switched on.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
