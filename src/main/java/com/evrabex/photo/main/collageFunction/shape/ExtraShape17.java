package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 30 degrees.
 */
public class ExtraShape17 extends PolygonShape {
    public ExtraShape17() {
        // The first corner is 30 degrees clockwise from the top, and the corners are about 51.4
        // degrees apart.
        super(7, 30);
    }
}
