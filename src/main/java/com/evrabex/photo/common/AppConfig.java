package com.evrabex.photo.common;

import android.content.res.ColorStateList;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;

import com.evrabex.photo.AppController;

/**
 * Editor state shared by the collage canvas and its panels, which announce changes by broadcast.
 */
public class AppConfig {
    /** Editor open modes, held in editorMode. */
    public static final int modeDefault = 1;
    public static final int modeFrame = 3;
    public static int editorMode;

    /** Canvas size, and the frame's width and height on it. */
    public static int canvasWidth;
    public static int canvasHeight;
    public static int frameWidth;
    public static int frameHeight;

    /** The current frame, a file name under assets/frames. */
    public static String frameName;

    /** The text sticker being made: text, font, size, colours, shader and alignment. */
    public static String defaultText = "";
    public static Typeface typeface;
    public static float defaultFontSize;
    public static ColorStateList textColorStates;
    public static int shadowColor;
    public static Shader textShader;
    public static int gravity = Gravity.CENTER;
    /** The picked text colour. */
    public static int textColor;
    public static int textColorRes;
    /** Shadow radius, dx and dy, and the shadow colour resource. */
    public static float shadowRadius;
    public static float shadowDx;
    public static float shadowDy;
    public static int shadowColorRes;
    public static int shaderImageRes;

    /** The frame's opacity in percent. */
    public static float opacity = 100;
    /** True while the canvas is in swap mode. */
    public static boolean swapMode;

    public static void setTypeface(Typeface face) {
        typeface = face;
    }

    public static void setFontFromAsset(String fileName) {
        typeface = Typeface.createFromAsset(AppController.getInstance().getAssets(), "font_text/" + fileName);
    }
}
