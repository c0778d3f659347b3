/*
 * Shows filter preview images from an array of resource ids, with one selected item marked by a
 * background resource. A selection can come from a tap (onClick) or from code (selectView or
 * setSelectedPosition). Each path stores selectedPosition and notifies OnSelectListener, and a tap
 * also notifies OnFilterListener. setSelectListener must be called before any selection, and the
 * adapter must be attached to a RecyclerView before taps or selectView. bindHolder recomputes each
 * item's lock flag and background on every bind.
 */
package com.evrabex.photo.main.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import face.swap.face.changer.R;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public int[] items;
    OnFilterListener filterListener;
    int unselectedBackground;
    int selectedBackground;
    OnSelectListener selectListener;
    View selectedView;
    RecyclerView recyclerView;
    /**
     * The constructor always overwrites this default.
     */
    public int lockAfterPosition = 1000;
    boolean lockEnabled = false;
    /**
     * Defaults to 0, so the first item shows as selected until another selection is made.
     */
    private int selectedPosition;

    public FilterAdapter(int[] items, OnFilterListener filterListener, int unselectedBackground, int selectedBackground,
                         int lockAfterPosition, boolean lockEnabled) {
        this.items = items;
        this.filterListener = filterListener;
        this.unselectedBackground = unselectedBackground;
        this.selectedBackground = selectedBackground;
        this.lockAfterPosition = lockAfterPosition;
        this.lockEnabled = lockEnabled;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FilterHolder createHolder(ViewGroup parent, int viewType) {
        View filterItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_fragment, null);
        FilterHolder holder = new FilterHolder(filterItem);
        // The holder only stores this listener; taps are handled by the adapter's own onClick.
        holder.setFilterListener(filterListener);
        filterItem.setOnClickListener(this);
        return holder;
    }

    /**
     * Updates state and calls selectListener without repainting any view; selectView is the
     * variant that also repaints.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        selectListener.onSelect(selectedPosition);
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void bindHolder(FilterHolder holder, final int position) {
        // An item is locked only when locking is enabled and its position is strictly above
        // lockAfterPosition. Example: with 4, positions 5 and up are locked and position 4 is not.
        boolean locked = lockEnabled ? position > lockAfterPosition : false;
        holder.setFilterImage(items[position], locked);

        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(selectedBackground);
        } else {
            holder.itemView.setBackgroundResource(unselectedBackground);
        }

    }

    /**
     * Repaints programmatically: it clears the remembered view, then highlights the holder at
     * index if it is on screen.
     */
    public void selectView(int index) {

        if (selectedView != null) {
            selectedView.setBackgroundResource(unselectedBackground);
        }

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        // For an off-screen index the holder is null, so selectedView becomes null and bindHolder
        // paints the item when it scrolls into view.
        selectedView = holder != null ? holder.itemView : null;

        if (selectedView != null) {
            selectedView.setBackgroundResource(selectedBackground);
        }

        setSelectedPosition(index);
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        OnFilterListener listener;
        public ImageView imageView;

        public FilterHolder(View itemView) {
            super(itemView);
            this.imageView = ((ImageView) itemView.findViewById(R.id.filter_image));
        }

        public void setFilterListener(OnFilterListener listener) {
            this.listener = listener;
        }

        public void setFilterImage(int resource, boolean locked) {
            this.imageView.setImageResource(resource);
        }
    }

    public interface OnFilterListener {
        public void onFilter(int position);
    }

    public interface OnSelectListener {
        public void onSelect(int position);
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
        bindHolder((FilterHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        int selectedIndex = recyclerView.getChildPosition(v);
        // The previously selected holder is looked up by the stored position, not by selectedView,
        // so a recycled view is not left highlighted.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForPosition(selectedPosition);

        if (vh != null && vh.itemView != null) {
            vh.itemView.setBackgroundResource(unselectedBackground);
        }

        // The select listener hears about the new position before the filter listener, and both
        // receive the same index.
        selectedPosition = selectedIndex;
        selectListener.onSelect(selectedPosition);
        v.setBackgroundResource(selectedBackground);

        // Remembered so a later selectView can clear this highlight.
        selectedView = v;

        filterListener.onFilter(selectedIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
