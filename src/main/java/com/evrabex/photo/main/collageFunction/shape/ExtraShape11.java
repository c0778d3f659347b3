package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 5 corners, turned by 30 degrees.
 */
public class ExtraShape11 extends PolygonShape {
    public ExtraShape11() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 72 degrees
        // apart.
        super(5, 30);
    }
}
