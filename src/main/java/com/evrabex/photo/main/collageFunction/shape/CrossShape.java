/*
 * Draws a rounded cross badge in a 512-unit design space, scaled to fit the largest centred square
 * of the given area: a smaller rounded cross, then a rounded square followed by a wider cross
 * outline. draw either fills these shapes black or, when the inherited outlineEnabled flag is set,
 * strokes them with the inherited outline colour and width. drawStroke sets that flag for a single
 * call. The Matrix, Paints and Path are static, so every instance shares them, and draw rebuilds
 * their state through setupPaints before each use.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class CrossShape extends BaseShape {
	/**
	 * Shared by all instances and holding the path scale for the current draw, so it is reset and
	 * set again before each path transform.
	 */
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path outlinePath = new Path();
	/**
	 * Smaller of width/512 and height/512. draw writes it before setupPaints reads it for the
	 * miter limit.
	 */
	private static float scale;
	/**
	 * Static, so one filter applies to every CrossShape. setupPaints copies it onto both paints
	 * after each reset, because Paint.reset clears it.
	 */
	protected static ColorFilter colorFilter;

	// Resets both paints, then applies each step code: 0 black fill, 1 miter join,
	// 2 scaled miter limit, 3 butt cap, 4 transparent stroke.
	private static void setupPaints(Integer... codes) {
		// Resetting first means the codes build on defaults only. Anything set before this call,
		// such as an xfermode or stroke width, is lost, and the caller must set it again.
		CrossShape.fillPaint.reset();
		CrossShape.strokePaint.reset();

		if(colorFilter != null) {
			CrossShape.fillPaint.setColorFilter(colorFilter);
			CrossShape.strokePaint.setColorFilter(colorFilter);
		}

		CrossShape.fillPaint.setAntiAlias(true);
		CrossShape.strokePaint.setAntiAlias(true);
		CrossShape.fillPaint.setStyle(Paint.Style.FILL);
		CrossShape.strokePaint.setStyle(Paint.Style.STROKE);

		// Codes run in the order given, and unknown values are ignored. With no codes, as at the
		// start of draw, both paints keep Paint's default colour, so draw sets the stroke
		// properties itself straight afterwards.
		for(int code : codes) {
			switch(code) {
				
				case 0: {
					CrossShape.fillPaint.setColor(Color.parseColor("#000000"));
					break;
				}

				case 1: {
					CrossShape.strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				}

				case 2: {
					// Reads the static scale, so it only matches the current draw after draw has
					// set scale. For a 1024x512 area scale is 1 and the limit is 4.
					CrossShape.strokePaint.setStrokeMiter(4 * CrossShape.scale);
					break;
				}

				case 3: {
					CrossShape.strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				}

				case 4: {
					CrossShape.strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				}
				
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		// Design space is 512x512. For example, width 1024 and height 512 give scaleX 2 and scaleY
		// 1, so scale is 1 and the shape fits the shorter side.
		float scaleX = width / 512;
		float scaleY = height / 512;
		
		CrossShape.scale = (scaleX < scaleY) ? scaleX : scaleY;
		
		setupPaints();
		
		canvas.save();
		// Centres the 512*scale square. In the 1024x512 example this shifts x by 256 and y by 0,
		// plus the caller's offsets. The translate stays in force until the outermost restore.
		canvas.translate((width - (512 * CrossShape.scale)) / 2 + offsetX, (height - (512 * CrossShape.scale)) / 2 + offsetY);
		CrossShape.matrix.reset();
		// Scaling is applied to the path points rather than the canvas, so the strokeWidth used
		// below is in unscaled canvas pixels. At 1.720, the 297-unit frame path spans about 510.8
		// of the 512 design units.
		CrossShape.matrix.setScale(1.720f * CrossShape.scale, 1.720f * CrossShape.scale);
		
		canvas.save();
		{
			// These lines give the default stroke the same transparent colour, butt cap, miter
			// join and scaled miter limit that codes 4, 3, 1 and 2 apply.
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(CrossShape.scale * 4);
			
			// Every save pushed here or below is matched by a later restore, so the save stack
			// returns to its starting depth when draw ends.
			canvas.save();
			canvas.save();
			canvas.save();
			{
				CrossShape.fillPaint.setColor(Color.parseColor("#000000"));
				// The shared path still holds the previous draw's transformed points, so it must
				// be cleared before rebuilding.
				CrossShape.outlinePath.reset();
				// Smaller rounded cross in design units, with arms about 75 units wide (110.95 to
				// 186.06).
				CrossShape.outlinePath.moveTo(242.16f, 110.92f);
				CrossShape.outlinePath.lineTo(186.06f, 110.93f);
				CrossShape.outlinePath.lineTo(186.07f, 54.81f);
				CrossShape.outlinePath.cubicTo(186.07f, 52.03f, 184.97f, 49.37f, 183.01f, 47.41f);
				CrossShape.outlinePath.cubicTo(181.05f, 45.45f, 178.38f, 44.35f, 175.61f, 44.35f);
				CrossShape.outlinePath.lineTo(121.42f, 44.36f);
				CrossShape.outlinePath.cubicTo(115.64f, 44.36f, 110.96f, 49.04f, 110.96f, 54.81f);
				CrossShape.outlinePath.lineTo(110.95f, 110.94f);
				CrossShape.outlinePath.lineTo(54.85f, 110.95f);
				CrossShape.outlinePath.cubicTo(49.07f, 110.95f, 44.39f, 115.63f, 44.39f, 121.4f);
				CrossShape.outlinePath.lineTo(44.38f, 175.62f);
				CrossShape.outlinePath.cubicTo(44.38f, 178.39f, 45.48f, 181.05f, 47.45f, 183.01f);
				CrossShape.outlinePath.cubicTo(49.41f, 184.98f, 52.07f, 186.08f, 54.84f, 186.08f);
				CrossShape.outlinePath.lineTo(110.94f, 186.07f);
				CrossShape.outlinePath.lineTo(110.93f, 242.19f);
				CrossShape.outlinePath.cubicTo(110.93f, 244.96f, 112.04f, 247.63f, 114.0f, 249.59f);
				CrossShape.outlinePath.cubicTo(115.96f, 251.55f, 118.62f, 252.65f, 121.39f, 252.65f);
				CrossShape.outlinePath.cubicTo(121.39f, 252.65f, 121.39f, 252.65f, 121.39f, 252.65f);
				CrossShape.outlinePath.lineTo(175.59f, 252.64f);
				CrossShape.outlinePath.cubicTo(181.36f, 252.64f, 186.04f, 247.96f, 186.04f, 242.18f);
				CrossShape.outlinePath.lineTo(186.05f, 186.06f);
				CrossShape.outlinePath.lineTo(242.16f, 186.05f);
				CrossShape.outlinePath.cubicTo(247.93f, 186.05f, 252.61f, 181.37f, 252.61f, 175.59f);
				CrossShape.outlinePath.lineTo(252.62f, 121.38f);
				CrossShape.outlinePath.cubicTo(252.62f, 118.61f, 251.52f, 115.95f, 249.55f, 113.98f);
				CrossShape.outlinePath.cubicTo(247.59f, 112.02f, 244.93f, 110.92f, 242.16f, 110.92f);
				// Transform once after building. Transforming again without a reset would compound
				// the scale.
				CrossShape.outlinePath.transform(CrossShape.matrix);

				// xfermode is the inherited field. The paints keep it only until the next
				// setupPaints, which is why the second shape sets it again.
				if (useXfermode) {
					CrossShape.fillPaint.setXfermode(xfermode);
					CrossShape.strokePaint.setXfermode(xfermode);
				}
				// Outline mode skips the fill and strokes with the inherited colour and width.
				// Otherwise the black fill is drawn, and the stroke pass uses the transparent
				// colour and default hairline width.
				if (outlineEnabled) {
					CrossShape.strokePaint.setColor(outlineColor);
					CrossShape.strokePaint.setStrokeWidth(strokeWidth);
				} else {
					canvas.drawPath(CrossShape.outlinePath, CrossShape.fillPaint);
				}
				canvas.drawPath(CrossShape.outlinePath, CrossShape.strokePaint);
			}
			canvas.restore();
			
			// Rebuilds both paints between shapes. This clears the xfermode and outline settings,
			// so the second shape starts from the same state as the first.
			this.setupPaints(4, 3, 1, 2);
			{
				CrossShape.fillPaint.setColor(Color.parseColor("#000000"));
			}
			canvas.restore();
			this.setupPaints(4, 3, 1, 2);
			{
				CrossShape.fillPaint.setColor(Color.parseColor("#000000"));
			}
			canvas.save();
			canvas.save();
			{
				// Second shape: a 297-unit rounded square subpath, then a wider rounded cross
				// subpath spanning 29.74 to 267.26 units. How the two combine when filled follows
				// the path's fill type.
				CrossShape.outlinePath.reset();
				CrossShape.outlinePath.moveTo(263.54f, 0.0f);
				CrossShape.outlinePath.lineTo(33.47f, 0.0f);
				CrossShape.outlinePath.cubicTo(15.01f, 0.0f, 0.0f, 15.01f, 0.0f, 33.47f);
				CrossShape.outlinePath.lineTo(0.0f, 263.53f);
				CrossShape.outlinePath.cubicTo(0.0f, 281.99f, 15.01f, 297.0f, 33.47f, 297.0f);
				CrossShape.outlinePath.lineTo(263.53f, 297.0f);
				CrossShape.outlinePath.cubicTo(281.99f, 297.0f, 297.0f, 281.99f, 297.0f, 263.54f);
				CrossShape.outlinePath.lineTo(297.0f, 33.47f);
				CrossShape.outlinePath.cubicTo(297.0f, 15.01f, 281.99f, 0.0f, 263.54f, 0.0f);
				CrossShape.outlinePath.moveTo(267.25f, 175.6f);
				CrossShape.outlinePath.cubicTo(267.25f, 189.43f, 255.99f, 200.69f, 242.16f, 200.69f);
				CrossShape.outlinePath.lineTo(200.69f, 200.7f);
				CrossShape.outlinePath.lineTo(200.68f, 242.19f);
				CrossShape.outlinePath.cubicTo(200.68f, 256.02f, 189.42f, 267.28f, 175.59f, 267.28f);
				CrossShape.outlinePath.lineTo(121.39f, 267.29f);
				CrossShape.outlinePath.cubicTo(114.68f, 267.29f, 108.38f, 264.68f, 103.64f, 259.94f);
				CrossShape.outlinePath.cubicTo(98.9f, 255.2f, 96.29f, 248.9f, 96.29f, 242.19f);
				CrossShape.outlinePath.lineTo(96.3f, 200.72f);
				CrossShape.outlinePath.lineTo(54.84f, 200.72f);
				CrossShape.outlinePath.cubicTo(48.14f, 200.72f, 41.84f, 198.11f, 37.09f, 193.37f);
				CrossShape.outlinePath.cubicTo(32.35f, 188.63f, 29.74f, 182.33f, 29.74f, 175.62f);
				CrossShape.outlinePath.lineTo(29.75f, 121.4f);
				CrossShape.outlinePath.cubicTo(29.75f, 107.57f, 41.01f, 96.31f, 54.85f, 96.31f);
				CrossShape.outlinePath.lineTo(96.31f, 96.3f);
				CrossShape.outlinePath.lineTo(96.32f, 54.81f);
				CrossShape.outlinePath.cubicTo(96.32f, 40.98f, 107.58f, 29.72f, 121.42f, 29.72f);
				CrossShape.outlinePath.lineTo(175.61f, 29.71f);
				CrossShape.outlinePath.cubicTo(175.61f, 29.71f, 175.61f, 29.71f, 175.61f, 29.71f);
				CrossShape.outlinePath.cubicTo(182.31f, 29.71f, 188.62f, 32.32f, 193.36f, 37.06f);
				CrossShape.outlinePath.cubicTo(198.1f, 41.8f, 200.71f, 48.1f, 200.71f, 54.81f);
				CrossShape.outlinePath.lineTo(200.7f, 96.29f);
				CrossShape.outlinePath.lineTo(242.16f, 96.28f);
				CrossShape.outlinePath.cubicTo(248.86f, 96.28f, 255.17f, 98.89f, 259.91f, 103.64f);
				CrossShape.outlinePath.cubicTo(264.65f, 108.38f, 267.26f, 114.68f, 267.26f, 121.38f);
				CrossShape.outlinePath.lineTo(267.25f, 175.6f);
				CrossShape.outlinePath.transform(CrossShape.matrix);

				if (useXfermode) {
					CrossShape.fillPaint.setXfermode(xfermode);
					CrossShape.strokePaint.setXfermode(xfermode);
				}

				if (outlineEnabled) {
					CrossShape.strokePaint.setColor(outlineColor);
					CrossShape.strokePaint.setStrokeWidth(strokeWidth);
				} else {
					canvas.drawPath(CrossShape.outlinePath, CrossShape.fillPaint);
				}
				canvas.drawPath(CrossShape.outlinePath, CrossShape.strokePaint);
			}
			canvas.restore();
		
			// Each call below leaves both paints reset, with a transparent stroke and a black
			// fill. No path is drawn after them.
			this.setupPaints(4, 3, 1, 2, 0);
			canvas.restore();
		
			this.setupPaints(4, 3, 1, 2, 0);
			canvas.restore();
			this.setupPaints(4, 3, 1, 2);
			{
				CrossShape.fillPaint.setColor(Color.parseColor("#000000"));
			}
			// An empty save and restore pair leaves the canvas matrix and clip as they were.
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
		// These two restores undo the two saves at the top of draw, the last one removing the
		// centring translate.
		canvas.restore();
		this.resetPaints();
		canvas.restore();
	}

	@Override
	public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
		// Outline mode is on only for this call. The flag is false once draw returns, whatever it
		// held before.
		outlineEnabled = true;
		draw(canvas, width, height, offsetX, offsetY, useXfermode);
		outlineEnabled = false;
	}
}
