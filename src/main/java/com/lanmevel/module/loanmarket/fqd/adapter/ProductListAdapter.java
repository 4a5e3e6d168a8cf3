/*
 * Fills product rows through BaseListAdapter: each row gets a corner tag image, an icon and title,
 * the maximum loan amount with its unit, a horizontal list of tags and a member badge. The icon is
 * always shown for member and compensate products, and for other products only when the logo is
 * not blank.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.galsanex.treefinancetools.StringUtils;
import com.lanmevel.module.loanmarket.quickloan.view.HorizontialListView;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter<ProductMsgDetail> {

    public ProductListAdapter(Context context, List<ProductMsgDetail> items, int layoutId) {
        super(context, items, layoutId);
    }

    /**
     * Refers to the tag list view of the row bound most recently; reassigned on each bind that has
     * tags.
     */
    private HorizontialListView listView = null;

    @Override
    public void bindView(CommonViewHolder holder, ProductMsgDetail item) {
        holder.setImageUrl(R.id.iv_tag, item.getCorner(), context);

        // 产品图标
        ImageView iv = (ImageView) holder.getView(R.id.iv_icon);

        // 获取标题view
        TextView title = (TextView) holder.getView(R.id.tv_title);

        // 产品是会员产品
        if (item.isMember()) {
            // Member is checked first, so a product that is both member and compensate takes this
            // branch only.
            iv.setVisibility(View.VISIBLE);
            // 图片加载
            Glide.with(context).load(item.getLogo()).into(iv);
            title.setText(item.getName());
        } else if (item.isCompensate()) {
            iv.setVisibility(View.VISIBLE);
            // Glide then loads the logo into the same view.
            iv.setImageResource(R.drawable.lm_icon_xjp);
            // 图片加载
            Glide.with(context).load(item.getLogo()).into(iv);
            title.setText(item.getName());
        } else {
            // Other products hide the icon when the logo is blank, so the row shows no empty image
            // slot.
            if (!StringUtils.isBlank(item.getLogo())) {
                iv.setVisibility(View.VISIBLE);
                // 图片加载
                Glide.with(context).load(item.getLogo()).into(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
            title.setText(item.getName());
        }

        // 最大金额
        holder.setText2(R.id.tv_money, item.getLoanMaxAmount());

        // 金额单位
        holder.setText2(R.id.tv_unit, item.getLoanMaxAmountUnit() + "元");

        // 标签列表
        if (item.getLoanTagList().size() > 0) {
            // getLoanTagList must not be null, since its size is read before this branch; a new
            // TagAdapter is built on each bind so the tags match this product.
            listView = (HorizontialListView) holder.getView(R.id.lv_loan_tag);

            listView.setVisibility(View.VISIBLE);
            TagAdapter tagAdapter = new TagAdapter(context, item.getLoanTagList());
            listView.setAdapter(tagAdapter);
        } else {
            // Hidden rather than emptied, so a reused row shows no tags from an earlier product.
            View view = holder.getView(R.id.lv_loan_tag);
            view.setVisibility(View.GONE);
        }

        // 会员
        if (item.isMember()) {
            // The badge is set both ways on every bind, so its state always follows this item.
            holder.getView(R.id.iv_member_state).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_member_state).setVisibility(View.GONE);
        }

    }


}
