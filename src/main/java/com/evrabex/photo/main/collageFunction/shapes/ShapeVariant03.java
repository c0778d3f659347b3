package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 0 degrees.
 */
public class ShapeVariant03 extends PolygonShape {
    public ShapeVariant03() {
        // The top corner points straight up, and the corners are 120 degrees apart.
        super(3, 0);
    }
}
