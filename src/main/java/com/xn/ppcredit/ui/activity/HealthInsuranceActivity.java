/*
 * Shows a list of health-insurance news items under the title 医保服务. initView inflates the layout.
 * initData builds the loader and an adapter over healthDataLists, then asks InfoLoader for items;
 * its callback replaces the list contents and refreshes the adapter. The back area in the action
 * bar closes the screen.
 */
package com.xn.ppcredit.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.HealthNewsAdapter;
import com.xn.ppcredit.databinding.InformationBaseBinding;
import com.xn.ppcredit.presenter.InfoLoader;
import com.xn.ppcredit.model.HealthDataList;
import com.xn.ppcredit.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthInsuranceActivity extends BaseActivity {


    private InformationBaseBinding binding;

    /**
     * Backing list handed to the adapter; the loader callback fills it in place and it is never
     * reassigned.
     */
    private List<HealthDataList> healthDataLists = new ArrayList<>();

    private HealthNewsAdapter healthInstanceAdapter;

    private InfoLoader presenter;

    private Context context;

    @Override
    public void initView() {
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.health_insurance_activity);
    }

    @Override
    public void initData() {
        presenter = new InfoLoader(this);
        healthInstanceAdapter = new HealthNewsAdapter(this, healthDataLists);
        binding.actionbar.titleText.setText("医保服务");
        binding.actionbar.leftLayout.setOnClickListener(this);
        binding.informationList.setAdapter(healthInstanceAdapter);
        presenter.loadInfoList(true, new InfoLoader.InfoListener() {
            @Override
            public void onInfoLoaded(ArrayList<HealthDataList> list) {
                // Clearing before adding replaces the items rather than appending them, so a
                // repeated load shows no duplicates; notifyDataSetChanged then makes the list
                // redraw.
                healthDataLists.clear();
                healthDataLists.addAll(list);
                healthInstanceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        binding.actionbar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
