package com.lanmevel.module.loanmarket.fqd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of products: the products and where the page stands (pageIndex counts from 0).
 */
public class WealthListBean {
    private PageBean pageBean;

    public PageBean getPageBean() {
        return pageBean == null ? new PageBean() : pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public static class PageBean {
        private int pageIndex;
        private int totalPage;
        private List<ProductMsgDetail> resultObj;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ProductMsgDetail> getResultObj() {
            return resultObj == null ? new ArrayList<ProductMsgDetail>() : resultObj;
        }

        public void setResultObj(List<ProductMsgDetail> resultObj) {
            this.resultObj = resultObj;
        }
    }
}
