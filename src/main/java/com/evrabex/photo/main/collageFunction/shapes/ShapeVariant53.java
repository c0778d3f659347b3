package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 45 degrees.
 */
public class ShapeVariant53 extends PolygonShape {
    public ShapeVariant53() {
        // The first corner is 45 degrees clockwise from the top, and the corners are 36 degrees
        // apart.
        super(10, 45);
    }
}
