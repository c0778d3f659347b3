/*
 * Circular image view, built on the CircleImageView library, that reports every size change to an
 * optional SizeListener and logs it.
 */
package com.evrabex.photo.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.evrabex.photo.listener.SizeListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleImageListenerOnmeasure extends CircleImageView {

    private SizeListener listener;
    private boolean hasMeasured = false;

    public CircleImageListenerOnmeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageListenerOnmeasure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Every scale type passed in is rejected with a RuntimeException.
        throw new RuntimeException("Stub!");
    }

    public void setSizeListener(SizeListener layoutListener) {
        this.listener = layoutListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onSizeChanged runs after layout when the size differs, including the first layout from
        // 0x0; a listener set later is not told the current size.
        if (listener != null) {
            listener.onSizeChanged(w, h);
        }
        Log.e("camera", " onSizeChanged " + w + " h " + h);
    }
}
