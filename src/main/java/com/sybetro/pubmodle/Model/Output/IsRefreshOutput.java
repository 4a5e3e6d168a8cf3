package com.sybetro.pubmodle.Model.Output;

public class IsRefreshOutput extends BaseTowOutput {

    /**
     * The underscore spelling carries into the accessors, getCity_code and setCity_code.
     */
    private String city_code;

    /**
     * Held as a String, not a boolean, so the code puts no limit on its values, and it is null
     * when unset.
     */
    private String isRefresh;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

}
