/*
 * Draws a flame silhouette, defined in a 512-unit square, onto a canvas so that it fits a w by h
 * box at offset x, y. draw computes one uniform scale, centres the design, builds the outline into
 * a shared static Path and paints it either filled or as an outline. drawStroke reuses draw with
 * outlineEnabled switched on. applyPaintFlags rebuilds both static paints from defaults, and it
 * must run after scale is set because its miter option reads scale. The geometry and paint objects
 * are static, so each instance overwrites them on every draw call.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class FlameShape extends BaseShape {
    /**
     * Set on both paints whenever applyPaintFlags runs and this is non-null; Paint.reset clears
     * filters, so it is reapplied on every call rather than set once.
     */
    protected static ColorFilter colorFilter7;

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Uniform fit factor from the latest draw call; applyPaintFlags option 2 multiplies the miter
     * limit by it.
     */
    private static float scale;

    // Resets both paints and then applies the listed paint options in order
    private static void applyPaintFlags(Integer... listFlag) {
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter7 != null) {
            fillPaint.setColorFilter(colorFilter7);
            strokePaint.setColorFilter(colorFilter7);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);



        // Options: 0 black fill, 1 miter join, 2 miter limit of 4 × scale, 3 butt cap, 4 fully
        // transparent stroke colour; any other value matches no case and changes nothing.
        for (int flag : listFlag) {
            switch (flag) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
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
            }

        }


    }


    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // Takes the smaller axis ratio so the whole 512-unit design fits. Example: w = 1024, h =
        // 512 gives scalex 2 and scaley 1, so scale = 1, and the translate below shifts by (1024 −
        // 512)/2 = 256 plus x horizontally and by 0 plus y vertically.
        float scalex = w / 512;
        float scaley = h / 512;
        if (scalex < scaley) scale = scalex;
        else scale = scaley;
        applyPaintFlags();
        canvas.save();
        canvas.translate((w - 512 * scale) / 2 + x, (h - 512 * scale) / 2 + y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The path points only reach about 246 units, so this extra 2.08 factor stretches them to
        // roughly 512 (246 × 2.08 ≈ 511.7). Because it scales the canvas, not the path, it also
        // multiplies any stroke width by 2.08 on screen.
        canvas.scale(2.08f, 2.08f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(208.25f, 121.2f);
        path.cubicTo(213.82f, 154.21f, 199.87f, 160.86f, 199.87f, 160.86f);
        path.cubicTo(199.87f, 160.86f, 212.51f, 134.05f, 195.64f, 107.89f);
        path.cubicTo(188.95f, 97.55f, 184.87f, 82.28f, 186.72f, 76.36f);
        path.cubicTo(178.56f, 82.76f, 175.27f, 100.38f, 175.27f, 100.38f);
        path.cubicTo(175.27f, 100.38f, 166.32f, 82.28f, 167.8f, 58.13f);
        path.lineTo(146.18f, 92.42f);
        path.cubicTo(146.18f, 92.42f, 146.9f, 65.34f, 136.07f, 53.39f);
        path.cubicTo(125.23f, 41.45f, 105.6f, 31.07f, 125.23f, 0.f);
        path.cubicTo(125.23f, 0.f, 74.75f, 29.23f, 95.82f, 81.88f);
        path.cubicTo(112.55f, 123.7f, 71.79f, 92.42f, 86.69f, 56.56f);
        path.cubicTo(86.69f, 56.56f, 58.31f, 64.54f, 68.43f, 109.96f);
        path.cubicTo(68.43f, 109.96f, 51.59f, 105.15f, 52.91f, 85.25f);
        path.cubicTo(52.91f, 85.25f, 39.37f, 115.53f, 53.59f, 146.61f);
        path.cubicTo(53.59f, 146.61f, 37.9f, 145.84f, 40.12f, 118.73f);
        path.cubicTo(9.44f, 163.55f, 29.07f, 246.f, 121.23f, 246.f);
        path.cubicTo(204.43f, 246.f, 239.01f, 183.81f, 208.25f, 121.2f);
        // Bakes scale into the path coordinates; the path is reset and rebuilt on every call, so
        // the scale is applied once per draw.
        path.transform(matrix);

        // Xfermode is applied only when useXfermode is true; both paints get it so fill
        // and outline composite the same way.
        if(useXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // Outline mode skips the fill and gives the stroke the outline colour and width; otherwise
        // the fill is drawn and the stroke still runs, but with the fully transparent colour set
        // earlier.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        // Paint.reset inside applyPaintFlags drops the xfermode, outline colour and stroke width,
        // so from here on the paints no longer carry the settings used for the path above.
        applyPaintFlags(4, 3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintFlags(4, 3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3,1,2,0);
        canvas.restore();
        // Leaves both paints at their defaults plus antialiasing and styles, so no xfermode or
        // outline settings carry into the next FlameShape draw.
        applyPaintFlags();

        // Matches the save made before the first translate; the saves and restores in draw are
        // balanced, so the caller's canvas matrix is returned unchanged.
        canvas.restore();

    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float x, float y, boolean useXfermode) {
        // The flag goes back to false after draw returns, so a later plain draw fills again.
        outlineEnabled = true;
        draw(canvas, w, h, x, y, useXfermode);
        outlineEnabled = false;
    }
}
