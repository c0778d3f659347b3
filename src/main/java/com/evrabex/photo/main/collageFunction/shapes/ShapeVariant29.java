package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 15 degrees.
 */
public class ShapeVariant29 extends PolygonShape {
    public ShapeVariant29() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 120 degrees
        // apart.
        super(3, 15);
    }
}
