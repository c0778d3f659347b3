/*
 * Renders a two-path vector figure from a 512-unit design square into a layout rectangle. It fits
 * the square with one uniform scale, centers it and enlarges the drawing by 2.62. It then either
 * fills both paths or, through drawStroke, strokes only their outlines. All drawing objects and
 * the scale are static and shared by every instance. Each path is built, scaled by the matrix and
 * drawn, then the paints are reset, so per-path settings must be applied again after every reset.
 */
package com.evrabex.photo.main.collageFunction.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class PatternShapeTwo extends BaseShape {
    /**
     * Set by each draw before applyPaintStyle reads it for the miter limit.
     */
    private static float scale;
    /**
     * Scales path coordinates instead of the canvas, so stroke widths are not multiplied by the
     * fitting scale.
     */
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path outlinePath = new Path();
	/**
	 * Checked on each paint reset; null means no filter. It is static, so changing it changes how
	 * every instance draws afterwards.
	 */
	protected static ColorFilter colorFilter12 = null;
    
    /**
     * Returns both paints to an anti-aliased fill and stroke base carrying the shared filter, then
     * applies one independent setting per recognized flag. Flag 0 makes the fill black, flags 1 to
     * 3 set the miter join, the scaled miter limit and the butt cap, and flag 4 makes the stroke
     * transparent. Any other value does nothing. The reset also removes any earlier xfermode,
     * outline color and width.
     */
    private static void applyPaintStyle(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter12!=null) {
           	fillPaint.setColorFilter(colorFilter12);
            strokePaint.setColorFilter(colorFilter12);
        }
        
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);
        for (int flag : flags) {
            switch (flag) {
            case 0:
                fillPaint.setColor(Color.parseColor("#000000"));
                break;
            case 1:
                strokePaint.setStrokeJoin(Join.MITER);
                break;
            case 2:
                // With a scale of 0.25, the limit is 1.
                strokePaint.setStrokeMiter(scale * 4);
                break;
            case 3:
                strokePaint.setStrokeCap(Cap.BUTT);
                break;
            case 4:
                strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
            default:
                break;
            }
        }
    }
   
    /**
     * Called directly, it fills the figure; drawStroke calls it with outlineEnabled set so that
     * only outlines are drawn. When useXfermode is true, the inherited xfermode is put on both
     * paints before each path.
     */
    @Override
    public void draw(Canvas canvas, float widthLayout, float heightLayout, float x, float y, boolean useXfermode) {
      		
 		float scaleX = widthLayout / 512;
		float scaleY = heightLayout / 512;
		// For a 300 by 600 layout, scaleX is about 0.586 and scaleY about 1.17, so scale is about
		// 0.586 and the width decides the size.
		scale = scaleX < scaleY ? scaleX : scaleY;
		applyPaintStyle();
		canvas.save();
		// In the 300 by 600 example, the box is 300 units wide after scaling, so x is unchanged
		// and y moves down by (600 - 300) / 2 = 150.
		canvas.translate(x + (widthLayout - 512 * scale) / 2,y + (heightLayout - 512 * scale) / 2);
		scaleMatrix.reset();
		scaleMatrix.setScale(scale, scale);
		
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale*4);
        // The scale is about the translated origin, so the figure grows right and down. The
        // largest path values, about 197 across and 181 down, become about 517 and 473, which
        // roughly fills the 512 box. Stroke widths drawn under this scale are multiplied by 2.62
        // as well.
        canvas.scale(2.62f, 2.62f);
   
            
           
            canvas.save(); 
            
            
            
            
            canvas.save(); 
            
            fillPaint.setColor(Color.parseColor("#000000"));
            outlinePath.reset();
            // The first path is a single closed contour. Some control points fall slightly outside
            // the box, for example -2.04, but only the curve itself is drawn.
            outlinePath.moveTo(6.17f, 98.51f);
            outlinePath.lineTo(68.88f, 98.51f);
            outlinePath.lineTo(78.74f, 52.06f);
            outlinePath.cubicTo(79.24f, 49.7f, 81.34f, 48.02f, 83.77f, 48.1f);
            outlinePath.cubicTo(86.18f, 48.16f, 88.2f, 49.94f, 88.57f, 52.32f);
            outlinePath.lineTo(96.79f, 104.66f);
            outlinePath.lineTo(101.91f, 88.33f);
            outlinePath.cubicTo(102.51f, 86.42f, 104.18f, 85.06f, 106.16f, 84.85f);
            outlinePath.cubicTo(108.14f, 84.64f, 110.06f, 85.63f, 111.04f, 87.37f);
            outlinePath.lineTo(118.23f, 100.13f);
            outlinePath.lineTo(188.58f, 99.59f);
            outlinePath.cubicTo(191.39f, 94.11f, 193.46f, 88.12f, 194.48f, 81.49f);
            outlinePath.cubicTo(197.34f, 63.05f, 192.57f, 44.49f, 181.74f, 31.85f);
            outlinePath.cubicTo(172.14f, 20.66f, 158.49f, 14.74f, 142.28f, 14.74f);
            outlinePath.cubicTo(117.11f, 14.74f, 102.82f, 31.64f, 97.65f, 39.26f);
            outlinePath.cubicTo(92.48f, 31.64f, 78.18f, 14.74f, 53.02f, 14.74f);
            outlinePath.cubicTo(36.8f, 14.74f, 23.16f, 20.66f, 13.56f, 31.85f);
            outlinePath.cubicTo(2.73f, 44.49f, -2.04f, 63.05f, 0.81f, 81.49f);
            outlinePath.cubicTo(1.77f, 87.68f, 3.63f, 93.33f, 6.17f, 98.51f);
            // Design units become layout units here, once the contour is complete and the matrix
            // is already set.
            outlinePath.transform(scaleMatrix);
            if (useXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
                
            }
            // With outlines enabled, the fill is skipped and the stroke takes the inherited color
            // and width. Otherwise the fill is drawn, and the following stroke keeps the
            // transparent color set earlier.
            if (outlineEnabled) {
                strokePaint.setColor(outlineColor);
                strokePaint.setStrokeWidth(strokeWidth);
                
            } else {
                
                canvas.drawPath(outlinePath, fillPaint);
            }
            canvas.drawPath(outlinePath, strokePaint);
            canvas.restore();
            // Clears the outline settings and xfermode used for the first path before the second
            // path is built.
            applyPaintStyle(4, 3, 1, 2);

            
            fillPaint.setColor(Color.parseColor("#000000"));
            
            canvas.save(); 
            // The second path is drawn under the same rules, and its start at (115.36, 110.16) is
            // also its end point.
            outlinePath.reset();
            outlinePath.moveTo(115.36f, 110.16f);
            outlinePath.cubicTo(113.57f, 110.13f, 111.86f, 109.2f, 110.97f, 107.61f);
            outlinePath.lineTo(108.0f, 102.34f);
            outlinePath.lineTo(99.93f, 128.05f);
            outlinePath.cubicTo(99.27f, 130.15f, 97.33f, 131.55f, 95.16f, 131.55f);
            outlinePath.cubicTo(95.04f, 131.55f, 94.91f, 131.55f, 94.79f, 131.54f);
            outlinePath.cubicTo(92.47f, 131.37f, 90.58f, 129.62f, 90.22f, 127.33f);
            outlinePath.lineTo(82.89f, 80.65f);
            outlinePath.lineTo(77.82f, 104.55f);
            outlinePath.cubicTo(77.33f, 106.86f, 75.29f, 108.51f, 72.93f, 108.51f);
            outlinePath.lineTo(12.25f, 108.51f);
            outlinePath.cubicTo(24.14f, 124.72f, 42.53f, 135.64f, 57.25f, 144.37f);
            outlinePath.cubicTo(64.46f, 148.64f, 71.28f, 152.68f, 76.01f, 156.55f);
            outlinePath.cubicTo(93.51f, 170.82f, 95.11f, 178.02f, 95.17f, 178.32f);
            outlinePath.cubicTo(95.32f, 179.57f, 96.38f, 180.56f, 97.64f, 180.56f);
            outlinePath.cubicTo(98.94f, 180.56f, 100.01f, 179.62f, 100.13f, 178.33f);
            outlinePath.cubicTo(100.14f, 178.26f, 101.5f, 171.06f, 119.28f, 156.55f);
            outlinePath.cubicTo(124.02f, 152.68f, 130.84f, 148.64f, 138.05f, 144.37f);
            outlinePath.cubicTo(152.42f, 135.84f, 170.3f, 125.23f, 182.2f, 109.64f);
            outlinePath.lineTo(115.36f, 110.16f);
            outlinePath.transform(scaleMatrix);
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
            applyPaintStyle(4, 3, 1, 2, 0);

            
            // Closes the last save opened before the first path, leaving only the scale save and
            // the translate save open.
            canvas.restore(); 
    
    
            
            applyPaintStyle(4, 3, 1, 2);

            
            fillPaint.setColor(Color.parseColor("#000000"));
            
            canvas.save(); 
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            canvas.save(); 
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            canvas.save();
   
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);

            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            
            canvas.save(); 
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            
            canvas.save(); 
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save(); 
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            canvas.save();
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2, 0);
            
            // Ends the 2.62 scale, so later drawing in this method uses only the centering
            // translation.
            canvas.restore();
    		// Resets the paints once more, so no xfermode or outline color stays on the shared
    		// paints between calls.
    		applyPaintStyle();
    		// Pops the translation; the canvas is now at the save depth it had on entry.
    		canvas.restore();
   
    }

    /**
     * Turns the inherited outlineEnabled flag on for a single draw and then off again, passing
     * needClearXfermode on as useXfermode. An exception inside draw would skip the reset.
     */
    @Override
    public void drawStroke(Canvas canvas, float widthLayout, float heightLayout, float x, float y, boolean needClearXfermode) {
		outlineEnabled = true;
		draw(canvas, widthLayout, heightLayout, x, y, needClearXfermode);
		outlineEnabled = false;
    }
}
