package com.evrabex.photo.listener;

/**
 * Action run after an interstitial or a dialog.
 */
public interface ActionListener {
    void onAction();
}
