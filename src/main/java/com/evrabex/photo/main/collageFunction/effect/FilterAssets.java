package com.evrabex.photo.main.collageFunction.effect;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import face.swap.face.changer.R;

/**
 * The drawables of the effect panel and the blend mode of each texture. Index 0 is "none".
 */
public class FilterAssets {
    public static final int typeMultiply = 1;
    public static final int typeOverlay = 2;
    public static int[] textureThumbs = {R.drawable.effect_none, R.drawable.effect_texture_1, R.drawable.effect_texture_2};
    public static int[] textureImages = textureThumbs;
    public static int[] blendTypes = {0, typeMultiply, typeOverlay};
    public static int[] overlayThumbs = {R.drawable.effect_none, R.drawable.effect_light_1, R.drawable.effect_light_2};
    public static int[] overlayImages = overlayThumbs;
    // Premium items stay locked: nothing unlocks them.
    public static boolean unlocked = false;

    /**
     * Whether the effect lists mark items past their limit as locked.
     */
    public static boolean getAdapterConfig(Activity activity) {
        return !unlocked;
    }

    /**
     * The memory the app may use, in bytes; large textures are decoded at full size only above
     * about 10 MB.
     */
    public static long getMemorySize() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * The tables are built in; there is nothing to load.
     */
    public static void initAssets(FragmentActivity activity) {
    }

    public interface FilterCallback {
        void onLockedItemClicked();
    }

    public interface FilterReadyListener {
        void onReady();
    }

    public interface FilterSetupListener {
        void onSetupComplete();
    }
}
