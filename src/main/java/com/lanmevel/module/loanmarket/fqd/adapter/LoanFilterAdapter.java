/*
 * Shows loan categories as toggleable grid chips and tracks which ones are picked in a list of 0/1
 * flags kept parallel to the items. setItems rebuilds the flags at the new length before handing
 * the list to the base adapter. A tap flips one flag and redraws every chip, and clearSelection
 * resets all flags. Callers read the picks through getSelected, matching each flag index to the
 * category at the same index.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanFilterAdapter extends BaseViewTypeAdapter<LoanFillterCondition.LoanCategoryBOListBean, RecyclerView.ViewHolder> {

    /**
     * One flag per item, 0 for unselected and 1 for selected. bindItem and the click handler index
     * it by adapter position, so it must be as long as the item list.
     */
    public List<Integer> selected = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder, position);
    }

    public LoanFilterAdapter(Context context) {
        super(context);
    }

    public FilterViewHolder createHolder(View view) {
        return new FilterViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.lm_griditem_loanfillter;
    }

    @Override
    public void setItems(List<LoanFillterCondition.LoanCategoryBOListBean> list) {
        // Flags are rebuilt rather than kept, so a new list always starts unselected: for three
        // categories the flags become [0, 0, 0].
        selected.clear();
        for (int i = 0; i < list.size(); i++) {
            selected.add(0);
        }
        super.setItems(list);
    }

    public void bindItem(FilterViewHolder holder, final int position) {
        final LoanFillterCondition.LoanCategoryBOListBean category = items.get(position);
        holder.nameText.setText(category.getName());
        if (selected.get(position) == 0) {
            holder.nameText.setBackgroundResource(ResourceIds.DrawableRes.lm_loanfillterbg);
            holder.nameText.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.nameText.setBackgroundResource(ResourceIds.DrawableRes.lm_loanfillterbg_sel);
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this chip only, so tapping position 1 of [0, 0, 0] gives [0, 1, 0]. Only
                // a select, not a deselect, is sent to the tracking counter.
                if (selected.get(position) == 0) {
                    selected.set(position, 1);
                    UACountUtil.NewCountBtn("1030761100000+"+category.getName(),"","选择贷款类型(11)");
                } else {
                    selected.set(position, 0);
                }
                notifyDataSetChanged();
            }
        });
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.IdRes.text_name);
        }
    }

    public void clearSelection() {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the flag list itself, so later toggles and clearSelection show through the returned
     * reference.
     */
    public List<Integer> getSelected() {
        return selected;
    }
}
