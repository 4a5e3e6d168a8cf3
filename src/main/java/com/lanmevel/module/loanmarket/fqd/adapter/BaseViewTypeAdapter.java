/*
 * Inflates each row by view type, using the subclass's layout for items and the footer layout for
 * anything else. It tags the root view with the view type, so that the subclass's newViewHolder
 * can tell which child views to look up.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewTypeAdapter<T, F extends RecyclerView.ViewHolder> extends BaseListAdapter2<T, F> {

    public BaseViewTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Any type other than typeItem is inflated with the footer layout. getItemViewType only
        // returns typeFooter when that id is nonzero.
        if (viewType == typeItem) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
            // The tag is read back by holder constructors such as RecommendLoanViewHolder to
            // choose between item and footer lookups.
            itemView.setTag(typeItem);
        }else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), parent, false);
            itemView.setTag(typeFooter);
        }
        return newViewHolder(itemView);
    }

    public abstract F newViewHolder(View itemView);

    public abstract int getLayoutResId();
}
