/*
 * Grid adapter for text labels where one label at a time can look selected. Callers change the
 * selection through updateSelection, which stores the flag, the index and the showAll switch and
 * then redraws. getView colours each cell by comparing its label with the label at the selected
 * index, and showAll puts every cell back to the plain look.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;

import java.util.List;

public class HelpLoanGridAdapter extends BaseAdapter {

    public HelpLoanGridAdapter(Context context, List<String> data) {
        this.labels = data;
        this.context = context;
    }

    private List<String> labels;
    private Context context;
    /**
     * Set together with selectedIndex by updateSelection; a cell is highlighted only while this is
     * true.
     */
    public boolean selected = false;
    /**
     * One field shared by all cells and reassigned on every getView call, so it only refers to the
     * cell being bound right now.
     */
    private HelpLoanViewHolder holder;
    public boolean showAll = true;//为 true 时所有项都显示为未选中
    /**
     * Starts at -1; getView reads labels.get(selectedIndex) whenever selected is true, so a valid
     * index must be in place before selected is set.
     */
    public int selectedIndex = -1;

    public void updateSelection(boolean selected, int position, boolean showAll) {
        this.selected = selected;
        selectedIndex = position;
        this.showAll = showAll;
        notifyDataSetChanged();
    }


    @Override public int getCount() {
        return labels.size();
    }

    @Override public Object getItem(int i) {
        return labels.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new HelpLoanViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lm_grid_view_item_help_loan, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_help_loan_name);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_help_loan_item);
            convertView.setTag(holder);
        } else {
            holder = (HelpLoanViewHolder) convertView.getTag();
        }
        String labelName = labels.get(i);
        holder.textView.setText(labelName);
        // Matching is by label text, not by position: with labels ["A", "B", "A"] and
        // selectedIndex 0, both "A" cells are highlighted.
        if (selected && labels.get(selectedIndex).equals(labelName)) {
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundResource(R.drawable.lm_applicate_loan_sel);
        } else {
            holder.textView.setTextColor(Color.parseColor("#9b9b9b"));
            holder.container.setBackgroundResource(R.drawable.lm_applicate_loan_nor);
        }
        // Runs after the selection styling and overrides it, so showAll wins even when selected is
        // true.
        if (showAll) {
            holder.textView.setTextColor(Color.parseColor("#9b9b9b"));
            holder.container.setBackgroundResource(R.drawable.lm_applicate_loan_nor);
        }
        return convertView;
    }

    class HelpLoanViewHolder {
        TextView textView;
        LinearLayout container;
    }
}
