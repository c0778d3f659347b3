package com.evrabex.photo.main.collageFunction.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import face.swap.face.changer.R;

import java.util.Stack;

/**
 * View that erases parts of a sticker bitmap with blurred strokes, with undo and redo.
 */
public class EraserView extends View {

    /**
     * Erases a sticker bitmap by drawing DST_IN strokes into a copy of it, keeping a bounded undo
     * history.
     */
    private StickerView2 stickerView;
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;

    /**
     * Each path stack has a matching paint stack and both must push and pop together, since
     * drawing pairs them by index.
     */
    private Stack<Path> overflowPaths, undoPaths, redoPaths;
    private Stack<Paint> overflowPaints, undoPaints, redoPaints;
    private Canvas maskCanvas;
    private Path currentPath;
    private Path tempPath;
    private Paint strokePaint, bitmapPaint;

    private float strokeWidth;
    private float blurRadius;

    private UndoRedoListener undoRedoListener;

    private final int historyLimit;

    private Matrix inverseMatrix, displayMatrix;

    /**
     * Constructor for EraserView.
     * @param context current context
     * @param stickerView sticker view whose bitmap is erased
     */
    public EraserView(Context context, StickerView2 stickerView) {
        super(context);
        maskCanvas = new Canvas();
        strokePaint = new Paint();
        bitmapPaint = new Paint();
        currentPath = new Path();
        tempPath = new Path();
        inverseMatrix = new Matrix();
        displayMatrix = new Matrix();
        undoPaths = new Stack<Path>();
        undoPaints = new Stack<Paint>();
        redoPaths = new Stack<Path>();
        redoPaints = new Stack<Paint>();
        overflowPaths = new Stack<Path>();
        overflowPaints = new Stack<Paint>();
        blurRadius = 50;
        this.sourceBitmap = stickerView.stickerBitmap;
        this.stickerView = stickerView;

        // Get inverse matrix
        stickerView.stickerData.baseMatrix.invert(inverseMatrix);
        float[] values = new float[9];
        stickerView.stickerData.baseMatrix.getValues(values);
        // displayMatrix shifts strokes by the base translation less the mapped offset, so they
        // line up with the bitmap drawn at offsetX, offsetY.
        float[] tmpOffsets = new float[]{stickerView.stickerData.offsetX, stickerView.stickerData.offsetY};
        stickerView.stickerData.baseMatrix.mapPoints(tmpOffsets);
        displayMatrix.postTranslate(
                values[Matrix.MTRANS_X] - tmpOffsets[0],
                values[Matrix.MTRANS_Y] - tmpOffsets[1]
        );

        // Keep the sticker's alpha when drawing the result
        bitmapPaint.setAlpha(stickerView.getBitmapAlpha());

        // The brush starts at half the configured maximum size, using integer division.
        strokeWidth = context.getResources().getInteger(R.integer.eraser_sticker_size_max) / 2;
        historyLimit = context.getResources().getInteger(R.integer.eraser_sticker_history_max);

        initResultBitmap();
        configurePaint();
    }

    /**
     * Configures stroke options depending on blur radius and stroke width.
     */
    private void configurePaint() {
        strokePaint = new Paint();
        // With DST_IN and alpha 0, the pixels under a stroke become transparent.
        strokePaint.setAlpha(0);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // At 100 or more the edge is hard; at 0 or less the blur is widest, strokeWidth * 0.9; for
        // example width 40 at radius 50 gives a blur of 18.
        if (blurRadius >= 100) {
            strokePaint.setMaskFilter(null);
        } else if (blurRadius <= 0) {
            strokePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
        } else {
            strokePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * (100 - blurRadius) * 1.8f / 200, BlurMaskFilter.Blur.NORMAL));
        }
    }

    /**
     * Creates the result bitmap and draws the source bitmap onto it.
     */
    private void initResultBitmap() {
        // Allocates a new bitmap each time, so undo and redo discard the earlier result.
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas.setBitmap(resultBitmap);
        maskCanvas.setMatrix(null);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }

    /**
     * Redraws base by clearing canvas and drawing the original source bitmap.
     */
    private void redrawBase() {
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.setMatrix(null);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }

    /**
     * Undoes previous erase stroke drawn by the user.
     * Will not perform any action if undo stack is empty.
     */
    public void undo() {
        // Redrawing replays every stored stroke, so popping the last path is enough to undo it.
        if (!undoPaths.isEmpty()) {
            initResultBitmap();
            redoPaths.push(undoPaths.pop());
            redoPaints.push(undoPaints.pop());
            invalidate();

            if (undoRedoListener != null) {
                undoRedoListener.onRedoAvailable();
                if (undoPaths.isEmpty()) {
                    undoRedoListener.onUndoEmpty();
                }
            }
        }
    }

    /**
     * Redoes previous erase stroke drawn by the user.
     * Will not perform any action if redo stack is empty.
     */
    public void redo() {
        if (!redoPaths.isEmpty()) {
            initResultBitmap();
            undoPaths.push(redoPaths.pop());
            undoPaints.push(redoPaints.pop());
            invalidate();

            if (undoRedoListener != null) {
                undoRedoListener.onUndoAvailable();
                if (redoPaths.isEmpty()) {
                    undoRedoListener.onRedoEmpty();
                }
            }
        }
    }

    /**
     * Returns the alpha used when drawing the result bitmap.
     * @return alpha of the result bitmap paint
     */
    public int getBitmapAlpha() {
        return bitmapPaint.getAlpha();
    }

    /**
     * Returns the current blur radius of strokes.
     * @return current blur radius
     */
    public float getBlurRadius() {
        return blurRadius;
    }

    /**
     * Returns the bitmap with the erase strokes applied.
     * @return result bitmap
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Returns current stroke width.
     * @return current stroke width
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Every frame starts again from the source bitmap and replays all strokes, so cost grows
        // with the stroke count.
        redrawBase();

        c.setMatrix(stickerView.stickerData.baseMatrix);

        maskCanvas.setMatrix(inverseMatrix);

        for (Path p : overflowPaths) {
            tempPath.reset();
            tempPath.addPath(p, displayMatrix);
            // indexOf finds the first equal path, so matching a paint by index assumes no path
            // appears twice.
            maskCanvas.drawPath(tempPath, overflowPaints.elementAt(overflowPaths.indexOf(p)));
        }

        for (Path p : undoPaths) {
            tempPath.reset();
            tempPath.addPath(p, displayMatrix);
            maskCanvas.drawPath(tempPath, undoPaints.elementAt(undoPaths.indexOf(p)));
        }

        // currentPath is null after a finished stroke until the next press.
        if (currentPath != null) {
            tempPath.reset();
            tempPath.addPath(currentPath, displayMatrix);
            maskCanvas.drawPath(tempPath, strokePaint);
        }
        c.drawBitmap(resultBitmap, stickerView.stickerData.offsetX, stickerView.stickerData.offsetY, bitmapPaint);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xPos = event.getX();
        float yPos = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The paint is rebuilt on each press, so width and blur changes apply only to
                // strokes started afterwards.
                configurePaint();
                currentPath = new Path();
                currentPath.moveTo(xPos, yPos);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move without a prior press would find currentPath null.
                currentPath.lineTo(xPos, yPos);
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(xPos, yPos);
                // A new stroke makes the redo history invalid, as is usual for undo stacks.
                redoPaths.clear();
                redoPaints.clear();
                if (undoRedoListener != null) {
                    undoRedoListener.onRedoEmpty();
                    undoRedoListener.onUndoAvailable();
                }
                undoPaths.push(currentPath);
                // Each stroke keeps its own paint, so later setting changes do not alter earlier
                // strokes.
                undoPaints.push(strokePaint);
                currentPath = null;
                // strokes beyond the history limit are kept but can no longer be undone
                if(undoPaths.size() > historyLimit){
                    overflowPaths.push(undoPaths.firstElement());
                    overflowPaints.push(undoPaints.firstElement());
                    undoPaths.remove(0);
                    undoPaints.remove(0);
                }
                break;
            default:
                // Other actions such as cancel are not consumed, and the stroke in progress stays
                // in currentPath.
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Sets new blur radius.
     * @param newBlurRadius new blur radius to set
     */
    public void setBlurRadius(float newBlurRadius) {
        // Takes effect at the next press, when configurePaint runs again.
        blurRadius = newBlurRadius;
        invalidate();
    }

    /**
     * Sets new stroke width.
     * @param newWidth new width to set
     */
    public void setStrokeWidth(float newWidth) {
        strokeWidth = newWidth;
        invalidate();
    }

    /**
     * Sets undo / redo stage change listener.
     * @param listener listener to set
     */
    public void setUndoRedoStageChangeListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    /**
     * Listener for undo / redo stage changes.
     */
    public interface UndoRedoListener {
        void onUndoAvailable();
        void onUndoEmpty();
        void onRedoAvailable();
        void onRedoEmpty();
    }
}
