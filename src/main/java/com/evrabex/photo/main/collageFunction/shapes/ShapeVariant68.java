package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 75 degrees.
 */
public class ShapeVariant68 extends PolygonShape {
    public ShapeVariant68() {
        // The first corner is 75 degrees clockwise from the top, and the corners are about 51.4
        // degrees apart.
        super(7, 75);
    }
}
