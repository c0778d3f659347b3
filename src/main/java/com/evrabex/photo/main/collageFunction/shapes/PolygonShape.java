/*
 * Builds a regular polygon path inside the box passed to draw and paints it with one reused Paint
 * and Path. The corners sit on a circle whose radius is half the shorter side, centred in the box
 * and shifted by xTrans and yTrans. The first corner starts straight up and moves clockwise by the
 * turn. Outline mode strokes the path in the inherited outline colour and width; otherwise it is
 * filled black.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a regular polygon filling the largest centred square of the box, either filled in black
 * or, in outline mode, as an outline; the placeholder shapes differ by corner count and turn.
 */
public class PolygonShape extends BaseShape {
    private final int corners;
    private final float turn;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PolygonShape(int corners, float turnDegrees) {
        this.corners = corners;
        // Kept in radians because draw passes it straight to cos and sin.
        this.turn = (float) Math.toRadians(turnDegrees);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float xTrans, float yTrans, boolean isErase) {
        float radius = Math.min(width, height) / 2;
        float cx = width / 2 + xTrans;
        float cy = height / 2 + yTrans;
        path.reset();
        for (int i = 0; i < corners; i++) {
            // With 4 corners and turn 0 the corners fall at top, right, bottom and left, which
            // makes a diamond; a 45-degree turn makes an upright square instead.
            double angle = turn - Math.PI / 2 + 2 * Math.PI * i / corners;
            float x = cx + radius * (float) Math.cos(angle);
            float y = cy + radius * (float) Math.sin(angle);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // reset also clears the anti-alias flag set in the field initialiser, so the flag is set
        // again on the next line.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColorFilter(colorFilter);
        paint.setXfermode(isErase ? xfermode : null);
        if (outlineEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(outlineColor);
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint.setColor(Color.BLACK);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float xTrans, float yTrans, boolean isErase) {
        outlineEnabled = true;
        draw(canvas, width, height, xTrans, yTrans, isErase);
        outlineEnabled = false;
    }
}
