/*
 * Wraps an item view for RecyclerView together with its SparseViewHolder, kept in the view's tag,
 * which bindItem code uses to look up child views by id.
 */
package com.xn.ppcredit.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseViewHolder helper;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        helper = SparseViewHolder.of(itemView);
    }

    public SparseViewHolder getHelper() {
        return helper;
    }
}
