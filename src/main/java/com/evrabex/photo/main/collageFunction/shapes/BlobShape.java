/*
 * Draws one closed blob outline, built in a 512 by 500 unit box, scaled evenly to fit the given
 * width and height, centred, then moved by the offsets. draw sets the shared scale first, resets
 * the paints through applyPaints, builds the curve in outlinePath and scales it in place with
 * matrix before drawing it. drawStroke runs draw again with outlineEnabled set, so the same curve
 * is stroked instead of filled. The matrix, paints, path and scale are static, so every instance
 * shares them and each draw rebuilds them before use.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BlobShape extends BaseShape {
  /**
   * Even fit factor, written at the start of each draw. applyPaints reads it for the miter limit,
   * so it must be set before applyPaints runs with code 1.
   */
  private static float scale;

  private static final Matrix matrix = new Matrix();

  // fill paint used to fill shapes
  private static final Paint fillPaint = new Paint();

  // paint used for the outline/stroke of the shape
  private static final Paint strokePaint = new Paint();

  private static final Path outlinePath = new Path();
  /**
   * Resets both paints to anti-aliased fill and stroke styles and adds the shared color filter
   * when it is non-null. It then applies each code in order: 0 sets a miter join, 1 a miter limit
   * of 4 times scale, 2 a butt cap and 3 a fully transparent stroke color. Other codes are
   * ignored.
   */
  private static void applyPaints(final Integer... actions) {
    // reset all paints
    fillPaint.reset();
    strokePaint.reset();


    if (BaseShape.colorFilter != null) {
      fillPaint.setColorFilter(BaseShape.colorFilter);
      strokePaint.setColorFilter(BaseShape.colorFilter);
    }

    // set flags
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    // set style
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    // apply draw actions, each code sets one paint property
    for (final int action : actions) {
      switch (action) {
        case 0:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 1:
          strokePaint.setStrokeMiter(4 * scale);
          break;
        case 2:
          strokePaint.setStrokeCap(Paint.Cap.BUTT);
          break;
        case 3:
          strokePaint.setColor(Color.argb(0, 0, 0, 0));
          break;
      }
    }
  }

  @Override
  public void draw(final Canvas canvas, final float width, final float height, final float offset_x, final float offset_y, final boolean useXfermode) {
    final float scaleX = width / 512;
    final float scaleY = height / 500;
    // Taking the smaller factor keeps the whole box visible. For example, width 1024 and height
    // 500 give scaleX 2 and scaleY 1, so scale is 1. The next translate then moves the box right
    // by (1024 - 512) / 2 = 256 and not at all down.
    scale = scaleX < scaleY ? scaleX : scaleY;
    // without actions this only resets the paints
    applyPaints();
    canvas.save();
    canvas.translate((width - 512.0f * scale) / 2.0f + offset_x, (height - 500.0f * scale) / 2.0f + offset_y);
    matrix.reset();
    matrix.setScale(1.00f * scale, 1.00f * scale);
    canvas.save();
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    // The canvas itself is not scaled here, so this small shift is given in path units times
    // scale.
    canvas.translate(0.26F * scale, 0.0F);
    canvas.scale(1.00F, 1.0f);
    canvas.save();
    fillPaint.setColor(Color.parseColor("#010101"));
    outlinePath.reset();
    outlinePath.moveTo(357.81f, 1.35f);
    outlinePath.cubicTo(266.53f, -10.30f,
            134.95f, 55.49f,
            56.43f, 115.48f);
    outlinePath.cubicTo(7.13f, 153.15f,
            -22.24f, 231.82f,
            20.98f, 334.87f);
    outlinePath.cubicTo(64.19f, 437.91f,
            169.45f, 493.31f,
            217.10f, 497.75f);
    outlinePath.cubicTo(265.98f, 502.30f,
            310.67f, 508.42f,
            374.44f, 456.75f);
    outlinePath.cubicTo(438.70f, 404.67f,
            517.37f, 238.47f,
            511.83f, 174.20f);
    outlinePath.cubicTo(512.94f, 114.92f,
            461.97f, 14.65f,
            357.81f, 1.35f);
    // Scaling the path instead of the canvas keeps strokeWidth in canvas units, so an outline has
    // the same thickness at every scale.
    outlinePath.transform(matrix);
    if (useXfermode) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }

    // In outline mode the fill is skipped and the stroke takes the outline color and width.
    // Otherwise the stroke keeps the transparent color set above and its default width.
    if (outlineEnabled) {
      strokePaint.setColor(outlineColor);
      strokePaint.setStrokeWidth(strokeWidth);
    } else {
      canvas.drawPath(outlinePath, fillPaint);
    }

    canvas.drawPath(outlinePath, strokePaint);
    canvas.restore();
    // Puts the paints back into the transparent, butt-cap, miter stroke state with the fill color.
    // No more paths are drawn with them in this method.
    applyPaints(3, 2, 0, 1);
    fillPaint.setColor(Color.parseColor("#010101"));

    // These two restores balance the two outer saves, so the canvas matrix returns to its state at
    // entry.
    canvas.restore();
    applyPaints();
    canvas.restore();
  }
    @Override
    public void drawStroke(final Canvas canvas, final float width, final float height, final float offset_x, final float offset_y, final boolean useXfermode) {
      // The flag is on only for this draw call. It is cleared only after draw returns normally.
      outlineEnabled = true;
      draw(canvas, width, height, offset_x, offset_y, useXfermode);
      outlineEnabled = false;
    }

}
