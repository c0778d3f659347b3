package com.evrabex.photo.listener;

/**
 * The canvas's frame size or position has changed.
 */
public interface PositionListener {
    void onPositionChanged(int x, int y);
}
