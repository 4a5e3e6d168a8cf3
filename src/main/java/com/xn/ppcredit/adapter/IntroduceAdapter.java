/*
 * Shows plain text lines, one per row, in the nested introduction list that HotCardAdapter builds
 * for each card; rows are inflated with their parent because the layout mode is 0.
 */
package com.xn.ppcredit.adapter;

import android.content.Context;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.item.BaseListAdapter;
import com.xn.ppcredit.item.SparseViewHolder;

public class IntroduceAdapter extends BaseListAdapter<String> {

    public IntroduceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_introduce_view;
    }

    @Override public void bindItem(SparseViewHolder holder, int position) {
        // Each string goes into tv_content unchanged.
        final String introduce = data.get(position);
        TextView contentTv = (TextView) holder.findView(R.id.tv_content);
        contentTv.setText(introduce);
    }
}
