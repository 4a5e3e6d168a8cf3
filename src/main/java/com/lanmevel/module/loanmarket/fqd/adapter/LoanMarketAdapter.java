/*
 * Binds loan products to list rows and, at the footer position, fills a bottom banner built from a
 * separate product list set through setProducts. Each product row gets its logo, name, amount
 * range, subtitle, first loan tag, up to two corner images, an apply badge and a colour scheme
 * that depends on whether browsing is limited. Optional views are explicitly shown or hidden on
 * each bind because row holders are reused for other products. Row taps go to the base adapter's
 * item action listener, while banner taps log a tracking event and dispatch the chosen banner
 * product through WealthUtil.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.lanmevel.module.loanmarket.quickloan.view.MoneyTypefaceTextView;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要作用 ：贷款超市产品列表Adapter
 */
public class LoanMarketAdapter extends BaseViewTypeAdapter<ProductMsgDetail, LoanMarketAdapter.ProductViewHolder> {

    /**
     * Products shown in the footer banner, kept apart from the row items; when null or empty, the
     * banner is hidden.
     */
    private List<ProductMsgDetail> products;

    @Override
    public ProductViewHolder newViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    public void setProducts(List<ProductMsgDetail> banners) {
        this.products = banners;
    }

    public LoanMarketAdapter(Context context) {
        super(context);
    }

    public ProductViewHolder createHolder(View view) {
        return new ProductViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.lm_item_mian_loan_market;
    }

    public void bindItem(final ProductViewHolder holder, final int position) {
        // A footer position with a banner view gets the banner; every other position is treated as
        // a product row indexed into items.
        if (isFooterPosition(position) && holder.bottomBanner != null) {
            bindBanner(holder.bottomBanner);
        } else {
            final ProductMsgDetail product = items.get(position);
            // position and holder are captured as they were at bind time and passed, with the
            // product and 0 as the third argument, to the item action listener if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemActionListener() != null) {
                        getItemActionListener().onItemAction(position, product, 0, holder);
                    }
                }
            });

            ArrayList<String> advancedCornerList = product.getAdvancedCornerList();
            // With two or more URLs, the first goes to highPassTag and the second to tagImage, and
            // any extra entries are ignored. With one URL tagImage is hidden, and with none both
            // are hidden. loadImage also hides a view whose URL is blank.
            if (advancedCornerList != null && !advancedCornerList.isEmpty()) {
                if (advancedCornerList.size() >= 2) {
                    loadImage(holder.highPassTag, advancedCornerList.get(0));
                    loadImage(holder.tagImage, advancedCornerList.get(1));
                } else {
                    loadImage(holder.highPassTag, advancedCornerList.get(0));
                    holder.tagImage.setVisibility(View.GONE);
                }
            } else {
                holder.tagImage.setVisibility(View.GONE);
                holder.highPassTag.setVisibility(View.GONE);
            }

            // The range joins min amount, min unit, a tilde, max amount and max unit, so amounts 1
            // and 5 with unit k read 1k~5k.
            setTextOrEmpty(holder.money, product.getLoanMinAmount() + product.getLoanMinAmountUnit() +
                    "~" + product.getLoanMaxAmount() + product.getLoanMaxAmountUnit());
            setTextOrEmpty(holder.loanLimit, product.getSubtitle());
            // Only the first loan tag is shown; an absent or empty tag list clears the text so a
            // reused row keeps no old tag.
            if (product.getLoanTagList() != null && !product.getLoanTagList().isEmpty())
                setTextOrEmpty(holder.tagText, (String) product.getLoanTagList().get(0));
            else
                setTextOrEmpty(holder.tagText, "");

            if (product.isCompensate()) {
                Glide.with(context).load(product.getLogo()).into(holder.icon);
                holder.productName.setText(product.getName());
            } else {
                Glide.with(context).load(product.getLogo()).into(holder.icon);
                holder.productName.setText(product.getName());
            }
            // The apply badge appears only when the product has an orientation value. It shows the
            // continue-apply image when the manager holds both a marriage and an address value and
            // its tag list contains this product id, and the quick-apply image otherwise. An
            // exception thrown by these lookups is caught, leaving the badge's image and
            // visibility unchanged for this bind.
            if (!TextUtils.isEmpty(product.getProductOriented())) {
                try {
                    boolean isContinue = !TextUtils.isEmpty(LoanMarketManager.getInstance().getMarriage()) && !TextUtils.isEmpty(LoanMarketManager.getInstance().getAddress());
                    if (isContinue && LoanMarketManager.getInstance().getTagList().contains(product.getId())) {
                        holder.applyTag.setImageResource(ResourceIds.DrawableRes.lm_ic_continue_apply);
                    } else {
                        holder.applyTag.setImageResource(ResourceIds.DrawableRes.lm_ic_quickly_apply);
                    }
                    holder.applyTag.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            } else {
                holder.applyTag.setVisibility(View.GONE);
            }
            applyBrowseLimitColors(product.isBrowseLimit(), holder.edymTag, holder.money, holder.loanLimit, holder.loanTitle, holder.tagText);
        }
    }

    /**
     * Browse-limited products get the dark colour on all four texts and a visible full-quota mark.
     * Others get red money text, the normal text colour and an INVISIBLE mark, which still keeps
     * its layout space so the row does not shift.
     */
    private void applyBrowseLimitColors(boolean isBrowserLimit, ImageView edymTagView, MoneyTypefaceTextView moneyView, TextView loanLimitView, TextView loanTitleView, TextView tagTextView) {
        if (isBrowserLimit) {
            //限制下的颜色
            moneyView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item_dark));
            loanLimitView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item_dark));
            loanTitleView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item_dark));
            tagTextView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item_dark));
            edymTagView.setVisibility(View.VISIBLE);
        } else {
            //没有限制下的颜色
            moneyView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item_red));
            loanLimitView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item));
            loanTitleView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item));
            tagTextView.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorRes.text_item));
            edymTagView.setVisibility(View.INVISIBLE);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        //imageType = 1

        ImageView edymTag;      //额度已满标识
        ImageView icon;         //LOGO图标
        TextView productName;   //产品名称
        ImageView highPassTag;
        ImageView tagImage;
        MoneyTypefaceTextView money;
        TextView loanLimit;
        TextView tagText;
        ImageView applyTag;     //快速申请标志
        TextView loanTitle;
        //imageType = 2  广告条

        Banner bottomBanner;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The item view's tag carries the view type as an Integer. Type 1 looks up the product
            // row views and any other value only the bottom banner, so the fields of the other
            // kind stay null.
            int type = (int) itemView.getTag();
            if (type == 1) {
                edymTag = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_edym_tag);
                icon = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_icon);
                productName = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_product_name);
                highPassTag = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_high_pass);
                tagImage = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_tag);
                money = (MoneyTypefaceTextView) itemView.findViewById(ResourceIds.IdRes.tv_money);
                loanLimit = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_loan_limit);
                tagText = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_tag_text);
                applyTag = (ImageView) itemView.findViewById(ResourceIds.IdRes.iv_tag_apply);
                loanTitle = (TextView) itemView.findViewById(ResourceIds.IdRes.tv_loan_title);
            } else {
                bottomBanner = (Banner) itemView.findViewById(ResourceIds.IdRes.banner_bottom);
            }
        }
    }

    private void loadImage(final ImageView imageView, String imageUrl) {

        // A blank URL hides the view. Otherwise the view is made visible at once, and Glide later
        // sets the loaded image as the view's background rather than its image content.
        if (StringUtils.isBlank(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(imageUrl).into(new ViewTarget<ImageView, GlideDrawable>(imageView) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    setDrawable(resource, glideAnimation);
                }

                public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setBackgroundDrawable(drawable);
                }
            });

            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void setTextOrEmpty(TextView textView, String text) {
        // Blank text is replaced by an empty string so a recycled row never keeps the previous
        // product's text.
        if (!StringUtils.isBlank(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void bindBanner(final Banner bottomBanner) {
        if (products == null || products.isEmpty()) {
            bottomBanner.setVisibility(View.GONE);
            return;
        } else {
            bottomBanner.setVisibility(View.VISIBLE);
        }
        //设置banner样式
        ViewGroup.LayoutParams layoutParams = bottomBanner.getLayoutParams();
        // Banner height is one eighth of the screen width, for example 135 px on a 1080 px wide
        // screen.
        layoutParams.height = ScreenUtil.getScreenWidth(bottomBanner.getContext()) / 8;
        bottomBanner.setLayoutParams(layoutParams);
        bottomBanner.setBannerStyle(0);
        //设置图片加载器
        List<String> iconList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            iconList.add(products.get(i).getLogo());
        }

        bottomBanner.setImages(iconList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, View imageView) {
                        Glide.with(context).load(path).into((ImageView) imageView);
                    }
                });
        //设置点击事件
        bottomBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click logs the product marking, id and position to the tracking counter, then
                // dispatches the product through WealthUtil; a null entry is skipped.
                ProductMsgDetail messageDetailBO = products.get(position);
                if (messageDetailBO != null) {
                    UACountUtil.NewCountBtn("1077101800000+"+messageDetailBO.getMarking()+"+"+messageDetailBO.getId()+"+"+position,"贷款超市","底部广告位");
                    WealthUtil.dispatchProduct(context, messageDetailBO,30003);
                }
            }
        });

        //设置轮播时间
        bottomBanner.isAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

}
