package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 60 degrees.
 */
public class ShapeVariant54 extends PolygonShape {
    public ShapeVariant54() {
        // The first corner is 60 degrees clockwise from the top, and the corners are 120 degrees
        // apart.
        super(3, 60);
    }
}
