package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 15 degrees.
 */
public class ShapeVariant42 extends PolygonShape {
    public ShapeVariant42() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 60 degrees
        // apart.
        super(6, 15);
    }
}
