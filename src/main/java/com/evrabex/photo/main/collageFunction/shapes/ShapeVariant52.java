package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 45 degrees.
 */
public class ShapeVariant52 extends PolygonShape {
    public ShapeVariant52() {
        // The first corner is 45 degrees clockwise from the top, and the corners are 40 degrees
        // apart.
        super(9, 45);
    }
}
