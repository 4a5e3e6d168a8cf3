/*
 * List adapter that shows each string of a list as one row of the ssd_listview_dialog_item layout,
 * reusing row views through an ItemHolder kept in each view's tag.
 */
package com.sybetro.pubmodle.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.pubmodle.R;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {

    private List<String> items;
    private Context      context;

    private class ItemHolder {
        private TextView textView;
    }

    public DialogListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public Object getItem(int position) {

        if (this.items == null || this.items.size() == 0) {
            return null;
        } else {
            return this.items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        } else {
            // The row id is simply the position.
            return position;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ItemHolder items;

        // A new view is inflated and its TextView looked up once; recycled views get that TextView
        // back from the tag.
        if (view == null) {
            items = new ItemHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.ssd_listview_dialog_item,
                    null);
            items.textView = (TextView) view.findViewById(R.id.tv_item_content);

            view.setTag(items);
        } else {
            items = (ItemHolder) view.getTag();
        }

        // The local holder is also named items, so this.items is needed to reach the string list.
        items.textView.setText(this.items.get(position));

        return view;
    }

}
