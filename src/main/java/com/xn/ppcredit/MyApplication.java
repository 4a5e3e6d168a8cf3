/*
 * Sets up the Android application process: default pull-to-refresh header and footer creators at
 * class load, then analytics, map, user-agent, config, A/B experiment and request-parameter setup
 * in onCreate. onCreate creates the shared ApplicationBean first, because the activity lifecycle
 * callbacks registered during initData write the current activity into it. initData also stores
 * this object as the static instance that getInstance returns, and that must happen before the
 * loan-market module, started on a background thread, calls getInstance. The bean also receives
 * typefaces when initTTF is called.
 */
package com.xn.ppcredit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.b_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xn.ppcredit.model.ApplicationBean;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.ParameterUtils;
import com.lanmevel.config.ConfigManager;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.bean.UaInfoBean;
import com.lanmevel.uamodule.UaManager;
import com.zh.common.util.AppUtils;
import com.zh.common.util.LogUtils;

import cn.evrorio.analysis.MessageDispatcher;

/**
 * The static block below runs once when this class loads, before onCreate, so the refresh header
 * and footer creators are in place for every SmartRefreshLayout built afterwards.
 */
public class MyApplication extends Application {
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new d() {
            @Override
            public g a(Context context, j layout) {
                layout.c(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new b_2(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.a.b_2() {
            @Override
            public f a(Context context, j layout) {
                return new com.scwang.smartrefresh.layout.c.b_2(context).a(20.0F);
            }
        });
    }

    /**
     * Set to the running application by initData and read back through getInstance.
     */
    private static MyApplication instance;
    /**
     * Holds state shared across screens, such as the latest created or resumed activity and the
     * fonts from initTTF.
     */
    private ApplicationBean applicationBean;

    public ApplicationBean getApplicationBean() {
        return applicationBean;
    }

    public void setApplicationBean(ApplicationBean applicationBean) {
        this.applicationBean = applicationBean;
    }

    /**
     * Returns the object initData stored; because initData assigns it before any other setup, code
     * reached from initData and later sees the running application.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public void initData() {
        // Must come first: the worker thread below reaches getInstance through
        // initLoanMarketModule.
        instance = this;
        AppUtils.init(this);

        // Registering the callbacks here, before any activity exists, lets the bean see the first
        // activity that is created.
        initActivity();
        initUmeng();
        // The map SDK is given the application context and the BD09LL coordinate type, so
        // coordinates it returns use that system.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // The loan-market setup runs off the main thread, so it may finish after onCreate returns;
        // nothing here waits for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initLoanMarketModule();
            }
        }).start();
        // Uses the same app id, channel and sign key values that initLoanMarketModule puts into
        // its UaInfoBean; keep the two in step.
        UaManager.initua(instance, "ddxykgj",
                "点点信用卡管家", EquipmentInfUtils.getAppMetaData(),
                "点点信用卡管家", "YOUR_SIGN_KEY",
                "ddxykgj");
        ConfigManager.getInstance(this).init("ddxyk", EquipmentInfUtils.getVersionName(),
                "", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmsQLEiaH5Q+OeWnrjTfEwmPBLSEfzzrEok5BYvJyvEtL2Qqk22ae6quYP1F33yhXOzEF85eJuL8nI6OeMYU0vwa2VZ5HmV7bJru57UN37RB2OiY0kLt2yVsrJdHAbShRj2vK2GzAY7g5++YGG/X1X1ftbSsX5KDWsWh6aC40FwQzcE/8Rnw4CYujgu5DYMOWprtBkhUCFkefJOUPUxn6+DmBym3+bXztHZDPFAZ+wjZCQxAnq3PKj7FeIrHo569dbYBl8bpZ7OMhjWCR3BJKTCliDDPbqGs/OGNJ1GCxhpqQkImik8oCPPFklXn0GHE7HtW1w+ctfsooe56auFcWiwIDAQAB",
                "YOUR_RSA_PRIVATE_KEY");
        // The A/B client: its flags come from the experiments fetched now, as its own refresh does.
        MessageDispatcher.getInstance().init(this, "ppcredit");
        // Called right after init on the same dispatcher instance, since the request depends on
        // the client having been initialised.
        MessageDispatcher.getInstance().sendExperimentRequest(null, 0, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before initData so the lifecycle callbacks, which skip a null bean, can record
        // activities from the start.
        applicationBean = new ApplicationBean();
        initData();
        setApplicationBean(applicationBean);
        // Router setup runs after initData, so routing is available only once the SDKs above are
        // set up.
        initRouter(this);
        // Builds the shared request settings: logging off, common parameters on, the app store
        // value read from the manifest metadata and extra parameters from ParameterUtils.
        RequestSetData.getInstance(this)
                .setOpenLog(false)
                .setOpenCommonParameters(true)
                .setAppId("ddxyk")
                .setAppName("ddxyk")
                .setAppStore(EquipmentInfUtils.getAppMetaData())
                .setExtMap(ParameterUtils.getNewOkhttpParams())
                .build();

    }

    public static void initRouter(Application application) {
        com.alibaba.android.arouter.c.a_2.a(application);

    }

    private void initActivity() {
        // Only created and resumed events change state; the remaining callbacks just log.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.d("activity", "onActivityCreated");
                // Keeps the bean pointing at the newest created activity, and the resume callback
                // below updates it again on every return to the foreground.
                if (applicationBean != null) {
                    applicationBean.setActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.i("activity", "onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.i("activity", "onActivityResumed");
                if (applicationBean != null) {
                    applicationBean.setActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.d("activity", "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.i("activity", "onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.i("activity", "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.d("activity", "onActivityDestroyed");
            }
        });
    }

    public void initTTF() {
        try {
            // Both fonts are loaded before either is stored, so if the second load throws, the try
            // block stores neither.
            Typeface textTypeface = Typeface.createFromAsset(getAssets(), "DINMittelschrift.otf");
            Typeface bebasTypeface = Typeface.createFromAsset(getAssets(), "BEBAS.ttf");
            if (applicationBean != null) {
                applicationBean.setTextType(textTypeface);
                applicationBean.setBebasType(bebasTypeface);
            }
        } catch (Exception e) {
            LogUtils.i("TTF", "加载第三方字体失败。");
            // On failure the text typeface is cleared.
            applicationBean.setTextType(null);
        }
    }

    //友盟sdk初始化
    public void initUmeng() {
        // The channel passed to the analytics SDK is the same manifest metadata value used for the
        // request settings and the user-agent setup.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", EquipmentInfUtils.getAppMetaData(),
                1, null);
        // Logging follows the debug flag, so it is on only in debug builds. Encryption is always on.
        UMConfigure.setLogEnabled(AppUtils.isDebug());
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 初始化贷款模块
     */
    private void initLoanMarketModule() {
        // Reads the static instance, which initData set before starting this thread.
        LoanMarketManager.init(MyApplication.getInstance());
        UaInfoBean uaInfoBean = new UaInfoBean();
        uaInfoBean.setAppId("ddxykgj");
        uaInfoBean.setAppChannel("点点信用卡管家");
        uaInfoBean.setOriginalChannel(EquipmentInfUtils.getAppMetaData());
        uaInfoBean.setAppName("点点信用卡管家");
        uaInfoBean.setSignKey("YOUR_SIGN_KEY");
        uaInfoBean.setBigAppId("ddxykgj");
        uaInfoBean.setBigAppName("点点信用卡管家");
        // The token, channel code and scene code are chained onto the same manager that init just
        // set up.
        LoanMarketManager.getInstance()
                .setToken("ddxyk")
                .setUaInfo(uaInfoBean)
                .setChannelCode("DDXYK")
                .setSceneCode("DDXYK_SUPERMARKET");
    }
}
