package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 0 degrees.
 */
public class ShapeVariant12 extends PolygonShape {
    public ShapeVariant12() {
        // The top corner points straight up, and the corners are 45 degrees apart.
        super(8, 0);
    }
}
