/*
 * Data holder for a resource id with optional text fields, compared through getName so that lists
 * of entries can be sorted.
 */
package com.evrabex.photo.main.collageFunction.sticker;

/**
 * Orders items by name: the title, or empty for an item made without one.
 */
public class SortableItem implements Comparable {

	public int resourceId;
	public String title;
	public String description;
	public String path;
	private final String tier = "Premium";
	boolean selected = false;
	private String name = "";
	private int type;

	public SortableItem(int resourceId) {
		this.resourceId = resourceId;
		this.selected = false;
		this.type = 0;
	}
	public SortableItem(int resourceId, String title) {
		this.resourceId = resourceId;
		this.title = title;
		// A null title makes name null here, and getName().compareTo would then throw
		// NullPointerException.
		this.name = title;
		this.selected = false;
		this.type = 0;
	}

	public int compareTo(Object other) {
		// Casts its argument, so comparing with an object of any other type throws
		// ClassCastException.
		return compareByName((SortableItem) other);
	}

	public int getType() {
		return this.type;
	}

	public int compareByName(SortableItem other) {
		return this.getName().compareTo(other.getName());
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public String getPath() {
		return this.path;
	}
}
