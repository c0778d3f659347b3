package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 60 degrees.
 */
public class ShapeVariant56 extends PolygonShape {
    public ShapeVariant56() {
        // The first corner is 60 degrees clockwise from the top, and the corners are 72 degrees
        // apart.
        super(5, 60);
    }
}
