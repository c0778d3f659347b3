package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 0 degrees.
 */
public class ShapeVariant11 extends PolygonShape {
    public ShapeVariant11() {
        // The top corner points straight up, and the corners are about 51.4 degrees apart.
        super(7, 0);
    }
}
