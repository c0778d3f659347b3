package com.evrabex.photo.main.collageFunction.shape;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 8 corners, turned by 30 degrees.
 */
public class ExtraShape19 extends PolygonShape {
    public ExtraShape19() {
        // The first corner is 30 degrees clockwise from the top, and the corners are 45 degrees
        // apart.
        super(8, 30);
    }
}
