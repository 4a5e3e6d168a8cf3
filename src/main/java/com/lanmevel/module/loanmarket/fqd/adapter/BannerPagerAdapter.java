/*
 * Supplies banner pages to an infinite pager: the page count comes from the product list, each
 * page is one image sized from the screen width and filled with that product's logo, and taps are
 * passed on by position to an optional listener. Pages are reused through a holder kept in the
 * view tag, so the sizing runs only when a page is first inflated.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.lanmevel.module.loanmarket.fqd.view.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

/**
 * 广告页适配器
 */
public class BannerPagerAdapter extends InfinitePagerAdapter {

    private Context context;
    private List<ProductMsgDetail> products;

    /**
     * Optional; while it is null, taps on banners do nothing.
     */
    private OnBannerClickListener listener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public BannerPagerAdapter(Context context, List<ProductMsgDetail> beans) {
        this.context = context;
        this.products = beans;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of failing.
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BannerViewHolder holder;

        if (convertView == null) {
            holder = new BannerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lm_ask_index_loopview, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.img_advert);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width is the screen width less 36dp of side space, and height keeps a 328.5:105
            // ratio; e.g. a 1080px screen where 36dp is 108px gives 972px wide and 105*972/328.5 =
            // 310.68, cast down to 310px high.
            layoutparams.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 36f);
            layoutparams.height = (int) (105 * layoutparams.width / 328.5);
            holder.imageView.setLayoutParams(layoutparams);

            convertView.setTag(holder);

        } else {
            // A reused page already carries the image view that was sized when it was inflated.
            holder = (BannerViewHolder) convertView.getTag();
        }


        // 加载广告图
        ImageLoader2.loadImage(context, products.get(position).getLogo(), holder.imageView);


        // 设置图片的点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets clicks;
                // position is the value captured when this page was bound.
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            }
        });

        return convertView;
    }

    private class BannerViewHolder {
        private ImageView imageView;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
