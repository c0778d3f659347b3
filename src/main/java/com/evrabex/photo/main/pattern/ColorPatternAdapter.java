/*
 * One swatch is bound per colour string, and the strings are loaded only when the adapter is
 * attached to a RecyclerView, so until then getItemCount is zero. The selection is one position
 * kept here: a tap stores it, tells the listener, then redraws every row.
 */
package com.evrabex.photo.main.pattern;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import face.swap.face.changer.R;

/**
 * The colour swatches (R.array.list_colors) of the pattern panel; a tap reports the swatch's
 * position and highlights it.
 */
public class ColorPatternAdapter extends BasePatternAdapter<ColorPatternAdapter.SwatchHolder> {
    private final PatternAdapter.OnItemClickListener listener;
    private final int normalColor;
    private final int selectedColor;
    /**
     * No adapter position is negative, so -1 highlights no swatch.
     */
    private int selectedPosition = -1;
    private String[] colors = new String[0];

    public ColorPatternAdapter(PatternAdapter.OnItemClickListener listener, int normalColor, int selectedColor) {
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Read here because this is where a Resources object first becomes available to the
        // adapter.
        colors = recyclerView.getResources().getStringArray(R.array.list_colors);
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final SwatchHolder holder, int position) {
        holder.itemView.setBackgroundColor(position == selectedPosition ? selectedColor : normalColor);
        // Color.parseColor throws IllegalArgumentException on text it can't parse, so each entry
        // of list_colors must be a colour string.
        holder.image.setBackgroundColor(Color.parseColor(colors[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, because the holder may have been rebound to another row since
                // this listener was set.
                selectedPosition = holder.getAdapterPosition();
                listener.onPositionSelected(selectedPosition);
                // A full rebind returns the previously selected row to normalColor.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void clearSelection() {
        // Only the stored position changes; rows already drawn keep their highlight until they are
        // bound again.
        selectedPosition = -1;
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        SwatchHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_view_collage_icon);
        }
    }
}
