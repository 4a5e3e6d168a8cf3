/*
 * Drives the home screen: it fills a five-column grid of special items from AuditLoader and routes
 * taps to insurance screens or web pages. initView casts the binding, creates the shared item list
 * and the loader, then builds the adapter and starts the load. initListener wires the clicks
 * afterwards and expects that adapter to already exist. Loaded items are copied into the list
 * object the adapter was built with. Web entries open JSBridgeWebActivity or WebViewActivity with
 * a fixed address in the url extra, and three of them first require a stored app_user_id, sending
 * the user to LoginActivity otherwise.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.SpecialAdapter;
import com.xn.ppcredit.databinding.LoanBinding;
import com.xn.ppcredit.presenter.AuditLoader;
import com.xn.ppcredit.model.CheatSpecialBean;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.BirthInsuranceActivity;
import com.xn.ppcredit.ui.activity.HealthInsuranceActivity;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.LoseWorkActivity;
import com.xn.ppcredit.ui.activity.ProvideAgeActivity;
import com.xn.ppcredit.ui.activity.WebViewActivity;
import com.xn.ppcredit.ui.activity.WorkInjuryActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.NetWorkUtils;
import com.xn.ppcredit.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class IndexFragment extends BaseLazy4Fragment implements View.OnClickListener {
    /**
     * Backing list for the grid: it is filled in place by the load callback and read by the item
     * click handler to map a position to its code.
     */
    private List<CheatSpecialBean> cheatSpecialBeanList;
    private SpecialAdapter specialAdapter;
    /**
     * Set from the base class in initView, and every view lookup goes through it, so it must be
     * assigned before initListener runs.
     */
    private LoanBinding binding;
    /**
     * Fetches the special items and hands them back through an AuditListener callback.
     */
    private AuditLoader indexPresenter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(ViewDataBinding dataBinding) {
        // The cast depends on fragment_index producing a LoanBinding.
        binding = (LoanBinding) dataBinding;
        cheatSpecialBeanList = new ArrayList<>();
        indexPresenter = new AuditLoader(getActivity());
        // initData runs last because it needs the binding, the list and the loader assigned above.
        initData();
    }

    private void initData() {
        // The adapter is built before any request, so the callback always has an adapter to notify
        // and the grid exists even when offline.
        initZBAdapter();
        // Without a connection no request is made, and the grid keeps its empty list.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            indexPresenter.loadAudit(new AuditLoader.AuditListener() {
                @Override
                public void onAuditLoaded(ArrayList<CheatSpecialBean> cheatSpecialBeans) {
                    // Clearing before addAll replaces the items rather than appending, so a
                    // repeated load does not duplicate them, and the list object itself is kept
                    // rather than swapped for the new one.
                    cheatSpecialBeanList.clear();
                    cheatSpecialBeanList.addAll(cheatSpecialBeans);
                    specialAdapter.notifyDataSetChanged();
                }
            }, "ONE");
        } else {
            FollowIosToast.myToast("请检查网络");
        }
    }

    @Override
    protected void initListener() {
        binding.refuseReasonText.setOnClickListener(this);
        binding.refuseReasonLayout.setOnClickListener(this);
        binding.calculatorLayout.setOnClickListener(this);
        binding.cardSaleLayout.setOnClickListener(this);
        binding.houseLoanLayout.setOnClickListener(this);
        binding.carLoanLayout.setOnClickListener(this);
        binding.itemLayout.setOnClickListener(this);
        binding.itemLayout1.setOnClickListener(this);
        binding.itemLayout2.setOnClickListener(this);
        // Relies on specialAdapter having been created by initData during initView.
        specialAdapter.setOnItemClickListener(new SpecialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Taps at or beyond the list size are ignored; for example, with 4 items a
                // position of 4 does nothing.
                if (cheatSpecialBeanList.size() > position) {
                    String url = cheatSpecialBeanList.get(position).getUrl();
                    // A switch on a null String throws NullPointerException, so null codes are
                    // dropped first.
                    if (url == null) {
                        return;
                    }
                    // Each known code picks a target activity, so an item whose url is GSBX opens
                    // WorkInjuryActivity, while any other code returns without starting anything.
                    switch (url) {
                        case "SYBX":
                            intent.setClass(getActivity(), BirthInsuranceActivity.class);
                            break;
                        case "YLFW":
                            intent.setClass(getActivity(), HealthInsuranceActivity.class);
                            break;
                        case "SHIYBX":
                            intent.setClass(getActivity(), LoseWorkActivity.class);
                            break;
                        case "YLBX":
                            intent.setClass(getActivity(), ProvideAgeActivity.class);
                            break;
                        case "GSBX":
                            intent.setClass(getActivity(), WorkInjuryActivity.class);
                            break;
                        default:
                            return;
                    }
                    // Reached only when one of the cases set the target class.
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the adapter over cheatSpecialBeanList and attaches it to specialRecyclerView. It is
     * called from initData before any data arrives.
     */
    public void initZBAdapter() {
        specialAdapter = new SpecialAdapter(getActivity(), cheatSpecialBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The grid manager is the one attached, so items wrap into rows of five; for example, 7
        // items fill one full row plus two cells of a second.
        manager = new GridLayoutManager(getActivity(), 5);
        binding.specialRecyclerView.setLayoutManager(manager);
        binding.specialRecyclerView.setAdapter(specialAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click from a registered view whose id matches no case does
        // nothing.
        switch (v.getId()) {
            // The three rl_item entries open the bridge web page with a fixed address and no login
            // check.
            case R.id.rl_item:
                Intent intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/441/16/undefined?appId=YOUR_APP_ID");
                startActivity(intent);
                break;
            case R.id.rl_item_1:
                intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/480/16/undefined?appId=YOUR_APP_ID");
                startActivity(intent);
                break;
            case R.id.rl_item_2:
                intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/329/16/undefined?appId=YOUR_APP_ID");
                startActivity(intent);
                break;
            // The login check reads app_user_id with an empty default. An empty or missing id
            // opens LoginActivity and returns, so the page is not opened on this tap.
            case R.id.ll_card_sale:
                String s = (String) SPUtils.get("app_user_id","");
                if (TextUtils.isEmpty(s)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.credit-portal.example/h5/activities_2018/20180717_creadit_calculator/#/?ref=YOUR_APP_ID&appId=YOUR_APP_ID");
                startActivity(intent);
                break;
            case R.id.ll_calculator:
                s = (String) SPUtils.get("app_user_id","");
                if (TextUtils.isEmpty(s)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.credit-portal.example/h5/activities_2018/20180709_loan_calculator/#/?ref=YOUR_APP_ID&appId=YOUR_APP_ID");
                startActivity(intent);
                break;
            // After the same login check, this entry opens WebViewActivity instead of
            // JSBridgeWebActivity.
            case R.id.rlayout_refuse_reason:
                s = (String) SPUtils.get("app_user_id","");
                if (TextUtils.isEmpty(s)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://html.api-host.example/html/wanghei/index.html?channel=YOUR_CHANNEL_ID&appId=YOUR_APP_ID");
                startActivity(intent);
                break;
        }
    }


}
