package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 75 degrees.
 */
public class ShapeVariant70 extends PolygonShape {
    public ShapeVariant70() {
        // The first corner is 75 degrees clockwise from the top, and the corners are 40 degrees
        // apart.
        super(9, 75);
    }
}
