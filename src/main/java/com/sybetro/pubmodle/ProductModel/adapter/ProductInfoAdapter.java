package com.sybetro.pubmodle.ProductModel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.ResourceIds;

import java.util.List;

/**
 * The rows of the server-defined basic (type 0) or work (type 1) information form. An "input" row
 * is typed in place and each change is broadcast ("android.clearText.change", or
 * "android.work.clearText.change" for work) with its text and position; every other row shows its
 * chosen text, or the hint, and is picked by the activity.
 */
public class ProductInfoAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;
    private final int type;
    private List<BaseInfoBean.DatasBean> items;

    public ProductInfoAdapter(Context context, Activity activity, int type) {
        this.context = context;
        this.activity = activity;
        this.type = type;
    }

    public void setItems(List<BaseInfoBean.DatasBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.ssd_item_product_info, parent, false);
        BaseInfoBean.DatasBean item = items.get(position);
        ((TextView) view.findViewById(ResourceIds.IdRes.tv_product_title)).setText(item.getTitle());
        TextView textView = view.findViewById(ResourceIds.IdRes.tv_product_text);
        EditText input = view.findViewById(ResourceIds.IdRes.et_product_input);
        if ("input".equals(item.getType())) {
            textView.setVisibility(View.GONE);
            input.setHint(item.getHint());
            input.setText(item.getValue());
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Intent intent = new Intent(type == 0 ? "android.clearText.change" : "android.work.clearText.change");
                    intent.putExtra("text", s.toString());
                    intent.putExtra("position", position);
                    intent.putExtra("type", item.getType());
                    activity.sendBroadcast(intent);
                }
            });
        } else {
            input.setVisibility(View.GONE);
            String shown = !TextUtils.isEmpty(item.getTextValue()) ? item.getTextValue() : item.getValue();
            if (!TextUtils.isEmpty(shown) && "selection".equals(item.getType()) && item.getOptions() != null) {
                for (BaseInfoBean.DatasBean.OptionsBean option : item.getOptions()) {
                    if (shown.equals(option.getValue())) {
                        shown = option.getName();
                    }
                }
            }
            textView.setText(shown);
            textView.setHint(item.getHint());
        }
        return view;
    }
}
