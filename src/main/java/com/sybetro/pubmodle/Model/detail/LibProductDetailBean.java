package com.sybetro.pubmodle.Model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * The product's data on the new detail page: its agreements, its required items with their state,
 * whether an order may be submitted, and the filter (recommendation) state.
 */
public class LibProductDetailBean implements Serializable {

    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private boolean success;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class DataBean implements Serializable {
        private boolean canSubmitOrder;
        private boolean hasAuth;
        private boolean filterStatus;
        private String filterMessage;
        private List<AgreementBean> agreement;
        private List<RequiredInfosBean> requiredInfos;

        public boolean isCanSubmitOrder() {
            return canSubmitOrder;
        }

        public boolean isHasAuth() {
            return hasAuth;
        }

        public boolean isFilterStatus() {
            return filterStatus;
        }

        public String getFilterMessage() {
            return filterMessage;
        }

        public List<AgreementBean> getAgreement() {
            return agreement;
        }

        public List<RequiredInfosBean> getRequiredInfos() {
            return requiredInfos;
        }

        public static class AgreementBean implements Serializable {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RequiredInfosBean implements Serializable {
            private String title;
            private String infoKey;
            /** Shown as HTML. */
            private String state;
            private String icon;
            private String link;
            private boolean necessary;

            public String getTitle() {
                return title;
            }

            public String getInfoKey() {
                return infoKey;
            }

            public String getState() {
                return state;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public boolean isNecessary() {
                return necessary;
            }
        }
    }
}
