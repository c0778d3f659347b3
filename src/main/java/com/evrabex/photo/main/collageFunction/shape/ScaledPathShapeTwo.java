/*
 * Paints a single jagged closed outline built from cubic and line segments, fitted evenly into a
 * w-by-h box and centered there. It is drawn as a black fill in normal mode, or as a stroke in
 * outlineColor when drawStroke sets outlineEnabled for one call. draw works out scale, positions
 * the canvas, scales the path coordinates through the static matrix and paints them. The static
 * paints, path, matrix and scale are shared by every instance, so each call resets them before it
 * uses them. Every canvas.save in draw has a matching restore, so the caller's canvas state is
 * left as it was.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

/**
 * Keeps no per-instance state of its own; its drawing state sits in the static fields below
 * together with the members inherited from BaseShape.
 */
public class ScaledPathShapeTwo extends BaseShape {
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static float scale;

	/**
	 * A non-null value is reapplied to fill and stroke after every paint reset, and null leaves
	 * both paints unfiltered.
	 */
	protected static ColorFilter colorFilter37;

	/**
	 * Starts from default paints so nothing from an earlier draw carries over, such as an xfermode
	 * or an outline color. The codes are then applied in sequence. Code 2 sets the miter limit to
	 * scale*4, so with scale 0.5 the limit is 2.
	 */
	private static void setPaintStyles(Integer... codes) {
		fillPaint.reset();
		strokePaint.reset();
		if(colorFilter37 != null){
			fillPaint.setColorFilter(colorFilter37);
			strokePaint.setColorFilter(colorFilter37);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);

		int length = codes.length;
		for (int i = 0; i < length; i++)
			switch (codes[i]) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;

				case 1:
					strokePaint.setStrokeJoin(Join.MITER);
					break;

				case 2:
					strokePaint.setStrokeMiter(scale * 4);
					break;

				case 3:
					strokePaint.setStrokeCap(Cap.BUTT);
					break;

				case 4:
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
			}
	}

	/**
	 * Picks the smaller axis ratio so the 512-unit design fits entirely inside the box. With w=300
	 * and h=600, scaleX is about 0.586 and becomes scale.
	 */
	@Override
	public void draw(Canvas canvas, float w, float h, float offsetX, float offsetY, boolean useXfermode) {
		float scaleX = w / 512.0f;
		float scaleY = h / 512.0f;
		if (scaleX < scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}

		setPaintStyles();
		canvas.save();
		// Centers the fitted square; with w=300, h=600 the x offset is 0 and the y offset is
		// (600-300)/2 = 150 before adding offsetX and offsetY.
		canvas.translate(offsetX + (w - (512 * scale)) / 2, offsetY + (h - (512 * scale)) / 2);

		matrix.reset();
		// A factor of 20.27*scale maps path units to pixels. At scale 1 the largest x, 25.26,
		// becomes about 512, so the path spans close to the full square.
		matrix.setScale(20.27f * scale, 20.27f * scale);

		// Layer 1
		canvas.save();

			// Shape 0
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
			strokePaint.setStrokeCap(Cap.BUTT);
			strokePaint.setStrokeJoin(Join.MITER);
			strokePaint.setStrokeMiter(scale * 4);

			// Shape 0 0
			canvas.save();

				// Shape 0 0 0
				canvas.save();
					fillPaint.setColor(Color.parseColor("#000000"));
					path.reset();
					// The path ends with a segment that returns to this starting point (15.36,
					// 9.69), so the fill encloses a single region.
					path.moveTo(15.36f, 9.69f);
					path.cubicTo(15.36f, 9.69f, 14.61f, 10.80f, 14.29f, 9.69f);
					path.cubicTo(13.98f, 8.58f, 12.95f, 4.74f, 12.53f, 4.46f);
					path.cubicTo(12.12f, 4.19f, 12.12f, 4.19f, 12.12f, 4.19f);
					path.cubicTo(12.12f, 4.19f, 12.04f, 5.69f, 11.52f, 5.49f);
					path.cubicTo(11.01f, 5.29f, 7.21f, 3.28f, 6.89f, 2.84f);
					path.lineTo(6.57f, 2.44f);
					path.cubicTo(6.57f, 2.44f, 6.93f, 5.77f, 6.06f, 5.06f);
					path.cubicTo(6.06f, 5.06f, 7.17f, 7.83f, 3.49f, 8.11f);
					path.cubicTo(3.49f, 8.11f, 4.67f, 11.19f, 8.04f, 12.86f);
					path.cubicTo(8.04f, 12.86f, 9.19f, 14.64f, 7.09f, 14.36f);
					path.cubicTo(7.09f, 14.36f, 4.16f, 13.96f, 3.76f, 13.61f);
					path.cubicTo(3.76f, 13.61f, 2.22f, 16.62f, 0.00f, 16.74f);
					path.cubicTo(0.00f, 16.74f, 2.66f, 18.24f, 2.34f, 20.89f);
					path.cubicTo(2.34f, 20.89f, 7.44f, 20.93f, 7.25f, 21.72f);
					path.cubicTo(7.05f, 22.52f, 6.69f, 23.32f, 6.69f, 23.32f);
					path.cubicTo(6.69f, 23.32f, 11.40f, 22.40f, 12.12f, 21.13f);
					path.cubicTo(12.12f, 21.13f, 13.10f, 22.12f, 13.19f, 23.07f);
					path.cubicTo(13.19f, 23.07f, 15.88f, 22.48f, 15.64f, 20.77f);
					path.cubicTo(15.64f, 20.77f, 16.91f, 21.72f, 17.07f, 23.32f);
					path.lineTo(17.62f, 22.95f);
					path.cubicTo(17.62f, 22.95f, 17.30f, 21.29f, 16.16f, 19.98f);
					path.cubicTo(16.16f, 19.98f, 15.64f, 18.67f, 16.94f, 19.35f);
					path.cubicTo(16.94f, 19.35f, 20.03f, 20.38f, 22.64f, 18.52f);
					path.cubicTo(22.64f, 18.52f, 19.76f, 17.57f, 19.64f, 16.54f);
					path.cubicTo(19.64f, 16.54f, 25.03f, 13.21f, 25.26f, 11.00f);
					path.cubicTo(25.26f, 11.00f, 23.32f, 11.19f, 22.29f, 10.36f);
					path.cubicTo(22.29f, 10.36f, 20.98f, 9.97f, 22.68f, 5.57f);
					path.cubicTo(22.68f, 5.57f, 21.46f, 6.30f, 21.06f, 1.94f);
					path.cubicTo(21.06f, 1.94f, 18.01f, 6.60f, 16.55f, 5.02f);
					path.cubicTo(16.55f, 5.02f, 15.16f, 8.07f, 15.36f, 9.69f);
					// Scaling happens here and not on the canvas, so the stroke width set later is
					// not multiplied by the scale factor.
					path.transform(matrix);

					// The xfermode comes from the BaseShape instance, and the later setPaintStyles
					// calls remove it from the shared paints again.
					if (useXfermode) {
						fillPaint.setXfermode(this.xfermode);
						strokePaint.setXfermode(this.xfermode);
					}

					// Outline mode replaces the fill with a colored stroke of strokeWidth. In
					// normal mode the stroke call below still runs, but with the transparent color
					// from Shape 0.
					if (outlineEnabled) {
						strokePaint.setColor(outlineColor);
						strokePaint.setStrokeWidth(strokeWidth);
					} else {
						canvas.drawPath(path, fillPaint);
					}
					// Runs in both modes, so the outline is drawn on top of nothing in outline
					// mode and on top of the fill otherwise.
					canvas.drawPath(path, strokePaint);
				canvas.restore();

				setPaintStyles(4,3,1,2);
				fillPaint.setColor(Color.parseColor("#000000"));
			canvas.restore();

			setPaintStyles(4,3,1,2);
			fillPaint.setColor(Color.parseColor("#000000"));

			// Shape 0 1
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 2
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 3
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 4
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 5
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 6
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 7
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 8
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 9
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 10
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 11
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 12
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 13
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 14
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 15
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

			// Shape 0 16
			canvas.save();

			canvas.restore();

			setPaintStyles(4,3,1,2,0);

		canvas.restore();

		// Clears the outline settings and xfermode from the shared paints before the next draw.
		setPaintStyles();
		// Undoes the centering translate from the first save.
		canvas.restore();

	}

	@Override
	public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		// Switches on outline mode for this single draw so that the path is stroked in
		// outlineColor and not filled. The flag is turned off again right after the call returns.
		outlineEnabled = true;
		draw(canvas, width, height, offsetX, offsetY, useXfermode);
		outlineEnabled = false;
	}
}
