package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 15 degrees.
 */
public class ShapeVariant40 extends PolygonShape {
    public ShapeVariant40() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 72 degrees
        // apart.
        super(5, 15);
    }
}
