package com.evrabex.photo.main.sticker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.main.collageFunction.sticker.SortableItem;
import com.evrabex.photo.main.collageFunction.sticker.StickerListener;

import face.swap.face.changer.R;

import java.util.List;

public class StickerItemAdapter extends RecyclerView.Adapter<StickerItemAdapter.StickerItemHolder>{
    private Context context;
    /**
     * The list is held by reference, so getItemCount follows its current size.
     */
    private List<SortableItem> items;
    private String folder;
    private LinearLayout.LayoutParams layoutParams;
    private StickerListener listener;

    public StickerItemAdapter(List<SortableItem> data, Context context, String folder, StickerListener listener){
        this.items = data;
        this.folder = folder;
        this.context = context;
        this.listener = listener;
        // integer half of the item size, scaled for the width
        layoutParams = new LinearLayout.LayoutParams((int)((DisplayUtils.getItemSize() / 2) * 1.3), DisplayUtils.getItemSize() / 2);
    }

    @Override
    public StickerItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        view.setLayoutParams(layoutParams);
        return new StickerItemHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerItemHolder holder, int pos) {
        RequestCreator creator = Picasso.with(context).load("file:///android_asset/" + items.get(pos).title);
        // Tagging with the context lets requests for that context be paused or cancelled as a
        // group. A failed load paints the cell with place_holder_even.
        creator.tag(context).error(R.color.place_holder_even);
        creator.into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unused")
    class StickerItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout layout;

        public StickerItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img);
            layout = (LinearLayout) view.findViewById(R.id.layout_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is null when the host does not implement StickerListener, and taps
                    // are then ignored.
                    if(listener != null) {
                        int pos = getAdapterPosition();
                        // Passes both the item and its index, so the receiver does not have to
                        // look the item up again.
                        listener.onStickerUpdated(items.get(pos), pos);
                    }
                }
            });
        }
    }
}
