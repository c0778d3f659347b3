package com.evrabex.photo.main.collageFunction.sticker;

/**
 * Orders items by name: the title, or empty for an item made without one.
 */
public class SortableItem implements Comparable {

	public int position;
	public String title;
	public String description;
	public String label;
	private final String tier = "Premium";
	boolean selected = false;
	private String name = "";
	private int rank;

	public SortableItem(int position) {
		this.position = position;
		this.selected = false;
		this.rank = 0;
	}
	public SortableItem(int position, String title) {
		this.position = position;
		this.title = title;
		this.name = title;
		this.selected = false;
		this.rank = 0;
	}

	/**
	 * The cast throws for any object that is not a SortableItem.
	 */
	public int compareTo(Object other) {
		return compareByName((SortableItem) other);
	}

	public int getRank() {
		return this.rank;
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

	public String getLabel() {
		return this.label;
	}
}
