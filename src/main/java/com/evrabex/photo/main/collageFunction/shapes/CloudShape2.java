/*
 * Draws one fixed vector figure onto a Canvas: a large rounded outline and two tall curved shapes
 * above it, sized to fit the smaller of the canvas's two dimensions and centred within it. draw()
 * sets scale, moves the canvas, builds each contour in the shared static path, bakes the scale
 * into it through the shared matrix, then fills or strokes it. applyPaintFlags() resets both
 * shared paints between contours, and draw() sets the blend mode again after each reset.
 * drawStroke() runs the same drawing with BaseShape's outline flag on, so only strokes in
 * outlineColor appear.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CloudShape2 extends BaseShape {
    /**
     * The matrix, paints, path and scale are static, so every CloudShape2 instance shares them and
     * each draw call overwrites what the last call left.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * When not null, applyPaintFlags puts this filter on both paints after each reset, so it
     * affects every contour drawn afterwards.
     */
    protected static ColorFilter colorFilter8 = null;
    /**
     * Set at the start of draw and read by applyPaintFlags for the miter limit, so flag 2 must not
     * run before draw has computed it.
     */
    private static float scale;

    /**
     * Resets both paints to defaults, which also clears any blend mode and stroke width, then
     * turns on anti-aliasing, FILL and STROKE styles and applies each numeric code in order. For
     * example, (4, 3, 1, 2, 0) gives a transparent stroke with BUTT caps, MITER joins and a limit
     * of 4 * scale, plus a black fill. Codes not in the switch are ignored.
     */
    private static void applyPaintFlags(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter8 != null) {
            fillPaint.setColorFilter(colorFilter8);
            strokePaint.setColorFilter(colorFilter8);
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
                    // A fully transparent stroke colour makes the stroke pass invisible unless
                    // outline mode replaces the colour.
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
        // The figure is designed in a 512-unit box. Taking the smaller ratio keeps it uniform and
        // inside the canvas: for 1024x768, scaleX is 2, scaleY is 1.5, and scale is 1.5.
        scaleX = canvasWidth / 512;
        scaleY = canvasHeight / 512;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        // With no codes, this only resets the paints and applies the filter, anti-aliasing and
        // styles.
        applyPaintFlags();
        canvas.save();
        // Centres the scaled 512 box on the free axis. For 1024x768 at scale 1.5, x moves by
        // shiftX + (1024 - 768) / 2 = shiftX + 128 and y moves by shiftY + 0.
        canvas.translate(shiftX + (canvasWidth - 512 * scale) / 2, shiftY + (canvasHeight - 512 * scale) / 2);
        // initialize matrix
        matrix.reset();
        // The path coordinates are scaled by this matrix, not by the canvas, so the stroke width
        // is not multiplied by scale.
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        // The contour coordinates reach about 880 across and 920 down. This shrinks them to about
        // 493 by 515 units times scale, roughly the 512 box.
        canvas.scale(0.56f, 0.56f);

        // layer 1
        canvas.save();
        // layer 2
        canvas.save();
        // layer 3
        canvas.save();

        // Each contour block resets the shared path, builds it in design units, scales it with the
        // matrix and then draws it.
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(39.45f, 803.1f);
        path.cubicTo(39.45f, 803.0f, 39.45f, 803.0f, 39.45f, 803.1f);
        path.cubicTo(39.45f, 803.0f, 39.45f, 803.0f, 39.45f, 803.1f);
        path.lineTo(39.45f, 803.1f);
        path.transform(matrix);
        // Set again in every block because applyPaintFlags clears the blend mode with its reset.
        if (isUseXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes outlineColor and strokeWidth.
        // Otherwise the fill is drawn, and the stroke that follows is transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);

        // Resetting after restore gives the next contour fresh paints, so the outline colour or
        // blend mode does not carry over unless it is set again.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // The large closed outline, spanning x from about 39 to 881 and y from 268 to 920 in
        // design units.
        path.moveTo(795.95f, 690.6f);
        path.cubicTo(795.95f, 690.5f, 795.95f, 690.5f, 795.95f, 690.6f);
        path.cubicTo(795.95f, 690.5f, 795.95f, 690.5f, 795.95f, 690.6f);
        path.cubicTo(805.85f, 673.3f, 811.45f, 653.4f, 811.45f, 632.1f);
        path.cubicTo(811.45f, 567.8f, 759.75f, 515.7f, 695.65f, 515.1f);
        path.lineTo(695.65f, 515.1f);
        path.cubicTo(706.45f, 488.8f, 706.45f, 464.8f, 706.45f, 464.8f);
        path.cubicTo(706.45f, 304.0f, 597.25f, 273.6f, 547.55f, 268.1f);
        path.cubicTo(539.45f, 267.2f, 533.75f, 275.8f, 537.75f, 282.9f);
        path.cubicTo(542.45f, 291.2f, 545.45f, 302.7f, 541.45f, 317.2f);
        path.cubicTo(531.45f, 353.0f, 492.75f, 348.0f, 474.05f, 348.0f);
        path.lineTo(335.05f, 348.0f);
        path.cubicTo(270.65f, 348.0f, 218.45f, 400.2f, 218.45f, 464.6f);
        path.lineTo(218.45f, 464.9f);
        path.cubicTo(218.45f, 482.8f, 222.45f, 500.0f, 229.65f, 515.0f);
        path.lineTo(225.85f, 515.0f);
        path.cubicTo(161.25f, 515.0f, 108.45f, 567.4f, 108.45f, 632.0f);
        path.lineTo(108.45f, 632.0f);
        path.cubicTo(108.45f, 653.3f, 114.35f, 673.3f, 124.35f, 690.5f);
        path.cubicTo(124.35f, 690.5f, 124.35f, 690.5f, 124.55f, 690.5f);
        path.cubicTo(124.35f, 690.5f, 124.35f, 690.5f, 124.35f, 690.5f);
        path.cubicTo(75.45f, 704.5f, 39.45f, 749.6f, 39.45f, 803.0f);
        path.cubicTo(39.45f, 867.6f, 92.15f, 920.0f, 156.85f, 920.0f);
        path.lineTo(763.75f, 920.0f);
        path.cubicTo(828.35f, 920.0f, 880.55f, 867.7f, 880.55f, 803.0f);
        path.cubicTo(880.45f, 749.6f, 844.85f, 704.6f, 795.95f, 690.6f);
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
        canvas.save();
        path.reset();
        // A tall curved closed shape, spanning y from about 0 to 304, which lies above the large
        // outline.
        path.moveTo(335.65f, 304.3f);
        path.cubicTo(346.05f, 301.8f, 356.85f, 295.7f, 364.85f, 289.4f);
        path.cubicTo(401.55f, 260.8f, 412.25f, 209.3f, 397.65f, 166.4f);
        path.cubicTo(385.55f, 131.0f, 361.25f, 101.6f, 346.05f, 67.8f);
        path.cubicTo(343.35f, 61.8f, 340.95f, 55.8f, 339.25f, 49.8f);
        path.cubicTo(334.75f, 34.9f, 334.85f, 18.8f, 336.15f, 3.4f);
        path.lineTo(336.15f, 3.3f);
        path.cubicTo(336.35f, 1.1f, 334.15f, -0.6f, 332.05f, 0.2f);
        path.lineTo(332.05f, 0.2f);
        path.cubicTo(298.85f, 11.7f, 280.05f, 45.7f, 277.75f, 79.3f);
        path.cubicTo(275.55f, 111.1f, 286.35f, 141.9f, 301.05f, 169.6f);
        path.cubicTo(315.45f, 196.8f, 331.35f, 220.8f, 334.55f, 252.5f);
        path.cubicTo(336.05f, 267.1f, 333.25f, 291.3f, 331.95f, 300.9f);
        path.cubicTo(331.75f, 303.0f, 333.65f, 304.7f, 335.65f, 304.3f);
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
        canvas.save();
        path.reset();
        // The same contour as the previous block, shifted by (-197.9, +116.6): for example, 335.65
        // - 197.9 = 137.75 and 304.3 + 116.6 = 420.9.
        path.moveTo(137.75f, 420.9f);
        path.cubicTo(148.15f, 418.4f, 158.95f, 412.3f, 166.95f, 406.0f);
        path.cubicTo(203.65f, 377.4f, 214.35f, 325.9f, 199.75f, 283.0f);
        path.cubicTo(187.65f, 247.6f, 163.35f, 218.2f, 148.15f, 184.4f);
        path.cubicTo(145.45f, 178.4f, 143.05f, 172.4f, 141.35f, 166.4f);
        path.cubicTo(136.85f, 151.5f, 136.95f, 135.4f, 138.25f, 120.0f);
        path.lineTo(138.25f, 119.9f);
        path.cubicTo(138.45f, 117.7f, 136.25f, 116.0f, 134.15f, 116.8f);
        path.lineTo(134.15f, 116.8f);
        path.cubicTo(100.95f, 128.3f, 82.15f, 162.3f, 79.85f, 195.9f);
        path.cubicTo(77.65f, 227.7f, 88.45f, 258.5f, 103.15f, 286.2f);
        path.cubicTo(117.55f, 313.4f, 133.45f, 337.4f, 136.65f, 369.1f);
        path.cubicTo(138.15f, 383.7f, 135.35f, 407.9f, 134.05f, 417.5f);
        path.cubicTo(133.85f, 419.7f, 135.75f, 421.4f, 137.75f, 420.9f);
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

        // This and the next restore close two of the layer saves opened before the first contour.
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

        // Undoes canvas.scale(0.56f) by returning to the save made just after the translate. The
        // final restore then undoes the translate, so every save in draw is matched.
        canvas.restore();
        applyPaintFlags();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float shiftX, float shiftY, boolean isUseXfermode) {
        // The flag is read inside draw for every contour and set back to false afterwards, so
        // later plain draw calls fill again.
        outlineEnabled = true;
        draw(canvas, canvasWidth, canvasHeight, shiftX, shiftY, isUseXfermode);
        outlineEnabled = false;
    }
}
