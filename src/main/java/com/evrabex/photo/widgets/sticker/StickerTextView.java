package com.evrabex.photo.widgets.sticker;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.evrabex.photo.common.AppConfig;

/**
 * A text sticker on the collage canvas. It is built from the text settings that
 * TextEditorFragment leaves in AppConfig when a new text is confirmed; an existing sticker is
 * edited in place by TextEditorFragment, which then calls refresh.
 */
public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
        setText(AppConfig.defaultText);
        setTypeface(AppConfig.typeface);
        // COMPLEX_UNIT_PX: AppConfig.defaultFontSize is in pixels, not sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.defaultFontSize);
        setTextColor(AppConfig.textColorStates);
        setShadowLayer(AppConfig.shadowRadius, AppConfig.shadowDx, AppConfig.shadowDy, AppConfig.shadowColor);
        // While a shader is set on the paint it colours the glyphs instead of the text colour.
        getPaint().setShader(AppConfig.textShader);
        setGravity(AppConfig.gravity);
    }

    /**
     * Lays the sticker out again after its text, typeface or colours were changed.
     */
    public void refresh() {
        // requestLayout because new text may change the size; invalidate redraws even when the
        // size is unchanged.
        requestLayout();
        invalidate();
    }

    /**
     * One full turn of the sticker.
     */
    public void playAnimation() {
        // rotationBy is relative, so each call adds a further turn.
        animate().rotationBy(360f).setDuration(800);
    }
}
