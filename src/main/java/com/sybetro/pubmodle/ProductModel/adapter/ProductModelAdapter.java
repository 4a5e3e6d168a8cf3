/*
 * Shows a list of product conditions in an AdapterView, one row per item with a title, an
 * HTML-formatted state and an icon. setProducts swaps in the list and calls notifyDataSetChanged
 * so the owning view rebinds. getView inflates a row only when there is no recycled view, and
 * otherwise reuses the holder stored in the view's tag. A null or empty list gives a count of
 * zero, so no rows are bound.
 */
package com.sybetro.pubmodle.ProductModel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.Model.ProductModelRequired;
import com.sybetro.pubmodle.R;

import java.util.List;

/**
 * description:条件页适配器
 */
public class ProductModelAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, so later changes to the caller's list show after the next
     * notifyDataSetChanged.
     */
    private List<ProductModelRequired> products;
    private Context context;

    public ProductModelAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductModelRequired> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero.
        if (products == null || products.size() == 0){
            return 0;
        }
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        if (products == null || products.size() == 0){
            return null;
        }
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (products == null || products.size() == 0){
            return 0;
        }
        // The row's position is its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ProductModelViewHolder holder;
        if (convertView == null) {
            holder = new ProductModelViewHolder();
            // Inflated with no parent, so the layout's root layout parameters are not applied from
            // the parent.
            view = LayoutInflater.from(context).inflate(R.layout.ssd_product_details_item_condition, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_condition_title);
            holder.stateView = (TextView) view.findViewById(R.id.tv_condition_state);
            holder.iconView = (ImageView) view.findViewById(R.id.img_product_icon);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            //getTag方法 判断是否已存在ItemView，加快初始化速度
            view = convertView;
            holder = (ProductModelViewHolder) view.getTag();
        }
        ProductModelRequired item = products.get(position);
        // The state text can hold HTML markup, which fromHtml turns into styled text.
        holder.stateView.setText(Html.fromHtml(item.getState()));
        holder.titleView.setText(item.getTitle());
        // The default picture is shown if the icon cannot be loaded.
        Glide.with(context).load(item.getIcon()).error(R.drawable.pic_default).into(holder.iconView);
        return view;
    }

    /**
     * Caches a row's child views so binding a recycled row needs no lookups.
     */
    private class ProductModelViewHolder {
        private TextView titleView, stateView;
        private ImageView iconView;
    }
}
