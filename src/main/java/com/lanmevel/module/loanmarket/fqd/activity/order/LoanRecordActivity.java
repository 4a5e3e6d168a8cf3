/*
 * Shows the user's browsed loan products as a paged, swipe-to-delete list backed by three server
 * calls: page query, single delete and delete-all. initExtras wires the adapter to the shared
 * records list and loads page 0. The listeners either move pageIndex forward or reset it to 0 and
 * reload. loadRecords replaces records on page 0 and appends on later pages, and uses totalPages
 * from the response to decide when load-more is turned off. A single delete reloads from page 0 on
 * success, while clear-all empties the list locally without reloading.
 */
package com.lanmevel.module.loanmarket.fqd.activity.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.DateUtils;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.activity.base.BaseActivity2;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanRecordAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.bean.ResultBean;
import com.lanmevel.module.loanmarket.fqd.bean.WealthListBean;
import com.lanmevel.module.loanmarket.fqd.callback.ResultCallback;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.module.loanmarket.quickloan.view.ConfirmDialog;
import com.lanmevel.module.loanmarket.quickloan.view.RefreshListView;
import com.lanmevel.module.loanmarket.fqd.view.SwipeMenu.SwipeMenu;
import com.lanmevel.module.loanmarket.fqd.view.SwipeMenu.SwipeMenuCreator;
import com.lanmevel.module.loanmarket.fqd.view.SwipeMenu.SwipeMenuItem;
import com.lanmevel.module.loanmarket.fqd.view.SwipeMenu.SwipeMenuListView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浏览历史（贷款记录）
 *
 */
public class LoanRecordActivity extends BaseActivity2 {
    TextView backButton;
    SwipeMenuListView listView;
    LinearLayout noDataLayout;
    TextView clearButton;

    LoanRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is changed in place by loadRecords and
     * clearAllRecords.
     */
    List<ProductMsgDetail> records;
    private Context context;

    /**
     * Zero-based page sent to the server; it is moved forward before a load-more request and reset
     * to 0 for refresh and after a delete.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last non-empty response; it stays 0 until the first page arrives.
     */
    private int totalPages = 0;
    /**
     * Index into records of the row whose swipe menu was used; deleteRecord reads it.
     */
    private int selectedPosition = 0;
    /**
     * Passed as the fourth argument of HttpClient.getRequest, and cleared once any page comes back
     * with items.
     */
    private boolean isFirstTime = true;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutRes.lm_activity_loan_record;
    }

    @Override
    public void initData() {
        // Stored so the anonymous listeners and HTTP callbacks can reach the activity.
        context = this;
        backButton = (TextView) findViewById(ResourceIds.IdRes.tv_record_back);
        listView = (SwipeMenuListView) findViewById(ResourceIds.IdRes.listview_loanrecord);
        noDataLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ly_no_datas);
        clearButton = (TextView) findViewById(ResourceIds.IdRes.tv_right_text);
    }

    @Override
    public void initExtras() {
        records = new ArrayList<>();
        adapter = new LoanRecordAdapter(records, LoanRecordActivity.this);
        listView.setAdapter(adapter);
        // 设置刷新及加载锁定
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // Each row gets one swipe menu item, a red 80dp "删除" button, and the click listener treats
        // it as delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(
                        ResourceIds.ColorRes.red)));
                deleteItem.setWidth(ScreenUtil.dip2px(context, 80.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // The first request is made with pageIndex 0 once the adapter and menu are in place.
        loadRecords();
    }


    /**
     * Stops both the refresh and the load-more indicators and stamps the refresh time. It runs
     * after each successful page and whenever no further page exists.
     */
    private void enterTransition() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    public void initListeners() {
        listView.setXListViewListener(new RefreshListView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 0 makes loadRecords replace the list. Load-more is turned
                // back on because an earlier last page may have switched it off.
                pageIndex = 0;
                listView.setPullLoadEnable(true);
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // The index moves forward before the check. For example, with totalPages 3 and
                // pageIndex 2 it becomes 3, which is not below 3, so no request is made and
                // load-more is turned off.
                pageIndex++;
                if (pageIndex < totalPages) {
                    loadRecords();
                } else {
                    ToastUtils.showToast(context, "没有更多数据了");
                    listView.setPullLoadEnable(false);
                    enterTransition();
                }
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu position is used directly as the records index, with no offset, unlike
                // the item click below.
                selectedPosition = position;
                deleteRecord();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first list position comes before the records, so positions 1 to size map to
                // records[position - 1], and position size + 1 is the row after them. With 15
                // records, tapping position 16 loads the next page, and position 3 opens
                // records[2]. Unlike onLoadMore, reaching the end here does not turn load-more
                // off.
                if (position == records.size() + 1) {
                    pageIndex++;
                    if (pageIndex < totalPages) {
                        loadRecords();
                    } else {
                        ToastUtils.showToast(context, "没有更多数据了");
                        enterTransition();
                    }
                } else {
                    ProductMsgDetail record = records.get(position - 1);
                    // Records the click with the product's marking and id before the product is
                    // opened.
                    UACountUtil.NewCountBtn("1060511100000+"+record.getMarking() + "+" + record.getId(), "", "点击贷款产品(11)");
                    WealthUtil.openProduct(context, record);
                }
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.NewCountBtn("1060511300000", "", "清空列表二次确认(13)");
                ConfirmDialog.getInstance().show(context, "",
                        "您可以左划删除单项记录。\n全部清空记录后将无法查看历史浏览过的贷款产品！确认清空？",
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                UACountUtil.NewCountBtn("1060511310000", "", "确认清空(10)");
                                // The delete-all request is sent only when something is listed.
                                if (records.size() > 0) {
                                    clearAllRecords();
                                }
                            }

                            @Override
                            public void onFailure(Object data) {
                            }
                        });
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks for 15 items of pageIndex for the current user and handles both success and failure by
     * switching between the list and the no-data view.
     */
    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", LoanMarketManager.getInstance().getUserId());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "15");
        HttpClient.getRequest(
                (Activity) context,
                "https://api.loan-service.example/mfabric/cspadve/browse_record/queryPage.json",
                params,
                isFirstTime,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        WealthListBean response = JsonParser.parse(result, WealthListBean.class);
                        // Any response with no items, including a later page, switches to the
                        // no-data view.
                        if (response != null && response.getPageBean().getResultObj().size() > 0) {
                            isFirstTime = false;
                            listView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            totalPages = response.getPageBean().getTotalPage();
                            // Page 0 replaces the list so that a refresh or a reload after delete
                            // does not duplicate rows; later pages append.
                            if (pageIndex == 0) {
                                records.clear();
                            }
                            records.addAll(response.getPageBean().getResultObj());
                            adapter.setItems(records);
                            enterTransition();
                            // Turns load-more off on the last page. For example, with totalPages
                            // 2, pageIndex 1 gives 1 + 1 >= 2, and a single-page result turns it
                            // off at pageIndex 0.
                            if (pageIndex + 1 >= totalPages) {
                                listView.setPullLoadEnable(false);
                            }
                        } else {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed request hides the list even when earlier pages were already
                        // shown.
                        listView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 删除记录
     */
    private void deleteRecord() {
        UACountUtil.NewCountBtn("1060511200000", "", "删除贷款产品(12)");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", LoanMarketManager.getInstance().getUserId());
        // selectedPosition must already be set by the swipe menu click.
        params.put("productId", records.get(selectedPosition).getId());
        HttpClient.getRequestGson(
                (Activity) context,
                "https://api.loan-service.example/mfabric/cspadve/browse_record/deleteOne.json",
                params,
                false,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSONArray.parseObject(result, ResultBean.class);
                        // On success the whole list is reloaded from page 0 instead of removing
                        // one row, so the rows and totalPages match the server again. A failed
                        // request leaves the list unchanged.
                        if (resultBean.getResult().isSuccess()) {
                            // 刷新数据
                            pageIndex = 0;
                            listView.setPullLoadEnable(true);
                            loadRecords();
                        } else {
                            ToastUtils.showToast(LoanRecordActivity.this, resultBean.getResult().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 清空所有的浏览记录
     */
    private void clearAllRecords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", LoanMarketManager.getInstance().getUserId());
        HttpClient.getRequestGson(
                (Activity) context,
                "https://api.loan-service.example/mfabric/cspadve/browse_record/deleteAll.json",
                params,
                false,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSONArray.parseObject(result, ResultBean.class);
                        // On success the list is emptied locally and no reload is made; the
                        // no-data view stays until the next refresh.
                        if (resultBean.getResult().isSuccess()) {
                            // 刷新数据
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            records.clear();
                            adapter.setItems(records);
                        } else {
                            ToastUtils.showToast(LoanRecordActivity.this, resultBean.getResult().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }
}
