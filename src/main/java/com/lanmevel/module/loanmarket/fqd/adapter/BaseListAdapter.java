/*
 * Base for ListView adapters that use one row layout: it keeps the item list, asks
 * CommonViewHolder for a holder for each row, and hands that holder and the row's item to the
 * subclass's bindView. A null list is swapped for an empty one, so the count starts at zero.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    private LayoutInflater inflater;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed to CommonViewHolder.get, and the view it holds is what this method
        // returns.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        bindView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void bindView(CommonViewHolder holder, T item);

}
