package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 45 degrees.
 */
public class ShapeVariant48 extends PolygonShape {
    public ShapeVariant48() {
        // The first corner is 45 degrees clockwise from the top, and the corners are 60 degrees
        // apart.
        super(6, 45);
    }
}
