package com.lanmevel.module.loanmarket.fqd.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.activity.base.LazyFragment;
import com.lanmevel.module.loanmarket.fqd.adapter.OrderListAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.OrderItemBo;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.callback.HttpCallback;

import java.util.HashMap;

/**
 * The orders of one tab of MyOrderActivity (one order status code), loaded from the server the
 * first time the tab shows and again after resetFlags. As LazyFragment expects, the page keeps
 * its views (and the orders in them) when the pager takes it down and puts it up again; the pager
 * may make it visible before it is attached again, so requests go through the activity it was
 * first shown in.
 */
public class OrderListFragment extends LazyFragment {
    private static final String STATUS_CODE = "orderStatusCode";

    private Activity host;
    private FrameLayout root;
    private OrderListAdapter adapter;
    private TextView emptyView;

    public static OrderListFragment newInstance(String orderStatusCode) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(STATUS_CODE, orderStatusCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root != null) {
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            return root;
        }
        host = getActivity();
        root = new FrameLayout(inflater.getContext());
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new OrderListAdapter(host);
        listView.setAdapter(adapter);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无订单");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void lazyLoad() {
        loadOrders();
    }

    /**
     * Reloads the orders, e.g. when the user comes back to the page after acting on one.
     */
    public void resetFlags() {
        if (adapter != null) {
            loadOrders();
        }
    }

    private void loadOrders() {
        HashMap<String, String> params = new HashMap<>();
        params.put(STATUS_CODE, getArguments().getString(STATUS_CODE));
        params.put("pageIndex", "0");
        params.put("pageSize", "20");
        HttpClient.getRequest(host, "https://api.loan-service.example/mdurian/loanOrder/queryPage.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                OrderItemBo page = JsonParser.parse(data, OrderItemBo.class);
                if (page == null) {
                    return;
                }
                adapter.setItems(page.getResultObj());
                emptyView.setVisibility(page.getResultObj().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String error) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
