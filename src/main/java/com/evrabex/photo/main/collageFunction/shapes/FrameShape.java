/*
 * Draws one fixed vector figure onto a Canvas: a lower rectangle, with a wider band above it
 * topped by curved loops that contain two inner contours. The figure is sized to the smaller
 * canvas dimension and centred. draw() computes scale, translates the canvas, bakes the scale into
 * each contour through the shared static matrix, and fills or strokes it. applyPaintFlags() resets
 * the shared paints between contours, and draw() sets the blend mode again after each reset.
 * drawStroke() repeats the drawing in outline mode so that only outlineColor strokes are drawn.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class FrameShape extends BaseShape {
    /**
     * These statics are shared by all FrameShape instances, so every draw call rebuilds and
     * overwrites them.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * When not null, this is applied to both paints on every reset in applyPaintFlags.
     */
    protected static ColorFilter colorFilter9 = null;
    /**
     * Computed at the start of draw, then used by code 2 in applyPaintFlags as 4 * scale for the
     * miter limit.
     */
    private static float scale;

    /**
     * Returns both paints to defaults, which clears the blend mode, colour and stroke width. It
     * then sets the filter, anti-aliasing and styles and applies the codes in order: 1 is MITER
     * join, 2 is the miter limit, 3 is BUTT cap, 4 is a transparent stroke and 0 is a black fill.
     * Any other code does nothing.
     */
    private static void applyPaintFlags(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter9 != null) {
            fillPaint.setColorFilter(colorFilter9);
            strokePaint.setColorFilter(colorFilter9);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int flag : flags) {
            switch (flag) {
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
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float shiftX, float shiftY, boolean isUseXfermode) {
        float scaleX, scaleY;
        scaleX = canvasWidth / 512;
        scaleY = canvasHeight / 512;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        applyPaintFlags();
        canvas.save();
        canvas.translate(shiftX + (canvasWidth - 512 * scale) / 2, shiftY + (canvasHeight - 512 * scale) / 2);
        // initialize matrix
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        // The tallest design coordinate is 426.76, and 426.76 * 1.2 ≈ 512.1, which stretches the
        // figure to fill about the whole 512 box vertically.
        canvas.scale(1.2f, 1.2f);

        // layer 1
        canvas.save();
        // layer 2
        canvas.save();
        // layer 3
        canvas.save();
        // layer 4
        canvas.save();

        // A closed rectangle from (63.58, 200.27) to (363.18, 426.76). Its zero-length quadTo
        // segments leave the outline unchanged.
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(63.58f, 200.27f);
        path.lineTo(363.18f, 200.27f);
        path.quadTo(363.18f, 200.27f, 363.18f, 200.27f);
        path.lineTo(363.18f, 426.76f);
        path.quadTo(363.18f, 426.76f, 363.18f, 426.76f);
        path.lineTo(63.58f, 426.76f);
        path.quadTo(63.58f, 426.76f, 63.58f, 426.76f);
        path.lineTo(63.58f, 200.27f);
        path.quadTo(63.58f, 200.27f, 63.58f, 200.27f);
        path.transform(matrix);
        // Applied after each reset because applyPaintFlags has just cleared the blend mode on both
        // paints.
        if (isUseXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke uses BaseShape's outlineColor and
        // strokeWidth. Otherwise the fill is drawn and the stroke stays transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);


        // This restore closes the innermost layer save. The reset that follows clears any outline
        // colour before the next contour.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // The outer contour runs from y = 93.28 to 177.27 across x 39.09 to 387.66, with curved
        // loops above it. The two moveTo sub-paths add the inner curves drawn in the same pass.
        path.moveTo(332.66f, 93.28f);
        path.cubicTo(332.92f, 93.07f, 333.19f, 92.88f, 333.44f, 92.67f);
        path.cubicTo(342.98f, 84.79f, 353.14f, 69.35f, 347.37f, 40.52f);
        path.cubicTo(341.97f, 13.51f, 327.94f, 4.33f, 317.13f, 1.38f);
        path.cubicTo(298.21f, -3.78f, 274.52f, 5.51f, 244.72f, 29.76f);
        path.cubicTo(231.06f, 40.89f, 219.52f, 52.44f, 213.38f, 58.88f);
        path.cubicTo(207.24f, 52.44f, 195.7f, 40.89f, 182.04f, 29.76f);
        path.cubicTo(152.24f, 5.51f, 128.56f, -3.78f, 109.63f, 1.38f);
        path.cubicTo(98.82f, 4.33f, 84.79f, 13.51f, 79.39f, 40.52f);
        path.cubicTo(73.62f, 69.35f, 83.65f, 84.68f, 93.08f, 92.47f);
        path.cubicTo(93.41f, 92.75f, 93.77f, 93.01f, 94.11f, 93.28f);
        path.lineTo(39.09f, 93.28f);
        path.lineTo(39.09f, 177.27f);
        path.lineTo(195.38f, 177.27f);
        path.lineTo(195.38f, 94.21f);
        path.lineTo(231.38f, 95.78f);
        path.lineTo(231.38f, 177.27f);
        path.lineTo(387.66f, 177.27f);
        path.lineTo(387.66f, 93.28f);
        path.lineTo(332.66f, 93.28f);
        path.moveTo(110.82f, 70.99f);
        path.cubicTo(105.63f, 66.7f, 104.25f, 58.29f, 106.71f, 45.99f);
        path.cubicTo(108.15f, 38.78f, 111.09f, 29.86f, 116.95f, 28.26f);
        path.cubicTo(117.59f, 28.08f, 118.6f, 27.9f, 120.03f, 27.9f);
        path.cubicTo(126.04f, 27.9f, 139.47f, 31.09f, 164.2f, 51.17f);
        path.cubicTo(171.56f, 57.14f, 178.34f, 63.36f, 183.81f, 68.66f);
        path.cubicTo(154.95f, 76.83f, 122.95f, 81.01f, 110.82f, 70.99f);
        path.moveTo(315.7f, 71.19f);
        path.cubicTo(302.94f, 81.73f, 269.58f, 77.26f, 241.75f, 69.82f);
        path.cubicTo(247.43f, 64.27f, 254.65f, 57.59f, 262.56f, 51.17f);
        path.cubicTo(293.18f, 26.31f, 306.47f, 27.35f, 309.81f, 28.26f);
        path.cubicTo(315.67f, 29.86f, 318.62f, 38.78f, 320.06f, 45.99f);
        path.cubicTo(323.76f, 64.53f, 317.7f, 69.54f, 315.7f, 71.19f);
        path.transform(matrix);
        if (isUseXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        // These three restores close the remaining layer saves, which brings the stack back to the
        // save made after the translate.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);

        // Undoes the 1.2 canvas scale. The last restore then undoes the translate, leaving the
        // caller's canvas state as it was.
        canvas.restore();
        applyPaintFlags();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float shiftX, float shiftY, boolean isUseXfermode) {
        // Turns outline mode on for one draw call and then off again, so the same contours come
        // out as outlineColor strokes with no fill.
        outlineEnabled = true;
        draw(canvas, canvasWidth, canvasHeight, shiftX, shiftY, isUseXfermode);
        outlineEnabled = false;
    }
}
