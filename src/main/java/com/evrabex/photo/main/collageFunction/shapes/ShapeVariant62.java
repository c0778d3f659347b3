package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 60 degrees.
 */
public class ShapeVariant62 extends PolygonShape {
    public ShapeVariant62() {
        // The first corner is 60 degrees clockwise from the top, and the corners are 40 degrees
        // apart.
        super(9, 60);
    }
}
