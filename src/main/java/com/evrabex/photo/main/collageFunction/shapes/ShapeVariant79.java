package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 90 degrees.
 */
public class ShapeVariant79 extends PolygonShape {
    public ShapeVariant79() {
        // The first corner points right, and the corners are 40 degrees apart.
        super(9, 90);
    }
}
