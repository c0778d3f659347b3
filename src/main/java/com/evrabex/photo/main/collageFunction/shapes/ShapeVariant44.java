package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 30 degrees.
 */
public class ShapeVariant44 extends PolygonShape {
    public ShapeVariant44() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 36 degrees
        // apart.
        super(10, 30);
    }
}
