/*
 * Declares the callback a DecorateView uses to report its data and itself when selected.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

public class StickerEvents {

    public interface StickerEventListener {
        void onDecorateDataSelected(DecorateData data);

        void onDecorateViewSelected(DecorateView view);
    }
}
