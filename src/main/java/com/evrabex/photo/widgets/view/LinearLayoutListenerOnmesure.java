/*
 * A LinearLayout that passes each new size to an optional SizeListener and logs it; size changes
 * before setSizeListener are only logged.
 */
package com.evrabex.photo.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.evrabex.photo.listener.SizeListener;

public class LinearLayoutListenerOnmesure extends LinearLayout {


    public LinearLayoutListenerOnmesure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean measureCalled = false;

    public LinearLayoutListenerOnmesure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SizeListener measureListener;

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (measureListener != null) {
            // Only the new width and height reach the listener; oldw and oldh are dropped.
            measureListener.onSizeChanged(width, height);
        }

        Log.e("camera", " onSizeChanged " + width + " h " + height);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, and earlier size changes
     * are not replayed.
     */
    public void setSizeListener(SizeListener listener) {
        this.measureListener = listener;
    }
}
