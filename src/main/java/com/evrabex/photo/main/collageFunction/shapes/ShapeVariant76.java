package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 90 degrees.
 */
public class ShapeVariant76 extends PolygonShape {
    public ShapeVariant76() {
        // 90 is 30 plus one 60-degree step, so this draws the same as ExtraShape12.
        super(6, 90);
    }
}
