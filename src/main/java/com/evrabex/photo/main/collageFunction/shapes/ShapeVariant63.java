package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 60 degrees.
 */
public class ShapeVariant63 extends PolygonShape {
    public ShapeVariant63() {
        // The first corner is 60 degrees clockwise from the top, and the corners are 36 degrees
        // apart.
        super(10, 60);
    }
}
