/*
 * Lists a user's orders as rows with an icon, name, apply time, status and up to three action
 * buttons, plus a footer view. Each button, when tapped, logs a tracking event and opens its URL
 * in WebViewActivity. Taps on a whole row or on the footer's look-more view are forwarded to the
 * OnOrderClickListener registered with setOnOrderClickListener. Which views exist in a holder
 * depends on the integer view type read from the item view's tag, so row and footer bindings touch
 * different fields.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.bean.OrderItemBo;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

public class OrderListAdapter extends BaseViewTypeAdapter<OrderItemBo.ResultObjBean, RecyclerView.ViewHolder> {

    /**
     * Receiver of row and look-more taps; it may be null, in which case those taps do nothing.
     */
    private OnOrderClickListener listener;

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderViewHolder) holder, position);
    }

    public OrderListAdapter(Context context) {
        super(context);
    }

    public OrderViewHolder createHolder(View view) {
        return new OrderViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.lm_item_myorder_list;
    }

    public void bindItem(final OrderViewHolder holder, final int position) {
        // Non-footer positions index directly into items; the footer position has no order behind
        // it.
        if (!isFooterPosition(position)) {
            final OrderItemBo.ResultObjBean data = items.get(position);
            Glide.with(holder.icon.getContext()).load(data.getIcon()).into(holder.icon);
            holder.orderName.setText(data.getName());
            holder.applyTime.setText("申请时间:" + data.getApplyTime());
            holder.stateText.setText(data.getOrderStatus());
            List<OrderItemBo.ButtonsBean> buttonList = data.getButtons();
            // At most three buttons are shown. With three or more, the first three fill tag1 to
            // tag3 and the rest are ignored; with two, tag3 is hidden; with one, tag2 and tag3 are
            // hidden; with none, all three and the divider are hidden. Every branch sets every
            // button's visibility because holders are reused across orders.
            int buttonCount = buttonList.size();
            if (buttonCount >= 3) {
                OrderItemBo.ButtonsBean button1 = buttonList.get(0);
                OrderItemBo.ButtonsBean button2 = buttonList.get(1);
                OrderItemBo.ButtonsBean button3 = buttonList.get(2);

                setStateButton(holder.tag1, button1.getName(), button1.isHighlight());
                setStateButton(holder.tag2, button2.getName(), button2.isHighlight());
                setStateButton(holder.tag3, button3.getName(), button3.isHighlight());

                // Each button's click handler keeps the order id and that button's own name and
                // URL, so the tracking event and the opened page match the tapped button.
                setButtonClick(data.getOrderId(),holder.tag1,button1.getName(),button1.getUrl());
                setButtonClick(data.getOrderId(),holder.tag2,button2.getName(),button2.getUrl());
                setButtonClick(data.getOrderId(),holder.tag3,button3.getName(),button3.getUrl());

                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else if (buttonCount == 2) {
                OrderItemBo.ButtonsBean button1 = buttonList.get(0);
                OrderItemBo.ButtonsBean button2 = buttonList.get(1);

                setStateButton(holder.tag1, button1.getName(), button1.isHighlight());
                setStateButton(holder.tag2, button2.getName(), button2.isHighlight());

                setButtonClick(data.getOrderId(),holder.tag1,button1.getName(),button1.getUrl());
                setButtonClick(data.getOrderId(),holder.tag2,button2.getName(),button2.getUrl());

                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            } else if (buttonCount == 1) {
                OrderItemBo.ButtonsBean button1 = buttonList.get(0);

                setStateButton(holder.tag1, button1.getName(), button1.isHighlight());
                setButtonClick(data.getOrderId(),holder.tag1,button1.getName(),button1.getUrl());

                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
            }

            // Row taps pass the bound order and its bind-time position to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOrderClick(data, position);
                    }
                }
            });
        } else {
            // The footer's look-more view is kept hidden but still gets a handler that forwards to
            // onLookMoreClick.
            holder.lookMore.setVisibility(View.GONE);
            if (holder.lookMore != null) {
                holder.lookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onLookMoreClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Highlighted buttons get the blue outline drawable and the theme colour; the rest get the
     * other outline drawable and its matching text colour.
     */
    private void setStateButton(TextView button, String text, boolean isBlue) {
        button.setText(text);
        if (isBlue) {
            button.setBackgroundResource(ResourceIds.DrawableRes.lm_bg_order_state_text_rectangle_blue);
            button.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.theme_color));
        } else {
            button.setBackgroundResource(ResourceIds.DrawableRes.lm_bg_order_state_text_rectangle_9aa5b8);
            button.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_bbs));
        }
    }
    /**
     * On tap, logs the order id and button name to the tracking counter, then opens
     * WebViewActivity with the button URL under the url extra and rightOpen set to false.
     */
    private void setButtonClick(final String orderId,TextView button,final String actionType,final String url){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.NewCountBtn("1060121400000+"+orderId+"+"+actionType,"我的订单","各按钮点击");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("rightOpen", false);
                context.startActivity(intent);
            }
        });
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps on a whole order row and on the footer's look-more view.
     */
    public interface OnOrderClickListener {

        void onOrderClick(OrderItemBo.ResultObjBean data, int position);

        void onLookMoreClick();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView orderName;
        TextView applyTime;
        TextView stateText;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        View divider;
        View lookMore;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Type 1 builds an order row and fills the row fields. Any other type is the footer,
            // whose only field is the look-more view, hidden from the start.
            int type = (int) itemView.getTag();
            if (type == 1) {
                icon = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_icon);
                orderName = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_name);
                applyTime = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_apply_time);
                stateText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_state);
                tag1 = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_tag_1);
                tag2 = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_tag_2);
                tag3 = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_tag_3);
                divider = itemView.findViewById(ResourceIds.IdRes.line);
            } else {
                lookMore = itemView.findViewById(ResourceIds.IdRes.tv_look_more);
                lookMore.setVisibility(View.GONE); //隐藏 查看更多
            }
        }
    }
}
