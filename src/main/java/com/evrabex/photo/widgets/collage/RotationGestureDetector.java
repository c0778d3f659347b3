/*
 * Reports the angle, in degrees, by which the line between two touching pointers has turned since
 * the second pointer went down. handleTouch keeps the two pointer ids and their start positions.
 * On each move with both pointers still down, it computes the angle with calculateAngle, stores it
 * and notifies the listener, which reads the value through getRotationAngle. The angle is
 * cumulative from the start positions, not a per-move delta.
 */
package com.evrabex.photo.widgets.collage;

import android.view.MotionEvent;

public class RotationGestureDetector
{

    private static final int INVALID_POINTER_ID = -1;
    private float rotationAngle;

    private float startX1;
    private float startY1;

    private float startX2;
    private float startY2;

    private int firstPointerId = INVALID_POINTER_ID;
    private int secondPointerId = INVALID_POINTER_ID;

    private OnRotationListener listener;

    public RotationGestureDetector(OnRotationListener listener)
    {
        this.listener = listener;
    }


  /**
   * a1 is the direction from the first pointer to the second at the start, and a2 is the current
   * direction; their difference is folded into [-180, 180]. Example: a start along +x (a1 = 0) and
   * a current direction along +y (a2 = 90) gives -90, and a raw 350 folds to -10.
   */
  private float calculateAngle(float X1, float Y1, float X0, float Y0, float X2, float Y2, float X3, float Y3) {
    float a1 = (float) Math.atan2(Y1 - Y0, X1 - X0);
    float a2 = (float) Math.atan2(Y2 - Y3, X2 - X3);
    float angle = (float) Math.toDegrees(a1 - a2) % 360;
    if (angle < -180.f) angle += 360.0f;
    if (angle > 180.f) angle -= 360.0f;
    return angle;
  }


  /**
   * Extract the rotation angle
   *
   * @return The rotation angle
   */
    public float getRotationAngle() {
        return rotationAngle;
    }


    public boolean handleTouch(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        firstPointerId = event.getPointerId(event.getActionIndex());
        break;
      }
      case MotionEvent.ACTION_POINTER_DOWN: {
        // Any later pointer going down replaces the second id and resets the start positions.
        secondPointerId = event.getPointerId(event.getActionIndex());

        final int firstPointerIndex = event.findPointerIndex(firstPointerId);
        final int secondPointerIndex = event.findPointerIndex(secondPointerId);
        final int pointerCount = event.getPointerCount();
        if (firstPointerIndex < 0 || firstPointerIndex >= pointerCount || secondPointerIndex < 0 || secondPointerIndex >= pointerCount) {
          // Clearing the second id keeps ACTION_MOVE from computing with a pointer it cannot
          // resolve.
          secondPointerId = INVALID_POINTER_ID;
          break;
        }

        startX1 = event.getX(firstPointerIndex);
        startY1 = event.getY(firstPointerIndex);
        startX2 = event.getX(secondPointerIndex);
        startY2 = event.getY(secondPointerIndex);
        break;
      }
      case MotionEvent.ACTION_UP:
        firstPointerId = INVALID_POINTER_ID;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Clears the second id whichever pointer lifted, so moves stop updating until another
        // pointer goes down.
        secondPointerId = INVALID_POINTER_ID;
        break;
      case MotionEvent.ACTION_MOVE: {
        if (firstPointerId != INVALID_POINTER_ID && secondPointerId != INVALID_POINTER_ID) {
          final int firstPointerIndex = event.findPointerIndex(firstPointerId);
          final int secondPointerIndex = event.findPointerIndex(secondPointerId);
          final int pointerCount = event.getPointerCount();
          if (firstPointerIndex < 0 || firstPointerIndex >= pointerCount || secondPointerIndex < 0 || secondPointerIndex >= pointerCount) {
            break;
          }

          // new x,y for first finger
          float x1 = event.getX(event.findPointerIndex(firstPointerId));
          float y1 = event.getY(event.findPointerIndex(firstPointerId));

          // new x,y for second finger
          float x2 = event.getX(event.findPointerIndex(secondPointerId));
          float y2 = event.getY(event.findPointerIndex(secondPointerId));

          rotationAngle = calculateAngle(startX2, startY2, startX1, startY1, x2, y2, x1, y1);
          if (listener != null) {
            listener.onRotation(this);
          }
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
        firstPointerId = INVALID_POINTER_ID;
        secondPointerId = INVALID_POINTER_ID;
        break;
    }

    // Returns true for every action.
    return true;
  }


  public interface OnRotationListener
    {
        void onRotation(RotationGestureDetector rotationDetector);
    }

}
