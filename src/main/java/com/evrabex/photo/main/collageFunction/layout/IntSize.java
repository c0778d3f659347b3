/*
 * Holds a mutable integer width and height pair in public fields.
 */
package com.evrabex.photo.main.collageFunction.layout;

public class IntSize {
    public int width;
    public int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
