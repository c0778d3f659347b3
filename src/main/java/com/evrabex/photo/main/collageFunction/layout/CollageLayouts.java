package com.evrabex.photo.main.collageFunction.layout;

import java.util.List;

/**
 * Holds the collage templates; a subclass fills the list, one PieceLayout for each template.
 */
public class CollageLayouts {
    public List<PieceLayout> layouts;
}
