/*
 * Draws one fixed silhouette, defined in a 512 by 512 design space, scaled uniformly to fit and
 * centered in the requested rectangle, either filled or outlined. draw sets the shared scale,
 * builds the path in design coordinates and maps it with the matrix, then draws it with the paints
 * that setupPaints prepares. The matrix, paints, path and scale are static, so every instance
 * shares them and each draw call overwrites them. drawStroke wraps draw with outlineEnabled set,
 * so it draws the stroke alone.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class OutlineShape2 extends BaseShape{
	/**
	 * These scratch objects are reused on every call, and draw resets each one before use.
	 */
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	/**
	 * The factor from the 512-unit design box to the target is set at the start of draw;
	 * setupPaints code 2 reads it, so it must already be set.
	 */
	private static float scale;
	/**
	 * When non-null, this filter is put on both paints after every reset.
	 */
	protected static ColorFilter colorFilter43 = null;
	// Resets both paints, then applies each operation code in turn:
	// 0 black fill, 1 miter join, 2 scaled miter limit, 3 butt cap, 4 transparent stroke.
	private static void setupPaints(Integer... operations) {
		// Resetting clears any xfermode, color or stroke width left by an earlier call.
		fillPaint.reset();
		strokePaint.reset();
		if (colorFilter43 != null) {
			fillPaint.setColorFilter(colorFilter43);
			strokePaint.setColorFilter(colorFilter43);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		for (int oper : operations) {
			switch (oper) {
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
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean useXfermode) {
        // The smaller ratio keeps the whole shape visible; for example, width 1024 and height 512
        // give ratios 2 and 1, so scale is 1.
        scale = (width / 512) < (height / 512) ? (width / 512) : (height / 512);
        setupPaints();
        canvas.save();
        // Continuing the example, the 512-unit box is shifted right by (1024 - 512) / 2 = 256 plus
        // left, and down by 0 plus top.
        canvas.translate((width - 512 * scale) / 2.0f + left, (height - 512 * scale) / 2.0f + top);
        matrix.reset();
        // Scaling goes into the path rather than the canvas, so strokeWidth is not multiplied by
        // scale, though the 1.04 canvas scale below still applies to it.
        matrix.setScale(scale, scale);

        canvas.save();
        // A fully transparent stroke means the stroke pass adds nothing visible in fill mode.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4.0f);
        // This scales about the current origin, the top-left of the design box, so the shape grows
        // 4% toward the right and bottom.
        canvas.scale(1.04f, 1.04f);
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The outer contour ends exactly at its starting point.
        path.moveTo(489.74f, 236.59f);
        path.cubicTo(489.14f, 233.99f, 487.52f, 231.8f, 485.35f, 230.43f);
        path.cubicTo(486.8f, 228.22f, 487.34f, 225.46f, 486.72f, 222.76f);
        path.cubicTo(485.67f, 218.21f, 481.66f, 215.14f, 476.74f, 215.14f);
        path.cubicTo(476.16f, 215.14f, 475.57f, 215.18f, 475.0f, 215.27f);
        path.cubicTo(465.85f, 216.69f, 457.42f, 217.4f, 449.93f, 217.4f);
        path.cubicTo(449.93f, 217.4f, 449.93f, 217.4f, 449.92f, 217.4f);
        path.cubicTo(403.81f, 217.4f, 391.82f, 191.48f, 373.68f, 152.25f);
        path.cubicTo(369.99f, 144.26f, 366.16f, 136.01f, 361.75f, 127.33f);
        path.cubicTo(354.91f, 113.89f, 343.41f, 101.29f, 327.57f, 89.86f);
        path.cubicTo(313.07f, 79.42f, 295.25f, 70.16f, 274.6f, 62.34f);
        path.cubicTo(235.93f, 47.73f, 190.07f, 39.35f, 148.75f, 39.35f);
        path.cubicTo(126.65f, 39.35f, 107.31f, 41.7f, 91.24f, 46.34f);
        path.cubicTo(73.84f, 51.37f, 61.1f, 58.8f, 53.67f, 68.63f);
        path.cubicTo(24.76f, 106.91f, 71.4f, 132.45f, 73.81f, 179.52f);
        path.cubicTo(48.73f, 158.17f, 20.13f, 145.62f, 2.19f, 150.08f);
        path.cubicTo(1.35f, 150.29f, 0.63f, 150.82f, 0.29f, 151.61f);
        path.cubicTo(-0.04f, 152.41f, 0.04f, 153.32f, 0.51f, 154.05f);
        path.cubicTo(29.9f, 199.02f, 29.89f, 257.35f, 0.49f, 302.63f);
        path.cubicTo(0.02f, 303.36f, -0.23f, 304.38f, 0.29f, 305.08f);
        path.cubicTo(1.69f, 306.96f, 5.97f, 307.07f, 7.93f, 307.07f);
        path.cubicTo(26.73f, 307.07f, 61.5f, 293.25f, 73.92f, 275.52f);
        path.cubicTo(78.69f, 349.54f, -54.85f, 431.11f, 205.35f, 390.81f);
        path.cubicTo(189.04f, 415.81f, 155.71f, 433.74f, 161.04f, 445.38f);
        path.cubicTo(167.71f, 459.98f, 279.33f, 446.86f, 306.4f, 372.85f);
        path.cubicTo(391.74f, 346.49f, 396.72f, 250.74f, 479.24f, 250.74f);
        path.cubicTo(490.88f, 250.51f, 490.35f, 239.23f, 489.74f, 236.59f);
        // The second loop is a circle of radius 12.45 centered at (357.16, 213.38), built from
        // four cubics.
        path.moveTo(357.16f, 225.83f);
        path.cubicTo(350.28f, 225.83f, 344.71f, 220.26f, 344.71f, 213.38f);
        path.cubicTo(344.71f, 206.51f, 350.28f, 200.93f, 357.16f, 200.93f);
        path.cubicTo(364.03f, 200.93f, 369.61f, 206.51f, 369.61f, 213.38f);
        path.cubicTo(369.61f, 220.26f, 364.03f, 225.83f, 357.16f, 225.83f);
        // The path is reset on each call, so this transform is applied once and never compounded.
        path.transform(matrix);

        if (useXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode only the stroke is drawn, in outlineColor and strokeWidth; otherwise the
        // fill is drawn and the stroke pass stays transparent.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);

        // This pops the save made just before the path was built.
        canvas.restore();
        // The calls that follow draw nothing; each save is matched by a restore, so only paint
        // state changes.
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
        // This pops the save that holds the 1.04 scale.
        canvas.restore();
        // Resetting here leaves the shared paints without the xfermode or outline settings from
        // this call.
        setupPaints();
        // This pops the first save, removing the centering translation.
        canvas.restore();
    }

	@Override
	public void drawStroke(Canvas canvas, float width, float height, float left, float top, boolean useXfermode) {
    // The flag is cleared after draw returns; if draw throws, it stays true.
    outlineEnabled = true;
	draw(canvas, width, height, left, top, useXfermode);
    outlineEnabled = false;

	}
}
