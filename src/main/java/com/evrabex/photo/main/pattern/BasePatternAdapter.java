/*
 * Gives RecyclerView adapters defaults of no rows and null holders, plus an empty clearSelection
 * hook that PatternPanel calls on whichever adapter it switches to.
 */
package com.evrabex.photo.main.pattern;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BasePatternAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void clearSelection() {

    }
}
