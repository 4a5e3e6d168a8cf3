/*
 * ListView adapter for a history of loan products; each row shows the product's logo with rounded
 * corners, its name and its timestamp. setItems swaps in a new list and redraws. Rows keep a
 * holder in the view tag, so the views are looked up once per inflated row.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;

import java.util.List;

public class LoanRecordAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Stored as given; getCount reads its size directly, so it must be non-null whenever the list
     * is drawn.
     */
    private List<ProductMsgDetail> items = null;

    public LoanRecordAdapter(List<ProductMsgDetail> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public List<ProductMsgDetail> getItems() {
        return items;
    }

    public void setItems(List<ProductMsgDetail> items) {
        this.items = items;
        // Makes the ListView ask for the new count and rebind the visible rows.
        notifyDataSetChanged();
    }

    private final class LoanRecordViewHolder {
        ImageView logo;
        TextView name;
        TextView date;

        LoanRecordViewHolder(View convertView) {

            logo = (ImageView) convertView.findViewById(R.id.image_loanlogo);
            name = (TextView) convertView.findViewById(R.id.text_loanname);
            date = (TextView) convertView.findViewById(R.id.text_loandate);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanRecordViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the attach flag has no effect and the layout's root params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.lm_listitem_loanrecord, null, true);
            holder = new LoanRecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LoanRecordViewHolder) convertView.getTag();
        }

        // Read through getItems, so it uses the list set most recently by setItems.
        ProductMsgDetail item = (ProductMsgDetail) getItems().get(position);
        ImageLoader2.loadRoundImage(context, item.getLogo(), holder.logo, 8, 0);
        holder.name.setText(item.getName());
        holder.date.setText(item.getTimestamp());
        return convertView;
    }
}
