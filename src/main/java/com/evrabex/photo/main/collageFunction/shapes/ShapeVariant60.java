package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 60 degrees.
 */
public class ShapeVariant60 extends PolygonShape {
    public ShapeVariant60() {
        // The first corner is 60 degrees clockwise from the top, and the corners are about 51.4
        // degrees apart.
        super(7, 60);
    }
}
