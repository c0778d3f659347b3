package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 15 degrees.
 */
public class ShapeVariant38 extends PolygonShape {
    public ShapeVariant38() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 90 degrees
        // apart.
        super(4, 15);
    }
}
