/*
 * Draws eight curved lobes around a round centre, fitted into a destination rectangle, either
 * filled in black or outlined. draw works out a fit scale and moves and shrinks the canvas. For
 * each piece it rebuilds one shared Path, scales it through a shared Matrix and hands it to solid,
 * which paints it and pops the canvas save made for that piece. configurePaints rebuilds both
 * shared Paints between pieces. drawStroke runs draw with the outline flag raised, so solid
 * strokes instead of fills.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class FlowerShape extends BaseShape {

    /**
     * These fields are static, so every instance shares this matrix, these paints and the path,
     * and each draw call overwrites them.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * Set at the start of draw and read by configurePaints for the miter limit, so configurePaints
     * must run after it is set.
     */
    private static float scale;

    /**
     * When non-null it is attached to both paints on every reset; null leaves them unfiltered.
     */
    protected static ColorFilter colorFilter24;

    // Resets both paints, then applies each option code:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    private static void configurePaints(Integer... toConfig) {
        // Resetting clears everything set earlier, including the xfermode and outline colour that
        // solid applies, so each piece starts from the same base.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter24 != null) {
            fillPaint.setColorFilter(colorFilter24);
            strokePaint.setColorFilter(colorFilter24);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Codes may come in any order because each touches a different property; a code outside 0
        // to 4 matches no case and is ignored.
        for (int value : toConfig) {
            switch (value) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The limit follows the fit, so at scale 1.5 it is 6.
                    strokePaint.setStrokeMiter(4F * scale);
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

    // Applies the transfer mode if requested, draws the current path and restores the canvas.
    private void solid(Canvas canvas, boolean useXfermode) {
        // This must be applied on every call because configurePaints resets the paints between
        // pieces.
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes the outline colour and width.
        // Otherwise the path is filled black and the stroke, left transparent, adds nothing
        // visible.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // Pops the save taken just before the piece, so every caller must save exactly once before
        // building its path.
        canvas.restore();
    }

    /**
     * For 1024x768 the ratios are 2 and 1.5, so scale is 1.5 and the design becomes 768 units
     * square. A zero width gives scale 0, and every path collapses to a point.
     */
    @Override
    public void draw(Canvas canvas, float destWidth, float destHeight, float offsetX, float offsetY, boolean useXfermode) {
        // fit the 512x512 shape into the destination size, keeping its aspect ratio
        scale = destWidth/512.0F < destHeight/512.0F ? destWidth/512.0F : destHeight/512.0F;
        configurePaints();
        canvas.save();
        // This centres the fitted square and then shifts it by offsetX and offsetY. With 1024x768
        // the x offset is (1024 - 768) / 2 = 128 and the y offset is 0.
        canvas.translate((destWidth - scale * 512.0F) / 2 + offsetX, (destHeight - scale * 512.0F) / 2 + offsetY);
        // The fit scale goes into the matrix that transforms path points rather than onto the
        // canvas, so stroke widths set in solid are shrunk only by the later 0.88 canvas scale.
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4.0F);
        // Shrinks about the fitted square's top-left corner. Path points reach 579.3, and 579.3 ×
        // 0.88 ≈ 509.8, which keeps the drawing inside the 512-unit square.
        canvas.scale(0.88F, 0.88F);
        // The first piece's solid pops one of these three saves, and the two restores after the
        // centre piece pop the others.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Top lobe. Each piece starts from reset because the one shared path still holds the
        // previous piece.
        path.reset();
        path.moveTo(289.65F, 109.2F);
        path.cubicTo(311.33F, 109.2F, 332.12F, 113.05F, 351.38F, 120.08F);
        path.cubicTo(352.34F, 102.35F, 349.91F, 70.25F, 323.49F, 50.66F);
        path.cubicTo(285.53F, 22.52F, 312.76F, 0.0F, 312.76F, 0.0F);
        path.cubicTo(312.76F, 0.0F, 242.74F, 14.96F, 252.21F, 113.13F);
        path.cubicTo(264.29F, 110.57F, 276.81F, 109.2F, 289.65F, 109.2F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        // Restores the fill-mode base of transparent stroke, butt cap, miter join and limit, and
        // black fill. It also drops the xfermode before the next piece.
        configurePaints(4, 3, 1, 2, 0);
        // Matched by the restore at the end of solid.
        canvas.save();
        path.reset();
        // Right lobe.
        path.moveTo(528.65F, 255.82F);
        path.cubicTo(509.06F, 229.4F, 476.95F, 226.96F, 459.22F, 227.92F);
        path.cubicTo(466.26F, 247.19F, 470.11F, 267.98F, 470.11F, 289.65F);
        path.cubicTo(470.11F, 302.49F, 468.74F, 315.01F, 466.17F, 327.1F);
        path.cubicTo(564.35F, 336.57F, 579.3F, 266.54F, 579.3F, 266.54F);
        path.cubicTo(579.3F, 266.54F, 556.79F, 293.78F, 528.65F, 255.82F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Bottom lobe.
        path.moveTo(266.55F, 579.31F);
        path.cubicTo(266.55F, 579.31F, 336.57F, 564.35F, 327.1F, 466.18F);
        path.cubicTo(315.02F, 468.74F, 302.5F, 470.11F, 289.66F, 470.11F);
        path.cubicTo(267.98F, 470.11F, 247.19F, 466.26F, 227.93F, 459.23F);
        path.cubicTo(226.97F, 476.96F, 229.4F, 509.06F, 255.82F, 528.65F);
        path.cubicTo(293.78F, 556.79F, 266.55F, 579.31F, 266.55F, 579.31F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Left lobe.
        path.moveTo(50.66F, 323.5F);
        path.cubicTo(70.25F, 349.91F, 102.36F, 352.35F, 120.09F, 351.39F);
        path.cubicTo(113.05F, 332.12F, 109.21F, 311.33F, 109.21F, 289.66F);
        path.cubicTo(109.21F, 276.82F, 110.58F, 264.3F, 113.14F, 252.21F);
        path.cubicTo(14.96F, 242.74F, 0.0F, 312.76F, 0.0F, 312.76F);
        path.cubicTo(0.0F, 312.76F, 22.52F, 285.53F, 50.66F, 323.5F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Upper-right lobe.
        path.moveTo(440.88F, 191.37F);
        path.cubicTo(517.1F, 128.63F, 478.13F, 68.5F, 478.13F, 68.5F);
        path.cubicTo(478.13F, 68.5F, 481.47F, 103.68F, 434.72F, 96.73F);
        path.cubicTo(402.16F, 91.89F, 377.72F, 112.93F, 365.87F, 126.14F);
        path.cubicTo(396.54F, 140.5F, 422.52F, 163.22F, 440.88F, 191.37F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Upper-left lobe.
        path.moveTo(138.43F, 191.37F);
        path.cubicTo(156.79F, 163.22F, 182.77F, 140.5F, 213.44F, 126.14F);
        path.cubicTo(201.6F, 112.93F, 177.15F, 91.89F, 144.59F, 96.73F);
        path.cubicTo(97.84F, 103.68F, 101.18F, 68.5F, 101.18F, 68.5F);
        path.cubicTo(101.18F, 68.5F, 62.22F, 128.63F, 138.43F, 191.37F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Lower-left lobe.
        path.moveTo(144.59F, 482.57F);
        path.cubicTo(177.15F, 487.41F, 201.6F, 466.38F, 213.44F, 453.17F);
        path.cubicTo(182.77F, 438.82F, 156.79F, 416.09F, 138.43F, 387.94F);
        path.cubicTo(62.22F, 450.68F, 101.18F, 510.81F, 101.18F, 510.81F);
        path.cubicTo(101.18F, 510.81F, 97.84F, 475.63F, 144.59F, 482.57F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Lower-right lobe.
        path.moveTo(440.88F, 387.94F);
        path.cubicTo(422.52F, 416.09F, 396.54F, 438.82F, 365.87F, 453.17F);
        path.cubicTo(377.71F, 466.38F, 402.16F, 487.41F, 434.72F, 482.57F);
        path.cubicTo(481.47F, 475.63F, 478.13F, 510.81F, 478.13F, 510.81F);
        path.cubicTo(478.13F, 510.81F, 517.1F, 450.69F, 440.88F, 387.94F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Centre disc: one closed outline of cubic curves around (289.66, 289.66), reaching from
        // 125.52 to 453.79 on both axes. It is drawn last, so it covers the inner ends of the
        // lobes.
        path.moveTo(427.9F, 378.08F);
        path.cubicTo(438.19F, 362.04F, 445.76F, 344.1F, 449.96F, 324.89F);
        path.cubicTo(452.44F, 313.53F, 453.79F, 301.75F, 453.79F, 289.66F);
        path.cubicTo(453.79F, 272.73F, 451.22F, 256.4F, 446.47F, 241.04F);
        path.cubicTo(442.07F, 226.84F, 435.76F, 213.49F, 427.9F, 201.23F);
        path.cubicTo(412.63F, 177.4F, 391.39F, 157.78F, 366.26F, 144.49F);
        path.cubicTo(357.37F, 139.8F, 348.02F, 135.87F, 338.27F, 132.85F);
        path.cubicTo(322.91F, 128.09F, 306.58F, 125.52F, 289.66F, 125.52F);
        path.cubicTo(277.56F, 125.52F, 265.78F, 126.87F, 254.42F, 129.35F);
        path.cubicTo(239.81F, 132.55F, 225.93F, 137.69F, 213.05F, 144.49F);
        path.cubicTo(187.92F, 157.78F, 166.68F, 177.4F, 151.41F, 201.23F);
        path.cubicTo(141.12F, 217.27F, 133.55F, 235.21F, 129.35F, 254.43F);
        path.cubicTo(126.87F, 265.78F, 125.52F, 277.56F, 125.52F, 289.66F);
        path.cubicTo(125.52F, 306.58F, 128.09F, 322.91F, 132.84F, 338.27F);
        path.cubicTo(137.24F, 352.47F, 143.55F, 365.82F, 151.41F, 378.08F);
        path.cubicTo(166.68F, 401.91F, 187.92F, 421.53F, 213.05F, 434.82F);
        path.cubicTo(221.94F, 439.51F, 231.29F, 443.45F, 241.04F, 446.47F);
        path.cubicTo(256.4F, 451.22F, 272.73F, 453.79F, 289.66F, 453.79F);
        path.cubicTo(301.75F, 453.79F, 313.54F, 452.44F, 324.89F, 449.96F);
        path.cubicTo(339.5F, 446.76F, 353.38F, 441.62F, 366.26F, 434.82F);
        path.cubicTo(391.39F, 421.53F, 412.63F, 401.91F, 427.9F, 378.08F);
        path.transform(matrix);
        solid(canvas, useXfermode);

        configurePaints(4, 3, 1, 2, 0);
        // This restore and the next pop the two innermost saves taken before the first piece.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // Each save here is matched at once by a restore, so these pairs leave the canvas
        // transform and save depth unchanged.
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

        // Pops the save made before the 0.88 shrink, and the last restore pops the one made before
        // the translate. The stack is balanced, so draw returns the canvas as it found it.
        canvas.restore();
        // Leaves the shared paints in their base state between calls.
        configurePaints();
        canvas.restore();
    }

    /**
     * Raises the outline flag for one draw so solid strokes each piece in the outline colour
     * instead of filling it. The flag is lowered again afterwards so later draw calls fill.
     */
    @Override
    public void drawStroke(Canvas canvas, float destWidth, float destHeight, float offsetX, float offsetY, boolean useXfermode) {
        outlineEnabled = true;
        draw(canvas, destWidth, destHeight, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
