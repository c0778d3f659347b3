package com.evrabex.photo.model;

/**
 * A list entry named by a path (a file, or a colour such as "#RRGGBB"), with its check mark.
 */
public class ImageItem {
    private String path;
    private boolean checked;

    public ImageItem(String path, boolean checked) {
        this.path = path;
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public boolean getChecked() {
        return checked;
    }
}
