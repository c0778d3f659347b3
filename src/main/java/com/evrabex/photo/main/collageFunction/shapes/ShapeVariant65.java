package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 75 degrees.
 */
public class ShapeVariant65 extends PolygonShape {
    public ShapeVariant65() {
        // The first corner is 75 degrees clockwise from the top, and the corners are 90 degrees
        // apart.
        super(4, 75);
    }
}
