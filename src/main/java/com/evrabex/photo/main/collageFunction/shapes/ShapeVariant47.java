package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 45 degrees.
 */
public class ShapeVariant47 extends PolygonShape {
    public ShapeVariant47() {
        // The first corner is 45 degrees clockwise from the top, and the corners are 72 degrees
        // apart.
        super(5, 45);
    }
}
