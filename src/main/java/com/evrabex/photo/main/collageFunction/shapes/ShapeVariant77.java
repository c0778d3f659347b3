package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 90 degrees.
 */
public class ShapeVariant77 extends PolygonShape {
    public ShapeVariant77() {
        // The first corner points right, and the corners are about 51.4 degrees apart.
        super(7, 90);
    }
}
