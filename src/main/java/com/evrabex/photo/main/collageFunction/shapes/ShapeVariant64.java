package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 75 degrees.
 */
public class ShapeVariant64 extends PolygonShape {
    public ShapeVariant64() {
        // The first corner is 75 degrees clockwise from the top, and the corners are 120 degrees
        // apart.
        super(3, 75);
    }
}
