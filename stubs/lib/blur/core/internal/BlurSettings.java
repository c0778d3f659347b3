// Stand-in for the blur library that no registry serves: the size of the blurred picture and the
// blur radius in pixels.
package lib.blur.core.internal;

public class BlurSettings {
    public int width;
    public int height;
    public int radius;
}
