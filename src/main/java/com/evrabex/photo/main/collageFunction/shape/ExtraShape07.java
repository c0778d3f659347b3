package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 3 corners, turned by 30 degrees.
 */
public class ExtraShape07 extends PolygonShape {
    public ExtraShape07() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 120 degrees
        // apart.
        super(3, 30);
    }
}
