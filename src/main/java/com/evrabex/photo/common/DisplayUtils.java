package com.evrabex.photo.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Pixel sizes of the panels and list items, taken from the screen once initDisplay has run.
 */
public class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static void initDisplay(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Preview on the share screen, and its margin. */
    public static int getImageSize() {
        return screenWidth * 2 / 3;
    }

    public static int getMargin() {
        return screenWidth / 36;
    }

    /** The collage canvas starts square, as wide as the screen. */
    public static int getEditorWidth() {
        return screenWidth;
    }

    public static int getEditorHeight() {
        return screenWidth;
    }

    public static int getThumbSize() {
        return screenWidth / 5;
    }

    public static int getFrameListHeight() {
        return getThumbSize();
    }

    public static int getColorItemSize() {
        return screenWidth / 8;
    }

    public static int getPanelHeight() {
        return screenWidth / 4;
    }

    public static int getTransparentPanelHeight() {
        return getPanelHeight();
    }

    /** Room for the text panel's tabs above its font list of half the screen. */
    public static int getTextPanelHeight() {
        return screenHeight / 2 + getStickerHeight();
    }

    /** A page of stickers: two rows of half this height. */
    public static int getItemSize() {
        return screenWidth / 3;
    }

    /** The strip of sticker folders below the pages. */
    public static int getStickerHeight() {
        return screenWidth / 8;
    }

    public static int getStickerPagerHeight() {
        return getItemSize();
    }

    public static int getStickerTabHeight() {
        return getStickerHeight();
    }

    public static int getStickerListHeight() {
        return getItemSize() + getStickerHeight();
    }

    public static int getShopPanelHeight() {
        return getStickerListHeight();
    }
}
