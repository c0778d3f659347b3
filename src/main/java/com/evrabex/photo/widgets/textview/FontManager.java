/*
 * A lazily created singleton: the first getInstance call reads two font files from the app's
 * assets, and later calls return the same three typefaces.
 */
package com.evrabex.photo.widgets.textview;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.evrabex.photo.AppController;

/**
 * The app's fonts, loaded once from assets/font_text/.
 */
public class FontManager {
    /**
     * Null until the first getInstance call.
     */
    private static FontManager instance;

    public final Typeface headerTypeface;
    public final Typeface titleFont;
    public final Typeface typeface;

    private FontManager(AssetManager assets) {
        headerTypeface = Typeface.createFromAsset(assets, "font_text/DejaVuSerif-Bold.ttf");
        // The same object as headerTypeface, so titles are drawn in the bold face.
        titleFont = headerTypeface;
        typeface = Typeface.createFromAsset(assets, "font_text/DejaVuSerif.ttf");
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager(AppController.getInstance().getAssets());
        }
        return instance;
    }
}
