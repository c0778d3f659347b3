/*
 * Drives a tab strip of sticker-folder thumbnails that highlights one selected entry. Each cell
 * loads the asset path stored at its index. selectedPosition, which is -1 when nothing is
 * selected, decides in onBindViewHolder whether a cell gets the lightColorPrimary or the
 * transparent background. Clicks go to the IndexListener by position, and StickerFragment's
 * listener calls setSelected in turn, which moves the highlight.
 */
package com.evrabex.photo.main.sticker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.utils.BitmapUtils;

import face.swap.face.changer.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder>{
    private Context context;
    private IndexListener listener;
    private String[] stickerPaths;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * While this is -1, every bind takes the transparent branch.
     */
    private int selectedPosition = -1;

    public StickerAdapter(String[] data, Context context, IndexListener listener){
        this.stickerPaths = data;
        this.context = context;
        this.listener = listener;
        // The width is 1.3 times the sticker height, truncated, so a height of 100 px gives cells
        // 130 px wide.
        layoutParams = new LinearLayout.LayoutParams((int)(DisplayUtils.getStickerHeight() * 1.3), DisplayUtils.getStickerHeight());
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        view.setLayoutParams(layoutParams);
        return new StickerHolder(view);
    }

    /**
     * Rebinds both the old and the new cell so that only one is highlighted, so going from 2 to 5
     * notifies 2 and then 5. A negative position leaves selectedPosition as it was, so the old
     * highlight stays after its cell rebinds.
     */
    public void setSelected(int position){
        if(selectedPosition >= 0){
            // The rebind runs after this method returns, when selectedPosition already holds the
            // new index, so the old cell is drawn transparent.
            notifyItemChanged(selectedPosition);
        }
        if(position >= 0){
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int pos) {
        BitmapUtils.loadAssetImage(holder.image, stickerPaths[pos], false);

        // This check runs on every bind, so a recycled holder always resets its background rather
        // than keeping another item's highlight.
        if(pos == selectedPosition){
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.lightColorPrimary));
        } else {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return stickerPaths.length;
    }

    @SuppressWarnings("unused")
    class StickerHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public StickerHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is forwarded as is, including RecyclerView.NO_POSITION
                    // (-1) during a pending layout update.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
