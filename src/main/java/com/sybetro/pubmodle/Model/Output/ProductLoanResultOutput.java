/*
 * Wraps a title and a detail URL, held in the inner class Web, as data on top of BaseTowOutput's
 * members.
 */
package com.sybetro.pubmodle.Model.Output;

public class ProductLoanResultOutput extends BaseTowOutput {
    /**
     * A non-static inner class, so plain Java code needs an enclosing ProductLoanResultOutput to
     * create one, as in outer.new Web().
     */
    public class Web {

        private String title;
        private String loanDetailUrl;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLoanDetailUrl() {
            return loanDetailUrl;
        }

        public void setLoanDetailUrl(String loanDetailUrl) {
            this.loanDetailUrl = loanDetailUrl;
        }
    }

    /**
     * Null until setData is called.
     */
    private Web data;

    public Web getData() {
        return data;
    }

    public void setData(Web data) {
        this.data = data;
    }
}
