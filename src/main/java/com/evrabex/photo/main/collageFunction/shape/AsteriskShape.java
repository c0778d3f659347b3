/*
 * Draws a black six-pointed star onto a Canvas, fitted into a w by h box. The star has seven small
 * subpaths inside it. draw picks one uniform scale and centers a 512-unit square in the box. It
 * then builds the path in a design space about 256 units wide and doubles it into that square. The
 * path is filled and stroked with two paints held in static fields, which every instance shares.
 * drawStroke turns on the inherited outlineEnabled flag for one draw call, so the same path is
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

public class AsteriskShape extends BaseShape {
  /**
   * Maps the path from design coordinates to canvas units; it is reset and set again on every
   * draw, so it holds no state between calls.
   */
  private static final Matrix matrix = new Matrix();
  /**
   * Shared by every instance; setupPaints resets it before and after drawing, so an xfermode set
   * in one call never carries into the next.
   */
  private static final Paint fillPaint = new Paint();
  private static final Paint strokePaint = new Paint();
  private static final Path path = new Path();
  /**
   * Fit factor from the latest draw; flag 2 in setupPaints reads it, so the miter limit is only
   * right once draw has set it.
   */
  private static float scale;
  
  /**
   * Applied again after every reset when it is non-null, because Paint.reset clears the colour
   * filter.
   */
  protected static ColorFilter colorFilter41;
  
  public AsteriskShape() { }
  
  // Resets both paints, then applies each flag: 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke
  private static void setupPaints(Integer ... flags) {
    fillPaint.reset();
    strokePaint.reset();

    if (colorFilter41 != null) {
      fillPaint.setColorFilter(colorFilter41);
      strokePaint.setColorFilter(colorFilter41);
    }

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    // Flags apply in the order given; a repeated flag just sets the same value again, and values
    // outside 0 to 4 are ignored.
    for (int flag : flags) {
      switch (flag) {
        case 0:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case 3:
          strokePaint.setStrokeCap(Paint.Cap.BUTT);
          break;
        case 1:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 2:
          strokePaint.setStrokeMiter(4 * scale);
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
    // Takes the smaller ratio so the square fits both sides; w=1024 and h=512 give scaleX 2 and
    // scaleY 1, so scale is 1.
    scale = scaleX < scaleY ? scaleX : scaleY;
    setupPaints();
    canvas.save();
    // Centers the 512*scale square in the w by h box; with w=1024, h=512, scale 1 the x offset is
    // 256 plus offsetX.
    canvas.translate(offsetX + (w - 512 * scale) / 2.0f, offsetY + (h - 512 * scale) / 2.0f);
    matrix.reset();
    // The path spans about x 16.73 to 238.68 and y 0 to 255.41; doubling at scale 1 maps 255.41 to
    // 510.82, just inside the 512 square.
    matrix.setScale((2 * scale), (2 * scale));

    canvas.save();
    // The stroke starts fully transparent, so in fill mode the stroke pass adds nothing visible.
    strokePaint.setColor(Color.argb(0,0,0,0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // Outer outline: six tips alternating with six inner corners, ending back at its start.
    path.moveTo(164.02f,62.98f);
    path.lineTo(127.71f,0.00f);
    path.lineTo(91.39f,62.98f);
    path.lineTo(16.73f,62.98f);
    path.lineTo(54.06f,127.71f);
    path.lineTo(16.73f,192.44f);
    path.lineTo(91.39f,192.44f);
    path.lineTo(127.71f,255.41f);
    path.lineTo(164.02f,192.44f);
    path.lineTo(238.68f,192.44f);
    path.lineTo(201.35f,127.71f);
    path.lineTo(238.68f,62.98f);
    path.lineTo(164.02f,62.98f);
    // Each moveTo starts a separate closed subpath: six small triangles plus one hexagon centred
    // near (127.71, 127.71).
    path.moveTo(68.52f,162.35f);
    path.lineTo(79.37f,143.52f);
    path.lineTo(90.23f,162.35f);
    path.lineTo(68.52f,162.35f);
    path.moveTo(79.37f,111.89f);
    path.lineTo(68.52f,93.07f);
    path.lineTo(90.23f,93.07f);
    path.lineTo(79.37f,111.89f);
    path.moveTo(127.71f,59.71f);
    path.lineTo(137.83f,77.27f);
    path.lineTo(117.58f,77.27f);
    path.lineTo(127.71f,59.71f);
    path.moveTo(127.71f,195.70f);
    path.lineTo(117.58f,178.15f);
    path.lineTo(137.83f,178.15f);
    path.lineTo(127.71f,195.70f);
    path.moveTo(139.37f,149.77f);
    path.lineTo(116.04f,149.77f);
    path.lineTo(103.32f,127.71f);
    path.lineTo(116.04f,105.65f);
    path.lineTo(139.37f,105.65f);
    path.lineTo(152.10f,127.71f);
    path.lineTo(139.37f,149.77f);
    path.moveTo(165.19f,162.35f);
    path.lineTo(176.04f,143.52f);
    path.lineTo(186.90f,162.35f);
    path.lineTo(165.19f,162.35f);
    path.moveTo(176.04f,111.89f);
    path.lineTo(165.19f,93.07f);
    path.lineTo(186.90f,93.07f);
    path.lineTo(176.04f,111.89f);
    // Transforms the path in place; because the path is rebuilt from reset each call, the scaling
    // never compounds.
    path.transform(matrix);
    if (useXfermode) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // Outline mode skips the fill and gives the stroke the outline colour and width; otherwise
    // only the black fill shows.
    if (outlineEnabled) {
      strokePaint.setColor(outlineColor);
      strokePaint.setStrokeWidth(strokeWidth);
    } else {
      canvas.drawPath(path, fillPaint);
    }
    canvas.drawPath(path, strokePaint);
    canvas.restore();
    // Returns the paints to a transparent butt-cap miter stroke; the save and restore pairs after
    // it draw nothing and leave the canvas unchanged.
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
    // These two restores match the saves made before the translate and before the paint setup,
    // returning the caller's canvas; the empty setupPaints leaves both paints at their defaults.
    canvas.restore();
    setupPaints();
    canvas.restore();
  }
  
  @Override
  public void drawStroke(Canvas canvas, float w, float h, float offsetX, float offsetY, boolean useXfermode) {
    // draw reads this inherited flag, so it is set only around this one call and cleared
    // afterwards.
    outlineEnabled = true;
    draw(canvas, w, h, offsetX, offsetY, useXfermode);
    outlineEnabled = false;
  }
}
