/*
 * Shows a list of PatternItem thumbnails in a RecyclerView, paints one selected row in a highlight
 * color, and reports clicks to an OnItemClickListener. onCreateViewHolder inflates layoutResId
 * into an ItemHolder and makes the adapter the click listener of every row. onBindViewHolder goes
 * through bindItem to bindItemContent, which loads the image with Picasso, then bindItem sets the
 * row background. A click is turned back into a position through the RecyclerView kept by
 * onAttachedToRecyclerView, so the adapter must be attached before rows are clicked. onItemClicked
 * then calls the listener and, if notifyOnSelect is set, moves the highlight.
 */
package com.evrabex.photo.main.pattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.evrabex.photo.main.collageFunction.utils.ImageFileUtils;
import com.evrabex.photo.main.collageFunction.model.PatternItem;

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The class extends the raw BasePatternAdapter type, so the RecyclerView overrides below take the
 * general ViewHolder, and onBindViewHolder casts it to ItemHolder.
 */
@SuppressLint("InflateParams")
public class PatternAdapter extends BasePatternAdapter implements
        View.OnClickListener {
    /**
     * Public and replaced by setItems; PatternPanel reads this list and removes entries from it
     * directly.
     */
    public ArrayList<PatternItem> items;
    int normalColor;
    int selectedColor;
    /**
     * Holds 0 by Java default until clearSelection sets -1, so a new adapter highlights its first
     * row unless it is cleared.
     */
    int selectedPosition;
    int thumbSize;
    private Context context;
    /**
     * Also sets the image scale type: ItemHolder gets this value as keepLayoutScaleType.
     */
    boolean reportItems = false;
    boolean notifyOnSelect = true;
    private int layoutResId;
    OnItemClickListener listener;
    /**
     * Set in onAttachedToRecyclerView and used by onClick to turn a clicked view into a position.
     */
    RecyclerView recyclerView;

    public PatternAdapter(Context context,
                          ArrayList<PatternItem> items, OnItemClickListener listener,
                          int normalColor, int selectedColor, boolean reportItems,
                          boolean notifyOnSelect, int layoutResId) {
        this.items = items;
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.reportItems = reportItems;
        this.notifyOnSelect = notifyOnSelect;
        this.context = context;
        this.layoutResId = layoutResId;
        this.thumbSize = ImageFileUtils.calculateMaxSizeForCount(context,
                1, 500.0F);
    }

    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against the parent; the SuppressLint on the class covers this.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                layoutResId, null);
        ItemHolder holder = new ItemHolder(view, reportItems);
        // One listener serves every row; onClick finds the row's position from the view instead of
        // storing a position per holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void clearSelection() {
        // Only the field changes and no row is notified, so an old highlight stays drawn until the
        // caller rebinds, as PatternPanel.selectAdapter does with setAdapter or
        // notifyDataSetChanged.
        this.selectedPosition = -1;
    }

    public void setSelectedPosition(int pos) {
        // Both the old and the new position are notified so both rows rebind. With 2 selected and
        // pos 5, row 2 goes back to normalColor and row 5 takes selectedColor.
        notifyItemChanged(selectedPosition);
        selectedPosition = pos;
        notifyItemChanged(selectedPosition);
    }

    public void bindItem(ItemHolder holder, int position) {
        PatternItem item = items.get(position);
        bindItemContent(holder, item, position);

        // The background is set on every bind, so a recycled row never keeps the highlight of the
        // item it showed before.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
        } else {
            holder.itemView.setBackgroundColor(normalColor);
        }
    }

    public void bindItemContent(ItemHolder holder,
                                PatternItem item, int position) {
        // The title view is optional: a layout without txt_item_pattern_title leaves title null
        // and the text step is skipped.
        if(holder.title != null) {
            if(item.isTitleVisible()){
                holder.title.setText(item.getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else{
                holder.title.setVisibility(View.GONE);
            }
        }
        RequestCreator loader;
        // File items load only if the thumbnail exists. A missing file clears the image view.
        if (item.isFile) {
            File file = new File(item.getThumbnailPath());
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                loader = Picasso
                        .with(context).load(uri);
                // A width of 400 with height 0 keeps the aspect ratio, and onlyScaleDown leaves
                // images narrower than 400 at their own size.
                loader.resize(400, 0).onlyScaleDown().into(holder.image);
            } else {
                // Cancelling stops an earlier load for this recycled holder from landing its image
                // after the view was cleared.
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
            }
        } else {

            loader = Picasso
                            .with(context).load(item.resId);
            loader.resize(400, 0).onlyScaleDown().into(holder.image);
        }

        // The placeholder color is set on every bind, so it shows behind the image while it loads
        // and in place of a missing file.
        holder.image.setBackgroundResource(R.color.place_holder_even);

    }

    public void setItems(ArrayList<PatternItem> items) {
        // The list is swapped and all rows rebind, but selectedPosition keeps its old index into
        // the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The position comes from the RecyclerView stored at attach time, so it follows inserts
        // and removals without any stored index.
        int pos = recyclerView.getChildAdapterPosition(v);
        onItemClicked(pos);
    }

    public void onItemClicked(int position) {
        // reportItems picks the callback: true sends the item and its position to
        // onItemSelected, false sends only the position to onPositionSelected.
        if (reportItems) {
            listener.onItemSelected(items.get(position), position);
        } else {
            listener.onPositionSelected(position);
        }
        // The group adapter in PatternPanel passes false, so its rows are never highlighted by a
        // click.
        if (notifyOnSelect) {
            setSelectedPosition(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the thumbnail view and the optional title view looked up once per inflated row.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView title;
        public ImageView image;

        public ItemHolder(View itemView, boolean keepLayoutScaleType) {
            super(itemView);
            image = (ImageView) itemView
                    .findViewById(R.id.image_view_collage_icon);
            title = (TextView) itemView.findViewById(R.id.txt_item_pattern_title);
            // CENTER_CROP is applied only when keepLayoutScaleType is false. Otherwise the
            // layout's own scale type stays.
            if (!keepLayoutScaleType) {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * onItemSelected is called when the adapter was built with reportItems true, onPositionSelected
     * when it was false.
     */
    public interface OnItemClickListener {
        void onItemSelected(PatternItem pi, int position);

        void onPositionSelected(int position);
    }
}
