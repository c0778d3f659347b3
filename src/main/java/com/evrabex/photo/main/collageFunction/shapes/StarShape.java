/*
 * Draws a single five-pointed star with rounded tips, built in a small unit box. A fixed factor of
 * 13.73 enlarges it to about 512 units, and it is then fitted evenly to the width and height,
 * centred and moved by the offsets. draw sets the shared scale, resets the static paints with
 * applyPaints, builds and transforms the path, and then draws it either filled or stroked
 * depending on outlineEnabled. drawStroke turns that flag on around a call to draw. The paints,
 * path, matrix and scale are static and shared by every instance.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class StarShape extends BaseShape {
  /**
   * Even fit factor that draw writes before calling applyPaints. Code 2 in applyPaints reads it
   * for the miter limit.
   */
  private static float scale;

  private static final Matrix matrix = new Matrix();

  // fill paint used to fill shapes
  private static final Paint fillPaint = new Paint();

  // paint used for the outline/stroke of the shape
  private static final Paint strokePaint = new Paint();

  private static final Path outlinePath = new Path();
  /**
   * Resets both paints to anti-aliased fill and stroke styles and adds BaseShape.colorFilter when
   * it is non-null. It then applies codes in order: 0 sets a black fill, 1 a miter join, 2 a miter
   * limit of 4 times scale, 3 a butt cap and 4 a transparent stroke color. Other codes do nothing.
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
  public void draw(final Canvas canvas, final float width, final float height, final float offset_x, final float offset_y, final boolean useXfermode) {
    final float scaleX = width / 512;
    final float scaleY = height / 512;
    // Example: width 256 and height 1024 give scaleX 0.5 and scaleY 2, so scale is 0.5. The 512
    // box shrinks to 256 and is moved (1024 - 256) / 2 = 384 down.
    scale = scaleX < scaleY ? scaleX : scaleY;
    // without actions this only resets the paints
    applyPaints();
    canvas.save();
    canvas.translate((width - 512.0f * scale) / 2.0f + offset_x, (height - 512.0f * scale) / 2.0f + offset_y);
    matrix.reset();
    // 13.73 brings the star up to about the 512 box. Its rightmost on-curve x of 37.19 maps to
    // about 510.6, and its lowest y of 36.60 maps to about 502.5, before the fit scale is applied.
    matrix.setScale(13.73f * scale, 13.73f * scale);
    canvas.save();
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    // The canvas is not scaled, so this shift is given in path units times scale.
    canvas.translate(0.01f * scale, 0.0f);
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    outlinePath.reset();
    // The outline starts at the right inner corner and runs through the five rounded tips, closing
    // back at its starting point. The top tip is at x 18.64.
    outlinePath.moveTo(36.68f, 16.34f);
    outlinePath.lineTo(29.12f, 23.72f);
    outlinePath.lineTo(30.90f, 34.13f);
    outlinePath.cubicTo(31.03f, 34.88f,
            30.72f, 35.64f,
            30.11f, 36.09f);
    outlinePath.cubicTo(29.76f, 36.34f,
            29.34f, 36.47f,
            28.93f, 36.47f);
    outlinePath.cubicTo(28.61f, 36.47f,
            28.29f, 36.40f,
            28.00f, 36.24f);
    outlinePath.lineTo(18.64f, 31.32f);
    outlinePath.lineTo(9.29f, 36.24f);
    outlinePath.cubicTo(8.61f, 36.60f,
            7.80f, 36.54f,
            7.18f, 36.09f);
    outlinePath.cubicTo(6.57f, 35.64f,
            6.26f, 34.89f,
            6.39f, 34.13f);
    outlinePath.lineTo(8.17f, 23.72f);
    outlinePath.lineTo(0.60f, 16.34f);
    outlinePath.cubicTo(0.06f, 15.81f,
            -0.14f, 15.01f,
            0.10f, 14.29f);
    outlinePath.cubicTo(0.33f, 13.57f,
            0.96f, 13.04f,
            1.71f, 12.93f);
    outlinePath.lineTo(12.17f, 11.41f);
    outlinePath.lineTo(16.85f, 1.93f);
    outlinePath.cubicTo(17.19f, 1.25f,
            17.88f, 0.81f,
            18.64f, 0.81f);
    outlinePath.cubicTo(19.41f, 0.81f,
            20.10f, 1.25f,
            20.44f, 1.93f);
    outlinePath.lineTo(25.12f, 11.41f);
    outlinePath.lineTo(35.58f, 12.93f);
    outlinePath.cubicTo(36.33f, 13.04f,
            36.95f, 13.56f,
            37.19f, 14.29f);
    outlinePath.cubicTo(37.42f, 15.01f,
            37.23f, 15.81f,
            36.68f, 16.34f);
    // Scaling the path in place instead of the canvas keeps strokeWidth in canvas units, so an
    // outline has the same thickness at any size.
    outlinePath.transform(matrix);
    if (useXfermode) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }

    // In outline mode the fill is skipped and the stroke gets the outline color and width.
    // Otherwise the stroke keeps the transparent color set above.
    if (outlineEnabled) {
      strokePaint.setColor(outlineColor);
      strokePaint.setStrokeWidth(strokeWidth);
    } else {
      canvas.drawPath(outlinePath, fillPaint);
    }

    canvas.drawPath(outlinePath, strokePaint);
    canvas.restore();
    // Resets the paints to the transparent miter stroke state with a black fill. No more paths are
    // drawn after this point.
    applyPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));

    canvas.restore();

    applyPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    // Each save below is matched by the next restore, and each applyPaints call resets the paints
    // to the same state. Together they leave the canvas stack depth and the paints where this line
    // finds them.
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    canvas.save();

    canvas.restore();

    applyPaints(4, 3, 1, 2, 0);
    // These final restores balance the outer saves and return the canvas to its state at entry.
    // The last applyPaints leaves the paints in their plain reset state.
    canvas.restore();
    applyPaints();
    canvas.restore();
  }
  @Override
  public void drawStroke(final Canvas canvas, final float width, final float height, final float offset_x, final float offset_y, final boolean useXfermode) {
    // The flag is set only for this call and is cleared only after draw returns normally.
    outlineEnabled = true;
    draw(canvas, width, height, offset_x, offset_y, useXfermode);
    outlineEnabled = false;
  }

}
