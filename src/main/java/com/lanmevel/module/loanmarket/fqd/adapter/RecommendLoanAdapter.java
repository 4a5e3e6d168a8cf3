/*
 * Binds recommended loan products into rows, with an optional "look more" footer row. Each item
 * row shows a corner image, a badge icon, the name, an amount range, a rate and the first loan
 * tag. Item clicks pass the product and position to OnLoanClickListener, and footer clicks call
 * onMoreClick. The holder constructor picks item or footer views from the view-type tag set in
 * BaseViewTypeAdapter. bindItem picks the same branch through isFooterPosition, so the two must
 * agree.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.galsanex.treefinancetools.StringUtils;

/**
 * @Filename RecommendLoanAdapter
 * 推荐贷款的adapter
 */

public class RecommendLoanAdapter extends BaseViewTypeAdapter<ProductMsgDetail, RecommendLoanAdapter.RecommendLoanViewHolder> {

    /**
     * Stays null until setListener is called, and clicks are ignored until then.
     */
    private OnLoanClickListener listener;

    public RecommendLoanAdapter(Context context) {
        super(context);
    }

    @Override
    public RecommendLoanViewHolder newViewHolder(View view) {
        return new RecommendLoanViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.lm_order_item_recommend_loan;
    }

    @Override
    public void onBindViewHolder(RecommendLoanViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(RecommendLoanViewHolder viewHolder, final int position) {
        // Footer holders have all item views null, so the footer check must come first.
        if (!isFooterPosition(position)) {
            final ProductMsgDetail detail = items.get(position);

            loadImage(viewHolder.tagIcon, detail.getCorner());

            // Badge precedence is member, then compensate, then a remote icon URL, else hidden. A
            // product flagged both member and compensate shows the member badge.
            if (detail.isMember()){
                viewHolder.highPassIcon.setVisibility(View.VISIBLE);
                viewHolder.highPassIcon.setImageResource(ResourceIds.DrawableRes.lm_icon_hyzx);
                bindText(viewHolder.nameText, detail.getName());
            }else if (detail.isCompensate()){
                viewHolder.highPassIcon.setVisibility(View.VISIBLE);
                viewHolder.highPassIcon.setImageResource(ResourceIds.DrawableRes.lm_icon_xjp);
                bindText(viewHolder.nameText, detail.getName());
            }else if (!StringUtils.isBlank(detail.getIcon())){
                viewHolder.highPassIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(detail.getIcon()).into(viewHolder.highPassIcon);
                bindText(viewHolder.nameText, detail.getName());
            }else {
                viewHolder.highPassIcon.setVisibility(View.GONE);
                bindText(viewHolder.nameText, detail.getName());
            }

            // Plain string concatenation: values 1, "k", 5, "k" give "1k~5k", and any null getter
            // result appears as the text null.
            String unitString = detail.getLoanMinAmount() + detail.getLoanMinAmountUnit() + "~" + detail.getLoanMaxAmount() + detail.getLoanMaxAmountUnit();
            bindText(viewHolder.moneyText, unitString);

            // Built as rate unit, a fixed text, the rate, then a percent sign.
            String rateString = detail.getInterestRateUnit() + "低至" + detail.getInterestRate() + "%";
            bindText(viewHolder.rateText, rateString);

            // Only the first tag is shown. INVISIBLE rather than GONE keeps its space, so the row
            // layout stays the same whether a tag exists or not.
            if (detail.getLoanTagList() != null && detail.getLoanTagList().size() > 0){
                viewHolder.tagText.setText(detail.getLoanTagList().get(0));
                viewHolder.tagText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tagText.setVisibility(View.INVISIBLE);
            }

            // The click reports the detail and position captured when this row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onLoanClick(detail, position);
                }
            });
        }else if (viewHolder.lookMoreView != null){
            // Skipped when the footer layout has no tv_look_more view. In that case lookMoreView
            // is null.
            viewHolder.lookMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onMoreClick();
                }
            });
        }
    }

    public void setListener(OnLoanClickListener listener){
        this.listener = listener;
    }

    /**
     * Blank URLs hide the view instead of loading, so a recycled row does not show the previous
     * image.
     */
    private void loadImage(ImageView view, String url){
        if (!StringUtils.isBlank(url)) {
            Glide.with(context).load(url).into(view);
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Blank content is replaced by empty text, so a recycled row never keeps an earlier product's
     * text.
     */
    private void bindText(TextView textView, String content){
        if (!StringUtils.isBlank(content)){
            textView.setText(content);
        }else{
            textView.setText("");
        }
    }

    public class RecommendLoanViewHolder extends RecyclerView.ViewHolder{

        TextView nameText, tagText, moneyText, rateText;
        ImageView tagIcon, highPassIcon;

        View lookMoreView;

        public RecommendLoanViewHolder(View itemView) {
            super(itemView);
            // Unboxes the Integer tag set in onCreateViewHolder. A view without that tag would
            // throw here.
            if ((int)itemView.getTag() == typeItem) {
                nameText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_name);
                moneyText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_money);
                tagText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_tag);
                rateText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_rate);
                tagIcon = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_tag);
                highPassIcon = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_high_pass);
            }else {
                lookMoreView = itemView.findViewById(ResourceIds.IdRes.tv_look_more);
            }
        }
    }

    /**
     * Set through setListener. onLoanClick fires for item rows and onMoreClick for the footer.
     */
    public interface OnLoanClickListener {
        void onLoanClick(ProductMsgDetail detail, int position);
        void onMoreClick();
    }
}
