package com.evrabex.photo.main.collageFunction.extrashapes;

import com.evrabex.photo.main.collageFunction.shapes.PolygonShape;

/**
 * Placeholder shape: a regular polygon with 7 corners, turned by 15 degrees.
 */
public class ExtraShape01 extends PolygonShape {
    public ExtraShape01() {
        super(7, 15);
    }
}
