package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 90 degrees.
 */
public class ShapeVariant78 extends PolygonShape {
    public ShapeVariant78() {
        // 90 is two 45-degree steps, so this draws the same as the 0-degree octagon.
        super(8, 90);
    }
}
