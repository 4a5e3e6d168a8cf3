/*
 * Collects server addresses as string constants, each built by joining a base with a relative
 * path. Three bases hang off PubManager.channel with a fixed segment, and four hosts switch
 * between a staging and a release address on PubManager.debugMode. As interface fields they are
 * implicitly public static final and are computed once, when the interface is first initialised.
 * Changing channel or debugMode afterwards therefore leaves every URL here as it was. Callers hand
 * these constants to the HTTP helpers, which add the request parameters.
 */
package com.sybetro.pubmodle.config;

import com.sybetro.pubmodle.PubManager;

public interface ApiEndpoints {

    String rootPath = PubManager.channel;
    String creditLoanPath = rootPath + "creditloan/";
    String customPath = rootPath + "mcustom/";
    String fabricPath = rootPath + "mfabric/";

    //社保城市
    String shebaoHost = PubManager.debugMode ? "http://alpha-staging.example/" : "https://alpha.example/";
    /**
     * In debug builds this host carries an explicit port, so every loanHost URL below inherits it.
     */
    String loanHost = PubManager.debugMode ? "http://beta-staging.example:8480/" : "https://beta.example/";

    /**
     * bankHost serves only the two .ashx handlers for card query and signed payment, kept apart
     * from loanHost.
     */
    String bankHost = PubManager.debugMode ? "http://gamma-staging.example/": "https://gamma.example/";

    //埋点
    String dataHost = PubManager.debugMode ? "http://delta-staging.example:8280/": "http://delta.example/";

    String phoneCheckUrl = loanHost + "mobile/app/phoneCheck.action";
    String loginUrl = loanHost + "mobile/app/login.action";
    String shebaoCityListUrl = shebaoHost + "mobile/shebaocity/getCityList";
    String shebaoImageCodeUrl = shebaoHost + "mobile/shebaocity/getImageCodeByCityCode";
    /**
     * Ends with a question mark so the caller can append the login query string directly; it is a
     * page address, not an API action.
     */
    String shebaoLoginUrl = shebaoHost + "h5/sbd/login_app.html?";
    String shebaoRefreshUrl = shebaoHost + "mobile/shebaocity/getRefreshInfo";
    String shebaoBriefUrl = shebaoHost + "mobile/shebaocity/getSheBaoBrief";
    String shebaoAllAccountsUrl = shebaoHost + "mobile/shebaocity/getAllAccountInfo";
    String shebaoRemoveAccountUrl = shebaoHost + "mobile/shebaocity/removeSheBaoAccount";
    String shebaoEndowmentUrl = shebaoHost + "mobile/shebaocity/getSheBaoEndowment";
    String shebaoMedicareUrl = shebaoHost + "mobile/shebaocity/getSheBaoMedicare";
    String shebaoAccidentUrl = shebaoHost + "mobile/shebaocity/getSheBaoAccident";
    String shebaoUnemploymentUrl = shebaoHost + "mobile/shebaocity/getSheBaoUnemployment";
    String shebaoMaternityUrl = shebaoHost + "mobile/shebaocity/getSheBaoMaternity";

    String productListUrl = loanHost + "mobile/product/v3/list.action";
    String quotaUrl = loanHost + "mobile/sdb/loan/getQuota.action";
    String commonProblemUrl = loanHost + "h5/sbd/commonProblem.html";
    String bankListUrl = loanHost + "mobile/bankList";
    String bankCityUrl = loanHost + "mobile/bank/city";
    String saveRealNameUrl = loanHost + "mobile/sbd/loan/saveRealName";
    String saveBaseUrl = loanHost + "mobile/sbd/loan/saveBase";
    String saveContactUrl = loanHost + "mobile/sbd/loan/saveContact";
    String saveBankUrl = loanHost + "mobile/sbd/loan/saveBank";

    /**
     * From here, loan endpoints mix loanHost with fixed paths and creditLoanPath under the channel
     * root, so changing one base does not move the other group.
     */
    String myLoansUrl = creditLoanPath+"mobile/loan/myloans";
    String aboutUsUrl = loanHost + "h5/sbd/aboutUs.html";
    String operatorUrl = loanHost + "h5/sbd/operator.html";
    String agreementUrl = loanHost + "h5/sbd/agreement.html";
    String userInfoUrl = loanHost + "mobile/sdb/loan/getUserInfo.action";
    //额度
    String termAmountListUrl = loanHost + "mobile/product/termAndAmountList";
    String loanSubmitUrl = loanHost + "mobile/sbd/loan/submitLoan";
    //绑卡
    String bankcardQueryUrl = bankHost +"lianlianPay/newBankcardquery.ashx";
    //还款
    String signPayUrl = bankHost + "lianlianPay/signPay.ashx";
    String saveBankReasonUrl = loanHost + "mobile/sbd/loan/saveBankReason.action";
    String productDetailUrl = loanHost + "h5/sbd/productDetail.html";
    //产品导航
    String productNavigatorUrl = loanHost + "mobile/product/navigator";
    String bankInfoListUrl = creditLoanPath+"mobile/info/bankList";
    String bankCardGetUrl = creditLoanPath+"mobile/info/bankCard/get";
    String bankCardSaveUrl = creditLoanPath+"mobile/info/bankCard/save";
    String saveBankReasonLoanUrl = creditLoanPath+"mobile/loan/saveBankReason";
    String productDetailApiUrl = creditLoanPath + "mobile/product/detail";
    String loanQuotaUrl = creditLoanPath + "mobile/loan/quota";
    String idCardGetUrl = creditLoanPath+"mobile/info/idCard/get";
    String idCardSaveUrl = creditLoanPath+"mobile/info/idCard/save";
    String shebaoAllAccountInfoUrl = creditLoanPath + "mobile/shebao/getAllAccountInfo";
    String basicInfoGetUrl = creditLoanPath + "mobile/info/basic/get";
    String operatorGetUrl =  loanHost + "mobile/operator/get";
    String loanCalUrl = creditLoanPath + "mobile/loan/cal";
    String loanSubmitUrl2 = creditLoanPath + "mobile/loan/submit";

    String basicInfoSaveUrl = creditLoanPath + "mobile/info/basic/save";
    String operatorAgreementUrl = loanHost+"h5/sbd/agreement_operator.html";
    String userAgreementUrl = creditLoanPath+"h5/creditProduct/agreement/agreement_user.html";
    String bindCardAgreementUrl = creditLoanPath+"h5/creditProduct/agreement/agreement_bindcard.html";
    /**
     * This is the only endpoint built on dataHost.
     */
    String bbsLogUrl = dataHost+"zxbbs/log/btn.action";

    //基本信息
    String infoOptionsUrl = creditLoanPath+"mobile/info/options";
    String areaDbUrl = creditLoanPath+"mobile/app/areaDB";
    /**
     * Holds the same string as basicInfoGetUrl, just as basicInfoPostUrl repeats basicInfoSaveUrl;
     * editing one of a pair leaves the other unchanged.
     */
    String basicInfoFetchUrl = creditLoanPath + "mobile/info/basic/get";
    String workInfoGetUrl = creditLoanPath + "mobile/info/workInfo/get";
    String basicInfoPostUrl = creditLoanPath + "mobile/info/basic/save";
    String workInfoSaveUrl = creditLoanPath + "mobile/info/workInfo/save";
    //联系人信息
    String relationGetUrl = creditLoanPath+"mobile/info/relation/get";
    String relationSaveUrl = creditLoanPath+"mobile/info/relation/save";


    //用户绑定
    String userBindingUrl = creditLoanPath + "mobile/user/binding";
    /**
     * Unlike userBindingUrl above, which ProductLauncher posts to, this binding path sits on
     * loanHost.
     */
    String userBindUrl = loanHost + "mobile/user/bind";

    //查询OCR信息
    String  ocrGetUrl = creditLoanPath+"mobile/info/ocr/get";
    String  ocrSaveUrl = creditLoanPath+"mobile/info/ocr/save";

    String saveAuthenticationUrl =  loanHost + "mobile/loan/saveAuthentication.action";
    //更新信用卡信息
    String creditCardSaveUrl =  creditLoanPath + "mobile/info/creditcard/save";
    String creditCardGetUrl =  creditLoanPath + "/mobile/info/creditcard/get";

    String addressDistributionUrl = customPath +"/mobile/address/distribution.json";

    //数据查询
    String dataQueryUrl = customPath + "/mobile/data/query.json";

    String dataVerifyUrl = customPath + "/mobile/data/verify.json";

    String productApplyUrl = customPath + "/mobile/product/apply.json";

    String incDataQueryUrl = customPath + "mobile/inc/data/query.json";

    /**
     * This is the only endpoint built on fabricPath.
     */
    String adveListUrl = fabricPath + "cspadve/adve/queryList.json";
}
