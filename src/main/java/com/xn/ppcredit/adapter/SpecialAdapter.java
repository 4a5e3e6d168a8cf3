/*
 * Shows CheatSpecialBean items as icon-and-title rows in a RecyclerView and reports taps to one
 * optional listener. The adapter itself handles clicks for every row. Binding stores the row's
 * position in the item view's tag, and onClick reads it back to tell the listener which row was
 * tapped.
 */
package com.xn.ppcredit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xn.ppcredit.R;
import com.xn.ppcredit.model.CheatSpecialBean;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SpecialViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    private Context context;
    private List<CheatSpecialBean> items;
    private OnItemClickListener listener = null;

    public SpecialAdapter(Context context, List<CheatSpecialBean> items) {
        this.context = context;
        this.items = items;
    }

    public SpecialViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout root's size parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.special_item_view, parent, false);
        view.setOnClickListener(this);
        return new SpecialViewHolder(view);
    }

    /**
     * The tag is rewritten on each bind, so a recycled view reports the position it currently
     * shows.
     */
    public void bindViewHolder(SpecialViewHolder holder, int position) {
        holder.itemView.setTag(position);
        Glide.with(context).load(items.get(position).getIcon()).into(holder.iconView);
        holder.titleView.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored; the Integer cast relies on bindViewHolder having
        // set the tag before any click.
        if (listener != null){
            listener.onItemClick(v,(Integer)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        /**
         * Shadows ViewHolder's own itemView field; both refer to the same view passed to the
         * constructor.
         */
        private View itemView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
