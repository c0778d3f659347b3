package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 0 degrees.
 */
public class ShapeVariant19 extends PolygonShape {
    public ShapeVariant19() {
        // The top corner points straight up, and the corners are 36 degrees apart.
        super(10, 0);
    }
}
