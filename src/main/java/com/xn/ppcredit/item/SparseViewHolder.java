/*
 * Caches the child views of one item view by id, so findViewById runs once per found id; of
 * returns the cache already kept in the view's tag, or makes a new one and stores it there.
 */
package com.xn.ppcredit.item;

import android.util.SparseArray;
import android.view.View;

public class SparseViewHolder {
    private View itemView;
    private SparseArray<View> views;

    public static SparseViewHolder of(View itemView) {
        SparseViewHolder helper = (SparseViewHolder) itemView.getTag();

        if (helper == null) {
            helper = new SparseViewHolder(itemView);
            itemView.setTag(helper);
        }

        return helper;
    }

    private SparseViewHolder(View view) {
        this.itemView = view;
        this.views = new SparseArray<>();
        // of sets the tag to the helper after this constructor returns, so the tag ends up holding
        // the helper, not the array.
        this.itemView.setTag(views);
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);

        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, which get treats as absent, so it is
            // searched for again on the next call.
            views.put(id, view);
        }

        return (T) view;
    }
}
