// Stand-in for the blur library that no registry serves: a box blur in Java, three passes, which
// comes close to a Gaussian blur. Radius 0 returns an unblurred copy.
package lib.blur.core.internal;

import android.content.Context;
import android.graphics.Bitmap;

public final class BlurProcessor {
    private BlurProcessor() {
    }

    public static Bitmap blur(Context context, Bitmap source, BlurSettings settings) {
        Bitmap bitmap = Bitmap.createScaledBitmap(source, settings.width, settings.height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (settings.radius <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, settings.radius, 1, w);
            boxBlur(buffer, pixels, h, w, settings.radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each run of 2 * radius + 1 pixels along lines of the given length; step moves along
     * a line and lineStep to the next line. Edge pixels repeat past the border.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, in[start + clamp(i - radius, length) * step], -1);
                add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
