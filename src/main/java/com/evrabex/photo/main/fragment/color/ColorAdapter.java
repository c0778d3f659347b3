/*
 * Backs a grid of color swatches with a list of ImageItem whose path holds a color string read by
 * Color.parseColor. A tap reports the row's position to the IndexListener, stores it as
 * selectedPosition, and redraws every row so that only the tapped swatch shows its selection mark.
 * Each row's height is set to the shared color item size.
 */
package com.evrabex.photo.main.fragment.color;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.model.ImageItem;

import face.swap.face.changer.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private ArrayList<ImageItem> colors;
    private Context context;
    private IndexListener colorListener;
    /**
     * -1 matches no position, so all marks stay hidden until the first tap.
     */
    private int selectedPosition = -1;

    public ColorAdapter(ArrayList<ImageItem> colors, Context context, IndexListener colorListener) {
        this.colors = colors;
        this.context = context;
        this.colorListener = colorListener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        // ColorFragment uses the same item size to work out columns and grid height, so the two
        // must stay in step.
        view.getLayoutParams().height = DisplayUtils.getColorItemSize();
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The path must be in a format Color.parseColor accepts, such as #RRGGBB; any other string
        // throws IllegalArgumentException during binding.
        holder.colorLayout.setBackgroundColor(Color.parseColor(colors.get(position).getPath()));
        holder.selectedMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout colorLayout;
        private View selectedMark;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            selectedMark = itemView.findViewById(R.id.v_choose);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before selectedPosition changes; notifyDataSetChanged
                    // then rebinds every row, which hides the previous mark.
                    colorListener.onIndexSelected(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
