/*
 * Lets one DecorateView child own a touch gesture. On ACTION_DOWN the child with the highest score
 * for the touch point is selected and the other children are deselected. The selected child then
 * gets that down event and every later move, up and pointer-up event until the gesture ends. Every
 * child must be a DecorateView, since each one is cast without a check.
 */
package com.evrabex.photo.widgets.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evrabex.photo.main.collageFunction.textsticker.DecorateView;

public class TextStickerFrameLayout extends FrameLayout {
  /**
   * Child receiving the current gesture; null between gestures or when the down hit no child.
   */
  DecorateView selectedStickerView = null;

  public TextStickerFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextStickerFrameLayout(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Index of the selected child for the current gesture, or -1 when there is none.
   */
  int selectedPosition = -1;

  /**
   * Returns the index of the child with the highest touch score, or -1 when there are no children.
   * Since bestScore starts at -1, a child scoring -1 or less is never chosen; on ties the earliest
   * child wins.
   */
  private int findTouchedChild(float x, float y) {
    int result = -1;
    if (getChildCount() > 0) {
      float bestScore = -1;
      for (int i = 0; i < getChildCount(); i++) {
        DecorateView child = (DecorateView) getChildAt(i);
        float score = child.getTouchScore(x, y);
        if (score > bestScore) {
          bestScore = score;
          result = i;
        }
      }
    }
    return result;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN: {
        float touchedPointX = ev.getX();
        float touchedPointY = ev.getY();
        selectedPosition = findTouchedChild(touchedPointX, touchedPointY);
        DecorateView touchedView = null;
        if (selectedPosition >= 0) {
          if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
              if (i != selectedPosition) {
                DecorateView deView = (DecorateView) getChildAt(i);
                deView.setViewSelected(false);
              }
            }
          }
          touchedView = (DecorateView) getChildAt(selectedPosition);
          // The touch point is set before the child sees the down event.
          touchedView.setTouchPoint(touchedPointX, touchedPointY);
          selectedStickerView = touchedView;
          selectedStickerView.dispatchTouchEvent(ev);
        }
        Log.e("StickerFrameLayout", "p = " + ev.getPointerCount());
      }
      break;
      case MotionEvent.ACTION_MOVE: {
        if (selectedStickerView != null) {
          selectedStickerView.dispatchTouchEvent(ev);
        }
      }
      break;
      case MotionEvent.ACTION_UP: {
        if (selectedStickerView != null) {
          selectedStickerView.dispatchTouchEvent(ev);
        }
        // The selection is cleared only on ACTION_UP; other actions leave it in place.
        selectedStickerView = null;
        selectedPosition = -1;
      }
      break;
      case MotionEvent.ACTION_POINTER_UP: {
        if (selectedStickerView != null) {
          selectedStickerView.dispatchTouchEvent(ev);
        }
      }
      break;
    }
    // True only while a child is selected. Returning false on a down with no child means the
    // framework sends no further events of that gesture, and after ACTION_UP the reset makes this
    // false.
    return selectedPosition >= 0;
  }
}
