package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 30 degrees.
 */
public class ExtraShape26 extends PolygonShape {
    public ExtraShape26() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 40 degrees
        // apart.
        super(9, 30);
    }
}
