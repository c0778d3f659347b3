/*
 * Draws one fixed outline made of cubic Bézier segments, scaled evenly to fit a w-by-h box and
 * centered in it, either as a black fill or, through drawStroke, as an outline. draw first derives
 * the fit scale, then resets the paints through setPaintStyles, rebuilds the path, scales it with
 * the matrix and paints it, and resets the paints again at the end. The matrix, both paints, the
 * path and scale are static, so all instances share them and each draw overwrites them.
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

public class ScaledPathShapeOne  extends BaseShape {
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static float scale;

	/**
	 * When non-null, setPaintStyles applies this filter to both paints on every reset, so
	 * assigning it takes effect on the next draw.
	 */
	protected static ColorFilter colorFilter36;

	/**
	 * Resets both paints to anti-aliased FILL and STROKE, then applies the codes in order: 0 black
	 * fill, 1 miter join, 2 miter limit of scale*4, 3 butt cap, 4 fully transparent stroke. Code 2
	 * reads the static scale, so draw must set scale before calling this. Codes outside 0 to 4 are
	 * ignored.
	 */
	private static void setPaintStyles(Integer... codes) {
		fillPaint.reset();
		strokePaint.reset();
		if(colorFilter36 != null){
			fillPaint.setColorFilter(colorFilter36);
			strokePaint.setColorFilter(colorFilter36);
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
	 * Fits a 512-unit square into the w-by-h box using the smaller of w/512 and h/512, so the
	 * shape keeps its aspect ratio.
	 */
	@Override
	public void draw(Canvas canvas, float w, float h, float offsetX, float offsetY, boolean useXfermode) {
		float scaleX = w / 512;
		float scaleY = h / 512;
		if (scaleX < scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}

		setPaintStyles();
		canvas.save();
		// With w=600 and h=300 the scale is 300/512, so the x shift is (600-300)/2 = 150 and the y
		// shift is 0, before offsetX and offsetY are added.
		canvas.translate(offsetX + (w - (512 * scale)) / 2, offsetY + (h - (512 * scale)) / 2);

		matrix.reset();
		// Each path coordinate is multiplied by 3.46*scale. At scale 1 the starting x of 143.37
		// maps to about 496, inside the 512 square.
		matrix.setScale(3.46f * scale, 3.46f * scale);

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
					path.moveTo(143.37f, 47.07f);
					path.cubicTo(116.37f, -11.15f, 30.44f, 2.20f, 30.44f, 2.20f);
					path.cubicTo(30.44f, 2.20f, -24.09f, 69.94f, 12.82f, 122.43f);
					path.cubicTo(39.16f, 159.88f, 82.18f, 130.97f, 84.72f, 103.24f);
					path.cubicTo(101.76f, 125.07f, 98.99f, 140.88f, 98.85f, 141.55f);
					path.cubicTo(98.34f, 144.00f, 99.91f, 146.41f, 102.36f, 146.93f);
					path.cubicTo(103.50f, 147.17f, 104.63f, 146.96f, 105.57f, 146.42f);
					path.cubicTo(106.64f, 145.80f, 107.46f, 144.74f, 107.74f, 143.42f);
					path.cubicTo(107.91f, 142.60f, 111.29f, 124.92f, 94.51f, 101.27f);
					path.cubicTo(120.36f, 109.25f, 161.70f, 86.60f, 143.37f, 47.07f);
					// transform rewrites the shared path in place, so the path has to be rebuilt
					// from reset on every call.
					path.transform(matrix);

					// The xfermode stays on the paints only until the next setPaintStyles call,
					// because Paint.reset clears it.
					if (useXfermode) {
						fillPaint.setXfermode(this.xfermode);
						strokePaint.setXfermode(this.xfermode);
					}

					// In outline mode the fill is skipped, and the stroke takes outlineColor and
					// strokeWidth. Otherwise the stroke drawn below keeps the fully transparent
					// color set for Shape 0.
					if (outlineEnabled) {
						strokePaint.setColor(outlineColor);
						strokePaint.setStrokeWidth(strokeWidth);
					} else {
						canvas.drawPath(path, fillPaint);
					}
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

		// Returns both paints to the base state so that outline color, stroke width and xfermode
		// do not stay on the static paints.
		setPaintStyles();
		// Pops the save made before the translate, which returns the caller's canvas matrix and
		// clip to their state before draw.
		canvas.restore();

	}

	@Override
	public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		// Turns outline mode on only for this one draw. The flag is shared by every shape, so it must
		// be switched back off afterward.
		outlineEnabled = true;
		draw(canvas, width, height, offsetX, offsetY, useXfermode);
		outlineEnabled = false;
	}
}
