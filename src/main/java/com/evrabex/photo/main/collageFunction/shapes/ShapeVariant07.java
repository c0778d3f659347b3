package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 0 degrees.
 */
public class ShapeVariant07 extends PolygonShape {
    public ShapeVariant07() {
        // The top corner points straight up, and the corners are 72 degrees apart.
        super(5, 0);
    }
}
