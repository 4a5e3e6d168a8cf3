/*
 * Fills a ListView-style list with health news rows from a list owned by the caller, and reuses
 * inflated rows through a view holder kept in each row's tag. Each row shows an HTML-formatted
 * title and a one-line summary, and hides the picture. Tapping a row opens the item's link in
 * JSBridgeWebActivity.
 */
package com.xn.ppcredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.model.HealthDataList;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

import java.util.List;

public class HealthNewsAdapter extends BaseAdapter {
    private Context context;
    private List<HealthDataList> items;
    public HealthNewsAdapter(Context context, List<HealthDataList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A null view means there is no row to recycle, so the row is inflated once and its child
     * views are looked up and stored in its tag; a recycled row gets them back from the tag.
     */
    @Override public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null){
            holder = new HealthViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.news_item_view,viewGroup,false);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.infoView = (TextView) view.findViewById(R.id.tv_reader_time);
            holder.pictureView = (ImageView) view.findViewById(R.id.iv_picture);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (HealthViewHolder) view.getTag();
        }
        // The picture is hidden on every bind, so rows from this adapter never show it.
        holder.pictureView.setVisibility(View.GONE);
        // The title is parsed as HTML, so any markup in it is drawn as styled text rather than
        // shown literally.
        holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
        // For example, author A, 120 views and release time T give "A   120   T", with three
        // spaces between the fields.
        holder.infoView.setText(items.get(position).getAuthor()+"   "+items.get(position).getViewCounts()+"   "+items.get(position).getReleaseTime());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JSBridgeWebActivity.class);
                intent.putExtra("url",items.get(position).getUrl());
                context.startActivity(intent);

            }
        });
        return view;
    }
    /**
     * Holds only the holder of the row handled by the latest getView call; each row's own holder
     * lives in that row's tag.
     */
    private HealthViewHolder holder;
    class HealthViewHolder{
        private TextView titleView,infoView;
        private ImageView pictureView;
        private RelativeLayout itemLayout;
    }
}
