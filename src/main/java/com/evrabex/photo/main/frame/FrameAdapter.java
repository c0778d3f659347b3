/*
 * Binds an array of frame asset names to square thumbnail cells and reports the tapped position to
 * an IndexListener. The constructor builds a single thumb-sized LayoutParams, and
 * onCreateViewHolder applies it to every inflated cell. onBindViewHolder loads the named image
 * through BitmapUtils, and each holder forwards clicks by adapter position.
 */
package com.evrabex.photo.main.frame;

import android.content.Context;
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder>{
    public static int MODE_1 = 1;
    public static int MODE_2 = 2;
    public static int MODE_3 = 3;

    private Context context;
    private IndexListener listener;
    private String[] frameNames;
    private LinearLayout.LayoutParams layoutParams;

    public FrameAdapter(String[] data, Context context, IndexListener listener){
        this.frameNames = data;
        this.context = context;
        this.listener = listener;
        // One LayoutParams instance is shared by every cell, so all thumbnails are getThumbSize()
        // pixels on each side.
        layoutParams = new LinearLayout.LayoutParams(DisplayUtils.getThumbSize(), DisplayUtils.getThumbSize());
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false);
        view.setLayoutParams(layoutParams);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int pos) {
        // The name is passed exactly as stored in the array, which is a bare file name when the
        // array comes from listing the frames folder.
        BitmapUtils.displayAssetImage(holder.image, frameNames[pos]);
    }

    @Override
    public int getItemCount() {
        return frameNames.length;
    }

    class FrameHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout layout;

        public FrameHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img);
            layout = (LinearLayout) view.findViewById(R.id.layout_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position can be RecyclerView.NO_POSITION (-1) during a pending layout
                    // update, and it is forwarded unchanged.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
