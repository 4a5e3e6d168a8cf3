/*
 * Fills a ListView-style list with rows built from CheatNewsBean items from a list owned by the
 * caller, and reuses rows through a view holder kept in each row's tag. Each row shows a cover
 * image loaded by Glide, a title and a line with the view count and time. Tapping a row opens an
 * article page in JSBridgeWebActivity.
 */
package com.xn.ppcredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xn.ppcredit.R;
import com.xn.ppcredit.model.CheatNewsBean;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<CheatNewsBean> news;
    /**
     * Refers only to the holder of the row handled by the latest getView call; each row's own
     * holder lives in that row's tag.
     */
    private NewsViewHolder holder;
    public NewsAdapter(Context context, List<CheatNewsBean> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated, and their child views looked up, only when no recycled view is passed
        // in.
        if (convertView == null){
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.news_item_view,parent,false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_reader_time);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        //使用Glide异步加载图片
        Glide.with(context).load(news.get(position).getCover()).into(holder.pictureView);
        holder.titleView.setText(news.get(position).getTitle());
        // For example, 35 views and modified time T give "35浏览  T": the count, then the label
        // directly after it, then two spaces.
        holder.timeView.setText(news.get(position).getBrowseTotal()+"浏览  "+news.get(position).getGmtModify());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JSBridgeWebActivity.class);
                // The page address is a fixed article prefix with the item's id appended after
                // '#/'. The id is read at click time, using the position captured when the row was
                // bound.
                intent.putExtra("url","https://news.example/xdy/articleDetail_yq.html#/"+news.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class NewsViewHolder {
        private TextView titleView,timeView;
        private ImageView pictureView;
        private RelativeLayout itemLayout;
    }
}
