package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 0 degrees.
 */
public class ShapeVariant05 extends PolygonShape {
    public ShapeVariant05() {
        // A diamond. The corners are at top, right, bottom and left.
        super(4, 0);
    }
}
