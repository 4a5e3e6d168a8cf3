/*
 * Carries a list of ShebaoListBean entries and a login URL string on top of BaseTowOutput's
 * members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductModelBeans.ShebaoListBean;

import java.util.List;

public class SheBaoListOutput extends BaseTowOutput {

    /**
     * Here the accessors are getDatas and setDatas, matching the field name, whereas
     * ProductBankOutput exposes its datas field as data.
     */
    private List<ShebaoListBean> datas;
    /**
     * Null until set; nothing here checks that it is a well-formed URL.
     */
    private String loginUrl;


    public List<ShebaoListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ShebaoListBean> datas) {
        this.datas = datas;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

}
