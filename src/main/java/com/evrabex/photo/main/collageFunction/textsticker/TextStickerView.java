/*
 * Shows one TextData as a DecorateView: the data, content bounds and drawing that the base view
 * asks for all come from that TextData, and the bounds and drawing are handed to
 * TextStickerController.
 */
package com.evrabex.photo.main.collageFunction.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A text on the photo, drawn as it is drawn into the saved picture.
 */
public class TextStickerView extends DecorateView {
    private final TextData textData;

    public TextStickerView(Context context, TextData textData, Bitmap deleteIcon, Bitmap zoomIcon) {
        super(context, deleteIcon, zoomIcon);
        this.textData = textData;
    }

    public TextData getTextData() {
        return textData;
    }

    @Override
    public DecorateData getData() {
        return textData;
    }

    @Override
    protected RectF getContentBounds() {
        // Bounds are computed afresh on every call from the current width, so they follow any
        // resize of the view.
        return TextStickerController.getTextBounds(textData, getWidth());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        TextStickerController.drawText(canvas, textData, getWidth());
    }
}
