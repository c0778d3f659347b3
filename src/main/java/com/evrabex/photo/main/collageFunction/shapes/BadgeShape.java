/*
 * Draws a many-pointed badge with a round hole in its middle, fitted into a given rectangle,
 * either as a filled black shape or, through drawStroke, as a coloured stroke only. draw computes
 * a uniform scale from a 512-unit design box and centres that box in the rectangle. It then builds
 * the path in design units and maps it to pixels with the shared matrix. The paints, path, matrix
 * and scale are static, so every instance shares them, and each draw rebuilds them through
 * setupPaints before use. drawStroke only raises the outline flag around a call to draw.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BadgeShape extends BaseShape {

    /**
     * Applied to both paints whenever setupPaints runs, because Paint.reset clears any filter;
     * null leaves the paints unfiltered.
     */
    protected static ColorFilter colorFilter23;
    /**
     * Pixels per design unit; draw sets it before calling setupPaints, since option 2 reads it to
     * size the miter limit.
     */
    private static float scale;
    /**
     * Scales path geometry only, so stroke widths are untouched by it, unlike the later canvas
     * scale.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint outLinePaint = new Paint();
    private static final Path path = new Path();

    // Resets both paints and applies the given style options (0: fill color, 1: join, 2: miter, 3: cap, 4: stroke color).
    private static void setupPaints(Integer... options) {
        // Both paints are reset on every call so no colour, stroke width or xfermode from an
        // earlier draw survives; options are applied afterwards, their order does not matter, and
        // unknown values are ignored.
        fillPaint.reset();
        outLinePaint.reset();
        if (colorFilter23 != null) {
            fillPaint.setColorFilter(colorFilter23);
            outLinePaint.setColorFilter(colorFilter23);
        }
        fillPaint.setAntiAlias(true);
        outLinePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        outLinePaint.setStyle(Paint.Style.STROKE);
        for (int option : options) {
            switch (option) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    outLinePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The miter limit grows with the fit factor, for example 4.0 for a 512-pixel
                    // box and 8.0 for a 1024-pixel box.
                    outLinePaint.setStrokeMiter(scale * 4.0f);
                    break;
                case 3:
                    outLinePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    outLinePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float translateX, float translateY, boolean useXfermode) {
        // The shape is designed in a 512 by 512 box, and the smaller of the two ratios keeps it
        // inside both dimensions: for 1024 by 512, widthScale 2.0 and heightScale 1.0 give scale
        // 1.0.
        float widthScale = width / 512.0f;
        float heightScale = height / 512.0f;
        if (!(widthScale < heightScale)) {
            widthScale = heightScale;
        }
        scale = widthScale;
        setupPaints();
        // This save and the next are closed by the two final restores, which undo the centring
        // translation and the 0.88 scale so the caller's canvas matrix comes back unchanged.
        canvas.save();
        // Centres the scaled box: in the 1024 by 512 example the box is 512 wide, so it shifts
        // right by 256 and not at all vertically.
        canvas.translate(translateX + ((width - 512.0f * scale) / 2.0f), translateY + ((height - 512.0f * scale) / 2.0f));
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        outLinePaint.setColor(Color.argb(0, 0, 0, 0));
        outLinePaint.setStrokeCap(Paint.Cap.BUTT);
        outLinePaint.setStrokeJoin(Paint.Join.MITER);
        outLinePaint.setStrokeMiter(scale * 4.0f);
        // Path coordinates reach about 566 in x and 579.5 in y, beyond 512, and shrinking by 0.88
        // brings them to about 498 and 510 so the badge fits the box. This canvas scale also
        // shrinks strokes, so a strokeWidth of 10 appears about 8.8 wide.
        canvas.scale(0.88f, 0.88f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Outer contour in design units: straight edges run between the star points, and short
        // cubic curves round each corner.
        path.moveTo(565.41f, 199.96f);
        path.cubicTo(564.54f, 196.72f, 562.39f, 194.57f, 558.93f, 193.49f);
        path.lineTo(464.45f, 162.44f);
        path.lineTo(464.45f, 63.42f);
        path.cubicTo(464.45f, 59.97f, 463.05f, 57.18f, 460.24f, 55.01f);
        path.cubicTo(457.01f, 52.86f, 453.88f, 52.43f, 450.86f, 53.71f);
        path.lineTo(356.38f, 84.13f);
        path.lineTo(298.14f, 3.89f);
        path.cubicTo(296.22f, 1.3f, 293.41f, 0.0f, 289.74f, 0.0f);
        path.cubicTo(286.07f, 0.0f, 283.27f, 1.3f, 281.33f, 3.89f);
        path.lineTo(223.09f, 84.13f);
        path.lineTo(128.61f, 53.71f);
        path.cubicTo(125.58f, 52.42f, 122.46f, 52.86f, 119.23f, 55.01f);
        path.cubicTo(116.42f, 57.18f, 115.02f, 59.98f, 115.02f, 63.42f);
        path.lineTo(115.02f, 162.44f);
        path.lineTo(20.55f, 193.49f);
        path.cubicTo(17.09f, 194.58f, 14.93f, 196.73f, 14.07f, 199.96f);
        path.cubicTo(12.99f, 203.42f, 13.43f, 206.54f, 15.36f, 209.35f);
        path.lineTo(73.61f, 289.58f);
        path.lineTo(15.36f, 369.83f);
        path.cubicTo(13.42f, 372.41f, 12.99f, 375.55f, 14.07f, 379.21f);
        path.cubicTo(14.93f, 382.45f, 17.09f, 384.61f, 20.55f, 385.68f);
        path.lineTo(115.03f, 416.74f);
        path.lineTo(115.03f, 515.76f);
        path.cubicTo(115.03f, 519.21f, 116.43f, 522.0f, 119.23f, 524.16f);
        path.cubicTo(122.47f, 526.32f, 125.6f, 526.75f, 128.61f, 525.46f);
        path.lineTo(223.09f, 495.04f);
        path.lineTo(281.33f, 575.29f);
        path.cubicTo(283.49f, 578.09f, 286.29f, 579.5f, 289.75f, 579.5f);
        path.cubicTo(293.19f, 579.5f, 296.0f, 578.1f, 298.16f, 575.29f);
        path.lineTo(356.4f, 495.04f);
        path.lineTo(450.88f, 525.46f);
        path.cubicTo(453.9f, 526.75f, 457.02f, 526.32f, 460.26f, 524.16f);
        path.cubicTo(463.06f, 522.0f, 464.47f, 519.2f, 464.47f, 515.76f);
        path.lineTo(464.47f, 416.74f);
        path.lineTo(558.95f, 385.69f);
        path.cubicTo(562.4f, 384.61f, 564.56f, 382.45f, 565.43f, 379.22f);
        path.cubicTo(566.5f, 375.55f, 566.07f, 372.42f, 564.14f, 369.83f);
        path.lineTo(505.89f, 289.58f);
        path.lineTo(564.14f, 209.35f);
        path.cubicTo(566.06f, 206.54f, 566.49f, 203.42f, 565.41f, 199.96f);
        // Second contour: a near-circle of radius about 186 around the point 289.74, 289.58. It
        // runs the opposite way round from the outer contour, so under the default winding fill
        // the disc inside it stays unpainted and the badge becomes a ring.
        path.moveTo(461.39f, 361.9f);
        path.cubicTo(451.57f, 384.88f, 438.31f, 404.72f, 421.59f, 421.43f);
        path.cubicTo(404.88f, 438.16f, 385.03f, 451.42f, 362.06f, 461.23f);
        path.cubicTo(339.08f, 471.05f, 314.98f, 475.95f, 289.74f, 475.95f);
        path.cubicTo(264.5f, 475.95f, 240.4f, 471.05f, 217.43f, 461.23f);
        path.cubicTo(194.45f, 451.42f, 174.6f, 438.16f, 157.89f, 421.43f);
        path.cubicTo(141.18f, 404.72f, 127.91f, 384.87f, 118.09f, 361.9f);
        path.cubicTo(108.28f, 338.93f, 103.38f, 314.82f, 103.38f, 289.58f);
        path.cubicTo(103.38f, 264.35f, 108.28f, 240.24f, 118.09f, 217.27f);
        path.cubicTo(127.91f, 194.29f, 141.17f, 174.46f, 157.89f, 157.73f);
        path.cubicTo(174.6f, 141.02f, 194.45f, 127.75f, 217.43f, 117.94f);
        path.cubicTo(240.39f, 108.13f, 264.5f, 103.22f, 289.74f, 103.22f);
        path.cubicTo(314.98f, 103.22f, 339.08f, 108.13f, 362.05f, 117.94f);
        path.cubicTo(385.02f, 127.75f, 404.87f, 141.02f, 421.59f, 157.73f);
        path.cubicTo(438.3f, 174.46f, 451.57f, 194.3f, 461.39f, 217.27f);
        path.cubicTo(471.2f, 240.23f, 476.11f, 264.35f, 476.11f, 289.58f);
        path.cubicTo(476.11f, 314.82f, 471.2f, 338.93f, 461.39f, 361.9f);
        // Converts design units to pixels, so it must follow the last path command; anything added
        // afterwards would stay unscaled.
        path.transform(matrix);
        // setupPaints has cleared the xfermode, so it is set again here whenever the caller asks
        // for it.
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            outLinePaint.setXfermode(this.xfermode);
        }
        // In outline mode the fill is skipped and the stroke takes the configured colour and
        // width. Otherwise the fill is drawn, and the stroke keeps the fully transparent colour
        // and the zero hairline width left by reset.
        if (outlineEnabled) {
            outLinePaint.setColor(this.outlineColor);
            outLinePaint.setStrokeWidth(this.strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, outLinePaint);
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            outLinePaint.setXfermode(this.xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, outLinePaint);
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        // Closes the save taken just before the 0.88 scale, removing that scale.
        canvas.restore();
        // Leaves the shared paints in their reset state, without any xfermode, for whichever draw
        // runs next.
        setupPaints();
        // Undoes the centring translation; every save above has a matching restore, so the canvas
        // save count ends where it started.
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {

        // The flag is raised only for the length of one draw call, so plain draw calls go on
        // filling the shape.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;

    }
}
