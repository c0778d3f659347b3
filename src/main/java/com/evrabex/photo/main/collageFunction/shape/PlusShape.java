/*
 * Draws a plus sign, a tall vertical bar crossed above its middle by a wider horizontal bar,
 * fitted and centred in a width by height box. draw follows the same sequence as FilmStripShape:
 * fit the 512-unit design to the smaller side, translate, scale the path with a Matrix, enlarge by
 * a fixed canvas factor, then fill it or, through drawStroke, outline it. The Matrix, Paints,
 * Path, scale and colorFilter32 are static and shared by all instances. applyPaintCodes reads
 * scale, so draw sets scale before any call that passes code 2.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class PlusShape extends BaseShape {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    protected static ColorFilter colorFilter32;
    private static float scale;

    /**
     * Resets both Paints, reattaches colorFilter32 when set, and applies codes 0 to 4: black fill,
     * miter join, miter limit of 4 × scale, butt cap, transparent stroke. Unknown codes are
     * skipped and a null element throws on unboxing.
     */
    private static void applyPaintCodes(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter32 != null) {
            fillPaint.setColorFilter(colorFilter32);
            strokePaint.setColorFilter(colorFilter32);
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
        // A 300x600 box gives scaleX about 0.586 and scaleY about 1.17, so the width sets the
        // scale and the spare height is split above and below.
        float scaleX = width / 512.0f;
        float scaleY = height / 512.0f;
        // fit the 512x512 design into the smaller dimension
        scale = !(scaleX < scaleY) ? scaleY : scaleX;
        // Runs the base setup with no codes, attaching the colour filter.
        applyPaintCodes();
        canvas.save();
        // Centres the scaled 512 square and then adds offsetX and offsetY. With the 1024x768 box, x
        // is (1024 - 768) / 2 + offsetX = 128 + offsetX, and y is 0 + offsetY.
        canvas.translate((width - scale * 512.0f) / 2.0f + offsetX, (height - scale * 512.0f) / 2.0f + offsetY);
        matrix.reset();
        // Scaling the path rather than the canvas keeps strokeWidth independent of scale; only the
        // 1.09 canvas factor changes it.
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Scales about the square's top-left corner: the right edge at 421.31 reaches about 459.2
        // and the bottom at 468.45 about 510.6, just inside 512.
        canvas.scale(1.09f, 1.09f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // The vertical bar spans x 177.94 to 290.52 and y 0 to 468.45; the horizontal bar spans x
        // 47.14 to 421.31 and y 99.02 to 211.6. The points 30 units in from each corner lie on
        // straight edges and leave the outline as it is.
        path.reset();
        path.moveTo(290.52f, 0.0f);
        path.lineTo(260.52f, 0.0f);
        path.lineTo(207.94f, 0.0f);
        path.lineTo(177.94f, 0.0f);
        path.lineTo(177.94f, 30.0f);
        path.lineTo(177.94f, 99.02f);
        path.lineTo(77.14f, 99.02f);
        path.lineTo(47.14f, 99.02f);
        path.lineTo(47.14f, 129.02f);
        path.lineTo(47.14f, 181.6f);
        path.lineTo(47.14f, 211.6f);
        path.lineTo(77.14f, 211.6f);
        path.lineTo(177.94f, 211.6f);
        path.lineTo(177.94f, 438.45f);
        path.lineTo(177.94f, 468.45f);
        path.lineTo(207.94f, 468.45f);
        path.lineTo(260.52f, 468.45f);
        path.lineTo(290.52f, 468.45f);
        path.lineTo(290.52f, 438.45f);
        path.lineTo(290.52f, 211.6f);
        path.lineTo(391.31f, 211.6f);
        path.lineTo(421.31f, 211.6f);
        path.lineTo(421.31f, 181.6f);
        path.lineTo(421.31f, 129.02f);
        path.lineTo(421.31f, 99.02f);
        path.lineTo(391.31f, 99.02f);
        path.lineTo(290.52f, 99.02f);
        path.lineTo(290.52f, 30.0f);
        path.lineTo(290.52f, 0.0f);
        path.lineTo(290.52f, 0.0f);
        // close joins the end back to the start, so a stroke gets a mitred corner there instead of
        // two butt ends.
        path.close();
        path.transform(matrix);
        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill; otherwise the fill is drawn and the stroke stays
        // transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // These two restores undo the two innermost saves; the save and restore pairs that follow
        // leave the canvas unchanged, and each applyPaintCodes call resets the Paints, clearing
        // the xfermode.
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
        // Undoes the 1.09 scale; the last restore undoes the translate, so the caller's canvas is
        // returned unchanged.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
        // The flag is cleared only if draw returns without throwing.
        outlineEnabled = true;
        draw(canvas, width, height, offsetX, offsetY, useXfermode);
        outlineEnabled = false;
    }
}
