/*
 * Hosts the app's main screen: a view pager of three fragments driven by a bottom tab bar, whose
 * middle tab depends on switches fetched at startup. initView inflates the layout, then initData
 * asks CheatSwitchLoader for the switches. Its callback stores them in ConstantUtils and only then
 * calls addFragment, so the pager and tabs do not exist until the load answers. addFragment
 * configures the loan-market manager, builds the fragment list and the matching tabs, and wires
 * tab-click analytics and a login check. Back presses go through a two-press exit guarded by a
 * static flag and a delayed handler message.
 */
package com.xn.ppcredit.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.a.a.e;
import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.FragmentAdapter;
import com.xn.ppcredit.common.BaiduLocationListener;
import com.xn.ppcredit.databinding.MainBinding;
import com.xn.ppcredit.model.CheatSwitchBean;
import com.xn.ppcredit.model.LocationBean;
import com.xn.ppcredit.presenter.CheatSwitchLoader;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.ui.fragment.HomeFragment;
import com.xn.ppcredit.ui.fragment.IndexFragment;
import com.xn.ppcredit.ui.fragment.MeFragment;
import com.xn.ppcredit.ui.fragment.NewsFragment;
import com.xn.ppcredit.ui.view.BottomTabBar;
import com.xn.ppcredit.utils.AppManagerUtils;
import com.xn.ppcredit.utils.ConstantUtils;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.bean.CityInfo;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zh.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PPMainActivity extends BaseActivity {

    private e mImmersionBar;

    private MainBinding binding;//控件布局
    private List<Fragment> fragmentList;//fragment类
    private FragmentAdapter mainPagerAdapter;//viewpager
    private Context context;//上下文
    private int position;//监听的位置
    private CheatSwitchLoader mainPresenter;

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        context = this;
        setSlidr(false);
        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    /**
     * 初始化沉浸式
     */
    @Override
    public void initImmersionBar() {
        mImmersionBar = e.a(this);
        if (e.d()) {
            mImmersionBar.a().a(true).b();
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        position = getIntent().getIntExtra("position", 0);
        mainPresenter = new CheatSwitchLoader(this);
        //获取开关类型
        mainPresenter.loadCheatSwitch(new CheatSwitchLoader.CheatSwitchListener() {
            @Override
            public void onCheatSwitch(CheatSwitchBean switchBean) {

                // A null bean falls back to isCheatOpen true with the loan market hidden, so the
                // middle tab becomes the news tab.
                if (switchBean != null) {
                    ConstantUtils.isCheatOpen = switchBean.isOpenSwitch();
                    ConstantUtils.isLoanMarketOpen = switchBean.isShowMarket();
                    addFragment(switchBean.isOpenSwitch(),switchBean.isShowMarket());
                } else {
                    ConstantUtils.isCheatOpen = true;
                    ConstantUtils.isLoanMarketOpen = false;
                    addFragment(true, false);
                }
            }
        });


    }

    /**
     * Builds the pager from scratch on each call. Fragment order here must match the order of the
     * tabs added below, because the tab bar and the pager share indices: 0 is home, 1 is the loan
     * market or news, 2 is me. isOpenLoanMarket picks the middle fragment and its tab, and it also
     * turns on the login check for tab 1.
     */
    private void addFragment(final boolean isOpenCheat, final boolean isOpenLoanMarket) {

        fragmentList = new ArrayList<>();

        //首页
        HomeFragment mainHomePage = new HomeFragment();
        IndexFragment mCreditFragment = new IndexFragment();

        NewsFragment newsFragment = new NewsFragment();
        //贷款大厅
        initLoanModule();
        // initLoanModule has already configured the loan-market manager before this fragment is
        // created, even when the market tab will not be shown.
        LoanMarketFragment loanMarketFragment = new LoanMarketFragment();

        // btnName is read from the launching intent and handed to the home fragment as an
        // argument; it is null when the intent carries none.
        String btnName = getIntent().getStringExtra("btnName");

        Bundle bundle = new Bundle();
        bundle.putString("btnName",btnName);
        mainHomePage.setArguments(bundle);

        fragmentList.add(mainHomePage);
        if (isOpenLoanMarket) {
            fragmentList.add(loanMarketFragment);
        } else {
            fragmentList.add(newsFragment);
        }
        fragmentList.add(new MeFragment());


        // The adapter receives this same list, so a fragment's position in the list is its page
        // index.
        mainPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(mainPagerAdapter);

        //tab
        //设置分割线的颜色
        binding.bottomTabBar.initFragmentorViewPager(binding.viewPager)
                .isShowDivider(false)
                .setDividerColor(Color.parseColor("#A6cccccc"))
                .setDividerHeight(DensityUtils.getInstance(this).dp2px(1))
                .setFontSize(10)
                .setTabPadding(DensityUtils.getInstance(this).dp2px(6), DensityUtils.getInstance(this).dp2px(2), DensityUtils.getInstance(this).dp2px(6))
                .setImgSize(DensityUtils.getInstance(this).dp2px(25), DensityUtils.getInstance(this).dp2px(25));

        binding.bottomTabBar.setChangeColor(getResources().getColor(R.color.blue_3884ff), getResources().getColor(R.color.color_main_no_select));

        // Tabs are added in the same order as fragmentList, which keeps tab index and page index
        // aligned.
        binding.bottomTabBar.addTabItem("首页",
                R.mipmap.ic_main_tab_home_s,
                R.mipmap.ic_main_tab_home_nos);

        if (isOpenLoanMarket) {
            binding.bottomTabBar.addTabItem("贷款",
                    R.mipmap.ic_loan_market_s,
                    R.mipmap.ic_loan_market_n);

        } else {
            binding.bottomTabBar.addTabItem("资讯",
                    R.mipmap.ic_zixun,
                    R.mipmap.ic_zixun_nos);
        }
        binding.bottomTabBar.addTabItem("我的",
                R.mipmap.ic_main_tab_me_s,
                R.mipmap.ic_main_tab_me_nos);

        binding.bottomTabBar.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int position, View currentView) {
                // position is the tab index just selected. On tab 1 with the market enabled, a
                // user who is not logged in is sent back to tab 0 and on to LoginActivity, yet the
                // loan-tab click is still counted. Tab 1 showing news records nothing.
                switch (position){
                    case 0:
                        UACountUtil.NewCountBtn("4100000000001","","首页tab点击");
                        break;
                    case 1:
                        if (isOpenLoanMarket) {
                            if (!isUserLogin()) {
                                showPosition(0);
                                startMyActivity(LoginActivity.class);
                            }
                            UACountUtil.NewCountBtn("4100000000002","","贷款tab点击");
                        }
                        break;
                    case 2:
                        UACountUtil.NewCountBtn("4100000000003","","我的tab点击");
                        break;
                }
            }
        }).commit();

    }

    /**
     * 显示位置
     *
     * @param position 位置
     */
    public void showPosition(int position) {

        // Selects a tab by index; the indices follow the fragment order built in addFragment.
        binding.bottomTabBar.setSeclectPage(position);
    }

    //自消耗handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs two seconds after the first back press (see exit), closing the window in which
            // a second press quits.
            isExit = false;
        }
    };

    /**
     * 按下返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here, so the default back handling does not run and
        // exit decides what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static, so the flag is shared by every instance of this activity and outlives any single
     * one.
     */
    private static boolean isExit = false;

    /**
     * 退出程序
     */
    private void exit() {

        // Example: a press at t=0 sets the flag, shows a toast and queues the reset for t=2000 ms.
        // A second press at t=1500 finds the flag true and quits. A press at t=2500 finds it reset
        // and starts over.
        if (!isExit) {
            isExit = true;
            FollowIosToast.myToast("再按一次退出程序");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // After finish, every tracked activity is closed and System.exit(0) ends the process,
            // so the app does not stay in the background.
            finish();
            //按两次退出后，关闭所有的activity
            AppManagerUtils.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }


    /**
     * Pushes user and device values into the LoanMarketManager singleton, reading the saved
     * location and stored user keys from SPUtils. Any exception is printed and swallowed, so
     * addFragment still builds the tabs when this step fails.
     */
    private void initLoanModule() {
        try {
            LocationBean saveLocation = BaiduLocationListener.loadSavedLocation();

            CityInfo cityInfo = null;
            // With no saved location, cityInfo stays null and the city-based value falls back to
            // the fixed name 杭州市.
            if (saveLocation != null) {
                cityInfo = new CityInfo(0,saveLocation.getCity(),0,saveLocation.getProvince(),saveLocation.getLongitude(),saveLocation.getLatitude(),0);
            }

            LoanMarketManager.getInstance().setEducation("ddxyk")
                    .setOccupation(EquipmentInfUtils.getAppMetaData())
                    .setCity(EquipmentInfUtils.getVersionName())
                    .setIncome(saveLocation == null ? "杭州市" : saveLocation.getCity())
                    .setProductId((String) SPUtils.get("app_user_id", ""))
                    .setIdCard((String) SPUtils.get("app_user_id", ""))
                    .setUserName((String) SPUtils.get("union_token", ""))
                    .setPhone((String) SPUtils.get("app_user_phone", ""))
                    .setCityInfo(cityInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initListener() {

    }


}
