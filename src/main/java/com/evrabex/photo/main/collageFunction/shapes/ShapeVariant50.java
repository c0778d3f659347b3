package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 45 degrees.
 */
public class ShapeVariant50 extends PolygonShape {
    public ShapeVariant50() {
        // 45 is one corner step, so this draws the same as the 0-degree octagon.
        super(8, 45);
    }
}
