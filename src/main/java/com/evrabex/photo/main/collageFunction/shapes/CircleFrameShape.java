/*
 * Draws a star inside a rounded square frame that has a round opening. The shapes are built in
 * path units that a fixed canvas scale of 1.61 stretches to fill a 512 by 512 box, which is then
 * fitted evenly to the width and height and centred with the offsets. draw sets the shared scale
 * and then builds two paths, one after the other, in the single static outlinePath. It transforms
 * each path by matrix and draws it with the static paints, which applyPaints resets between steps.
 * drawStroke runs draw again with outlineEnabled set, so both paths are outlined instead of
 * filled.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CircleFrameShape extends BaseShape {
    /**
     * Color filter that applyPaints reads on every paint reset. This class uses it in place of
     * BaseShape.colorFilter, and when it is null the paints get no filter.
     */
    protected static ColorFilter colorFilter21;

    private static float scale;

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path outlinePath = new Path();

    /**
     * Resets both paints to anti-aliased fill and stroke styles, then applies each code in order:
     * 0 sets a black fill, 1 a miter join, 2 a miter limit of 4 times scale, 3 a butt cap and 4 a
     * transparent stroke color. Unknown codes are ignored.
     */
    private static void applyPaints(final Integer... actions) {
      fillPaint.reset();
      strokePaint.reset();

      if (CircleFrameShape.colorFilter21 != null) {
        fillPaint.setColorFilter(CircleFrameShape.colorFilter21);
        strokePaint.setColorFilter(CircleFrameShape.colorFilter21);
      }

      fillPaint.setAntiAlias(true);
      strokePaint.setAntiAlias(true);

      fillPaint.setStyle(Paint.Style.FILL);
      strokePaint.setStyle(Paint.Style.STROKE);

      // each action code sets one paint property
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
      final float scale_x = width / 512;
      final float scale_y = height / 512;
      // Example: width 300 and height 600 give scale_x of about 0.586 and scale_y of about 1.172.
      // The smaller one wins, so the 512 square becomes about 300 wide, and the translate moves it
      // (600 - 300) / 2 = 150 down.
      scale = scale_x < scale_y ? scale_x : scale_y;
      // without actions this only resets the paints
      applyPaints();
      canvas.save();
      canvas.translate((width - 512.0f * scale) / 2.0f + offset_x, (height - 512.0f * scale) / 2.0f + offset_y);
      matrix.reset();
      matrix.setScale(1.00f * scale, 1.00f * scale);
      canvas.save();
      strokePaint.setColor(Color.argb(0, 0, 0, 0));
      strokePaint.setStrokeCap(Paint.Cap.BUTT);
      strokePaint.setStrokeJoin(Paint.Join.MITER);
      // This miter limit depends on the scale just computed, which is why scale is set before any
      // paint setup.
      strokePaint.setStrokeMiter(4 * scale);
      // On top of the matrix scale, this stretches path units by 1.61. The frame's far edge at
      // 317.75 maps to about 511.6, so the frame fills the 512 square. Unlike the matrix, this
      // canvas scale also multiplies an outline's stroke width by 1.61.
      canvas.scale(1.61F, 1.61F);
      canvas.save();
      canvas.save();
      fillPaint.setColor(Color.parseColor("#000000"));
      outlinePath.reset();
      // First path: a five-pointed star with rounded tips, centred at x 158.88. That is the same
      // centre as the round opening in the frame drawn next, so the star sits inside it.
      outlinePath.moveTo(190.86f, 114.49f);
      outlinePath.lineTo(170.32f, 72.87f);
      outlinePath.cubicTo(168.17f, 68.52f,
              163.73f, 65.76f,
              158.88f, 65.76f);
      outlinePath.cubicTo(154.02f, 65.76f,
              149.58f, 68.52f,
              147.43f, 72.87f);
      outlinePath.lineTo(126.89f, 114.49f);
      outlinePath.lineTo(80.96f, 121.17f);
      outlinePath.cubicTo(76.16f, 121.86f,
              72.16f, 125.23f,
              70.66f, 129.85f);
      outlinePath.cubicTo(69.16f, 134.47f,
              70.41f, 139.54f,
              73.89f, 142.93f);
      outlinePath.lineTo(107.13f, 175.33f);
      outlinePath.lineTo(99.28f, 221.07f);
      outlinePath.cubicTo(98.46f, 225.86f,
              100.43f, 230.70f,
              104.36f, 233.55f);
      outlinePath.cubicTo(108.29f, 236.41f,
              113.50f, 236.79f,
              117.80f, 234.53f);
      outlinePath.lineTo(158.88f, 212.93f);
      outlinePath.lineTo(199.96f, 234.53f);
      outlinePath.cubicTo(201.82f, 235.51f,
              203.86f, 235.99f,
              205.89f, 235.99f);
      outlinePath.cubicTo(208.54f, 235.99f,
              211.17f, 235.17f,
              213.40f, 233.55f);
      outlinePath.cubicTo(217.33f, 230.70f,
              219.29f, 225.86f,
              218.47f, 221.07f);
      outlinePath.lineTo(210.63f, 175.33f);
      outlinePath.lineTo(243.86f, 142.93f);
      outlinePath.cubicTo(247.34f, 139.54f,
              248.59f, 134.47f,
              247.09f, 129.85f);
      outlinePath.cubicTo(245.59f, 125.23f,
              241.60f, 121.86f,
              236.79f, 121.17f);
      outlinePath.lineTo(190.86f, 114.49f);
      outlinePath.transform(matrix);
      if (useXfermode) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
      }

      // In outline mode the fill is skipped and the stroke uses the outline color and width.
      // Otherwise the stroke keeps its transparent color.
      if (outlineEnabled) {
        strokePaint.setColor(outlineColor);
        strokePaint.setStrokeWidth(strokeWidth);
      } else {
        canvas.drawPath(outlinePath, fillPaint);
      }

      canvas.drawPath(outlinePath, strokePaint);
      canvas.restore();
      // Resets the paints to the transparent miter stroke state. The explicit black fill that
      // follows is used for the frame path.
      applyPaints(4, 3, 1, 2);
      fillPaint.setColor(Color.parseColor("#000000"));

      canvas.save();
      // Second path: a rounded square from 8.52 to 309.23 across and 0 to 317.75 down, plus a
      // circle of radius 115.77 around (158.88, 158.88). The circle runs in the opposite direction
      // to the square, so under the path's default winding fill it stays unfilled and the star
      // shows through.
      outlinePath.reset();
      outlinePath.moveTo(286.53f, 0);
      outlinePath.lineTo(31.23f, 0);
      outlinePath.cubicTo(18.68f, 0,
              8.52f, 10.17f,
              8.52f, 22.71f);
      outlinePath.lineTo(8.52f, 295.05f);
      outlinePath.cubicTo(8.52f, 307.59f,
              18.69f, 317.75f,
              31.23f, 317.75f);
      outlinePath.lineTo(286.53f, 317.75f);
      outlinePath.cubicTo(299.07f, 317.75f,
              309.23f, 307.59f,
              309.23f, 295.05f);
      outlinePath.lineTo(309.23f, 22.71f);
      outlinePath.cubicTo(309.23f, 10.17f,
              299.07f, 0,
              286.53f, 0);
      outlinePath.moveTo(158.88f, 274.65f);
      outlinePath.cubicTo(94.89f, 274.65f,
              43.11f, 222.87f,
              43.11f, 158.88f);
      outlinePath.cubicTo(43.11f, 94.89f,
              94.88f, 43.11f,
              158.88f, 43.11f);
      outlinePath.cubicTo(222.86f, 43.11f,
              274.65f, 94.89f,
              274.65f, 158.88f);
      outlinePath.cubicTo(274.65f, 222.86f,
              222.87f, 274.65f,
              158.88f, 274.65f);
      outlinePath.transform(matrix);
      if (useXfermode) {
        fillPaint.setXfermode(xfermode);
        strokePaint.setXfermode(xfermode);
      }

      if (outlineEnabled) {
        strokePaint.setColor(outlineColor);
        strokePaint.setStrokeWidth(strokeWidth);
      } else {
        canvas.drawPath(outlinePath, fillPaint);
      }

      canvas.drawPath(outlinePath, strokePaint);
      canvas.restore();
      // From here until the closing restores, each applyPaints call resets the shared paints to
      // the same state. Each save is matched by the next restore, so these pairs leave the canvas
      // stack depth unchanged.
      applyPaints(4, 3, 1, 2, 0);

      canvas.restore();
      applyPaints(4, 3, 1, 2);
      fillPaint.setColor(Color.parseColor("#000000"));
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
      // These last two restores balance the outer saves and return the canvas to its state at
      // entry. The final applyPaints leaves the paints in their plain reset state.
      canvas.restore();
      applyPaints();
      canvas.restore();
    }
    @Override
    public void drawStroke(final Canvas canvas, final float width, final float height, final float offset_x, final float offset_y, final boolean useXfermode) {
      // The flag is on only while draw runs. It is cleared only after draw returns normally.
      outlineEnabled = true;
      draw(canvas, width, height, offset_x, offset_y, useXfermode);
      outlineEnabled = false;
    }


}
