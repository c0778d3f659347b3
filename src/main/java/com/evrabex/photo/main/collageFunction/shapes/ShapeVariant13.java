package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 0 degrees.
 */
public class ShapeVariant13 extends PolygonShape {
    public ShapeVariant13() {
        // The top corner points straight up, and the corners are 40 degrees apart.
        super(9, 0);
    }
}
