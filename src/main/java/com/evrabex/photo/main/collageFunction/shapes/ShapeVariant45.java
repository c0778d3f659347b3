package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 45 degrees.
 */
public class ShapeVariant45 extends PolygonShape {
    public ShapeVariant45() {
        // The first corner is 45 degrees clockwise from the top, and the corners are 120 degrees
        // apart.
        super(3, 45);
    }
}
