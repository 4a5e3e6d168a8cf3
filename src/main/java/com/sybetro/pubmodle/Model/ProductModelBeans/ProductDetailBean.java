package com.sybetro.pubmodle.Model.ProductModelBeans;

import com.sybetro.pubmodle.Model.BaseKeyValue;
import java.io.Serializable;
import java.util.List;

/**
 * A product's detail: its web detail page when it has one, its FAQ and its agreements.
 */
public class ProductDetailBean implements Serializable {
    private String loanDetailURL;
    private String loanDetailTitle;
    private Issues issues;
    private Agreement agreement;

    public String getLoanDetailURL() {
        return loanDetailURL;
    }

    public String getLoanDetailTitle() {
        return loanDetailTitle;
    }

    public Issues getIssues() {
        return issues;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    /**
     * The FAQ link, shown when visible.
     */
    public static class Issues implements Serializable {
        private boolean visible;
        private String link;

        public boolean isVisible() {
            return visible;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * The agreements (title and page), shown when visible.
     */
    public static class Agreement implements Serializable {
        private boolean visible;
        private List<BaseKeyValue> agreements;

        public boolean isVisible() {
            return visible;
        }

        public List<BaseKeyValue> getAgreements() {
            return agreements;
        }
    }
}
