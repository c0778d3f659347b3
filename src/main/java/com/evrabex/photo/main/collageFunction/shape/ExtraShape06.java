package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 10 corners, turned by 15 degrees.
 */
public class ExtraShape06 extends PolygonShape {
    public ExtraShape06() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 36 degrees
        // apart.
        super(10, 15);
    }
}
