package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 90 degrees.
 */
public class ShapeVariant75 extends PolygonShape {
    public ShapeVariant75() {
        // The first corner points right, and the corners are 72 degrees apart.
        super(5, 90);
    }
}
