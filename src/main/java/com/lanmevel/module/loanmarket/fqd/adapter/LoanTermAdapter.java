/*
 * Multi-select grid of loan terms in a RecyclerView. A parallel list of flags, one per item,
 * records the selection: 0 means unselected and any other value selected. setItems rebuilds the
 * flags as all zero before the base adapter takes the items, a tap toggles that row's flag and
 * redraws, and clearSelection resets every flag. Callers read the choice through getSelectedFlags.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanTermAdapter extends BaseViewTypeAdapter<LoanFillterCondition.LoanTermBOListBean, LoanTermAdapter.LoanTermViewHolder> {

    public LoanTermAdapter(Context context) {
        super(context);
    }

    @Override public LoanTermViewHolder newViewHolder(View view) {
        return new LoanTermViewHolder(view);
    }

    @Override public int getLayoutResId() {
        return R.layout.lm_griditem_loanfillter;
    }

    @Override public void onBindViewHolder(LoanTermViewHolder holder, final int position) {
        final LoanFillterCondition.LoanTermBOListBean item = (LoanFillterCondition.LoanTermBOListBean) items.get(position);
        holder.textName.setText(item.getName());

        //设置背景
        Integer flag = selectedFlags.get(position);
        // A flag must exist for this position, which holds only when the items came in through
        // setItems.
        if (flag == 0) {
            holder.textName.setBackgroundResource(R.drawable.lm_loanfillterbg);
            holder.textName.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.textName.setBackgroundResource(R.drawable.lm_loanfillterbg_sel);
            holder.textName.setTextColor(Color.parseColor("#ffffff"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a change from unselected to selected is reported to UACountUtil, with the
                // term name appended to the event key.
                if (selectedFlags.get(position) == 0) {
                    selectedFlags.set(position, 1);
                    UACountUtil.NewCountBtn("1030761200000+" + item.getName(), "", "选择贷款周期(12)");
                } else {
                    selectedFlags.set(position, 0);
                }
                // Redraws every row so the new colours show.
                notifyDataSetChanged();
            }
        });
    }

    @Override public void setItems(List items) {
        // Flags are rebuilt before super.setItems, so they are ready when the base adapter takes
        // the new items; e.g. three items give [0, 0, 0].
        selectedFlags.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedFlags.add(0);
        }
        super.setItems(items);

    }

    public void clearSelection() {
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by a caller show up on the next redraw.
     */
    public List<Integer> getSelectedFlags() {
        return selectedFlags;
    }

    /**
     * Public as well as returned by getSelectedFlags; its size matches the item count only through
     * setItems.
     */
    public List<Integer> selectedFlags = new ArrayList<>();

    public class LoanTermViewHolder extends RecyclerView.ViewHolder {
        TextView textName;

        public LoanTermViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
        }
    }
}
