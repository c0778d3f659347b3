/*
 * Draws one closed curved outline in a 512-unit design space, scaled to fit the largest centred
 * square of the given area. draw fills it black or, when the inherited outlineEnabled flag is set,
 * strokes it with the inherited outline colour and width. drawStroke sets that flag for a single
 * call. The Matrix, Paints and Path are static and shared by every instance, so draw rebuilds
 * paint state through setupPaints before use.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class WavyShape extends BaseShape {
	private static final Matrix matrix = new Matrix();

	private static final Paint fillPaint = new Paint();

	private static final Paint strokePaint = new Paint();

	private static final Path outlinePath = new Path();

	/**
	 * draw writes this before setupPaints reads it for the miter limit. Before any draw it holds
	 * 0.
	 */
	private static float scale;

	/**
	 * Applies to every WavyShape. It is reapplied after each paint reset because Paint.reset
	 * clears it.
	 */
	protected static ColorFilter colorFilter;

	// Resets both paints, then applies each step code: 0 black fill, 1 miter join,
	// 2 scaled miter limit, 3 butt cap, 4 transparent stroke.
	private static void setupPaints(Integer... codes) {
		// Reset drops any xfermode, stroke width or outline colour set earlier, so callers must
		// set them again afterwards.
		fillPaint.reset();
		strokePaint.reset();

		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Codes run in order, and unknown values are ignored. With no codes both paints keep
		// Paint's default colour, which draw overrides right after its first call.
		for (int code : codes) {
			switch (code) {
				case 0: {
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				}

				case 1: {
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				}

				case 2: {
					strokePaint.setStrokeMiter(WavyShape.scale * 4);
					break;
				}

				case 3: {
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				}

				case 4: {
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		float scaleX = width / 512;
		float scaleY = height / 512;
		// For example, width 400 and height 800 give scaleX 0.78125 and scaleY 1.5625, so scale is
		// 0.78125 and the shape fits the width.
		WavyShape.scale = scaleX < scaleY ? scaleX : scaleY;

		setupPaints();

		canvas.save();
		// In that example the x shift is (400-400)/2 = 0 and the y shift is (800-400)/2 = 200,
		// plus the offsets.
		canvas.translate((width - 512 * WavyShape.scale) / 2 + offsetX, (height - 512 * WavyShape.scale) / 2 + offsetY);

		WavyShape.matrix.reset();

		// Scales the path points, not the canvas, so strokeWidth stays in canvas pixels. At 1.080
		// the outline's lowest point, y 474, lands near 511.9, inside the 512 box.
		WavyShape.matrix.setScale(1.080f * WavyShape.scale, 1.080f * WavyShape.scale);

		canvas.save();

		{
			strokePaint.setColor(Color.argb(0, 0, 0, 0));

			strokePaint.setStrokeCap(Paint.Cap.BUTT);

			strokePaint.setStrokeJoin(Paint.Join.MITER);

			strokePaint.setStrokeMiter(WavyShape.scale * 4);

			// These three saves are undone by the three restores that follow, leaving the two
			// outer saves for the end.
			canvas.save();

			canvas.save();

			canvas.save();

			{
				fillPaint.setColor(Color.parseColor("#000000"));

				// The static path still holds the last draw's scaled points, so it must be cleared
				// before rebuilding.
				outlinePath.reset();
				outlinePath.moveTo(421.52f, 160.0f);
				outlinePath.cubicTo(424.19f, 126.0f, 434.52f, 95.0f, 452.52f, 67.0f);
				outlinePath.lineTo(383.52f, 0.0f);
				outlinePath.cubicTo(361.52f, 18.67f, 336.52f, 28.67f, 308.52f, 30.0f);
				outlinePath.cubicTo(282.52f, 32.67f, 258.19f, 28.0f, 235.52f, 16.0f);
				outlinePath.cubicTo(212.19f, 27.33f, 187.85f, 32.0f, 162.52f, 30.0f);
				outlinePath.cubicTo(135.85f, 28.0f, 112.19f, 19.0f, 91.52f, 3.0f);
				outlinePath.lineTo(22.52f, 69.0f);

				outlinePath.cubicTo(39.19f, 98.33f, 48.52f, 128.67f, 50.52f, 160.0f);
				outlinePath.cubicTo(51.19f, 174.67f, 46.85f, 195.0f, 37.52f, 221.0f);
				outlinePath.cubicTo(32.19f, 235.0f, 28.19f, 247.33f, 25.52f, 258.0f);
				outlinePath.cubicTo(23.52f, 268.67f, 22.19f, 277.0f, 21.52f, 283.0f);
				outlinePath.cubicTo(20.85f, 310.33f, 28.85f, 335.0f, 45.52f, 357.0f);
				outlinePath.cubicTo(58.19f, 373.67f, 79.52f, 391.67f, 109.52f, 411.0f);
				outlinePath.cubicTo(141.52f, 427.0f, 166.19f, 437.0f, 183.52f, 441.0f);
				outlinePath.cubicTo(185.52f, 441.67f, 188.02f, 442.83f, 191.02f, 444.5f);
				outlinePath.cubicTo(194.02f, 446.17f, 196.52f, 447.33f, 198.52f, 448.0f);
				outlinePath.lineTo(212.52f, 454.0f);
				outlinePath.cubicTo(223.85f, 460.67f, 231.52f, 467.33f, 235.52f, 474.0f);
				outlinePath.cubicTo(240.19f, 466.67f, 247.85f, 460.0f, 258.52f, 454.0f);
				outlinePath.cubicTo(267.19f, 450.67f, 273.52f, 448.0f, 277.52f, 446.0f);
				outlinePath.cubicTo(284.19f, 443.33f, 287.85f, 441.67f, 288.52f, 441.0f);
				outlinePath.cubicTo(292.52f, 439.67f, 297.52f, 437.67f, 303.52f, 435.0f);
				outlinePath.lineTo(325.52f, 427.0f);
				outlinePath.cubicTo(342.19f, 421.67f, 354.52f, 416.33f, 362.52f, 411.0f);
				outlinePath.cubicTo(391.19f, 391.67f, 412.19f, 374.0f, 425.52f, 358.0f);
				outlinePath.cubicTo(442.19f, 336.0f, 450.52f, 311.0f, 450.52f, 283.0f);
				outlinePath.cubicTo(449.19f, 270.33f, 443.52f, 250.33f, 433.52f, 223.0f);
				outlinePath.cubicTo(424.19f, 195.67f, 420.19f, 174.67f, 421.52f, 160.0f);

				// Transform once after building. A second transform without a reset would compound
				// the scale.
				outlinePath.transform(WavyShape.matrix);

				if (useXfermode) {
					fillPaint.setXfermode(this.xfermode);
					strokePaint.setXfermode(this.xfermode);
				}

				// Fill mode draws black, then runs a stroke pass with the transparent colour and
				// default width. Outline mode skips the fill and strokes with the inherited colour
				// and width.
				if (!outlineEnabled) {
					canvas.drawPath(outlinePath, fillPaint);
				} else {
					strokePaint.setColor(outlineColor);
					strokePaint.setStrokeWidth(strokeWidth);
				}
				canvas.drawPath(outlinePath, strokePaint);
			}

			canvas.restore();

			// Rebuilds both paints with a transparent stroke, butt cap, miter join and scaled
			// miter limit, clearing the xfermode set above. The black fill is then set by hand or
			// by code 0.
			this.setupPaints(4, 3, 1, 2);

			{

				fillPaint.setColor(Color.parseColor("#000000"));
			}

			canvas.restore();

			this.setupPaints(4, 3, 1, 2);

			{

				fillPaint.setColor(Color.parseColor("#000000"));
			}

			canvas.restore();

			this.setupPaints(4, 3, 1, 2);

			{

				fillPaint.setColor(Color.parseColor("#000000"));
			}

			// Empty save and restore pairs leave the canvas unchanged, and nothing is drawn after
			// the outline.
			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

			canvas.save();

			canvas.restore();

			this.setupPaints(4, 3, 1, 2, 0);

		}

		// Undoes the outer saves in order, the last restore removing the centring translate.
		canvas.restore();

		this.resetPaints();

		canvas.restore();

	}

	@Override
	public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		// Outline mode is on only for this call. The flag is false once draw returns, whatever its
		// earlier value.
		outlineEnabled = true;
		draw(canvas, width, height, offsetX, offsetY, useXfermode);
		outlineEnabled = false;
	}
}
