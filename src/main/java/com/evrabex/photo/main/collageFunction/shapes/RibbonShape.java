/*
 * Draws a shape with a straight right edge and a wavy left edge, defined in a 229 by 512 unit box,
 * fitted into w by h at offset x, y. draw picks one uniform scale, centres the box, builds the
 * outline into a static Path scaled by a static Matrix, and paints it filled or, through
 * drawStroke, as an outline only. applyPaintFlags rebuilds both static paints from defaults and
 * must follow the scale assignment, because option 1 reads scale.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RibbonShape extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    // Resets both paints and then applies the listed paint options in order
    private static void applyPaintFlags(Integer... listFlag) {
        fillPaint.reset();
        strokePaint.reset();
        // colorFilter is reapplied here because Paint.reset clears any filter set earlier.
        if(colorFilter != null){
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);



        // Numbered differently from FlameShape: 0 miter join, 1 miter limit of 4 × scale, 2 butt
        // cap, 3 transparent stroke colour. No option sets the fill colour, so draw sets #010101
        // itself after each call.
        for (int flag : listFlag) {
            switch (flag) {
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

    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // The width and height ratios use different divisors because the design is 229 wide and
        // 512 tall. Example: w = 458, h = 512 gives scalex 2 and scaley 1, so scale = 1 and the
        // box is centred with a horizontal shift of (458 − 229)/2 = 114.5 plus x.
        float scalex = w / 229;
        float scaley = h / 512;
        if (scalex < scaley) scale = scalex;
        else scale = scaley;
        applyPaintFlags();
        canvas.save();
        canvas.translate((w - 229 * scale) / 2 + x, (h - 512 * scale) / 2 + y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Nudges the shape 0.02 design units right, converted to pixels by scale. The scale(1, 1)
        // that follows leaves the canvas unchanged, so stroke widths are drawn at their given
        // pixel size.
        canvas.translate(0.02f * scale, 0.0f);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#010101"));
        path.reset();
        path.moveTo(15.96f, 512.3f);
        path.cubicTo(15.96f, 512.3f, 39.5f, 489.79f, 20.06f, 455.69f);
        path.cubicTo(3.69f, 429.09f, 27.56f, 414.76f, 34.04f, 410.67f);
        path.cubicTo(40.52f, 405.9f, 23.47f, 393.28f, 20.06f, 386.46f);
        path.cubicTo(15.28f, 376.91f, 49.05f, 354.06f, 36.77f, 334.62f);
        path.cubicTo(15.96f, 316.54f, 4.31f, 309.11f, 0.96f, 293.69f);
        path.cubicTo(-0.75f, 285.85f, -7.23f, 266.07f, 28.58f, 240.15f);
        path.cubicTo(58.59f, 218.33f, 108.04f, 184.9f, 112.82f, 158.3f);
        path.cubicTo(115.55f, 141.25f, 118.11f, 138.f, 111.11f, 114.65f);
        path.cubicTo(107.02f, 101.01f, 130.89f, 3.81f, 146.92f, 0.4f);
        path.cubicTo(148.63f, -0.28f, 229.79f, 0.4f, 229.79f, 0.4f);
        // The right side is a straight edge along x = 229.79, and the contour ends back at its
        // start point, closing the fill region.
        path.lineTo(229.79f, 512.38f);
        path.lineTo(15.96f, 512.3f);
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // Outline mode omits the fill and gives the stroke the outline colour and width; otherwise
        // the stroke is drawn with the transparent colour set by option 3.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();
        applyPaintFlags(3, 2,0,1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();
        // The final reset leaves the shared paints without xfermode or outline settings. The
        // restore below pairs with the first save and returns the caller's canvas matrix.
        applyPaintFlags();

        canvas.restore();

    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // outlineEnabled is cleared after draw returns, so later plain draws fill again.
        outlineEnabled = true;
        draw(canvas, w, h, x, y, useXfermode);
        outlineEnabled = false;
    }
}
