package com.evrabex.photo.main.collageFunction.layout;

import android.graphics.PointF;

import java.util.List;

/**
 * One collage template: each piece is a four-corner polygon in pixels, and spacing is the gap in
 * pixels that the collage leaves around each piece (none unless set).
 */
public class PieceLayout {
    /**
     * The list passed in is stored as it is, so later changes to that list show in this layout.
     */
    public final List<PointF[]> pieces;
    public float spacing;

    public PieceLayout(List<PointF[]> pieces) {
        this.pieces = pieces;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }
}
