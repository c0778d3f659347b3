/*
 * Image view that passes every size change to an optional SizeListener and logs the new width and
 * height; measuring is left to ImageView.
 */
package com.evrabex.photo.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.evrabex.photo.listener.SizeListener;

public class ImageViewListenerOnmesure extends ImageView {

    private SizeListener listener;
    private boolean hasMeasured = false;

    public ImageViewListenerOnmesure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewListenerOnmesure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSizeListener(SizeListener layoutListener) {
        this.listener = layoutListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only changes after setSizeListener are reported. The first layout arrives with oldw and
        // oldh at 0, and the listener gets only the new width and height.
        if (listener != null) {
            listener.onSizeChanged(w, h);
        }
        Log.e("camera", " onSizeChanged " + w + " h " + h);
    }
}
