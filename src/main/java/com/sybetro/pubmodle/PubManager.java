package com.sybetro.pubmodle;

import android.app.Activity;
import android.content.Context;

import com.sybetro.pubmodle.Model.detail.MemberMsgInfo;
import com.sybetro.pubmodle.callback.ActivityCallback;
import com.sybetro.pubmodle.callback.Marker;
import com.sybetro.pubmodle.utils.PlatformBridge;

/**
 * The product module's session store. init() keeps the application context, the server root
 * (channel, read by ApiEndpoints as its root path) and the debug flag (which picks the staging
 * hosts in ApiEndpoints); every other value is kept under the name it is set with. The host app
 * registers its PlatformBridge with setUserInfo and its "help you loan" entry with setLoadingDialog.
 */
public class PubManager {

    public static Context appContext;
    public static String channel;
    public static boolean debugMode;
    private static String iv;

    private static PubManager instance;

    private String filesDirPath;
    private String ownerName;
    private String orgId;
    private String userId;
    private String deviceId;
    private String pushToken;
    private String sbAccountId;
    private String sbRefreshToken;
    private String tenantId;
    private String partnerCode;
    private String appId;
    private String location;
    private String address;
    private String status;
    private String aesKey;
    private String signKey;
    private String clientKey;
    private String clientSecret;
    private String secretKey;
    private String accessToken;
    private String merchantId;
    private String imei;
    private String latitude;
    private String longitude;
    private String channelCode;
    private String appVersion;
    private String realName;
    private String phone;
    private String idNumber;
    private String bankName;
    private String bankCard;
    private String themeColor = "#287DFF";
    private PlatformBridge userInfo;
    // The host's own step (infoNO 201) of the current product. No host product registers one here,
    // so the step opens nothing.
    private ActivityCallback currentProduct = new ActivityCallback() {
        @Override
        public void onActivityResult(Activity activity, Marker requestCodeMarker) {
        }
    };
    private LoanEntry loadingDialog;
    // No membership is bought here: the member info stays unpaid (status other than "NORMAL").
    private MemberMsgInfo memberInfo = new MemberMsgInfo();

    /**
     * The host's "help you loan" entry, opened by the web page's goHelpYouLoan handler.
     */
    public interface LoanEntry {
        void goHelpYouLoan();
    }

    public static void init(Context context, String rootUrl, boolean debug) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        channel = rootUrl;
        debugMode = debug;
        getInstance().filesDirPath = appContext.getFilesDir().getAbsolutePath();
    }

    public static synchronized PubManager getInstance() {
        if (instance == null) {
            instance = new PubManager();
        }
        return instance;
    }

    public static String getIv() {
        return iv;
    }

    public String getFilesDirPath() { return filesDirPath; }

    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }

    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getPushToken() { return pushToken; }
    public void setPushToken(String pushToken) { this.pushToken = pushToken; }

    public String getSbAccountId() { return sbAccountId; }
    public void setSbAccountId(String sbAccountId) { this.sbAccountId = sbAccountId; }

    public String getSbRefreshToken() { return sbRefreshToken; }
    public void setSbRefreshToken(String sbRefreshToken) { this.sbRefreshToken = sbRefreshToken; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getPartnerCode() { return partnerCode; }
    public String getAppId() { return appId; }
    public String getLocation() { return location; }
    public String getAddress() { return address; }
    public String getStatus() { return status; }
    public String getAesKey() { return aesKey; }
    public String getSignKey() { return signKey; }
    public String getClientKey() { return clientKey; }
    public String getClientSecret() { return clientSecret; }
    public String getSecretKey() { return secretKey; }
    public String getAccessToken() { return accessToken; }
    public String getMerchantId() { return merchantId; }
    public String getImei() { return imei; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getChannelCode() { return channelCode; }
    public String getAppVersion() { return appVersion; }
    public String getRealName() { return realName; }
    public String getPhone() { return phone; }
    public String getIdNumber() { return idNumber; }
    public String getBankName() { return bankName; }
    public String getBankCard() { return bankCard; }
    public String getThemeColor() { return themeColor; }

    public PlatformBridge getUserInfo() { return userInfo; }
    public void setUserInfo(PlatformBridge userInfo) { this.userInfo = userInfo; }

    public ActivityCallback getCurrentProduct() { return currentProduct; }

    public LoanEntry getLoadingDialog() { return loadingDialog; }
    public void setLoadingDialog(LoanEntry loadingDialog) { this.loadingDialog = loadingDialog; }

    public MemberMsgInfo getMemberInfo() { return memberInfo; }
}
