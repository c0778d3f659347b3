package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 9 corners, turned by 15 degrees.
 */
public class ExtraShape05 extends PolygonShape {
    public ExtraShape05() {
        // The first corner is 15 degrees clockwise from the top, and the corners are 40 degrees
        // apart.
        super(9, 15);
    }
}
