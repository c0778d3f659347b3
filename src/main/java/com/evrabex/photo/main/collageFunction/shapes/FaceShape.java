/*
 * Draws one fixed vector figure scaled to fit and centred in the caller's rectangle. The path is a
 * large main outline plus two smaller subpaths started by moveTo. All of them are filled or traced
 * together in a single pass. Coordinates are in a design space: the matrix maps them by the fit
 * factor, and a canvas scale of 1.14 enlarges the result. drawStroke switches on outline mode for
 * a single call to draw, and configurePaints rebuilds the shared paints. The paints, path, matrix
 * and scale are static and shared by every instance.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class FaceShape extends BaseShape
{
    /**
     * Reset and set to the fit factor on each draw; the path is transformed through it once all
     * subpaths are added.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path shapePath = new Path();
    /**
     * Latest fit factor; configurePaints reads it for option 2, so draw computes it before calling
     * configurePaints.
     */
    private static float scale;

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float canvasX, float canvasY, boolean useXfermode)
    {

        // The smaller ratio keeps the whole 512-unit box visible: a 600 by 1200 target gives
        // scaleX about 1.17 and scaleY about 2.34, so scale is about 1.17.
        float scaleX = canvasW / 512f;
        float scaleY = canvasH / 512f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        // Centres the fitted box: with 600 by 1200 and scale about 1.17 the box is 600 square, so
        // x shifts by 0 and y by (1200 - 600) / 2 = 300.
        canvas.translate(canvasX + (canvasW - 512f * scale) / 2, canvasY + (canvasH - 512f * scale) / 2);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Transparent stroke, so the stroke pass that follows a fill adds nothing visible unless
        // outline mode replaces the color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // The path reaches about 447.53 units down, and 447.53 × 1.14 ≈ 510, so the enlarged
        // figure stays within the 512-unit height; its widest point, about 368.89 × 1.14 ≈ 421,
        // fits across.
        canvas.scale(1.14f, 1.14f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        shapePath.reset();
        // Main outline, which returns to its start point before the next moveTo opens a new
        // subpath.
        shapePath.moveTo(267.86f, 164.11f);
        shapePath.lineTo(267.86f, 140.07f);
        shapePath.lineTo(261.39f, 140.07f);
        shapePath.cubicTo(261.44f, 139.25f, 261.48f, 138.43f, 261.48f, 137.59f);
        shapePath.cubicTo(261.48f, 118.75f, 247.59f, 103.09f, 229.51f, 100.32f);
        shapePath.lineTo(229.51f, 90.38f);
        shapePath.lineTo(234.64f, 90.38f);
        shapePath.cubicTo(238.72f, 94.47f, 243.41f, 98.3f, 248.59f, 101.68f);
        shapePath.cubicTo(259.59f, 108.88f, 282.14f, 114.78f, 291.92f, 99.46f);
        shapePath.cubicTo(290.59f, 96.91f, 288.09f, 92.97f, 285.86f, 90.42f);
        shapePath.cubicTo(284.84f, 93.6f, 266.82f, 107.57f, 236.56f, 75.4f);
        shapePath.cubicTo(236.56f, 75.4f, 282.9f, 65.26f, 293.86f, 95.38f);
        shapePath.cubicTo(294.93f, 90.95f, 296.69f, 86.04f, 298.42f, 81.22f);
        shapePath.cubicTo(301.03f, 73.94f, 303.73f, 66.4f, 304.37f, 59.61f);
        shapePath.cubicTo(305.48f, 47.86f, 299.86f, 42.07f, 294.95f, 39.27f);
        shapePath.cubicTo(291.42f, 37.27f, 287.29f, 36.25f, 282.66f, 36.25f);
        shapePath.cubicTo(272.4f, 36.25f, 259.33f, 41.29f, 243.81f, 51.23f);
        shapePath.cubicTo(238.04f, 54.93f, 233.04f, 58.6f, 229.51f, 61.32f);
        shapePath.lineTo(229.51f, 0.0f);
        shapePath.lineTo(218.02f, 0.0f);
        shapePath.lineTo(218.02f, 61.32f);
        shapePath.cubicTo(214.49f, 58.6f, 209.49f, 54.93f, 203.72f, 51.23f);
        shapePath.cubicTo(188.2f, 41.3f, 175.13f, 36.26f, 164.87f, 36.26f);
        shapePath.cubicTo(160.24f, 36.26f, 156.11f, 37.27f, 152.58f, 39.28f);
        shapePath.cubicTo(147.67f, 42.07f, 142.05f, 47.87f, 143.16f, 59.61f);
        shapePath.cubicTo(143.8f, 66.4f, 146.5f, 73.94f, 149.11f, 81.23f);
        shapePath.cubicTo(150.84f, 86.04f, 152.6f, 90.95f, 153.67f, 95.38f);
        shapePath.cubicTo(164.63f, 65.26f, 210.97f, 75.4f, 210.97f, 75.4f);
        shapePath.cubicTo(180.71f, 107.57f, 162.68f, 93.6f, 161.67f, 90.42f);
        shapePath.cubicTo(159.43f, 92.97f, 156.94f, 96.91f, 155.61f, 99.46f);
        shapePath.cubicTo(165.39f, 114.78f, 187.94f, 108.88f, 198.94f, 101.68f);
        shapePath.cubicTo(204.11f, 98.3f, 208.81f, 94.47f, 212.89f, 90.38f);
        shapePath.lineTo(218.02f, 90.38f);
        shapePath.lineTo(218.02f, 100.32f);
        shapePath.cubicTo(199.94f, 103.09f, 186.05f, 118.75f, 186.05f, 137.59f);
        shapePath.cubicTo(186.05f, 138.43f, 186.09f, 139.25f, 186.14f, 140.07f);
        shapePath.lineTo(179.67f, 140.07f);
        shapePath.lineTo(179.67f, 164.11f);
        shapePath.cubicTo(121.08f, 182.78f, 78.64f, 237.63f, 78.64f, 302.41f);
        shapePath.cubicTo(78.64f, 382.56f, 143.62f, 447.53f, 223.77f, 447.53f);
        shapePath.cubicTo(303.92f, 447.53f, 368.89f, 382.56f, 368.89f, 302.41f);
        shapePath.cubicTo(368.89f, 237.63f, 326.45f, 182.78f, 267.86f, 164.11f);
        // Extra subpath not closed explicitly; filling closes it with a straight edge back to this
        // point.
        shapePath.moveTo(130.92f, 314.31f);
        shapePath.lineTo(115.95f, 315.24f);
        shapePath.cubicTo(115.89f, 314.42f, 114.77f, 295.13f, 120.41f, 273.0f);
        shapePath.cubicTo(128.12f, 242.76f, 144.82f, 221.82f, 168.69f, 212.45f);
        shapePath.lineTo(174.17f, 226.42f);
        shapePath.cubicTo(127.28f, 244.81f, 130.88f, 313.61f, 130.92f, 314.31f);
        // Last subpath, added to the same path so one draw call covers all three.
        shapePath.moveTo(238.74f, 140.07f);
        shapePath.lineTo(208.78f, 140.07f);
        shapePath.cubicTo(208.65f, 139.26f, 208.56f, 138.44f, 208.56f, 137.59f);
        shapePath.cubicTo(208.56f, 129.22f, 215.38f, 122.4f, 223.76f, 122.4f);
        shapePath.cubicTo(232.14f, 122.4f, 238.96f, 129.22f, 238.96f, 137.59f);
        shapePath.cubicTo(238.96f, 138.44f, 238.88f, 139.26f, 238.74f, 140.07f);
        shapePath.transform(matrix);
        // Applied to both paints so the fill and the stroke pass composite the same way against
        // what is already on the canvas.
        if(useXfermode)
        {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode only the stroke is drawn, in outlineColor; strokeWidth is in canvas
        // units, so the 1.14 canvas scale widens it on screen.
        if(outlineEnabled)
        {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }
        else
        {
            canvas.drawPath(shapePath, fillPaint);
        }
        // Runs in both modes: it shows the outline in outline mode and uses the transparent color
        // otherwise.
        canvas.drawPath(shapePath, strokePaint);
        // Three restores pop the three saves opened just before drawing; the 1.14 scale and the
        // translate stay in effect.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save followed at once by restore leaves the canvas matrix unchanged; only the paint
        // reset between them has an effect.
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
        // Undoes the 1.14 scale; the last restore below removes the translate, so the save and
        // restore counts balance within draw.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasW, float canvasH, float canvasX, float canvasY, boolean useXfermode)
    {
        // drawStroke leaves the flag false when it returns, so later plain draw calls fill.
        outlineEnabled = true;
        draw(canvas, canvasW, canvasH, canvasX, canvasY, useXfermode);
        outlineEnabled = false;
    }

    // Resets both paints, then applies option codes: 0 black fill, 1 miter join,
    // 2 miter limit, 3 butt cap, 4 transparent stroke.
    private static void configurePaints(Integer... params)
    {
        // Paint.reset drops the xfermode, color filter, color and stroke width, so callers apply
        // any xfermode or outline settings after this call.
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter26 != null)
        {
            fillPaint.setColorFilter(colorFilter26);
            strokePaint.setColorFilter(colorFilter26);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Option codes apply in order, later ones overriding earlier ones on the same property;
        // unknown codes fall through to the no-op default.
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
     * Color filter given to both paints on each reset whenever it is non-null; null leaves colors
     * unfiltered for every instance.
     */
    protected static ColorFilter colorFilter26;
}
