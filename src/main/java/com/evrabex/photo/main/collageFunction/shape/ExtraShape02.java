package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 15 degrees.
 */
public class ExtraShape02 extends PolygonShape {
    public ExtraShape02() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 45 degrees
        // apart.
        super(8, 15);
    }
}
