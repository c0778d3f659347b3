package com.evrabex.photo.listener;

/**
 * A view's new measured size.
 */
public interface SizeListener {
    void onSizeChanged(int w, int h);
}
