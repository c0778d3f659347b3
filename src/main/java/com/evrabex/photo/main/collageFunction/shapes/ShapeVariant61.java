package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 60 degrees.
 */
public class ShapeVariant61 extends PolygonShape {
    public ShapeVariant61() {
        // 60 is 15 plus one 45-degree step, so this draws the same as ExtraShape02.
        super(8, 60);
    }
}
