package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 45 degrees.
 */
public class ShapeVariant46 extends PolygonShape {
    public ShapeVariant46() {
        // A square with sides parallel to the box. With radius 100 each side is about 141.
        super(4, 45);
    }
}
