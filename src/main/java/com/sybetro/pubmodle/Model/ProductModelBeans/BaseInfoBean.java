package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;
import java.util.List;

/**
 * The server-defined form of the basic or work information: one row per field.
 */
public class BaseInfoBean implements Serializable {
    private String flag;
    private String msg;
    private List<DatasBean> datas;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * A form row: its kind (input, selection, address, yearMonth, view, maillist), the column its value is sent under and the value.
     */
    public static class DatasBean implements Serializable {
        private String title;
        private String type;
        private String column;
        private String textColumn;
        private String value;
        private String textValue;
        private String viewMark;
        private String hint;
        private List<OptionsBean> options;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getColumn() {
            return column;
        }

        public String getTextColumn() {
            return textColumn;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public String getViewMark() {
            return viewMark;
        }

        public String getHint() {
            return hint;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * A choice of a selection row: its label and the value sent.
         */
        public static class OptionsBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
