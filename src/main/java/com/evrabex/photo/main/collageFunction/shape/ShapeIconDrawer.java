/*
 * Draws a fixed icon made of three closed paths, scaled to fit a width-by-height box and centred
 * in it, either filled in black or outlined. draw works out one scale factor from a 512-unit
 * design square and moves and scales the canvas. For each path it then rebuilds the shared paints
 * through configurePaints, builds the path, applies the scale matrix and draws it. drawStroke
 * reuses draw with the inherited outline flag switched on for that call. The matrix, paints, path
 * and scale are static, so every instance shares them, and each draw overwrites them before use.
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
 * Implements the draw and drawStroke hooks of BaseShape with hard-coded path coordinates; the
 * outline flag, outline colour, stroke width and transfer mode it reads are inherited.
 */
public class ShapeIconDrawer extends BaseShape {
   private static final Matrix matrix = new Matrix();
   private static final Paint strokePaint = new Paint();
   private static final Paint fillPaint = new Paint();
   /**
    * Reused for all three paths; it is reset before each one is built because transform changes it
    * in place.
    */
   private static final Path path = new Path();

   /**
    * When non-null, it is attached to both paints on every configurePaints call, because
    * Paint.reset clears it.
    */
   protected static ColorFilter colorFilter;

   /**
    * Smaller of width/512 and height/512 from the latest draw; option 2 in configurePaints reads
    * it, so it must be set before that option runs.
    */
   private static float scale;

   /**
    * Resets both paints, reapplies the filter, anti-aliasing and fill/stroke styles, then applies
    * each code in order: 0 black fill, 1 miter join, 2 miter limit of four times scale, 3 butt
    * cap, 4 transparent stroke. Codes outside 0 to 4 are ignored, and a null entry throws
    * NullPointerException when it is unboxed for the switch.
    */
   private static void configurePaints(Integer... options) {
    fillPaint.reset();
    strokePaint.reset();

    if (colorFilter != null) {
           fillPaint.setColorFilter(colorFilter);
           strokePaint.setColorFilter(colorFilter);
       }

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Style.FILL);
    strokePaint.setStyle(Style.STROKE);

       for (Integer num : options) {
           switch (num) {
               case 0:
                  fillPaint.setColor(Color.parseColor("#000000"));
                   break;
               case 1:
                   strokePaint.setStrokeJoin(Join.MITER);
                   break;
               case 2:
                   strokePaint.setStrokeMiter(scale * 4.0f);
                   break;
               case 3:
                   strokePaint.setStrokeCap(Cap.BUTT);
                   break;
               case 4:
                   strokePaint.setColor(Color.argb(0, 0, 0, 0));
                   break;
           }
       }
   }

    /**
     * Order matters: scale first, then paints, then canvas saves, all of which are matched by
     * restores before returning.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXfermode) {
       // Example: width 1024 and height 512 give scaleX 2 and scaleY 1, so scale is 1 and the icon
       // keeps its aspect ratio.
       float scaleX = width / 512.0f;
       float scaleY = height / 512.0f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();

 	    // With those numbers, x shifts by (1024 - 512) / 2 = 256 plus offsetX, and y by 0 plus
 	    // offsetY.
 	    canvas.translate((width - (512 * scale)) / 2 + offsetX, (height - (512 * scale)) / 2 + offsetY);

 	    matrix.reset();
 	    matrix.setScale(scale, scale);
  			canvas.save();
  			// No options were passed above, so these settings are made by hand, matching option
  			// codes 4, 3, 1 and 2.
  			strokePaint.setColor(Color.argb(0, 0, 0, 0));
  			strokePaint.setStrokeCap(Cap.BUTT);
  			strokePaint.setStrokeJoin(Join.MITER);
  			strokePaint.setStrokeMiter(scale * 4.0f);
  			// Path coordinates reach about 328.46 units, and 328.46 × 1.56 ≈ 512.4, so after this
  			// extra scale the shapes span roughly the 512-unit square.
  			canvas.scale(1.56f, 1.56f);
  				canvas.save();
  				canvas.save();
  					canvas.save();
  					canvas.save();
  					canvas.save();
  						fillPaint.setColor(Color.parseColor("#000000"));
  						path.reset();
  						path.moveTo(311.69f, 121.34f);
  						path.cubicTo(309.46f, 119.8f, 195.85f, 23.02f, 169.59f, 2.83f);
  						path.cubicTo(166.15f, 0.19f, 165.9f, -0.0f, 164.21f, 0.f);
  						path.cubicTo(162.36f, 0.01f, 162.1f, 0.34f, 158.39f, 3.23f);
  						path.cubicTo(131.36f, 24.3f, 19.4f, 121.05f, 18.08f, 122.36f);
  						path.cubicTo(13.29f, 127.15f, 16.33f, 130.25f, 19.43f, 132.42f);
  						path.cubicTo(28.39f, 138.71f, 41.72f, 147.39f, 60.22f, 159.58f);
  						path.cubicTo(60.96f, 160.07f, 61.69f, 160.56f, 62.43f, 161.04f);
  						path.cubicTo(63.38f, 161.66f, 65.27f, 161.73f, 65.27f, 158.57f);
  						path.lineTo(65.27f, 100.13f);
  						path.cubicTo(65.27f, 94.48f, 69.89f, 89.86f, 75.54f, 89.86f);
  						path.lineTo(252.92f, 89.86f);
  						path.cubicTo(258.57f, 89.86f, 263.19f, 94.48f, 263.19f, 100.13f);
  						path.cubicTo(263.19f, 100.13f, 263.19f, 142.99f, 263.19f, 157.27f);
  						path.cubicTo(263.19f, 160.71f, 264.78f, 160.67f, 265.55f, 160.15f);
  						path.cubicTo(277.41f, 152.06f, 311.6f, 129.23f, 311.6f, 129.23f);
  						path.cubicTo(312.97f, 128.32f, 315.79f, 124.16f, 311.69f, 121.34f);
  						// The scale is applied to the coordinates rather than the canvas, so the
  						// stroke width is enlarged only by the 1.56 canvas scale.
  						path.transform(matrix);
  						// configurePaints resets the paints and so clears any transfer mode, which
  						// is why it is set again for every path.
  						if (useXfermode) {
  							fillPaint.setXfermode(this.xfermode);
  							strokePaint.setXfermode(this.xfermode);
  						}
  						// Outline mode skips the fill and gives the stroke the outline colour and
  						// width. Otherwise the fill is drawn, and the stroke that follows stays
  						// transparent, so it shows nothing.
  						if (outlineEnabled) {
  							strokePaint.setColor(outlineColor);
  							strokePaint.setStrokeWidth(strokeWidth);
  						} else {
  							canvas.drawPath(path, fillPaint);
  						}
  						canvas.drawPath(path, strokePaint);
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2);
  						fillPaint.setColor(Color.parseColor("#000000"));
  						canvas.save();
  						path.reset();
  						path.moveTo(320.95f, 147.11f);
  						path.cubicTo(320.95f, 142.37f, 317.94f, 144.36f, 317.94f, 144.36f);
  						path.lineTo(203.49f, 221.2f);
  						path.cubicTo(203.49f, 221.2f, 201.15f, 222.98f, 197.95f, 222.98f);
  						path.cubicTo(196.81f, 222.98f, 129.35f, 223.3f, 129.36f, 223.16f);
  						path.cubicTo(125.93f, 223.16f, 124.36f, 221.98f, 123.5f, 221.38f);
  						path.cubicTo(88.51f, 196.92f, 30.9f, 160.05f, 10.24f, 145.57f);
  						path.cubicTo(7.82f, 143.87f, 7.4f, 146.52f, 7.4f, 146.52f);
  						path.lineTo(7.4f, 306.67f);
  						path.cubicTo(7.4f, 318.66f, 17.2f, 328.46f, 29.19f, 328.46f);
  						path.lineTo(299.27f, 328.46f);
  						path.cubicTo(311.26f, 328.46f, 321.07f, 318.66f, 321.07f, 306.67f);
  						path.cubicTo(321.07f, 306.67f, 320.95f, 191.74f, 320.95f, 147.11f);
  						path.transform(matrix);
  						if (useXfermode) {
  							fillPaint.setXfermode(xfermode);
  							strokePaint.setXfermode(xfermode);
  						}
  						if (outlineEnabled) {
  							strokePaint.setColor(outlineColor);
  							strokePaint.setStrokeWidth(strokeWidth);
  						} else {
  							canvas.drawPath(path, fillPaint);
  						}
  						canvas.drawPath(path, strokePaint);
  					canvas.restore();																	//  复原 
  					// Code 0 sets the black fill here, so no separate setColor follows.
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  						canvas.save();
  						path.reset();
  						path.moveTo(189.06f, 128.78f);
  						path.cubicTo(175.14f, 128.78f, 166.31f, 144.3f, 164.22f, 144.3f);
  						path.cubicTo(162.4f, 144.3f, 153.92f, 128.78f, 139.38f, 128.78f);
  						path.cubicTo(125.24f, 128.78f, 113.69f, 140.45f, 112.93f, 154.57f);
  						path.cubicTo(112.5f, 162.55f, 115.08f, 168.63f, 118.7f, 174.13f);
  						path.cubicTo(125.94f, 185.12f, 157.61f, 211.57f, 164.27f, 211.57f);
  						path.cubicTo(171.07f, 211.57f, 202.45f, 185.21f, 209.74f, 174.13f);
  						path.cubicTo(213.38f, 168.6f, 215.94f, 162.55f, 215.51f, 154.57f);
  						path.cubicTo(214.75f, 140.45f, 203.21f, 128.78f, 189.06f, 128.78f);
  						path.transform(matrix);
  						if (useXfermode) {
  							fillPaint.setXfermode(xfermode);
  							strokePaint.setXfermode(xfermode);
  						}
  						if (outlineEnabled) {
  							strokePaint.setColor(outlineColor);
  							strokePaint.setStrokeWidth(strokeWidth);
  						} else {
  							canvas.drawPath(path, fillPaint);
  						}
  						canvas.drawPath(path, strokePaint);
  						canvas.restore();
  					configurePaints(4, 3, 1, 2, 0);
  					// This restore and the next three unwind the four nested saves opened before
  					// the first path. That leaves the save around the 1.56 scale and the outer
  					// centring save.
  					canvas.restore();
  				configurePaints(4, 3, 1, 2);														//  设置画笔属性 
  					fillPaint.setColor(Color.parseColor("#000000"));
  				canvas.restore();																	//  复原 
  			configurePaints(4, 3, 1, 2);															//  还原画笔 
  				fillPaint.setColor(Color.parseColor("#000000"));
  				canvas.restore();																	//  复原 
  			configurePaints(4, 3, 1, 2);															//  还原画笔 
  				fillPaint.setColor(Color.parseColor("#000000"));
  				canvas.restore();																	//  复原 
  			configurePaints(4, 3, 1, 2);															//  还原画笔 
  				fillPaint.setColor(Color.parseColor("#000000"));
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  					canvas.save();
  					canvas.restore();																	//  复原 
  					configurePaints(4, 3, 1, 2, 0);														//  还原画笔 
  				// Pops the save taken just before the 1.56 scale, undoing it while the centring
  				// translation still holds.
  				canvas.restore();																		//  复原 
  		// The paints are set up again at the start of each draw, so state left over from this draw
  		// does not reach the next one.
  		resetPaints();
  	// Balances the first save and removes the centring translation, so the caller's canvas matrix
  	// is as it was on entry.
  	canvas.restore();																			//  复原 
    }

    /**
     * Draws the same icon as an outline by setting the inherited flag true around a call to draw.
     * It sets the flag false afterwards, whatever its earlier value, so later plain draw calls
     * fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float widthDraw, float heightDraw, float offsetXDraw, float offsetYDraw, boolean useXfermode) {
        super.outlineEnabled = true;
        draw(canvas, widthDraw, heightDraw, offsetXDraw, offsetYDraw, useXfermode);
        super.outlineEnabled = false;
    }
}
