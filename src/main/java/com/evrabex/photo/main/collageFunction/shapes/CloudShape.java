/*
 * Draws a cloud outline, defined as one closed cubic-Bézier path in a 512 by 512 design box,
 * scaled uniformly to fit a container and centered with an extra offset. draw fills the path with
 * fillPaint and strokes it with a transparent strokePaint. drawStroke sets outlineEnabled around a
 * draw call, so the same path is only stroked, with outlineColor and strokeWidth. The matrix,
 * paints, path and scale are static, so every instance shares them and draws must run one at a
 * time.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CloudShape extends BaseShape {


    /**
     * Holds the uniform scale applied to the path points; it is reset and set again on each draw.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * The smaller of the two axis ratios, written by draw before configurePaints reads it for the
     * miter limit.
     */
    private static float scale;

    // Resets both paints, then applies each requested option:
    // 0 miter join, 1 miter limit, 2 transparent stroke, 3 butt cap, 4 fill color.
    private static void configurePaints(Integer... args) {
        // Resetting first keeps options from an earlier call, including an xfermode or outline
        // color, from carrying over.
        fillPaint.reset();
        strokePaint.reset();

        // The inherited color filter, when set, is applied again after every reset so it affects
        // both fill and stroke.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int arg : args) {
            switch (arg) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    // The miter limit grows with the shape: at scale 2 it is 8.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 2:
                    strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    fillPaint.setColor(Color.parseColor("#010002"));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float containerW, float containerH, float
            offsetX, float offsetY, boolean paintXfermode) {
        final float vectorWidth = 512;
        final float vectorHeight = 512;
        float scaleX = containerW / vectorWidth;
        float scaleY = containerH / vectorHeight;
        // Picking the smaller ratio keeps the whole box inside the container: for 1024 by 512,
        // scaleX is 2 and scaleY is 1, so scale is 1.
        scale = scaleX < scaleY ? scaleX : scaleY;
        configurePaints();

        canvas.save();
        // Centers the scaled box and adds the offset; in the 1024 by 512 example, x shifts by
        // (1024 - 512) / 2 = 256 and y by 0.
        canvas.translate((containerW - (scale * vectorWidth)) / 2.0f + offsetX, (containerH - (scale * vectorHeight)) / 2.0f + offsetY);



        matrix.reset();
        // Scale goes into the path points rather than the canvas, so strokeWidth is not multiplied
        // by it.
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);

        strokePaint.setStrokeJoin(Paint.Join.MITER);

        strokePaint.setStrokeMiter(4F*scale);
        // The widest design point is 312.33, so the cloud spans about 312.33 * 1.64 ≈ 512 units,
        // the box width; because this scales the canvas, outline strokes are also drawn 1.64 times
        // wider.
        canvas.scale(1.64f,1.64f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#010002"));
        path.reset();
        // Closed outline made of consecutive cubic curves that end back at the start point.
        path.moveTo(169.13f, 285.97f);
        path.cubicTo(143.05f, 285.97f, 117.84f, 275.52f, 99.27f, 257.16f);
        path.cubicTo(93.07f, 259.82f, 86.35f, 261.23f, 79.57f, 261.23f);
        path.cubicTo(52.15f, 261.23f, 29.85f, 238.92f, 29.85f, 211.50f);
        path.cubicTo(29.85f, 208.57f, 30.13f, 205.60f, 30.67f, 202.63f);
        path.cubicTo(11.39f, 188.36f, 0.00f, 165.94f, 0.00f, 141.83f);
        path.cubicTo(0.00f, 103.92f, 28.62f, 71.73f, 65.85f, 66.89f);
        path.cubicTo(75.18f, 42.49f, 98.41f, 26.36f, 124.84f, 26.36f);
        path.cubicTo(147.92f, 26.36f, 169.02f, 38.97f, 180.08f, 58.93f);
        path.cubicTo(188.06f, 56.17f, 196.37f, 54.78f, 204.88f, 54.78f);
        path.cubicTo(246.83f, 54.78f, 280.95f, 88.90f, 280.95f, 130.84f);
        path.cubicTo(280.95f, 132.60f, 280.88f, 134.39f, 280.72f, 136.29f);
        path.cubicTo(299.56f, 143.66f, 312.33f, 162.02f, 312.33f, 182.55f);
        path.cubicTo(312.33f, 211.67f, 286.99f, 235.00f, 257.48f, 232.01f);
        path.cubicTo(240.50f, 264.93f, 206.30f, 285.97f, 169.13f, 285.97f);
        // Maps design units to container units; it has to follow the last curve and come before
        // drawing.
        path.transform(matrix);
        // Set after configurePaints, because a reset would clear it.
        if (paintXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke gets the visible color; otherwise the
        // fill is drawn and the stroke keeps the transparent color set above.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        // Resets the paints, clearing the xfermode and outline color used for this path.
        configurePaints(2, 3, 0, 1);
        fillPaint.setColor(Color.parseColor("#010002"));
        canvas.restore();
        configurePaints(2, 3, 0, 1);
        fillPaint.setColor(Color.parseColor("#010002"));
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        canvas.save();
        canvas.restore();
        configurePaints(2, 3, 0, 1, 4);
        // Pops the save made before canvas.scale, undoing the 1.64 enlargement.
        canvas.restore();
        resetPaints();
        // Balances the save made before translate, so the canvas matrix returns to the caller's
        // state.
        canvas.restore();

    }

    @Override
    public void drawStroke(Canvas canvas, float containerW, float containerH, float
            offsetX, float offsetY, boolean paintXfermode) {
        // draw reads outlineEnabled to choose stroke-only output; it is cleared afterwards so
        // later draw calls fill again.
        outlineEnabled = true;
        draw(canvas, containerW, containerH, offsetX, offsetY, paintXfermode);
        outlineEnabled = false;
    }
}
