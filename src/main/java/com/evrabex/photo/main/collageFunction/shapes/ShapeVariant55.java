package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 60 degrees.
 */
public class ShapeVariant55 extends PolygonShape {
    public ShapeVariant55() {
        // The first corner is 60 degrees clockwise from the top, and the corners are 90 degrees
        // apart.
        super(4, 60);
    }
}
