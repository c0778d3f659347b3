/*
 * Draws a fixed vector figure made of two closed outlines, scaled to fit and centred inside the
 * rectangle the caller gives. Each pass builds the figure in its own coordinate space, which spans
 * about 880 units. The matrix maps that space to the fitted box, and a further canvas scale of
 * 0.58 brings the figure within 512 units. draw either fills each outline or, through drawStroke,
 * traces it in the outline color. The paints, path, matrix and scale are static, so every instance
 * shares them, and configurePaints resets the paints between passes.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class ChainLinkShape extends BaseShape
{
    /**
     * Shared by every instance; draw resets it and sets it to the fit factor on each call, and
     * each path is transformed through it after being built.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path shapePath = new Path();
    /**
     * Fit factor from the latest draw call; configurePaints reads it for the miter limit, so draw
     * assigns it before its first configurePaints call.
     */
    private static float scale;

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float canvasX, float canvasY, boolean useXfermode)
    {

        // The smaller of the two ratios keeps the 512-unit design box inside the target without
        // distortion; for example, 1024 by 768 gives scaleX 2 and scaleY 1.5, so scale is 1.5.
        float scaleX = canvasW / 512f;
        float scaleY = canvasH / 512f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        // Centres the fitted box on the slack axis: with 1024 by 768 and scale 1.5 the box is 768
        // square, so x shifts by (1024 - 768) / 2 = 128 and y by 0.
        canvas.translate(canvasX + (canvasW - 512f * scale) / 2, canvasY + (canvasH - 512f * scale) / 2);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Stroke starts fully transparent, so in fill mode the later stroke pass adds no visible
        // color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Path coordinates reach about 878, and 878 × 0.58 ≈ 509, so this pulls the figure inside
        // the 512-unit box.
        canvas.scale(0.58f, 0.58f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        shapePath.reset();
        // First outline, built in design units and mapped through the matrix below before drawing.
        shapePath.moveTo(447.02f, 0.0f);
        shapePath.cubicTo(447.52f, 6.5f, 447.72f, 13.0f, 447.72f, 19.5f);
        shapePath.cubicTo(447.72f, 88.9f, 420.72f, 154.1f, 371.63f, 203.2f);
        shapePath.lineTo(293.52f, 281.3f);
        shapePath.cubicTo(252.92f, 321.9f, 230.62f, 375.8f, 230.62f, 433.2f);
        shapePath.cubicTo(230.62f, 490.6f, 252.92f, 544.5f, 293.52f, 585.1f);
        shapePath.cubicTo(334.13f, 625.7f, 388.02f, 648.0f, 445.43f, 648.0f);
        shapePath.cubicTo(502.82f, 648.0f, 556.73f, 625.7f, 597.32f, 585.1f);
        shapePath.lineTo(675.43f, 507.0f);
        shapePath.cubicTo(724.53f, 457.9f, 789.73f, 430.9f, 859.13f, 430.9f);
        shapePath.cubicTo(865.63f, 430.9f, 872.02f, 431.1f, 878.43f, 431.6f);
        shapePath.cubicTo(876.53f, 321.7f, 833.73f, 212.5f, 749.82f, 128.6f);
        shapePath.cubicTo(666.02f, 44.8f, 556.83f, 2.0f, 447.02f, 0.0f);
        shapePath.transform(matrix);
        // Set after configurePaints, because Paint.reset inside it clears any xfermode.
        if(useXfermode)
        {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and strokes in outlineColor; the width is in canvas units,
        // so the 0.58 canvas scale also shrinks the stroke on screen.
        if(outlineEnabled)
        {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        else
        {
            canvas.drawPath(shapePath, fillPaint);
        }
        canvas.drawPath(shapePath, strokePaint);
        canvas.restore();
        // Reset between outlines so the second pass starts from default paint state, which is why
        // the xfermode is applied again below.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        shapePath.reset();
        // Second outline, drawn and styled the same way as the first.
        shapePath.moveTo(707.23f, 538.8f);
        shapePath.lineTo(629.13f, 616.9f);
        shapePath.cubicTo(580.02f, 666.0f, 514.83f, 693.0f, 445.43f, 693.0f);
        shapePath.cubicTo(376.02f, 693.0f, 310.82f, 666.0f, 261.73f, 616.9f);
        shapePath.cubicTo(212.63f, 567.8f, 185.63f, 502.6f, 185.63f, 433.2f);
        shapePath.cubicTo(185.63f, 363.8f, 212.63f, 298.6f, 261.73f, 249.5f);
        shapePath.lineTo(339.83f, 171.4f);
        shapePath.cubicTo(380.43f, 130.8f, 402.73f, 76.9f, 402.73f, 19.5f);
        shapePath.cubicTo(402.73f, 13.5f, 402.43f, 7.5f, 401.93f, 1.5f);
        shapePath.cubicTo(302.23f, 9.9f, 204.83f, 52.3f, 128.63f, 128.6f);
        shapePath.cubicTo(-42.88f, 300.1f, -42.88f, 578.2f, 128.63f, 749.8f);
        shapePath.cubicTo(300.13f, 921.3f, 578.23f, 921.3f, 749.83f, 749.8f);
        shapePath.cubicTo(826.03f, 673.6f, 868.43f, 576.3f, 876.93f, 476.6f);
        shapePath.cubicTo(871.03f, 476.1f, 865.13f, 475.9f, 859.13f, 475.9f);
        shapePath.cubicTo(801.73f, 475.9f, 747.73f, 498.2f, 707.23f, 538.8f);
        shapePath.transform(matrix);
        if(useXfermode)
        {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if(outlineEnabled)
        {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        else
        {
            canvas.drawPath(shapePath, fillPaint);
        }
        canvas.drawPath(shapePath, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Pops the two saves left open before the first outline; the scale of 0.58 remains in
        // effect.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is followed at once by restore, so the canvas is left unchanged; only the
        // paints are reset again each time.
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
        // Undoes the 0.58 scale; the final restore below undoes the centring translate, leaving
        // the canvas as the caller passed it.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasW, float canvasH, float canvasX, float canvasY, boolean useXfermode)
    {
        outlineEnabled = true;
        // The flag is true only for the length of this draw call, so later draw calls fill again.
        draw(canvas, canvasW, canvasH, canvasX, canvasY, useXfermode);
        outlineEnabled = false;
    }

    // Resets both paints, then applies option codes: 0 black fill, 1 miter join,
    // 2 miter limit, 3 butt cap, 4 transparent stroke.
    private static void configurePaints(Integer... params)
    {
        // Paint.reset clears the color filter, xfermode, color and stroke width, so each call
        // rebuilds the paint state from scratch.
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter25 != null)
        {
            fillPaint.setColorFilter(colorFilter25);
            strokePaint.setColorFilter(colorFilter25);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes run in the given order, and codes outside 0 to 4 are ignored; with no arguments
        // both paints keep only the base setup above.
        for(int param : params)
        {
            switch(param)
            {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applied to both paints on every reset while non-null; being static, one value serves all
     * instances.
     */
    protected static ColorFilter colorFilter25;
}
