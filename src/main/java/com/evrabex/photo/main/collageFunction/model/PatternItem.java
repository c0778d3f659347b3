package com.evrabex.photo.main.collageFunction.model;

/**
 * One entry of a pattern list: a drawable, or an image file (or a folder of them) on disk.
 */
public class PatternItem {
    public boolean isFile;
    public String path;
    public int resId;
    private String title;
    private boolean titleVisible;

    /**
     * Leaves the title null and titleVisible false, so no title is shown.
     */
    public PatternItem(int resId) {
        this.resId = resId;
    }

    public PatternItem(int resId, String title, boolean titleVisible) {
        this.resId = resId;
        this.title = title;
        this.titleVisible = titleVisible;
    }

    /**
     * Only this constructor sets isFile. resId then stays 0.
     */
    public PatternItem(String filePath, String title, boolean titleVisible) {
        this.isFile = true;
        this.path = filePath;
        this.title = title;
        this.titleVisible = titleVisible;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    /**
     * Null for drawable entries, because only the file constructor sets path.
     */
    public String getThumbnailPath() {
        return path;
    }
}
