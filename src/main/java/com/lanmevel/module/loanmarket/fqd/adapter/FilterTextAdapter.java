/*
 * Shows filter choices as text rows in a RecyclerView. The item list can mix loan category beans,
 * loan term beans and plain strings, and each row's label comes from whichever of these it holds.
 * Taps report the row position to an optional listener.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;

public class FilterTextAdapter extends BaseViewTypeAdapter<Object, FilterTextAdapter.FilterTextViewHolder> {

    public FilterTextAdapter(Context context) {
        super(context);
    }

    @Override public int getLayoutResId() {
        return R.layout.lm_listitem_fillterinfo;
    }

    @Override public FilterTextViewHolder newViewHolder(View view) {
        return new FilterTextViewHolder(view);
    }

    @Override public void onBindViewHolder(FilterTextViewHolder holder, final int position) {
        // Items of any other type get no setText call, so the label keeps whatever text the view
        // already had.
        Object value = items.get(position);
        if (value instanceof LoanFillterCondition.LoanCategoryBOListBean) {
            holder.textName.setText(((LoanFillterCondition.LoanCategoryBOListBean) value).getName());
        } else if (value instanceof LoanFillterCondition.LoanTermBOListBean) {
            holder.textName.setText(((LoanFillterCondition.LoanTermBOListBean) value).getName());
        } else if (value instanceof String) {
            holder.textName.setText(value.toString());
        }
        // The handler captures the position from this bind and is replaced each time the holder is
        // bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Package-private; while it is null, taps do nothing.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class FilterTextViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        ImageView imgClose;

        public FilterTextViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            imgClose = itemView.findViewById(R.id.img_close);
        }
    }
}
