/*
 * Keeps the row data and an optional footer row for RecyclerView adapters, and leaves inflating
 * and binding to subclasses. The data can be replaced or appended. When the footer layout id is
 * nonzero, one extra row is counted after the items. getItemViewType, getItemCount and
 * isFooterPosition all place that footer at index items.size(). The class also stores an action
 * listener that subclasses fetch and call from their bound views.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    /**
     * Owned by the adapter: setItems and appendItems copy element references into this list rather
     * than keeping the caller's list.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * Zero means no footer row, which is the default until setFooterLayoutId is called.
     */
    private int footerLayoutId;
    /**
     * View type values that onCreateViewHolder receives and that the view holders read back from
     * the row's tag.
     */
    public final int typeItem = 1, typeFooter = 2;
    private ItemActionListener<T, F> itemActionListener;

    public BaseListAdapter2(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items){
        this.items.clear();
        // A null argument leaves the adapter empty instead of failing.
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items){
        // The old size is taken before adding, so the inserted range starts there: 3 existing
        // items plus 2 new ones notify an insert at 3 with count 2. A full refresh follows in
        // every case, even when nothing was added.
        int count = this.items.size();
        if (items != null && items.size() > 0) {
            if (this.items == null) this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyItemRangeInserted(count, items.size());
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemActionListener(ItemActionListener<T, F> itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public ItemActionListener<T, F> getItemActionListener() {
        return itemActionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and a footer set, positions 0 to 4 are items and position 5 is the footer.
        // With no items, the footer is at position 0.
        if (footerLayoutId != 0 && position == (items == null || items.isEmpty() ? 0 : items.size())) return typeFooter;
        return typeItem;
    }

    @Override
    public int getItemCount() {
        // One row is added for the footer only when a footer layout is set.
        return footerLayoutId == 0 ? (items == null || items.isEmpty() ? 0 : items.size()) : (items == null || items.isEmpty() ? 0 : items.size()) + 1;
    }

    public int getFooterLayoutId() {
        return footerLayoutId;
    }

    public void setFooterLayoutId(int footerLayoutId) {
        this.footerLayoutId = footerLayoutId;
        notifyDataSetChanged();
    }

    public boolean isFooterPosition(int adapterPosition) {
        // The footer is always the last row, so this matches getItemViewType for the same
        // position.
        return footerLayoutId != 0 && adapterPosition == getItemCount() - 1;
    }
}
