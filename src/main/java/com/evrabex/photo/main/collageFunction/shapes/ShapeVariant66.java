package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 75 degrees.
 */
public class ShapeVariant66 extends PolygonShape {
    public ShapeVariant66() {
        // The first corner is 75 degrees clockwise from the top, and the corners are 72 degrees
        // apart.
        super(5, 75);
    }
}
