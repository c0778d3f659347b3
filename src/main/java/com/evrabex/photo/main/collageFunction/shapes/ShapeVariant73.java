package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 90 degrees.
 */
public class ShapeVariant73 extends PolygonShape {
    public ShapeVariant73() {
        // The first corner points right, and the corners are 120 degrees apart.
        super(3, 90);
    }
}
