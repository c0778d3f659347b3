/*
 * Draws a fixed two-path vector figure, designed in a 512 by 512 unit box, into a layout
 * rectangle. draw picks one uniform scale, centers the box, enlarges it by 1.08 and then either
 * fills the paths or, when called through drawStroke, strokes them only. The scale, matrix, paints
 * and path are static, so every instance and every call shares and overwrites them.
 * applyPaintStyle resets both paints between paths, which is why the color filter, xfermode and
 * outline settings are applied again for each path.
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

public class PatternShapeOne extends BaseShape {
    /**
     * Uniform factor from the 512-unit design box to layout units, set at the start of each draw.
     * applyPaintStyle reads it for the miter limit, so it must be assigned before that call.
     */
    private static float scale;
    /**
     * Maps path coordinates into layout units. Scaling the path instead of the canvas keeps the
     * stroke width from being multiplied by this factor.
     */
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path outlinePath = new Path();
	/**
	 * Re-applied on every paint reset, and the paints get no filter while it is null. Because it
	 * is static, a value assigned here affects every later draw of every instance.
	 */
	protected static ColorFilter colorFilter11 = null;
    
    /**
     * Resets both paints to defaults, then rebuilds a base style: anti-aliased fill and stroke
     * paints plus the shared color filter. Each flag adds one setting on its own, so their order
     * does not matter and unknown values are ignored. With no flags only the base style remains,
     * and the reset also drops any xfermode, outline color or stroke width set earlier.
     */
    private static void applyPaintStyle(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter11!=null) {
           	fillPaint.setColorFilter(colorFilter11);
            strokePaint.setColorFilter(colorFilter11);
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
                // The miter limit follows the layout scale; for example, a scale of 0.5 gives a
                // limit of 2.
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
     * Fits the design box into the layout and paints both paths. The inherited outlineEnabled flag
     * chooses between fill and outline, and useXfermode attaches the inherited xfermode to both
     * paints for each path.
     */
    @Override
    public void draw(Canvas canvas, float widthLayout, float heightLayout, float x, float y, boolean useXfermode) {
      		
 		float scaleX = widthLayout / 512;
		float scaleY = heightLayout / 512;
		// Taking the smaller ratio keeps the whole box visible: a 1024 by 512 layout gives scaleX
		// 2 and scaleY 1, so scale is 1. A zero width or height gives scale 0 and collapses every
		// path to the origin.
		scale = scaleX < scaleY ? scaleX : scaleY;
		applyPaintStyle();
		canvas.save();
		// Centers the scaled box in the layout. In the example, x shifts by (1024 - 512) / 2 = 256
		// and y shifts by 0. The final restore undoes this translation.
		canvas.translate(x + (widthLayout - 512 * scale) / 2,y + (heightLayout - 512 * scale) / 2);
		scaleMatrix.reset();
		// The matrix is set before any path is built, because each path is transformed by it right
		// after construction.
		scaleMatrix.setScale(scale, scale);
		
        canvas.save();
        // These are the same stroke settings as flags 4, 3, 1 and 2, written out because the call
        // above passed no flags. The stroke stays fully transparent until outline mode replaces
        // its color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale*4);
        // Scales about the translated origin, not the center, so the figure grows toward the right
        // and bottom: the lowest point, 472.45 units, lands at about 510. The canvas scale also
        // multiplies the drawn stroke width by 1.08.
        canvas.scale(1.08f, 1.08f);
 
            
            canvas.save();
            canvas.save();

            canvas.save();
            
            
            
            canvas.save();
            
            fillPaint.setColor(Color.parseColor("#000000"));
            outlinePath.reset();
            outlinePath.moveTo(441.53f, 147.98f);
            outlinePath.cubicTo(433.48f, 108.49f, 438.61f, 25.75f, 301.82f, 3.94f);
            outlinePath.cubicTo(165.06f, -17.91f, 41.84f, 51.5f, 72.8f, 203.16f);
            outlinePath.cubicTo(72.8f, 230.82f, 18.09f, 273.71f, 31.26f, 288.22f);
            outlinePath.cubicTo(44.44f, 302.75f, 66.83f, 303.31f, 66.83f, 303.31f);
            outlinePath.cubicTo(66.83f, 303.31f, 52.28f, 330.92f, 58.8f, 338.56f);
            outlinePath.cubicTo(65.39f, 346.21f, 83.54f, 342.94f, 83.54f, 342.94f);
            outlinePath.cubicTo(83.54f, 342.94f, 66.67f, 355.13f, 66.67f, 364.57f);
            outlinePath.cubicTo(66.67f, 374.0f, 95.2f, 386.59f, 95.2f, 386.59f);
            outlinePath.cubicTo(95.2f, 386.59f, 89.97f, 438.92f, 132.82f, 435.3f);
            outlinePath.cubicTo(175.71f, 431.65f, 182.88f, 419.57f, 182.88f, 419.57f);
            outlinePath.lineTo(195.6f, 472.45f);
            outlinePath.lineTo(361.47f, 472.45f);
            outlinePath.lineTo(355.66f, 357.48f);
            outlinePath.cubicTo(355.66f, 357.48f, 457.52f, 246.9f, 441.53f, 147.98f);
            // Opens a second contour inside the first. Under the path's default non-zero winding
            // rule, it shows as a hole only if it winds opposite to the outer contour.
            outlinePath.moveTo(322.93f, 241.73f);
            outlinePath.cubicTo(319.65f, 247.29f, 318.1f, 293.04f, 317.1f, 299.16f);
            outlinePath.cubicTo(316.1f, 305.27f, 300.7f, 306.6f, 296.29f, 295.83f);
            outlinePath.cubicTo(292.97f, 287.72f, 282.86f, 242.31f, 278.06f, 220.34f);
            outlinePath.cubicTo(260.19f, 217.11f, 246.57f, 200.54f, 246.57f, 180.56f);
            outlinePath.cubicTo(246.57f, 177.49f, 246.9f, 174.5f, 247.51f, 171.62f);
            outlinePath.cubicTo(246.24f, 171.75f, 244.96f, 171.82f, 243.65f, 171.82f);
            outlinePath.cubicTo(232.63f, 171.82f, 222.71f, 166.8f, 215.79f, 158.79f);
            outlinePath.cubicTo(209.9f, 162.82f, 202.9f, 165.17f, 195.38f, 165.17f);
            outlinePath.cubicTo(178.98f, 165.17f, 165.01f, 154.05f, 159.75f, 138.49f);
            outlinePath.cubicTo(159.55f, 138.49f, 159.36f, 138.49f, 159.15f, 138.48f);
            outlinePath.cubicTo(138.27f, 137.39f, 122.28f, 118.45f, 123.44f, 96.19f);
            outlinePath.cubicTo(123.59f, 93.5f, 123.98f, 90.88f, 124.58f, 88.36f);
            outlinePath.cubicTo(126.28f, 68.58f, 152.86f, 46.71f, 189.26f, 36.76f);
            outlinePath.cubicTo(219.82f, 28.41f, 248.68f, 30.81f, 263.99f, 41.36f);
            outlinePath.cubicTo(269.13f, 38.57f, 274.94f, 37f, 281.1f, 37f);
            outlinePath.cubicTo(298.53f, 37f, 313.2f, 49.54f, 317.61f, 66.62f);
            outlinePath.cubicTo(319.54f, 66.3f, 321.53f, 66.13f, 323.55f, 66.13f);
            outlinePath.cubicTo(341.06f, 66.13f, 355.78f, 78.79f, 360.11f, 95.99f);
            outlinePath.cubicTo(380.17f, 101.28f, 395.45f, 119.49f, 397.73f, 141.85f);
            outlinePath.cubicTo(406.67f, 151.48f, 412.19f, 164.71f, 412.19f, 179.31f);
            outlinePath.cubicTo(412.19f, 205.18f, 394.89f, 226.73f, 371.96f, 231.56f);
            outlinePath.lineTo(371.85f, 232.18f);
            outlinePath.cubicTo(371.86f, 232.18f, 326.2f, 236.17f, 322.93f, 241.73f);
            // The transform must follow the last segment; any segment added afterwards would stay
            // in design units.
            outlinePath.transform(scaleMatrix);
            // This has to be set again for each path, because applyPaintStyle clears the xfermode
            // between paths.
            if (useXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
                
            }
            // Outline mode skips the fill, so only the stroke is drawn, using the inherited color
            // and width. Otherwise the fill is drawn, and the stroke below keeps its transparent
            // color and default width.
            if (outlineEnabled) {
                strokePaint.setColor(outlineColor);
                strokePaint.setStrokeWidth(strokeWidth);
                
            } else {
                
                canvas.drawPath(outlinePath, fillPaint);
            }
            canvas.drawPath(outlinePath, strokePaint);
            canvas.restore();
            // Resets the paints before the second path: it restores the transparent butt-capped
            // miter stroke and drops the outline color and width, which the outline branch then
            // sets again.
            applyPaintStyle(4, 3, 1, 2);

            
            fillPaint.setColor(Color.parseColor("#000000"));
            
            canvas.save();
            // The second path is one closed contour, drawn under the same fill-or-outline rule as
            // the first.
            outlinePath.reset();
            outlinePath.moveTo(315.54f, 95.69f);
            outlinePath.cubicTo(314.83f, 95.61f, 314.08f, 95.57f, 313.31f, 95.57f);
            outlinePath.cubicTo(305.55f, 95.57f, 297.82f, 99.21f, 293f, 105f);
            outlinePath.cubicTo(288.19f, 99.21f, 280.46f, 95.57f, 272.7f, 95.57f);
            outlinePath.cubicTo(271.93f, 95.57f, 271.19f, 95.61f, 270.47f, 95.69f);
            outlinePath.cubicTo(261.73f, 96.63f, 255.58f, 99.58f, 251.67f, 104.71f);
            outlinePath.cubicTo(247.79f, 109.8f, 246.53f, 116.7f, 247.91f, 125.22f);
            outlinePath.cubicTo(249.94f, 137.57f, 265.94f, 152.62f, 278.79f, 164.71f);
            outlinePath.lineTo(279.09f, 164.98f);
            outlinePath.cubicTo(282.67f, 168.36f, 285.76f, 171.27f, 287.78f, 173.44f);
            outlinePath.cubicTo(288.05f, 173.74f, 290.5f, 176.43f, 293.19f, 176.43f);
            outlinePath.cubicTo(295.89f, 176.43f, 298.29f, 173.7f, 298.51f, 173.44f);
            outlinePath.cubicTo(300.65f, 171.12f, 304.13f, 167.83f, 307.56f, 164.58f);
            outlinePath.cubicTo(320.27f, 152.53f, 336.09f, 137.52f, 338.09f, 125.21f);
            outlinePath.cubicTo(339.49f, 116.7f, 338.23f, 109.81f, 334.35f, 104.71f);
            outlinePath.cubicTo(330.44f, 99.58f, 324.29f, 96.62f, 315.54f, 95.69f);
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

            
            canvas.restore();
    
    
            
            applyPaintStyle(4, 3, 1, 2);

            
            fillPaint.setColor(Color.parseColor("#000000"));
            
            canvas.restore();
            
            applyPaintStyle(4, 3, 1, 2);

            
            fillPaint.setColor(Color.parseColor("#000000"));
            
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
            
            // Closes the save made before the 1.08 scale. The nested saves opened before the first
            // path were each closed earlier, so the save count ends balanced.
            canvas.restore();
    		// Leaves the shared paints in their base style, so no xfermode or outline color
    		// carries over into the next draw.
    		applyPaintStyle();
    		// Removes the centering translation and returns the canvas to the caller's state.
    		canvas.restore();
   
    }

    /**
     * Draws outlines only by turning on the inherited outlineEnabled flag around an ordinary draw,
     * with needClearXfermode passed on as useXfermode. If draw throws, the flag stays true.
     */
    @Override
    public void drawStroke(Canvas canvas, float widthLayout, float heightLayout, float x, float y, boolean needClearXfermode) {
		outlineEnabled = true;
		draw(canvas, widthLayout, heightLayout, x, y, needClearXfermode);
		outlineEnabled = false;
    }
}
