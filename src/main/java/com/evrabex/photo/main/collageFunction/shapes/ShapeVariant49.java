package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 45 degrees.
 */
public class ShapeVariant49 extends PolygonShape {
    public ShapeVariant49() {
        // The first corner is 45 degrees clockwise from the top, and the corners are about 51.4
        // degrees apart.
        super(7, 45);
    }
}
