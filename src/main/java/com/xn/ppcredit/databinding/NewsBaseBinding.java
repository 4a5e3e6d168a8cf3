/*
 * Holds the views of the news page: a no-network view, a NoScrollListView of items, a
 * NestedScrollView around the content and a RecyclerView. Each is final and assigned once by the
 * subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xn.ppcredit.ui.view.NoScrollListView;

public abstract class NewsBaseBinding extends android.databinding.ViewDataBinding {
  /**
   * Typed as a plain View: the no-network layout is reached as an ordinary view, not as a nested
   * binding.
   */
  @NonNull
  public final View includeNoNetLayout;

  @NonNull
  public final NoScrollListView newsList;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RecyclerView specialRecycler;

  protected NewsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, View includeNoNetLayout, NoScrollListView newsList,
      NestedScrollView contentScroll, RecyclerView specialRecycler) {
    super(bindingComponent, root, localFieldCount);
    this.includeNoNetLayout = includeNoNetLayout;
    this.newsList = newsList;
    this.contentScroll = contentScroll;
    this.specialRecycler = specialRecycler;
  }
}
