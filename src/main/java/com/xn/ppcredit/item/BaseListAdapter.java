/*
 * A generic RecyclerView adapter base that owns a list of items and leaves the layout choice and
 * the binding to subclasses. Creating a row inflates the layout from getLayoutId in the way
 * getLayoutMode selects, then wraps the view in a RecyclerViewHolder. Binding passes that holder's
 * SparseViewHolder to bindItem. When an ItemListener is set, binding also attaches click and
 * long-click handlers that report the position and the whole list.
 */
package com.xn.ppcredit.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    protected Context context;

    /**
     * Starts as an empty list; setData may replace it with the caller's own list object.
     */
    protected List<T> data;

    private ItemListener itemListener;

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
        data = new ArrayList<T>();
    }

    public RecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Mode 0 inflates against the parent, so the root keeps its layout parameters; mode 1
        // inflates without a parent. Only these two modes produce a view.
        if (getLayoutMode() == 0) {
            view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        } else if (getLayoutMode() == 1) {
            view = LayoutInflater.from(context).inflate(getLayoutId(viewType), null, false);
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    public void recycleViewHolder(RecyclerViewHolder holder) {

        // Calls super directly, because calling onViewRecycled here would route straight back into
        // this method again and again.
        super.onViewRecycled(holder);
    }

    public void bindViewHolder(final RecyclerViewHolder holder, final int position) {
        bindItem(holder.getHelper(), position);
        if (getItemListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position reported is the one captured at bind time, not one read again
                    // at click time.
                    getItemListener().onItemClick(holder, position, getData());

                }
            });
        }
        if (getItemListener() != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {

                    getItemListener().onItemLongClick(holder, position, getData());
                    // Returning false leaves the long press unconsumed, so the click handler can
                    // still run when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder,
        int position) {
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    @Override public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    @Override public void onViewRecycled(android.support.v7.widget.RecyclerView.ViewHolder holder) {
        recycleViewHolder((RecyclerViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {

        // A null argument empties the current list instead of storing null; in both cases the view
        // is told that the whole data set changed.
        if (data != null) {
            this.data = data;
        } else {
            this.data.clear();
        }
        this.notifyDataSetChanged();
    }

    public abstract int getLayoutMode();

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(SparseViewHolder helper, int position);

    public interface ItemListener<T> {
        void onItemClick(RecyclerViewHolder holder, int position, List<T> data);

        void onItemLongClick(RecyclerViewHolder holder, int position, List<T> data);
    }
}
