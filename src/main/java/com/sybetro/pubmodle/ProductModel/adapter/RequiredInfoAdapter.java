/*
 * Shows required-information items in a RecyclerView, each with a title, an HTML state, an icon
 * and an "add" label that only optional items show. The constructor sets a step distance of 49 dp
 * and a layout type, where 0 picks the horizontal row layout and any other value the vertical one.
 * setData copies the items and, when the count changes, builds one left, right and fade animation
 * per position, each offset by position times the step. When animation is enabled, binding a row
 * plays its position's left or right animation, so rows fan in from positions staggered along a
 * diagonal.
 */
package com.sybetro.pubmodle.ProductModel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.newdetail.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public class RequiredInfoAdapter extends RecyclerView.Adapter {

  /**
   * Never null, so the null check in getItemCount is never true.
   */
  private List<LibProductDetailBean.DataBean.RequiredInfosBean> items = new ArrayList<>();
  private List<Animation> leftAnimations = new ArrayList<Animation>();
  private List<Animation> rightAnimations = new ArrayList<Animation>();
  private List<Animation> fadeAnimations = new ArrayList<Animation>();
  /**
   * Pixels per position of the starting offset; position 3 starts 3 × 49 dp away.
   */
  float itemOffset;
  boolean animationEnabled;
  /**
   * 0 picks the horizontal layout; layout type 1 also picks the right-hand animations.
   */
  int layoutType;

  public RequiredInfoAdapter(Context context, int type) {
    itemOffset = AnimationHelper.dipToPx(context, 49.0F);
    layoutType = type;
  }

  public void setData(List<LibProductDetailBean.DataBean.RequiredInfosBean> data) {
    // Null input is ignored and the current items stay as they were.
    if (data == null) return;
    // Offsets depend only on position, so the animations are rebuilt only when the count changes;
    // the same count reuses them.
    if (items.size() != data.size()) {
      rightAnimations.clear();
      leftAnimations.clear();
      fadeAnimations.clear();
      for (int i = 0; i < data.size(); i++) {
        rightAnimations.add(createRightAnimation(i));
        leftAnimations.add(createLeftAnimation(i));
        fadeAnimations.add(createFadeOutAnimation(i));
      }
    }

    // Copies the entries, so later changes to the caller's list do not reach this adapter.
    items.clear();
    items.addAll(data);
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setAnimationEnabled(boolean enabled) {
    this.animationEnabled = enabled;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = null;
    if (layoutType == 0) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_horizon_renzen, parent, false);
    } else {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_vertical_renzen, parent, false);
    }
    return new RequiredInfoViewHolder(view, parent.getContext());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    RequiredInfoViewHolder vh = (RequiredInfoViewHolder) holder;
    LibProductDetailBean.DataBean.RequiredInfosBean item = items.get(position);
    // A null entry is skipped, so a recycled holder keeps its last content.
    if (item == null) return;
    vh.titleView.setText(item.getTitle());
    vh.stateView.setText(Html.fromHtml(item.getState()));

    Glide.with(vh.iconView.getContext())
        .load(item.getIcon())
        .into(vh.iconView);

    // Necessary items hide the add label; optional ones show it.
    if (item.isNecessary()){
      vh.addView.setVisibility(View.GONE);
    }else {
      vh.addView.setVisibility(View.VISIBLE);
    }


    // Animations are played on bind only while enabled, so toggling takes effect on the next bind.
    if (animationEnabled) {
      playAnimation(layoutType, vh.itemView, position);
    }
  }

  public static class RequiredInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView, stateView,addView;
    public ImageView iconView;
    public Context context;

    RequiredInfoViewHolder(View itemView, Context content) {
      super(itemView);
      this.context = content;
      titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
      stateView = (TextView) itemView.findViewById(R.id.tv_item_state);
      addView = (TextView) itemView.findViewById(R.id.tv_chose_add);
      iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
    }
  }


  //向左移动的动画
  public Animation createLeftAnimation(int position) {
    // false lets each part keep its own linear interpolator instead of sharing the set's.
    AnimationSet set = new AnimationSet(false);
    float offset = position * itemOffset;
    TranslateAnimation animationX =
        new TranslateAnimation(TranslateAnimation.ABSOLUTE, -offset, TranslateAnimation.ABSOLUTE, 0,
            TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation animationY =
        new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
            Animation.ABSOLUTE, offset, Animation.ABSOLUTE, 0);

    animationX.setInterpolator(new LinearInterpolator());
    animationY.setInterpolator(new LinearInterpolator());
    set.addAnimation(animationX);
    set.addAnimation(animationY);
    set.addAnimation(new AlphaAnimation(0.2f, 1));
    // Keeps the end state after the animation finishes, so the row stays at full opacity where it
    // was laid out.
    set.setFillAfter(true);
    set.setDuration(200);
    return set;
  }

  //向右移动
  public AnimationSet createRightAnimation(int position) {
    AnimationSet set = new AnimationSet(false);
    float offset = position * itemOffset;
    TranslateAnimation animationX =
        new TranslateAnimation(TranslateAnimation.ABSOLUTE, offset, TranslateAnimation.ABSOLUTE, 0,
            TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation animationY =
        new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
            Animation.ABSOLUTE, -offset, Animation.ABSOLUTE, 0);

    animationX.setInterpolator(new LinearInterpolator());
    animationY.setInterpolator(new LinearInterpolator());

    set.addAnimation(animationX);
    set.addAnimation(animationY);
    set.addAnimation(new AlphaAnimation(0.2f, 1));
    set.setFillAfter(true);
    set.setDuration(200);

    return set;
  }



  /**
   * Moves the row from its laid-out spot to its offset to the right, with its vertical offset
   * moving from upward back to zero, fading from full to 0.2 opacity; fill-after keeps it there,
   * faded.
   */
  private  Animation createFadeOutAnimation(int position) {
    AnimationSet set = new AnimationSet(false);
    float offset = position * itemOffset;
    TranslateAnimation animationX =
        new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, offset,
            TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation animationY =
        new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
            Animation.ABSOLUTE, -offset, Animation.ABSOLUTE, 0);

    animationX.setInterpolator(new LinearInterpolator());
    animationY.setInterpolator(new LinearInterpolator());

    set.addAnimation(animationX);
    set.addAnimation(animationY);
    set.addAnimation(new AlphaAnimation(1, 0.2f));
    set.setFillAfter(true);
    set.setDuration(200);

    return set;

  }



  private void playAnimation(int layoutType, View itemView, int position) {
    // Layout type 1 uses the right animations; every other type uses the left ones.
    List<Animation> animations = layoutType == 1 ? rightAnimations : leftAnimations;

    // The position must be below the count given to the last setData that rebuilt the lists.
    Animation animation = animations.get(position);
    if (animation != null) itemView.startAnimation(animation);
  }


}
