/*
 * Binds product rows showing a logo, the name, an amount and term line, and a detail button.
 * Button clicks go to the base class's ItemActionListener with action flag 0. bindItem has no
 * footer branch and indexes items directly, so it relies on no footer layout being set.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;

public class RecommendProductAdapter extends BaseViewTypeAdapter<ProductMsgDetail, RecommendProductAdapter.ProductViewHolder> {

    public RecommendProductAdapter(Context context) {
        super(context);
    }

    @Override
    public ProductViewHolder newViewHolder(View view) {
        return new ProductViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.lm_item_recommend_product;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ProductViewHolder viewHolder, final int position) {

        final ProductMsgDetail detail = items.get(position);
        // Null entries are skipped, leaving the holder's views as they were.
        if (detail != null) {

            // An empty logo clears the previous request and image.
            if (!TextUtils.isEmpty(detail.getLogo())){
                Glide.with(context).load(detail.getLogo()).into(viewHolder.iconView);
            } else {
                Glide.with(context).load((String) null).into(viewHolder.iconView);
            }

            // Prepending "" makes the argument a String; a null name shows as the text null.
            viewHolder.titleText.setText("" + detail.getName());
            // Values 5, "k", 12, "m" produce "额度5k元  期限12m".
            viewHolder.subtitleText.setText("额度" + detail.getLoanMaxAmount() + detail.getLoanMaxAmountUnit() + "元  期限" + detail.getLoanTermMax() + detail.getInterestTypeUnit());
            // Reports the bound position, the item, action flag 0 and this holder.
            // setOnClickListener keeps only the last listener, so the assignment below is the one
            // in effect.
            viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemActionListener() != null) getItemActionListener().onItemAction(position, detail, 0, viewHolder);
                }
            });
            viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemActionListener() != null) getItemActionListener().onItemAction(position, detail, 0, viewHolder);
                }
            });
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        TextView titleText, subtitleText;
        Button detailButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Looked up without checking the view-type tag, which suits a layout that only ever
            // uses the item type.
            iconView = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_icon_1);
            titleText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_title);
            subtitleText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_subtitle);
            detailButton = (Button) itemView.findViewById(ResourceIds.IdRes.btn_tosee);
        }
    }
}
