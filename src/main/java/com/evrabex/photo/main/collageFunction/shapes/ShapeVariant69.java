package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 75 degrees.
 */
public class ShapeVariant69 extends PolygonShape {
    public ShapeVariant69() {
        // 75 is 30 plus one 45-degree step, so this draws the same as ExtraShape19.
        super(8, 75);
    }
}
