/*
 * Shows image files from a list of paths as square cells, each one third of the screen width on a
 * side, loaded with Picasso. The cell size comes from DisplayUtils.screenWidth when the adapter is
 * built, so that value must already be set. Tapping a cell passes its current adapter position to
 * IndexListener.
 */
package com.evrabex.photo.main.adapter;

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

import face.swap.face.changer.R;

import java.io.File;
import java.util.ArrayList;

public class FileImageAdapter extends RecyclerView.Adapter{
    private ArrayList<String> paths;
    private Context context;
    private LinearLayout.LayoutParams itemLayoutParams;
    private IndexListener listener;
    private String currentPath;
    public FileImageAdapter(ArrayList<String> paths, Context context, IndexListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
        // Example: a 1080-pixel-wide screen gives 360×360 cells; the size is computed once, so a
        // later change in screen width is not picked up.
        this.itemLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.screenWidth / 3, DisplayUtils.screenWidth / 3);
    }

    public FileHolder createHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent and then given the shared square params, which
        // replace any size set in the layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        view.setLayoutParams(itemLayoutParams);
        return new FileHolder(view);
    }

    public void bindHolder(FileHolder holder, final int position) {
        // Holds only the path of the most recently bound item and is overwritten on every bind.
        this.currentPath = paths.get(position);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        File file = new File(this.currentPath);
        // A missing file loads nothing; its cell shows the error colour, not a recycled image.
        if (file.exists()) {
            RequestCreator request = Picasso.with(this.context).load(file);
            // The same colour serves as placeholder and error image, and tagging with the adapter
            // groups its loads so they can be paused or cancelled together through Picasso's tag
            // API.
            request.placeholder(R.color.place_holder_even).tag(this).error(R.color.place_holder_even);
            request.into(holder.imageView);
        } else {
            // Cancelling stops an earlier pending load for this recycled view from finishing later
            // and covering the colour set below.
            Picasso.with(this.context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.color.place_holder_even);
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FileHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Non-static, so the click handler can reach the adapter's listener.
     */
    class FileHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public FileHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // getAdapterPosition gives the position at tap time, not at bind time, and is
                    // RecyclerView.NO_POSITION (-1) while the item is being removed.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
