/*
 * Draws a rounded five-pointed star and a heart outline inside a 512-by-512 box, which is scaled
 * uniformly to fit the given area and centered in it. draw computes the fit factor and stores it
 * in the static scale field. It builds each figure in the one static path, which the static matrix
 * multiplies by that factor, and the canvas adds a further 1.72 scale. Each figure is filled
 * black, or, when outlineEnabled is set, only stroked with the outline color and width. Paints,
 * path, matrix and scale are all static, so one draw must finish before another starts.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class HeartStarShape extends BaseShape {

    /**
     * Optional filter that applyPaintOptions puts on both paints whenever it is non-null; null
     * leaves the paints unfiltered.
     */
    protected static ColorFilter colorFilter15 = null;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Fit factor set at the start of draw; option code 2 reads it, so that code uses whatever
     * value the last draw left, or 0 before any draw.
     */
    private static float scale;

    // Resets both paints, then applies each option code in order.
    private static void applyPaintOptions(Integer... options) {
        // reset also clears any xfermode set for blending, so blending has to be applied again
        // after every call.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter15 != null) {
            fillPaint.setColorFilter(colorFilter15);
            strokePaint.setColorFilter(colorFilter15);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes: 1 miter join, 2 miter limit of 4 times scale, 3 butt cap, 4 transparent stroke, 0
        // black fill; other values are ignored.
        for(int opt : options) {
            switch(opt) {
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER);  break;
                case 2: strokePaint.setStrokeMiter(4 * scale);        break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT);     break;
                case 4: strokePaint.setColor(Color.argb(0,0,0,0));    break;
                case 0: fillPaint.setColor(Color.parseColor("#000000"));   break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean blend) {
        // The smaller ratio wins so the box fits both sides; a 1024×512 area gives 2 and 1, so
        // scale is 1, and the translate below shifts x by (1024 − 512)/2 = 256 and y by 0.
        float widthScale = (canvasWidth/512);
        float heightScale = (canvasHeight/512);
        scale = (widthScale < heightScale) ? widthScale : heightScale;
        applyPaintOptions();
        canvas.save();
        // Splits the leftover width and height equally on both sides, on top of the caller's
        // offset.
        canvas.translate(offsetX + ((canvasWidth - (512 * scale)) / 2), offsetY + ((canvasHeight - (512 *
                        scale)) / 2));
        matrix.reset();
        // Scaling the points through this matrix, rather than the canvas, keeps the fit factor out
        // of stroke widths.
        matrix.setScale(scale, scale);
        canvas.save();
        // With a transparent color and default width, the stroke pass after each figure leaves no
        // visible mark unless outlining replaces the color.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Both figures are drawn at 1.72 times their path coordinates, which also widens outline
        // strokes; the heart reaches x 297, and 297 × 1.72 ≈ 511 stays inside the 512 box.
        canvas.scale(1.72f, 1.72f);
        canvas.save();

        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Star drawn first; its tips are rounded with short curves between the straight edges.
        path.moveTo(171.77f, 242.26f);
        path.cubicTo(171.45f, 244.31f, 172.28f, 245.52f, 173.73f, 245.52f);
        path.cubicTo(174.26f, 245.52f, 174.88f, 245.36f, 175.55f, 245.01f);
        path.lineTo(209.66f, 227.73f);
        path.cubicTo(210.92f, 227.09f, 212.58f, 226.77f, 214.23f, 226.77f);
        path.cubicTo(215.89f, 226.77f, 217.55f, 227.09f, 218.81f, 227.73f);
        path.lineTo(252.91f, 245.01f);
        path.cubicTo(253.59f, 245.36f, 254.2f, 245.52f, 254.74f, 245.52f);
        path.cubicTo(256.19f, 245.52f, 257.02f, 244.31f, 256.7f, 242.26f);
        path.lineTo(250.8f, 204.49f);
        path.cubicTo(250.37f, 201.7f, 251.64f, 197.78f, 253.63f, 195.78f);
        path.lineTo(280.61f, 168.69f);
        path.cubicTo(282.6f, 166.69f, 281.95f, 164.69f, 279.16f, 164.24f);
        path.lineTo(241.41f, 158.18f);
        path.cubicTo(238.62f, 157.73f, 235.29f, 155.31f, 234, 152.8f);
        path.lineTo(216.57f, 118.77f);
        path.cubicTo(215.93f, 117.51f, 215.08f, 116.88f, 214.23f, 116.88f);
        path.cubicTo(213.39f, 116.88f, 212.54f, 117.51f, 211.9f, 118.77f);
        path.lineTo(194.46f, 152.8f);
        path.cubicTo(193.18f, 155.31f, 189.85f, 157.73f, 187.06f, 158.18f);
        path.lineTo(149.31f, 164.24f);
        path.cubicTo(146.52f, 164.69f, 145.87f, 166.69f, 147.86f, 168.69f);
        path.lineTo(174.84f, 195.78f);
        path.cubicTo(176.83f, 197.78f, 178.1f, 201.7f, 177.67f, 204.49f);
        path.lineTo(171.77f, 242.26f);
        path.transform(matrix);
        // The xfermode is set per figure because applyPaintOptions between figures resets the
        // paints.
        if (blend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        } if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Restores the base stroke settings and black fill for the heart.
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));



        canvas.restore();
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();

        canvas.save();
        path.reset();
        // Heart: from the right lobe over both lobes to the bottom tip at (148.5, 273.96), then
        // back up along an offset of the star's lower-left edges, e.g. (163.14, 204.4) beside the
        // star's (177.67, 204.49), leaving a gap around the star.
        path.moveTo(285.54f, 151.19f);
        path.cubicTo(293.14f, 134.89f, 297, 118.56f, 297, 102.42f);
        path.cubicTo(297, 58.65f, 261.39f, 23.04f, 217.62f, 23.04f);
        path.cubicTo(188.01f, 23.04f, 162.14f, 39.33f, 148.5f, 63.41f);
        path.cubicTo(134.85f, 39.33f, 108.98f, 23.04f, 79.38f, 23.04f);
        path.cubicTo(35.61f, 23.04f, 0, 58.65f, 0, 102.42f);
        path.cubicTo(0, 125.5f, 7.85f, 148.98f, 23.32f, 172.19f);
        path.cubicTo(35.34f, 190.21f, 51.99f, 208.15f, 72.81f, 225.5f);
        path.cubicTo(107.88f, 254.73f, 142.46f, 272.15f, 143.91f, 272.88f);
        path.cubicTo(145.35f, 273.6f, 146.93f, 273.96f, 148.5f, 273.96f);
        path.cubicTo(150.07f, 273.96f, 151.64f, 273.6f, 153.09f, 272.88f);
        path.cubicTo(153.82f, 272.51f, 162.97f, 267.9f, 176.35f, 259.68f);
        path.cubicTo(175.48f, 259.81f, 174.61f, 259.89f, 173.73f, 259.89f);
        path.cubicTo(168.93f, 259.89f, 164.41f, 257.82f, 161.34f, 254.23f);
        path.cubicTo(158.08f, 250.42f, 156.74f, 245.38f, 157.57f, 240.05f);
        path.lineTo(163.14f, 204.4f);
        path.lineTo(137.68f, 178.83f);
        path.cubicTo(132.87f, 173.99f, 131.16f, 167.5f, 133.13f, 161.45f);
        path.cubicTo(135.09f, 155.4f, 140.29f, 151.14f, 147.03f, 150.05f);
        path.lineTo(182.66f, 144.33f);
        path.lineTo(199.11f, 112.22f);
        path.cubicTo(202.22f, 106.14f, 207.87f, 102.52f, 214.23f, 102.52f);
        path.cubicTo(220.59f, 102.52f, 226.25f, 106.14f, 229.36f, 112.22f);
        path.lineTo(245.81f, 144.33f);
        path.lineTo(285.54f, 151.19f);
        path.transform(matrix);
        // Set again because the applyPaintOptions call before this figure cleared the xfermode.
        if (blend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        } if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Code 0 gives the black fill in the same call.
        applyPaintOptions(4, 3, 1, 2,0);


        canvas.restore();


        applyPaintOptions(4, 3, 1, 2, 0);
        // Undoes the save taken just after the 1.72 scale, so that scale stays in force.
        canvas.restore();


        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();


        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();


        canvas.restore();


        applyPaintOptions(4,3,1,2,0);
        canvas.save();


        canvas.restore();


        applyPaintOptions(4,3,1,2,0);
        canvas.save();


        canvas.restore();


        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();


        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        canvas.save();

        canvas.restore();



        applyPaintOptions(4,3,1,2,0);
        // Pops the save taken before the 1.72 scale, removing it.
        canvas.restore();

        // Leaves both paints in their base state for the next draw.
        applyPaintOptions();

        // Undoes the centering translate; saves and restores balance, so the canvas returns in the
        // state it came in.
        canvas.restore();

    }

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean blend) {
        // drawStroke raises the inherited flag for exactly one draw call and clears it afterwards.
        outlineEnabled = true;
        draw(canvas, canvasWidth, canvasHeight, offsetX, offsetY, blend);
        outlineEnabled = false;
    }
}
