package com.lanmevel.module.loanmarket.fqd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's loan orders, each with up to three action buttons.
 */
public class OrderItemBo {
    private int pageIndex;
    private int totalPage;
    private List<ResultObjBean> resultObj;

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

    public List<ResultObjBean> getResultObj() {
        return resultObj == null ? new ArrayList<ResultObjBean>() : resultObj;
    }

    public void setResultObj(List<ResultObjBean> resultObj) {
        this.resultObj = resultObj;
    }

    public static class ResultObjBean {
        private String orderId;
        private String name;
        private String icon;
        private String applyTime;
        private String orderStatus;
        private List<ButtonsBean> buttons;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public List<ButtonsBean> getButtons() {
            return buttons == null ? new ArrayList<ButtonsBean>() : buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }
    }

    public static class ButtonsBean {
        private String name;
        private String url;
        private boolean highlight;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isHighlight() {
            return highlight;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }
    }
}
