/*
 * Draws a black eight-pointed star onto a Canvas, fitted into a w by h box. draw scales the star's
 * design space by 0.94 times a uniform fit factor and centers it in a 512-unit square. It then
 * fills it with one paint and strokes it with another. Both paints are static and shared by all
 * instances. drawStroke sets the inherited outlineEnabled flag for one call, so the path is
 * stroked with the outline colour and width instead of filled.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class SunburstShape extends BaseShape {
  private static final Matrix matrix = new Matrix();
  /**
   * Static and shared; setupPaints resets it before and after each draw, which also drops any
   * xfermode applied during the pass.
   */
  private static final Paint fillPaint = new Paint();
  private static final Paint strokePaint = new Paint();
  private static final Path path = new Path();
  /**
   * Set by each draw before setupPaints can read it for the miter limit (flag 2).
   */
  private static float scale;

  /**
   * Put back on both paints after each reset whenever it is non-null, since reset removes it.
   */
  protected static ColorFilter colorFilter42;
  
  public SunburstShape() { }
  
  // Resets both paints, then applies each flag: 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke
  private static void setupPaints(Integer ... flags) {
    fillPaint.reset();
    strokePaint.reset();

    if (colorFilter42 != null) {
      fillPaint.setColorFilter(colorFilter42);
      strokePaint.setColorFilter(colorFilter42);
    }

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    // Applies the flags in order; unknown values fall through the switch and do nothing.
    for (int flag : flags) {
      switch (flag) {
        case 0:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case 2:
          strokePaint.setStrokeMiter(4 * scale);
          break;
        case 3:
          strokePaint.setStrokeCap(Paint.Cap.BUTT);
          break;
        case 1:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 4:
          strokePaint.setColor(Color.argb(0,0,0,0));
          break;
      }
    }
  }

  @Override
  public void draw(Canvas canvas, float w, float h, float offsetX, float offsetY, boolean useXfermode) {

    float scaleX = w / 512.0f;
    float scaleY = h / 512.0f;
    // The smaller ratio keeps the whole square inside the box; w=300 and h=600 give 0.586 and
    // 1.172, so scale is 0.586.
    scale = scaleX < scaleY ? scaleX : scaleY;
    setupPaints();
    // Five saves happen before drawing; restores at the end of the pass and of the method bring
    // the count back to the caller's level.
    canvas.save();
    // Centers the 512*scale square; for w=300, h=600 and scale 0.586 the y offset is 150 plus
    // offsetY.
    canvas.translate(offsetX + (w - 512 * scale) / 2.0f, offsetY + (h - 512 * scale) / 2.0f);
    matrix.reset();
    // The design path reaches about 542.70 in x and 543.99 in y; at scale 1, 0.94 shrinks 543.99
    // to 511.35, which fits the 512-unit square.
    matrix.setScale((0.94f * scale), (0.94f * scale));

    canvas.save();
    // A fully transparent stroke means fill mode shows only the black fill.
    strokePaint.setColor(Color.argb(0,0,0,0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    canvas.save();
    canvas.save();

    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // Sixteen points, eight tips alternating with eight inner corners, closing back at the first
    // point.
    path.moveTo(540.95f,156.29f);
    path.lineTo(431.27f,105.36f);
    path.lineTo(380.35f,0.00f);
    path.lineTo(270.21f,40.30f);
    path.lineTo(159.45f,1.71f);
    path.lineTo(110.17f,107.84f);
    path.lineTo(1.29f,160.46f);
    path.lineTo(42.75f,273.77f);
    path.lineTo(3.05f,387.70f);
    path.lineTo(112.73f,438.63f);
    path.lineTo(163.64f,543.99f);
    path.lineTo(273.79f,503.69f);
    path.lineTo(384.54f,542.29f);
    path.lineTo(433.82f,436.15f);
    path.lineTo(542.70f,383.54f);
    path.lineTo(501.25f,270.23f);
    path.lineTo(540.95f,156.29f);
    // The path is reset and rebuilt each call, so this in-place transform is applied once per
    // draw.
    path.transform(matrix);
    if (useXfermode) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // Outline mode skips the fill and recolours and widens the stroke; the stroke is drawn in both
    // modes.
    if (outlineEnabled) {
      strokePaint.setColor(outlineColor);
      strokePaint.setStrokeWidth(strokeWidth);
    } else {
      canvas.drawPath(path, fillPaint);
    }
    canvas.drawPath(path, strokePaint);
    canvas.restore();
    // Each reset here restores the transparent butt-cap miter stroke and clears the xfermode; the
    // empty save and restore pairs below change nothing on the canvas.
    setupPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
    setupPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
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
    canvas.save();
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    canvas.restore();
    // Leaves both paints at their plain defaults for the next caller.
    setupPaints();
    canvas.restore();
  }

  @Override
  public void drawStroke(Canvas canvas, float w, float h, float offsetX, float offsetY, boolean useXfermode) {
  	// Held true only for this call, so later plain draw calls fill the shape again.
  	outlineEnabled = true;
    this.draw(canvas, w, h, offsetX, offsetY, useXfermode);
    outlineEnabled = false;
  }
}
