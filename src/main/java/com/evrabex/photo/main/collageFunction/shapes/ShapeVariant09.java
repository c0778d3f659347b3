package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 0 degrees.
 */
public class ShapeVariant09 extends PolygonShape {
    public ShapeVariant09() {
        // The top corner points straight up, and the corners are 60 degrees apart.
        super(6, 0);
    }
}
