/*
 * Shows each font file name from a string array as a grid cell drawn in that same font, and
 * reports taps back by position. onCreateViewHolder sizes every cell to half the screen width.
 * onBindViewHolder strips ".ttf" for the label and loads the typeface from the font_text asset
 * folder. Each holder's click handler forwards its adapter position to the IndexListener given at
 * construction.
 */
package com.evrabex.photo.main.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrabex.photo.AppController;
import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;

import face.swap.face.changer.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder>{
    private IndexListener listener;
    private String[] fontFiles;

    /**
     * The context argument is not kept, and the array is held by reference, so its length alone
     * decides getItemCount.
     */
    public FontAdapter(String[] data, Context context, IndexListener listener){
        this.fontFiles = data;
        this.listener = listener;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false);
        // Half of DisplayUtils.screenWidth, so 1080 px gives 540 px cells and two of them fill one
        // row of a two-column grid.
        view.getLayoutParams().width = DisplayUtils.screenWidth / 2;
        return new FontHolder(view);
    }

    private Typeface createTypeface(String fileName){
        // A new Typeface is built from assets on every bind, and fileName must name a file
        // directly inside font_text.
        return Typeface.createFromAsset(AppController.getInstance().getAssets(), "font_text/" + fileName);
    }


    @Override
    public void onBindViewHolder(FontHolder holder, int pos) {
        // For "Serif.ttf" the label reads "Serif". replace removes every ".ttf" in the name, not
        // only a trailing one.
        holder.label.setText(fontFiles[pos].replace(".ttf", ""));
        holder.label.setTypeface(createTypeface(fontFiles[pos]));
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    @SuppressWarnings("unused")
    class FontHolder extends RecyclerView.ViewHolder {
        TextView label;
        LinearLayout layout;

        public FontHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.text);
            layout = (LinearLayout) view.findViewById(R.id.layout_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's
                    // position is pending a layout update, and that value is passed on unchanged.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
