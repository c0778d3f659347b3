/*
 * Draws a film-strip figure, a black rectangle with notches cut into its top and bottom edges and
 * four square windows, fitted into a width by height box. draw scales the 512-unit design to the
 * smaller side, centres it with the given offsets, scales the path through a Matrix and paints it
 * either filled or, through drawStroke, as an outline in the inherited outline colour and width.
 * The Matrix, both Paints, the Path and scale are static, so every instance shares them and each
 * call overwrites what the last one left. applyPaintCodes reads scale, so draw sets scale before
 * any call that passes code 2.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class FilmStripShape extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    protected static ColorFilter colorFilter33;
    private static float scale;

    /**
     * Resets both Paints, reattaches colorFilter33 when it is set, turns on anti-aliasing and the
     * fill and stroke styles, then applies each code: 0 black fill, 1 miter join, 2 miter limit of
     * 4 × scale, 3 butt cap, 4 transparent stroke. Codes outside 0 to 4 are ignored, repeats set
     * the same value again, and a null element throws when unboxed to int.
     */
    private static void applyPaintCodes(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter33 != null) {
            fillPaint.setColorFilter(colorFilter33);
            strokePaint.setColorFilter(colorFilter33);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (final int code : args) {
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4.0f * scale);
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

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // A 1024x512 box gives scaleX 2 and scaleY 1, so scale is 1; a zero width or height makes
        // scale 0 and collapses the figure onto the offset point.
        float scaleX = width / 512.0f;
        float scaleY = height / 512.0f;
        // fit the 512x512 design into the smaller dimension
        scale = !(scaleX < scaleY) ? scaleY : scaleX;
        // With no codes only the base setup is applied, including the colour filter.
        applyPaintCodes();
        canvas.save();
        // Centres the 512 square inside the box, then shifts by offsetX and offsetY. With 800x600,
        // x is (800 - 600) / 2 + offsetX = 100 + offsetX, and y is offsetY.
        canvas.translate((width - scale * 512.0f) / 2.0f + offsetX, (height - scale * 512.0f) / 2.0f + offsetY);
        // The matrix scales the path's coordinates rather than the canvas, so strokeWidth is not
        // multiplied by scale; only the canvas scale of 1.06 below enlarges it.
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Scales about the square's top-left corner, so the right edge at 485.21 lands near 514.3
        // design units, just past 512, and the bottom at 424.56 near 450.0.
        canvas.scale(1.06f, 1.06f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // The outer contour runs left along the top and down the left side, with 30.33-deep
        // notches at x 30.33 to 90.98 and 394.24 to 454.89 on both long edges.
        path.reset();
        path.moveTo(454.89f, 60.65f);
        path.lineTo(454.89f, 90.98f);
        path.lineTo(394.24f, 90.98f);
        path.lineTo(394.24f, 60.65f);
        path.lineTo(90.98f, 60.65f);
        path.lineTo(90.98f, 90.98f);
        path.lineTo(30.33f, 90.98f);
        path.lineTo(30.33f, 60.65f);
        path.lineTo(0.0f, 60.65f);
        path.lineTo(0.0f, 424.56f);
        path.lineTo(30.33f, 424.56f);
        path.lineTo(30.33f, 394.24f);
        path.lineTo(90.98f, 394.24f);
        path.lineTo(90.98f, 424.56f);
        path.lineTo(394.24f, 424.56f);
        path.lineTo(394.24f, 394.24f);
        path.lineTo(454.89f, 394.24f);
        path.lineTo(454.89f, 424.56f);
        path.lineTo(485.21f, 424.56f);
        path.lineTo(485.21f, 60.65f);
        path.lineTo(454.89f, 60.65f);
        // Each 60.65-square window is traced in the opposite direction to the outer contour, so
        // under the default winding fill rule, which reset leaves unchanged, it is cut out as a
        // hole.
        path.moveTo(90.98f, 333.58f);
        path.lineTo(30.33f, 333.58f);
        path.lineTo(30.33f, 272.93f);
        path.lineTo(90.98f, 272.93f);
        path.lineTo(90.98f, 333.58f);
        path.moveTo(90.98f, 212.28f);
        path.lineTo(30.33f, 212.28f);
        path.lineTo(30.33f, 151.63f);
        path.lineTo(90.98f, 151.63f);
        path.lineTo(90.98f, 212.28f);
        path.moveTo(454.89f, 333.58f);
        path.lineTo(394.24f, 333.58f);
        path.lineTo(394.24f, 272.93f);
        path.lineTo(454.89f, 272.93f);
        path.lineTo(454.89f, 333.58f);
        path.moveTo(454.89f, 212.28f);
        path.lineTo(394.24f, 212.28f);
        path.lineTo(394.24f, 151.63f);
        path.lineTo(454.89f, 151.63f);
        path.lineTo(454.89f, 212.28f);
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode paints only the stroke; otherwise the fill is drawn and the stroke keeps
        // the fully transparent colour set earlier.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // The first two restores undo the two innermost saves; after them each save and restore
        // pair leaves the canvas unchanged, and each applyPaintCodes call resets both Paints,
        // dropping the xfermode.
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintCodes(4, 3, 1, 2, 0);
        // Undoes the 1.06 scale; the final restore undoes the translate, so every save in draw is
        // matched and the caller's canvas is returned unchanged.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // Sets the inherited flag so draw takes the outline branch; it is cleared again only when
        // draw returns normally.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
