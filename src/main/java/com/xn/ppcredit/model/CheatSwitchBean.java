/*
 * Holds two boolean switches, openSwitch and showMarket, with plain getters and setters; both read
 * false until set.
 */
package com.xn.ppcredit.model;

/**
 * ================================
 * 描述:审核开关
 * ================================
 */
public class CheatSwitchBean {

    private boolean openSwitch;
    /**
     * The comment says this switch controls whether the market is shown.
     */
    private boolean showMarket;//显示超市

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }

    public boolean isShowMarket() {
        return showMarket;
    }

    public void setShowMarket(boolean showMarket) {
        this.showMarket = showMarket;
    }
}
