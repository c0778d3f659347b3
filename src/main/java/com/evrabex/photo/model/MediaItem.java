package com.evrabex.photo.model;

/**
 * A grid entry: an image file, or a drawable resource.
 */
public class MediaItem extends ImageItem {
    private int resourceId;

    /**
     * A null path makes the item read as a resource item whose id is 0.
     */
    public MediaItem(String path) {
        super(path, false);
    }

    public MediaItem(int resourceId) {
        super(null, false);
        this.resourceId = resourceId;
    }

    public boolean isResourceType() {
        return getPath() == null;
    }

    public int getResourceId() {
        return resourceId;
    }
}
