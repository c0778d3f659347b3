/*
 * Binds a list of MediaItem entries to square grid cells and reports taps by list position through
 * IndexListener. Each cell loads its picture with Picasso, from an app resource or from a file on
 * disk. When the file is missing, the cell gets a flat placeholder colour instead. A check mark is
 * shown for items whose checked flag is set.
 */
package com.evrabex.photo.main.customphoto;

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
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.model.MediaItem;

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    private boolean busy = false;
    private Context context;
    private ArrayList<MediaItem> photos;
    private int maxCount;
    private ArrayList<String> selectedPaths;
    private IndexListener listener;
    /**
     * One shared params object sizes every cell square at a third of the screen width, truncated;
     * a 1080-pixel screen gives 360×360, and a 1081-pixel screen gives 360 as well.
     */
    private LinearLayout.LayoutParams itemParams;

    public PhotoAdapter(ArrayList<MediaItem> photos, Context context, int maxCount, IndexListener listener) {
        this.photos = photos;
        this.maxCount = maxCount;
        this.context = context;
        this.listener = listener;
        itemParams = new LinearLayout.LayoutParams(DisplayUtils.screenWidth / 3, DisplayUtils.screenWidth / 3);
        selectedPaths = new ArrayList<>();
    }

    /**
     * Every cell gets the same itemParams, so the inflated layout's own width and height are
     * replaced.
     */
    public ItemHolder createItemView(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_photo, parent, false);
        view.setLayoutParams(itemParams);
        return new ItemHolder(view);
    }

    public void bindItemView(ItemHolder holder, final int position) {

        // The check mark shows the item's current flag on each bind, so a recycled cell never
        // keeps the previous item's mark.
        holder.checkView.setVisibility(photos.get(position).getChecked() ? View.VISIBLE : View.GONE);

        RequestCreator requestCreator = null;
        MediaItem item = photos.get(position);
        if (item.isResourceType()) {
            requestCreator = Picasso.with(context).load(item.getResourceId());
        } else {
            // When the file is missing, no load is started and the cell shows the error colour.
            File file = new File(item.getPath());
            if (file.exists()) {
                requestCreator = Picasso.with(context).load(file);
            }
        }
        if (requestCreator != null) {
            // The same colour fills the cell while loading and after a failed load; tagging with
            // the context groups these requests per screen.
            requestCreator.placeholder(R.color.place_holder_even).tag(context).error(R.color.place_holder_even);
            // fit() waits until the ImageView has been measured and then scales to it; centerCrop
            // fills the square cell and cuts off the overflow.
            requestCreator.fit().centerCrop();
            requestCreator.into(holder.imageView);
        } else {
            // A recycled holder may still have a pending load from its previous item, so it is
            // cancelled to keep that image from landing on this cell.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.color.place_holder_even);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is captured when the cell is bound, so it indexes photos as the
                    // list stood at that bind.
                    listener.onIndexSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        bindItemView((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View checkView, itemLayout;

        /**
         * The three views are looked up once here, so binding does no findViewById calls.
         */
        public ItemHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.layout_item);
            imageView = (ImageView) view.findViewById(R.id.img);
            checkView = view.findViewById(R.id.choose);
        }
    }
}
