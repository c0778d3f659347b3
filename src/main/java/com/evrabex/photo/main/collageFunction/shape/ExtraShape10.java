package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 4 corners, turned by 30 degrees.
 */
public class ExtraShape10 extends PolygonShape {
    public ExtraShape10() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 90 degrees
        // apart.
        super(4, 30);
    }
}
