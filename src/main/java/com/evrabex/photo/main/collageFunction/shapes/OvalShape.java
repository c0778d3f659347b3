/*
 * Draws a circle made of four cubic curves in a 386 by 377 design box, scaled uniformly to fit a
 * container and centered with an offset. draw either fills the path and strokes it with a
 * transparent paint, or only strokes it with outlineColor and strokeWidth when drawStroke has set
 * outlineEnabled. Its matrix, paints, path and scale are static, so every instance shares them and
 * draws must run one at a time.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

 public class OvalShape extends BaseShape {


    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    // Resets both paints, then applies each requested option:
    // 0 miter join, 1 miter limit, 2 butt cap, 3 transparent stroke.
    private static void configurePaints(Integer... args) {
        // Resetting first keeps an earlier xfermode or outline color from carrying over.
        fillPaint.reset();
        strokePaint.reset();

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
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float containerW, float containerH, float
            offsetX, float offsetY, boolean paintXfermode) {
        final float vectorWidth = 386;
        final float vectorHeight = 377;
        float scaleX = containerW / vectorWidth;
        float scaleY = containerH / vectorHeight;
        // For a 386 by 386 container, scaleX is 1 and scaleY is 386 / 377 ≈ 1.02, so scale is 1
        // and the box sits 4.5 units down from the top.
        scale = scaleX < scaleY ? scaleX : scaleY;
        resetPaints();

        canvas.save();
        // Centers the scaled box in the container.
        canvas.translate((containerW - (scale * vectorWidth)) / 2.0f + offsetX, (containerH - (scale * vectorHeight)) / 2.0f + offsetY);



        matrix.reset();
        // Scale goes into the path points, so strokeWidth is not multiplied by it.
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);

        strokePaint.setStrokeJoin(Paint.Join.MITER);

        strokePaint.setStrokeMiter(4F*scale);
        canvas.save();
        // The configurePaints call below resets both paints, which clears this color.
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        canvas.save();

        // Together with the next translate, this moves by -165.71, -335.22 design units, which
        // brings the curve's left and top edges to the origin; each step is multiplied by scale to
        // match the scaled path.
        canvas.translate(-197.14F*scale, -338.08F*scale);

        canvas.save();
        fillPaint.setColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
        canvas.translate(31.43F*scale, 2.86F*scale);
        path.reset();
        // Four curves around the center (354.29, 523.79) with radius 188.57 form a closed circle,
        // 377.15 wide and 377.14 tall.
        path.moveTo(542.86f, 523.79f);
        path.cubicTo(542.86f, 627.94f, 458.43f, 712.36f, 354.29f, 712.36f);
        path.cubicTo(250.14f, 712.36f, 165.71f, 627.94f, 165.71f, 523.79f);
        path.cubicTo(165.71f, 419.65f, 250.14f, 335.22f, 354.29f, 335.22f);
        path.cubicTo(458.43f, 335.22f, 542.86f, 419.65f, 542.86f, 523.79f);
        path.transform(matrix);
        // Set after the last reset so it reaches the drawing calls.
        if (paintXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke gets the visible color; otherwise the
        // stroke stays transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
        // Pops the save made before the translates, so they do not affect later drawing.
        canvas.restore();
        resetPaints();
        // Balances the first save, returning the canvas to the caller's state.
        canvas.restore();

    }

    @Override
    public void drawStroke(Canvas canvas, float containerW, float containerH, float
            offsetX, float offsetY, boolean paintXfermode) {
        // draw reads this flag to choose stroke-only output; it is cleared afterwards so later
        // draws fill again.
        outlineEnabled = true;
        draw(canvas, containerW, containerH, offsetX, offsetY, paintXfermode);
        outlineEnabled = false;
    }
}
