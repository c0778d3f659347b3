package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 60 degrees.
 */
public class ShapeVariant58 extends PolygonShape {
    public ShapeVariant58() {
        // 60 is one corner step, so this draws the same as the 0-degree hexagon.
        super(6, 60);
    }
}
