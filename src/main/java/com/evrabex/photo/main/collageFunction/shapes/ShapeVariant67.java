package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 75 degrees.
 */
public class ShapeVariant67 extends PolygonShape {
    public ShapeVariant67() {
        // 75 is 15 plus one 60-degree step, so this draws the same as ShapeVariant42.
        super(6, 75);
    }
}
