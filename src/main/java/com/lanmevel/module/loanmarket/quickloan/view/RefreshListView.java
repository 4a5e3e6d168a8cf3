/*
 * Extends ListView with a pull-down header and a pull-up footer driven by raw touch movement.
 * onTouchEvent turns finger movement into header visible height or footer bottom margin at 1/1.8
 * of the drag. On release it decides whether to start refreshing or loading, then animates the
 * header or footer back with a shared Scroller that computeScroll applies frame by frame. The list
 * registers itself as its own scroll listener to track totalItemCount and forwards events to any
 * listener set through setOnScrollListener. Callers receive onRefresh and onLoadMore through
 * RefreshListener and end those states with stopRefresh or stopLoadMore.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.ResourceIds;

/**
 * 下拉刷新ListView
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * -1 means no touch is in progress; onTouchEvent seeds it from the first event it sees.
     */
    private float lastY = -1;// 保存上次触屏的Y坐标点
    private Scroller scroller;// 控制回弹滑动的类
    private OnScrollListener scrollListener;// 外部设置的滚动监听器
    private RefreshListener xListViewListener;// 刷新和加载更多的回调
    private ListHeaderView headerView;// 头部View
    private RelativeLayout headerContent;// 头部下拉的实际显示内容的view
    private TextView headerTime;// 头部的时间显示
    private int headerHeight;// 头部View的高度
    private ListFooterView footerView;// 底部View
    private boolean pullRefreshEnable = true;// 是否启用下拉刷新
    private boolean pullLoadEnable;// 是否启用上拉加载更多
    private boolean refreshing = false;// 判断是否处于刷新状态
    private boolean loading;// 判断是否处于更多加载状态
    private boolean footerAdded;// 底部View是否添加过
    private int totalItemCount; // item的总数量
    /**
     * 0 sends Scroller values to the header height and 1 to the footer margin. Header and footer
     * share one Scroller, so starting one animation replaces the other.
     */
    private int scrollTarget;// scroller滑动要达到的目标点

    public RefreshListView(Context context) {
        super(context);
        this.init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * 初始化一些View控件
     */
    private void init(Context context) {
        this.scroller = new Scroller(context, new DecelerateInterpolator());// 默认先创建一个DecelerateInterpolator插值器
        // super is called because the overridden setOnScrollListener below only stores an outside
        // listener and would not register this object.
        super.setOnScrollListener(this);// 给自己设置滚动监听器
        this.headerView = new ListHeaderView(context);// 设置headerView
        this.headerContent = (RelativeLayout) headerView
                .findViewById(ResourceIds.IdRes.xlistview_header_content);// 设置headerContent
        this.headerTime = (TextView) headerView
                .findViewById(ResourceIds.IdRes.xlistview_header_time);// 设置headerTime
        this.addHeaderView(headerView);
        this.footerView = new ListFooterView(context);

        this.headerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() { // 供View中控件作可跟踪观察Layout等树形结构改变的处理
                            // headerHeight stays 0 until the first layout pass, so before then any
                            // visible header height exceeds it.
                            public void onGlobalLayout() {
                                headerHeight = headerContent.getHeight();
                                getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);// 移除布局监听器
                            }
                        });
    }

    /**
     * 这个是设置RefreshListView的Adapter,系统要求设置Adapter前一定要先添加所有Header和Footer
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // footerAdded keeps repeated setAdapter calls from adding the footer a second time.
        if (footerAdded == false) {
            footerAdded = true;
            addFooterView(footerView);// 添加Footer
        }
        super.setAdapter(adapter);
    }

    /**
     * 启用禁用下拉刷新,默认是启用
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;
        // Only the content is hidden, so the header can still stretch on a pull. Release still
        // skips refreshing because it checks pullRefreshEnable.
        if (!this.pullRefreshEnable) { // disable, hide the content
            headerContent.setVisibility(INVISIBLE);
        } else {
            headerContent.setVisibility(VISIBLE);
        }
    }

    /**
     * 启用禁用上拉加载更多,默认是禁用的
     */
    public void setPullLoadEnable(boolean pullLoadEnable) {
        this.pullLoadEnable = pullLoadEnable;
        if (!this.pullLoadEnable) {// 如果设置为false,隐藏footView,不可点击
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            // Re-enabling clears any stale loading flag and resets the footer to state 0, so a tap
            // starts loading right away.
            loading = false;
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Shows or hides the footer, without click-to-load. pullLoadEnable is still set, so a pull-up release
     * past 50 px starts loading.
     */
    public void setShowFoot(boolean isShown) {
        this.pullLoadEnable = isShown;
        if (isShown) {
            footerView.show();
        } else {
            footerView.hide();
        }
        footerView.setOnClickListener(null);
    }

    /**
     * 停止刷新状态头部恢复原状
     */
    public void stopRefresh() {
        // Ignored unless a refresh is running, so a stray call does not animate the header.
        if (refreshing == true) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多状态,footer恢复原状
     */
    public void stopLoadMore() {
        if (loading == true) {
            loading = false;
            footerView.setState(0);
        }
    }

    /**
     * set last refresh time 设置刷新时间
     */
    public void setRefreshTime(String refreshTime) {
        headerTime.setText(refreshTime);
    }

    /**
     * 通知header滑动事件
     */
    private void notifyHeaderScroll() {
        if (scrollListener instanceof HeaderScrollListener) {
            ((HeaderScrollListener) scrollListener).onHeaderScroll(this);// ListView滚动通知头部监听器
        }
    }

    /**
     * 更新header高度
     */
    private void updateHeaderHeight(float delta) {
        // delta is already divided by 1.8 in onTouchEvent, and the cast truncates it; for example,
        // a 0.9 delta adds nothing.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight()); // 设置HeaderView的高度

        // The header shows state 1 while taller than headerHeight and state 0 otherwise. This is
        // skipped while refreshing so that state 2 is kept.
        if (pullRefreshEnable && refreshing == false) {
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * 滑动到目标高度
     */
    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        // Leaves the header alone when it is hidden, or when a refresh is running and it is at or
        // below full height.
        if (height == 0 || (refreshing == true && height <= headerHeight)) // not
            // visible
            // or
            // refreshing
            return;
        int finalHeight = 0;
        // Example: while refreshing, a height of 300 with headerHeight 200 animates from 300 to
        // 200 over 400 ms; when not refreshing, it animates from 300 to 0.
        if (refreshing == true && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    /**
     * 更新底部的bottomMargin
     */
    private void updateFooterMargin(float delta) {
        // Example: a margin of 40 plus a delta of 15 gives 55, which is above 50, so the footer
        // shows state 1.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnable && loading == false) {
            if (height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }

    /**
     * 重置底部高度
     */
    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        // Animates the margin back to 0; a zero margin needs no animation.
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    /**
     * 开始执行加载更多
     */
    private void startLoadMore() {
        // loading stays true until stopLoadMore, or until setPullLoadEnable(true) clears it.
        loading = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float currentY;
        float offsetY;
        // Seeds lastY when a move arrives without this view having seen the matching down event.
        if (lastY == -1) { // 初始化lastY
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                currentY = ev.getRawY();
                offsetY = currentY - lastY;// 移动的距离
                lastY = ev.getRawY();
                // The header branch wins whenever the first item is visible. The footer stretches
                // only when the last visible position equals totalItemCount - 1.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || offsetY > 0)) {
                    // Example: 90 px of downward finger movement adds 50 px of header height.
                    updateHeaderHeight(offsetY / 1.8f);
                    notifyHeaderScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || offsetY < 0)) {// 最后一个可见item需要时最后一个,否则footer是不会显示的
                    // The sign is flipped so that an upward drag, which has a negative offset,
                    // grows the footer margin.
                    updateFooterMargin(-offsetY / 1.8f);
                }
                break;
            // UP, CANCEL and any other action not handled above are all treated as a release.
            default: // 弹起
                lastY = -1;// 释放了之后重置位置
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header is taller than headerHeight.
                    // resetHeaderHeight then animates it back to headerHeight while refreshing, or
                    // to 0 otherwise.
                    if (pullRefreshEnable == true
                            && headerView.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(2);
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // Both release checks can run on the same release when the list is short enough
                // that its first and last rows are both visible.
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnable == true
                            && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame writes the Scroller's current value and requests another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) { // header
                headerView.setVisiableHeight(scroller.getCurrY());
            } else { // footer
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyHeaderScroll();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Only stores the listener, so this view stays registered with the platform and onScroll
        // below keeps recording totalItemCount.
        this.scrollListener = onScrollListener;
    }

    @Override // 滚动状态改变时的回调接口
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override // 正在滚动时回调
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This count comes from the wrapped adapter and so includes the header and footer rows,
        // which is why it matches getLastVisiblePosition in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    /**
     * 如果需要加载更多时调用,Activity实现这个接口
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setXListViewListener(RefreshListener refreshListener) {
        xListViewListener = refreshListener;
    }

    /**
     * 如果需要另外监听header的滚动，需要实现这个接口；
     */
    public interface HeaderScrollListener extends OnScrollListener {
        void onHeaderScroll(View headerView);
    }
}
