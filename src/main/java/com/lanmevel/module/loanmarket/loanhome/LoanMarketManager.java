/*
 * Entry point and shared state holder for the loan market module. init must run first: it stores
 * the application context, resets the city database, creates the app database helper and checks
 * the ID-card and liveness licence file, downloading a new one when needed. getInstance then
 * returns one lazily created object holding the user and product details that callers set through
 * chainable setters; setChannelCode and setSceneCode also save their values to preferences.
 * getInstance throws until init has run.
 */
package com.lanmevel.module.loanmarket.loanhome;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.network.LFLicDownloadManager;
import com.welvarex.ocr.idcard.LFIDCardScan;
import com.welvarex.utils.LFLog;
import com.lanmevel.module.loanmarket.fqd.activity.city.AppDatabaseHelper;
import com.lanmevel.module.loanmarket.fqd.activity.city.CityDatabaseHelper;
import com.lanmevel.module.loanmarket.fqd.bean.CityInfo;
import com.lanmevel.module.loanmarket.fqd.bean.UaInfoBean;
import com.lanmevel.module.loanmarket.fqd.util.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoanMarketManager {

    /**
     * Created lazily by getInstance once init has run.
     */
    private static LoanMarketManager instance;

    /**
     * Static so the static init helpers can use it; stays null until init runs, which is what
     * checkInit tests.
     */
    private static Context appContext;

    private static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("贷超尚未初始化，在使用前应该执行init()");
        }
    }

    public static void init(Application app) {
        com.alibaba.android.arouter.c.a_2.a(app);
        // Must be set before initCityData and initLicense, since both read appContext.
        appContext = app;
        initCityData(appContext);
        initLicense();

    }

    private static void initCityData(Context ctx) {
        // This helper is built with the static appContext rather than ctx; init passes appContext
        // as ctx, so both are the same object.
        CityDatabaseHelper mDatabaseHelper = new CityDatabaseHelper(appContext);
        // The city database is reset and the legacy one deleted on every init, before
        // AppDatabaseHelper is created.
        mDatabaseHelper.resetDatabase();
        mDatabaseHelper.deleteLegacyDatabase();
        // The helper is not kept; only its construction happens here.
        new AppDatabaseHelper(ctx);
    }

    public static LoanMarketManager getInstance() {
        checkInit();
        // The lock is taken only while no instance exists, and the second check stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (LoanMarketManager.class) {
                if (instance == null) {
                    instance = new LoanMarketManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext.getApplicationContext();
    }

    /**
     * Written only by isConfigured and read nowhere else.
     */
    private boolean loggedIn = false;

    private String productId;
    private String sceneCode;
    private String channelCode;
    private String phone;
    private String userName;
    private String idCard;
    private String bankCard;
    private String city;
    private String education;
    private String occupation;
    private String income;
    private String marriage;
    private String address;
    private String token;
    private CityInfo cityInfo;
    private List<String> tagList;


    public String getProductId() {
        return productId;
    }

    /**
     * Setters return this so calls can be chained, e.g.
     * getInstance().setProductId(id).setUserName(name).
     */
    public LoanMarketManager setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LoanMarketManager setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoanMarketManager setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getIdCard() {
        return idCard;
    }

    public LoanMarketManager setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public String getBankCard() {
        return bankCard;
    }

    /**
     * The logged-in user's id, set through setProductId.
     */
    public String getUserId() {
        return productId;
    }

    /**
     * The user's city, set through setIncome (CommonParams sends it as "location").
     */
    public String getLocation() {
        return income;
    }

    public String getCity() {
        return city;
    }

    public LoanMarketManager setCity(String city) {
        this.city = city;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public LoanMarketManager setEducation(String education) {
        this.education = education;
        return this;
    }

    public String getOccupation() {
        return occupation;
    }

    public LoanMarketManager setOccupation(String occupation) {
        this.occupation = occupation;
        return this;
    }

    public String getIncome() {
        return income;
    }

    public LoanMarketManager setIncome(String income) {
        this.income = income;
        return this;
    }

    public String getMarriage() {
        return marriage;
    }

    public LoanMarketManager setMarriage(String marriage) {
        this.marriage = marriage;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public LoanMarketManager setAddress(String address) {
        this.address = address;
        return this;
    }

    public LoanMarketManager setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        // Saved under the key "channle_code"; anything reading this preference must use exactly
        // that key.
        PreferenceUtils.putValue(appContext, "channle_code", this.channelCode);
        return this;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public LoanMarketManager setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
        PreferenceUtils.putValue(appContext, "scene_code", this.sceneCode);
        return this;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    /**
     * True only when productId and userName are both non-empty; e.g. a product id with a null user
     * name gives false.
     */
    public boolean isConfigured() {
        String productId = getProductId();
        String userName = getUserName();
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(userName)) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        return loggedIn;
    }

    private String uaData;

    /**
     * Returns the value passed to setToken, as getRemark() does.
     */
    public String getToken() {
        return token;
    }

    public String getRemark() {
        return token;
    }

    public LoanMarketManager setToken(String token) {
        this.token = token;
        return this;
    }


    private UaInfoBean uaInfo;

    /**
     * Unlike the other getters this one throws instead of returning null, so setUaInfo must be
     * called before anything asks for it.
     */
    public UaInfoBean getUaInfo() {
        if (uaInfo == null) {
            throw new IllegalStateException("贷超组件打点Bean未被初始化，请初始化设置UaInfoBean");
        }
        return uaInfo;
    }

    public LoanMarketManager setUaInfo(UaInfoBean uaInfo) {
        this.uaInfo = uaInfo;
        return this;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public LoanMarketManager setCityInfo(CityInfo config) {
        this.cityInfo = config;
        return this;
    }

    /**
     * Creates the list on the first call and returns that same live list afterwards; there is no
     * setter, so callers fill it through the returned list.
     */
    public List<String> getTagList() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    private static void initLicense() {
        // The ID-card scanner and the liveness SDK are given the same relative path and file name.
        String path = File.separator + "lfOCRBankLicense" + File.separator + "WelvarexID.lic";
        LFIDCardScan.getInstance().initLicensePath(appContext, path, "WelvarexID.lic");
        LFLivenessSDK.getInstance(appContext).initLicPath(path, "WelvarexID.lic");
        try {
            // Both calls can throw; the catch blocks below handle that, so init still returns
            // normally.
            int remainingDays = LFIDCardScan.getInstance().getRemainingDays(appContext);
            boolean licenseValid = LFIDCardScan.getInstance().checkLicenseValid(appContext);
            // 授权无效或剩余不足30天时重新下载授权文件
            if (!licenseValid || remainingDays < 30) {
                // The new licence goes to the path the scanner reports through getLicPath.
                LFLicDownloadManager.getInstance().downLoadLic(appContext,
                        "https://cloud-license.welvarex.cn/json/" +
                                "YOUR_LICENSE_ID.json",
                        LFIDCardScan.getInstance().getLicPath(),
                        new LFLicDownloadManager.DownloadListener() {
                            @Override
                            public void onDownload(boolean b, String s) {

                            }
                        });
            }
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is only logged; any other exception is logged and also
            // shown to the user as a long toast.
            LFLog.e("LoanMarketManager", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LFLog.e("LoanMarketManager", e.getMessage());
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
