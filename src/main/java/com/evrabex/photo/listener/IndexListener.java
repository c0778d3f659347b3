package com.evrabex.photo.listener;

/**
 * Tap on a list item, by its position.
 */
public interface IndexListener {
    void onIndexSelected(int index);
}
