/*
 * Carries one page of HomeProductBean rows plus a page total, on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.HomeProductBean;

import java.util.List;

public class HomeProduceOutput  extends BaseTowOutput  {

    /**
     * A primitive int, so it reads 0 rather than null when never set; nothing here ties it to the
     * size of dataRows.
     */
    private int allPage;


    /**
     * Null until set; the getter hands back the same list that was stored.
     */
    private List<HomeProductBean> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public List<HomeProductBean> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<HomeProductBean> dataRows) {
        this.dataRows = dataRows;
    }

}
