/*
 * Draws one fixed vector figure, authored in a 512-unit square, into a w by h box on a Canvas. The
 * figure is scaled uniformly to fit, centred, and shifted by dx and dy. draw rebuilds the figure
 * each call into static Path, Paint and Matrix objects shared by every instance, so one draw must
 * finish before another starts. Without outline mode it paints a black fill plus a fully
 * transparent stroke. drawStroke turns on outline mode for a single draw call, which skips the
 * fill and strokes the figure with the inherited outline colour and width.
 */
package com.evrabex.photo.main.collageFunction.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.evrabex.photo.main.collageFunction.shapes.BaseShape;

public class OutlineShape extends BaseShape {
    /**
     * Shared by all instances; when non-null, configurePaints puts it on both paints after each
     * reset, so it affects every later draw until it is changed.
     */
    protected static ColorFilter colorFilter;

    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();

    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();

    /**
     * Set by draw before configurePaints runs, because code 2 in configurePaints reads it; a call
     * made before any draw would use 0.
     */
    private static float scale;

    // Resets both paints, then applies one setting per code: 0 fill colour, 1 join, 2 miter, 3 cap, 4 stroke colour.
    private static void configurePaints(Integer... body) {
        // Resetting clears the colour, xfermode and stroke settings left by the previous draw, so
        // nothing carries over between shapes or calls. The colour filter is then put back. With
        // no codes, as in the call from draw, only the filter, antialiasing and the two styles are
        // set. Codes outside 0 to 4 are ignored. Repeating a code sets the same value again.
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
        for (Integer code : body) {
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The miter limit grows with the fit scale, e.g. scale 1.5 gives 6.0.
                    strokePaint.setStrokeMiter(4.0f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    // Alpha 0 makes this stroke invisible unless outline mode later replaces the
                    // colour.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float dx, float dy, boolean useXfermode) {
        // Example: w 1024, h 768 gives scaleX 2.0 and scaleY 1.5, so scale is the smaller, 1.5,
        // and the figure fits the shorter side without distortion.
        float scaleX = w / 512.0f;
        float scaleY = h / 512.0f;
        scale = scaleX < scaleY ? scaleX : scaleY;
        // Called after scale is set, so the paints start from a clean state with no leftovers from
        // an earlier draw.
        configurePaints();
        // The first save pairs with the restore at the very end, undoing the centring translation
        // for the caller.
        int restoreCount = canvas.save();
        // Centres the 512*scale square in the box, then adds the offset. With the numbers above
        // the square is 768 wide, so x = (1024 - 768) / 2 + dx = 128 + dx and y = (768 - 768) / 2
        // + dy = dy.
        canvas.translate(((w - (scale * 512.0f)) / 2.0f) + dx, ((h - (scale * 512.0f)) / 2.0f) + dy);
        matrix.reset();
        // The fit scale goes on the path coordinates through this matrix rather than on the
        // canvas. Because of that, the stroke width is not multiplied by scale, although the 1.16
        // canvas scale below still enlarges it.
        matrix.setScale(scale, scale);
        // Restored near the end, which removes the 1.16 canvas scale before the outer restore.
        int restoreCount2 = canvas.save();
        // Same stroke settings as configurePaints codes 4, 3, 1 and 2: transparent colour, butt
        // cap, miter join and the scaled miter limit.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Enlarges everything by 16% about the corner of the fitted square. The widest x in the
        // path, 442.53, becomes about 513.3 units, which is roughly the full 512-unit width.
        canvas.scale(1.16f, 1.16f);
        // Paired with the restore right after the figure is drawn.
        int restoreCount3 = canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // The shared path is cleared so the figure is rebuilt from scratch on every call. The fill
        // type is never set, so it keeps its default.
        path.reset();
        // The outer contour starts and ends at (434.57, 164.07) without a close() call. The fill
        // closes it implicitly.
        path.moveTo(434.57f, 164.07f);
        path.cubicTo(431.74f, 163.4f, 428.11f, 162.8f, 423.94f, 162.11f);
        path.cubicTo(415.5f, 160.72f, 405.0f, 158.99f, 396.89f, 155.98f);
        path.cubicTo(390.4f, 153.57f, 387.49f, 151.05f, 387.49f, 149.62f);
        path.cubicTo(387.49f, 146.26f, 385.78f, 143.13f, 382.96f, 141.3f);
        path.cubicTo(380.14f, 139.48f, 376.58f, 139.2f, 373.51f, 140.57f);
        path.cubicTo(369.08f, 142.56f, 364.63f, 143.6f, 360.64f, 143.61f);
        path.cubicTo(351.95f, 143.61f, 348.91f, 138.7f, 347.38f, 135.01f);
        path.cubicTo(345.43f, 130.32f, 340.26f, 127.85f, 335.39f, 129.3f);
        path.cubicTo(327.97f, 131.49f, 320.0f, 136.02f, 312.29f, 140.4f);
        path.cubicTo(304.32f, 144.93f, 294.4f, 150.57f, 289.29f, 150.57f);
        path.cubicTo(288.77f, 150.57f, 288.5f, 150.5f, 288.46f, 150.48f);
        path.cubicTo(288.46f, 150.47f, 288.33f, 150.39f, 288.12f, 150.09f);
        path.cubicTo(285.04f, 145.68f, 286.54f, 137.83f, 289.25f, 125.39f);
        path.cubicTo(290.19f, 121.08f, 291.26f, 116.18f, 292.13f, 111.01f);
        path.cubicTo(292.57f, 108.37f, 291.93f, 105.67f, 290.36f, 103.51f);
        path.cubicTo(288.78f, 101.35f, 286.4f, 99.92f, 283.76f, 99.54f);
        path.cubicTo(275.14f, 98.29f, 269.23f, 95.24f, 266.21f, 90.47f);
        path.cubicTo(261.14f, 82.46f, 264.53f, 71.11f, 264.55f, 71.06f);
        path.cubicTo(265.65f, 67.62f, 264.8f, 63.84f, 262.32f, 61.21f);
        path.cubicTo(259.84f, 58.58f, 256.12f, 57.51f, 252.62f, 58.41f);
        path.cubicTo(252.05f, 58.56f, 251.51f, 58.63f, 251.03f, 58.63f);
        path.cubicTo(242.73f, 58.63f, 233.67f, 33.9f, 231.12f, 11.78f);
        path.cubicTo(230.55f, 6.77f, 226.31f, 2.99f, 221.26f, 2.98f);
        path.cubicTo(221.26f, 2.98f, 221.26f, 2.98f, 221.26f, 2.98f);
        path.cubicTo(216.21f, 2.98f, 211.97f, 6.77f, 211.39f, 11.78f);
        path.cubicTo(208.84f, 33.89f, 199.78f, 58.63f, 191.48f, 58.63f);
        path.cubicTo(191.0f, 58.63f, 190.46f, 58.56f, 189.89f, 58.41f);
        path.cubicTo(186.39f, 57.51f, 182.68f, 58.58f, 180.2f, 61.21f);
        path.cubicTo(177.72f, 63.84f, 176.86f, 67.62f, 177.97f, 71.06f);
        path.cubicTo(178.0f, 71.17f, 181.3f, 82.48f, 176.35f, 90.39f);
        path.cubicTo(173.35f, 95.21f, 167.42f, 98.29f, 158.76f, 99.54f);
        path.cubicTo(156.11f, 99.92f, 153.73f, 101.35f, 152.16f, 103.51f);
        path.cubicTo(150.58f, 105.67f, 149.95f, 108.37f, 150.39f, 111.01f);
        path.cubicTo(151.26f, 116.18f, 152.32f, 121.08f, 153.26f, 125.39f);
        path.cubicTo(155.97f, 137.83f, 157.47f, 145.68f, 154.39f, 150.09f);
        path.cubicTo(154.21f, 150.34f, 154.09f, 150.46f, 154.06f, 150.47f);
        path.cubicTo(154.01f, 150.5f, 153.74f, 150.57f, 153.22f, 150.57f);
        path.cubicTo(148.11f, 150.57f, 138.19f, 144.93f, 130.22f, 140.4f);
        path.cubicTo(122.51f, 136.02f, 114.55f, 131.49f, 107.12f, 129.29f);
        path.cubicTo(102.25f, 127.85f, 97.08f, 130.32f, 95.14f, 135.01f);
        path.cubicTo(93.6f, 138.7f, 90.56f, 143.6f, 81.88f, 143.6f);
        path.cubicTo(77.89f, 143.6f, 73.44f, 142.55f, 69.0f, 140.57f);
        path.cubicTo(65.93f, 139.2f, 62.38f, 139.47f, 59.55f, 141.3f);
        path.cubicTo(56.73f, 143.13f, 55.03f, 146.26f, 55.02f, 149.62f);
        path.cubicTo(55.02f, 151.05f, 52.11f, 153.57f, 45.63f, 155.98f);
        path.cubicTo(37.51f, 158.99f, 27.01f, 160.72f, 18.57f, 162.11f);
        path.cubicTo(14.21f, 162.83f, 10.45f, 163.45f, 7.56f, 164.15f);
        path.cubicTo(2.59f, 165.37f, -0.64f, 170.17f, 0.11f, 175.24f);
        path.cubicTo(0.85f, 180.3f, 5.32f, 183.97f, 10.43f, 183.71f);
        path.cubicTo(10.75f, 183.7f, 11.11f, 183.69f, 11.5f, 183.69f);
        path.cubicTo(25.03f, 183.69f, 42.22f, 189.26f, 43.89f, 193.08f);
        path.cubicTo(43.86f, 193.27f, 43.72f, 193.78f, 43.29f, 194.55f);
        path.cubicTo(41.57f, 197.61f, 41.6f, 201.35f, 43.36f, 204.39f);
        path.cubicTo(45.12f, 207.42f, 48.35f, 209.3f, 51.86f, 209.33f);
        path.cubicTo(62.17f, 209.43f, 65.36f, 211.75f, 65.65f, 212.36f);
        path.cubicTo(66.63f, 214.44f, 63.32f, 221.98f, 59.23f, 227.01f);
        path.cubicTo(56.98f, 229.74f, 56.36f, 233.47f, 57.59f, 236.78f);
        path.cubicTo(58.83f, 240.1f, 61.74f, 242.51f, 65.23f, 243.11f);
        path.cubicTo(77.76f, 245.25f, 91.55f, 250.65f, 93.84f, 254.24f);
        path.cubicTo(93.24f, 255.49f, 89.91f, 260.59f, 73.16f, 268.71f);
        path.cubicTo(70.55f, 269.97f, 68.63f, 272.31f, 67.89f, 275.1f);
        path.cubicTo(67.15f, 277.9f, 67.67f, 280.88f, 69.31f, 283.27f);
        path.cubicTo(74.73f, 291.15f, 56.11f, 307.55f, 47.17f, 315.43f);
        path.cubicTo(43.8f, 318.39f, 40.9f, 320.95f, 38.8f, 323.19f);
        path.cubicTo(35.35f, 326.87f, 35.21f, 332.54f, 38.45f, 336.38f);
        path.cubicTo(41.7f, 340.23f, 47.31f, 341.04f, 51.51f, 338.27f);
        path.cubicTo(55.91f, 335.36f, 69.74f, 329.94f, 80.49f, 329.94f);
        path.cubicTo(90.06f, 329.94f, 90.68f, 333.78f, 91.08f, 336.31f);
        path.cubicTo(91.59f, 339.52f, 93.64f, 342.27f, 96.56f, 343.69f);
        path.cubicTo(99.48f, 345.1f, 102.91f, 345.0f, 105.74f, 343.41f);
        path.cubicTo(113.28f, 339.18f, 118.06f, 338.3f, 120.75f, 338.3f);
        path.cubicTo(129.59f, 338.3f, 130.72f, 350.89f, 130.82f, 352.27f);
        path.cubicTo(130.97f, 355.04f, 132.29f, 357.62f, 134.43f, 359.38f);
        path.cubicTo(136.58f, 361.14f, 139.37f, 361.93f, 142.12f, 361.54f);
        path.cubicTo(167.43f, 357.96f, 182.16f, 343.76f, 194.0f, 332.36f);
        path.cubicTo(203.44f, 323.27f, 209.66f, 317.63f, 217.63f, 316.33f);
        path.cubicTo(217.38f, 317.99f, 217.13f, 319.65f, 216.85f, 321.3f);
        path.cubicTo(214.06f, 338.24f, 209.52f, 354.77f, 203.31f, 370.77f);
        path.cubicTo(197.75f, 384.08f, 191.12f, 396.93f, 182.01f, 408.18f);
        path.cubicTo(175.63f, 416.08f, 167.96f, 425.92f, 177.99f, 435.08f);
        path.cubicTo(199.97f, 455.16f, 216.43f, 401.71f, 220.14f, 388.87f);
        path.cubicTo(226.75f, 366.02f, 229.73f, 341.49f, 229.11f, 317.49f);
        path.cubicTo(235.23f, 319.82f, 240.8f, 324.93f, 248.51f, 332.36f);
        path.cubicTo(260.35f, 343.76f, 275.09f, 357.96f, 300.4f, 361.54f);
        path.cubicTo(300.86f, 361.6f, 301.32f, 361.64f, 301.79f, 361.64f);
        path.cubicTo(304.07f, 361.64f, 306.29f, 360.85f, 308.08f, 359.39f);
        path.cubicTo(310.23f, 357.62f, 311.54f, 355.04f, 311.7f, 352.27f);
        path.cubicTo(311.7f, 352.13f, 312.6f, 338.3f, 321.77f, 338.3f);
        path.cubicTo(324.45f, 338.3f, 329.24f, 339.19f, 336.78f, 343.41f);
        path.cubicTo(339.61f, 345.0f, 343.03f, 345.1f, 345.96f, 343.69f);
        path.cubicTo(348.88f, 342.27f, 350.92f, 339.52f, 351.44f, 336.32f);
        path.cubicTo(351.84f, 333.78f, 352.45f, 329.94f, 362.02f, 329.94f);
        path.cubicTo(372.77f, 329.94f, 386.6f, 335.36f, 391.01f, 338.27f);
        path.cubicTo(395.21f, 341.05f, 400.82f, 340.24f, 404.06f, 336.39f);
        path.cubicTo(407.31f, 332.54f, 407.16f, 326.87f, 403.72f, 323.2f);
        path.cubicTo(401.62f, 320.96f, 398.71f, 318.4f, 395.35f, 315.44f);
        path.cubicTo(386.41f, 307.56f, 367.79f, 291.15f, 373.21f, 283.27f);
        path.cubicTo(374.85f, 280.88f, 375.36f, 277.9f, 374.62f, 275.11f);
        path.cubicTo(373.88f, 272.31f, 371.96f, 269.97f, 369.36f, 268.71f);
        path.cubicTo(352.61f, 260.59f, 349.28f, 255.49f, 348.68f, 254.24f);
        path.cubicTo(350.96f, 250.66f, 364.75f, 245.26f, 377.28f, 243.12f);
        path.cubicTo(380.77f, 242.52f, 383.69f, 240.12f, 384.92f, 236.8f);
        path.cubicTo(386.16f, 233.48f, 385.54f, 229.75f, 383.29f, 227.01f);
        path.cubicTo(379.25f, 222.12f, 375.89f, 214.45f, 376.86f, 212.37f);
        path.cubicTo(377.15f, 211.75f, 380.34f, 209.43f, 390.66f, 209.34f);
        path.cubicTo(394.17f, 209.31f, 397.4f, 207.42f, 399.16f, 204.39f);
        path.cubicTo(400.92f, 201.36f, 400.95f, 197.62f, 399.23f, 194.56f);
        path.cubicTo(398.8f, 193.78f, 398.65f, 193.28f, 398.63f, 193.08f);
        path.cubicTo(400.29f, 189.26f, 417.49f, 183.69f, 431.01f, 183.69f);
        path.cubicTo(431.4f, 183.69f, 431.76f, 183.7f, 432.08f, 183.72f);
        path.cubicTo(432.3f, 183.73f, 432.51f, 183.73f, 432.72f, 183.73f);
        path.cubicTo(438.15f, 183.67f, 442.53f, 179.25f, 442.53f, 173.8f);
        path.cubicTo(442.53f, 168.99f, 439.11f, 164.98f, 434.57f, 164.07f);
        // Five more subpaths follow, each starting with its own moveTo. They are added to the same
        // path and painted by the same drawPath calls as the outer contour.
        path.moveTo(149.64f, 282.85f);
        path.cubicTo(129.59f, 289.42f, 110.06f, 298.09f, 89.83f, 304.04f);
        path.cubicTo(117.85f, 271.31f, 173.49f, 251.84f, 215.91f, 260.86f);
        path.cubicTo(194.18f, 269.11f, 171.73f, 275.6f, 149.64f, 282.85f);
        path.moveTo(149.74f, 212.99f);
        path.cubicTo(124.51f, 197.4f, 98.14f, 186.32f, 69.98f, 177.34f);
        path.cubicTo(126.58f, 169.61f, 191.5f, 211.93f, 217.75f, 260.86f);
        path.cubicTo(195.47f, 244.35f, 173.35f, 227.57f, 149.74f, 212.99f);
        path.moveTo(212.94f, 166.62f);
        path.cubicTo(212.22f, 130.79f, 212.82f, 94.08f, 218.86f, 58.67f);
        path.cubicTo(225.73f, 92.91f, 227.14f, 128.31f, 227.87f, 163.13f);
        path.cubicTo(228.15f, 197.97f, 227.8f, 233.39f, 221.88f, 267.81f);
        path.cubicTo(215.19f, 234.66f, 213.62f, 200.34f, 212.94f, 166.62f);
        path.moveTo(353.29f, 304.04f);
        path.cubicTo(333.07f, 298.09f, 313.53f, 289.42f, 293.48f, 282.85f);
        path.cubicTo(271.4f, 275.6f, 248.95f, 269.11f, 227.21f, 260.86f);
        path.cubicTo(269.64f, 251.84f, 325.27f, 271.31f, 353.29f, 304.04f);
        path.moveTo(295.03f, 211.62f);
        path.cubicTo(270.39f, 226.09f, 247.69f, 243.87f, 224.77f, 260.86f);
        path.cubicTo(251.02f, 211.92f, 315.93f, 169.61f, 372.54f, 177.34f);
        path.cubicTo(345.14f, 186.07f, 319.79f, 196.87f, 295.03f, 211.62f);
        // Applies the fit scale to every point added so far. It must run after the last subpath is
        // added and before drawing.
        path.transform(matrix);

        // The inherited xfermode goes on both paints only when requested. The next configurePaints
        // reset removes it again.
        if (useXfermode) {
            fillPaint.setXfermode(this.xfermode);
            strokePaint.setXfermode(this.xfermode);
        }
        // Outline mode replaces the transparent stroke with the inherited outline colour and width
        // and skips the fill. Otherwise the black fill is drawn, and the stroke that follows stays
        // invisible with alpha 0 and the reset width.
        if (outlineEnabled) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        // Runs in both modes, but only outline mode gives this stroke a visible colour.
        canvas.drawPath(path, strokePaint);
        // Undoes nothing but the save at restoreCount3. The 1.16 scale and the centring
        // translation stay in effect until the later restores.
        canvas.restoreToCount(restoreCount3);
        // None of these calls draw anything. Each save is restored straight away, so the canvas
        // matrix does not change. The repeated configurePaints calls leave both shared paints
        // reset with a transparent stroke, butt cap, miter join and scaled miter limit, plus a
        // black fill.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        int restoreCount4 = canvas.save();
        canvas.restoreToCount(restoreCount4);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount5 = canvas.save();
        canvas.restoreToCount(restoreCount5);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount6 = canvas.save();
        canvas.restoreToCount(restoreCount6);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount7 = canvas.save();
        canvas.restoreToCount(restoreCount7);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount8 = canvas.save();
        canvas.restoreToCount(restoreCount8);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount9 = canvas.save();
        canvas.restoreToCount(restoreCount9);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount10 = canvas.save();
        canvas.restoreToCount(restoreCount10);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount11 = canvas.save();
        canvas.restoreToCount(restoreCount11);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount12 = canvas.save();
        canvas.restoreToCount(restoreCount12);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount13 = canvas.save();
        canvas.restoreToCount(restoreCount13);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount14 = canvas.save();
        canvas.restoreToCount(restoreCount14);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount15 = canvas.save();
        canvas.restoreToCount(restoreCount15);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount16 = canvas.save();
        canvas.restoreToCount(restoreCount16);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount17 = canvas.save();
        canvas.restoreToCount(restoreCount17);
        configurePaints(4, 3, 1, 2, 0);
        int restoreCount18 = canvas.save();
        canvas.restoreToCount(restoreCount18);
        configurePaints(4, 3, 1, 2, 0);
        // Removes the 1.16 canvas scale, and with it every nested save taken after restoreCount2.
        canvas.restoreToCount(restoreCount2);
        // Inherited call on the shape's own state, made before the canvas is handed back.
        resetPaints();
        // Returns the canvas to its state before draw, so the centring translation does not leak
        // to the caller.
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean useXfermode) {
        // The flag is raised only around this one draw call, so plain draw calls keep filling.
        // There is no try/finally, so an exception thrown by draw leaves the flag set to true.
        outlineEnabled = true;
        draw(canvas, w, h, dx, dy, useXfermode);
        outlineEnabled = false;
    }

}
