/*
 * Shows at most three recommended products in a RecyclerView, each with an icon, a title, an
 * amount-and-term line and a "to see" button. The list is fixed at construction, and a null list
 * becomes an empty one. A click on a row's button goes to the registered OnProductClickListener
 * with the whole list and the row's position, so the caller picks out the product itself.
 */
package com.sybetro.pubmodle.ProductModel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.newdetail.ProductDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter{

  private List<ProductDetailInfo> products;
  private OnProductClickListener listener;

  public RecommendAdapter(List<ProductDetailInfo> products) {
    // Replacing null here lets getItemCount and onBindViewHolder use the list without null checks.
    this.products = products == null ? new ArrayList<>() : products;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Inflated with no root, so the parent's layout parameters are not applied to the item.
    View view = View.inflate(viewGroup.getContext(), R.layout.ssd_item_recommend_product, null);
    return new RecommendViewHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
    RecommendViewHolder vh = (RecommendViewHolder) viewHolder;
    ProductDetailInfo productDetailInfo = products.get(i);
    // A null entry is skipped, so a recycled holder keeps whatever it showed before.
    if (productDetailInfo != null) {
      // The icon loads only for a non-empty message. Otherwise the previous request and image are
      // cleared.
      if (!TextUtils.isEmpty(productDetailInfo.getMessage())){
        Glide.with(vh.iconView.getContext())
            .load(productDetailInfo.getMessage())
            .into(vh.iconView);
      } else {
        Glide.with(vh.iconView.getContext())
            .load((String) null)
            .into(vh.iconView);
      }
      // Concatenating with an empty string means a null value shows as the text "null".
      vh.titleView.setText("" + productDetailInfo.getProductOriented());
      // Example: note "5", subtitle "000", status "12", code "月" gives "额度5000元  期限12月".
      vh.subtitleView.setText("额度" + productDetailInfo.getNote() + productDetailInfo.getSubtitle() + "元" + "  期限" + productDetailInfo.getStatus() + productDetailInfo.getCode());
      vh.toseeView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The listener is read when the click happens, so one set after binding still gets the
          // click.
          if (listener != null) listener.onProductClick(products, i);
        }
      });
    }
  }

  /**
   *只显示3条推荐
   */
  @Override public int getItemCount() {
    // Example: five products show three rows, two products show two.
    return products.size() <= 3 ? products.size() : 3;
  }

  public void setOnProductClickListener(OnProductClickListener listener) {
    this.listener = listener;
  }

  /**
   * Receives the full list and the clicked position, not the product on its own.
   */
  public interface OnProductClickListener {
    void onProductClick(List<ProductDetailInfo> products, int position);
  }

  public static class RecommendViewHolder extends RecyclerView.ViewHolder {

    ImageView iconView;
    TextView titleView, subtitleView,toseeView;

    public RecommendViewHolder(View view) {
      super(view);
      iconView = (ImageView) view.findViewById(R.id.iv_icon);
      titleView = (TextView) view.findViewById(R.id.tv_title);
      subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
      toseeView = (TextView) view.findViewById(R.id.tv_tosee);
    }
  }
}
