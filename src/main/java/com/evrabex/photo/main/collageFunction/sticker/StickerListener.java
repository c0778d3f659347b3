/*
 * Single callback receiving a SortableItem and its int position on update.
 */
package com.evrabex.photo.main.collageFunction.sticker;

public interface StickerListener {
    void onStickerUpdated(SortableItem stickerItem, int pos);
}
