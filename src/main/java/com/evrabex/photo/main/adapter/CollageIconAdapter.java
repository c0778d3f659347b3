/*
 * Shows a row of drawable icons from an array of resource ids and highlights one chosen icon with
 * a background colour. The adapter registers itself as the click handler on every item view it
 * inflates. On a click it uses the attached RecyclerView to find the clicked position, resets the
 * old highlighted holder and reports the choice to OnIconSelectListener. When notifySelection is
 * set, it then moves the highlight and records the new position. bindIcon repaints each bound view
 * from selectedPosition, so recycled views match the stored selection.
 */
package com.evrabex.photo.main.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrabex.photo.main.pattern.BasePatternAdapter;

import face.swap.face.changer.R;

@SuppressLint("InflateParams")
public class CollageIconAdapter extends BasePatternAdapter implements View.OnClickListener {
    /**
     * Resource ids, one per position; getItemCount is this array's length.
     */
    public int[] items;
    /**
     * Starts at 0 by Java default, so position 0 is highlighted on first bind until a click or
     * clearSelection (which sets -1, meaning none) changes it.
     */
    public int selectedPosition;
    OnIconSelectListener listener;
    int defaultColor;
    int selectedColor;
    View selectedView;
    RecyclerView recyclerView;
    /**
     * Also decides whether the listener receives a resource id or a position, as onClick shows.
     */
    boolean cropImages = false;
    /**
     * When false, clicks still reach the listener but the highlight and selectedPosition stay
     * where they were.
     */
    boolean notifySelection = true;

    public CollageIconAdapter(int[] items, OnIconSelectListener listener, int defaultColor, int selectedColor,
                              boolean cropImages, boolean notifySelection) {
        this.items = items;
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.cropImages = cropImages;

        this.notifySelection = notifySelection;
    }

    /**
     * Inflating with a null root drops the layout root's layout_ attributes, which is why the
     * InflateParams lint check is suppressed on the class.
     */
    public IconHolder createHolder(ViewGroup parent, int viewType) {
        View collageIcon = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_view, null);
        IconHolder holder = new IconHolder(collageIcon, cropImages);
        collageIcon.setOnClickListener(this);
        return holder;
    }

    @Override
    public void clearSelection() {
        selectedView = null;
        selectedPosition = -1;
    }

    /**
     * Both branches set a colour because a recycled view still carries the background of whatever
     * position it showed before.
     */
    public void bindIcon(IconHolder holder, final int position) {
        holder.setIconResource(items[position]);

        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
        } else {
            holder.itemView.setBackgroundColor(defaultColor);
        }
    }

    /**
     * Replaces the array only; the caller must notify the adapter for the new icons to show.
     */
    public void setItems(int[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIcon((IconHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        int selectedIndex = recyclerView.getChildPosition(v);
        // The holder for the old selection is null when it is off screen; its colour is then
        // corrected by bindIcon when it is next bound.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForPosition(selectedPosition);
        if (vh != null && vh.itemView != null) {
            vh.itemView.setBackgroundColor(defaultColor);
        }

        // with cropped images the listener gets the resource, otherwise the index
        if(cropImages) {
            listener.onIconSelect(items[selectedIndex]);
        } else {
            listener.onIconSelect(selectedIndex);
        }

        // Example: with icon 1 selected, clicking icon 3 paints 1 with defaultColor, reports 3 (or
        // items[3]), then stores 3 and paints the clicked view with selectedColor.
        if(notifySelection) {
            selectedPosition = selectedIndex;
            v.setBackgroundColor(selectedColor);
            selectedView = v;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnIconSelectListener {
        public void onIconSelect(int index);
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        private int iconResource;

        /**
         * With centerCrop false the scale type from the layout is left unchanged.
         */
        public IconHolder(View itemView, boolean centerCrop) {
            super(itemView);
            iconView = (ImageView)itemView.findViewById(R.id.image_view_collage_icon);

            if(centerCrop) {
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
            iconView.setImageResource(this.iconResource);
        }
    }
}
