package com.evrabex.photo.main.collageFunction.shapes;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 90 degrees.
 */
public class ShapeVariant74 extends PolygonShape {
    public ShapeVariant74() {
        // 90 is one corner step, so this draws the same diamond as the 0-degree square.
        super(4, 90);
    }
}
