package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 6 corners, turned by 30 degrees.
 */
public class ExtraShape12 extends PolygonShape {
    public ExtraShape12() {
        // The sides at top and bottom are flat. The corners are 60 degrees apart.
        super(6, 30);
    }
}
