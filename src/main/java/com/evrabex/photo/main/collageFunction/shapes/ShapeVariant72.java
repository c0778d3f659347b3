package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 75 degrees.
 */
public class ShapeVariant72 extends PolygonShape {
    public ShapeVariant72() {
        // The first corner is 75 degrees clockwise from the top, and the corners are 36 degrees
        // apart.
        super(10, 75);
    }
}
