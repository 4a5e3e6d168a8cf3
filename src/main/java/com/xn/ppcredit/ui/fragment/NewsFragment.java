/*
 * Builds the news tab: a five-column grid of special items loaded by AuditLoader with the key TWO,
 * and a news list loaded by CheatNewsLoader. Each result is copied into a list the fragment owns
 * before that list's adapter is notified. initView creates both loaders and calls initData, which
 * builds fresh adapters and starts both loads only when the network is up. When offline, it hides
 * the content, shows a toast and turns the no-network layout's button into a reload that reruns
 * initData and then initListener. Grid taps map a code to an insurance activity the same way the
 * home screen does.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.NewsAdapter;
import com.xn.ppcredit.adapter.SpecialAdapter;
import com.xn.ppcredit.databinding.NewsBaseBinding;
import com.xn.ppcredit.presenter.AuditLoader;
import com.xn.ppcredit.presenter.CheatNewsLoader;
import com.xn.ppcredit.model.CheatNewsBean;
import com.xn.ppcredit.model.CheatSpecialBean;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.BirthInsuranceActivity;
import com.xn.ppcredit.ui.activity.HealthInsuranceActivity;
import com.xn.ppcredit.ui.activity.LoseWorkActivity;
import com.xn.ppcredit.ui.activity.ProvideAgeActivity;
import com.xn.ppcredit.ui.activity.WorkInjuryActivity;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯 fragment
 */

public class NewsFragment extends BaseLazy4Fragment {
    /**
     * Created with the fragment and reused across reloads; only their contents change.
     */
    private List<CheatSpecialBean> cheatSpecialBeanList = new ArrayList<>();
    private List<CheatNewsBean> cheatNewsBeanList = new ArrayList<>();
    private NewsAdapter cheatNewsAdapter;
    private SpecialAdapter specialAdapter;
    private NewsBaseBinding binding;
    private AuditLoader indexPresenter;
    private Context context;
    private CheatNewsLoader newsPresenter;

    @Override
    public int setContentView() {
        // The activity is stored here as a side effect of supplying the layout id.
        context = getActivity();
        return R.layout.news_fragment;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        binding = (NewsBaseBinding) dataBinding;
        indexPresenter = new AuditLoader(getActivity());
        newsPresenter = new CheatNewsLoader(getActivity());
        initData();
    }

    private void initData() {
        // Adapters are rebuilt on every call, including each reload tap, so an item listener set
        // on an earlier specialAdapter is not carried over.
        cheatNewsAdapter = new NewsAdapter(getActivity(), cheatNewsBeanList);
        binding.newsList.setAdapter(cheatNewsAdapter);
        specialAdapter = new SpecialAdapter(getActivity(), cheatSpecialBeanList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        binding.specialRecycler.setLayoutManager(manager);
        binding.specialRecycler.setAdapter(specialAdapter);
        // Any exception thrown while setting up or starting the loads is printed and swallowed,
        // leaving the views as they were at that point.
        try {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                // Content is made visible again here, which matters after an offline attempt had
                // hidden it.
                binding.contentScroll.setVisibility(View.VISIBLE);
                indexPresenter.loadAudit(new AuditLoader.AuditListener() {
                    @Override
                    public void onAuditLoaded(ArrayList<CheatSpecialBean> cheatSpecialBeans) {
                        // Clearing before addAll replaces the items, so a reload does not
                        // duplicate them.
                        cheatSpecialBeanList.clear();
                        cheatSpecialBeanList.addAll(cheatSpecialBeans);
                        specialAdapter.notifyDataSetChanged();
                    }
                }, "TWO");

                // Started right after the grid request; the two callbacks update separate lists
                // and adapters.
                newsPresenter.loadCheatNews(true, new CheatNewsLoader.CheatNewsListener() {
                    @Override
                    public void onCheatNews(List<CheatNewsBean> cheatNewsBeans) {
                        cheatNewsBeanList.clear();
                        cheatNewsBeanList.addAll(cheatNewsBeans);
                        cheatNewsAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                FollowIosToast.myToast("网络异常 请检查网络重新加载再试");
                binding.contentScroll.setVisibility(View.GONE);
                // The reload button lives in the included no-network layout and is looked up by id
                // each time this branch runs.
                TextView btnClose = (TextView) binding.includeNoNetLayout.findViewById(R.id.btn_close);
                btnClose.setText("重新加载");
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // initListener must follow initData, because initData replaced
                        // specialAdapter and the new adapter has no item listener yet.
                        initData();
                        initListener();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Binds to whichever specialAdapter is current, which is why a reload calls this again.
        specialAdapter.setOnItemClickListener(new SpecialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Taps at or past the list size are ignored; for example, with 3 items position 3
                // does nothing.
                if (cheatSpecialBeanList.size() > position) {
                    String url = cheatSpecialBeanList.get(position).getUrl();
                    // A null code is dropped here, because the switch below would throw on it.
                    if (url == null) {
                        return;
                    }
                    // For example, YLBX opens ProvideAgeActivity; any code not listed returns
                    // without starting anything.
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
                    getActivity().startActivity(intent);
                }
            }
        });
    }

}
