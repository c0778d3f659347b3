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
    /** Editor open modes, held in fontIndex. */
    public static final int modeOne = 1;
    public static final int modeThree = 3;
    public static int fontIndex;

    /** Canvas size, and the frame's width and height on it. */
    public static int canvasWidth;
    public static int canvasHeight;
    public static int offsetX;
    public static int offsetY;

    /** The current frame, a file name under assets/frames. */
    public static String defaultImageName;

    /** The text sticker being made: text, font, size, colours, shader and alignment. */
    public static String defaultText = "";
    public static Typeface typeface;
    public static float defaultFontSize;
    public static ColorStateList textColorStates;
    public static int primaryColor;
    public static Shader textShader;
    public static int gravity = Gravity.CENTER;
    /** The picked text colour. */
    public static int shadowRadius;
    public static int textColorRes;
    /** Shadow radius, dx and dy, and the shadow colour resource. */
    public static float paddingLeft;
    public static float paddingTop;
    public static float paddingRight;
    public static int secondaryColor;
    public static int shadowImageRes;

    /** Transparency in percent. */
    public static float strokeWidth = 100;
    /** True while the canvas is in swap mode. */
    public static boolean hasShadow;

    public static void setTypeface(Typeface face) {
        typeface = face;
    }

    public static void setFontFromAsset(String fileName) {
        typeface = Typeface.createFromAsset(AppController.getInstance().getAssets(), "font_text/" + fileName);
    }
}
