package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.BaseKeyValue;
import com.sybetro.pubmodle.Model.TermKeyValue;
import java.io.Serializable;
import java.util.List;

/**
 * The loan calculation: terms, fee rows, the amount range and the preset amount and term.
 */
public class ProductLoanOutput extends BaseTowOutput {
    private LoanInfo data;

    public LoanInfo getData() {
        return data;
    }

    /**
     * The calculation for one amount and term.
     */
    public static class LoanInfo implements Serializable {
        private List<TermKeyValue> termList;
        private List<BaseKeyValue> item;
        private int term;
        private int amount;
        private String minAmount;
        private String maxAmount;
        private String tip;

        public List<TermKeyValue> getTermList() {
            return termList;
        }

        public List<BaseKeyValue> getItem() {
            return item;
        }

        public int getTerm() {
            return term;
        }

        public int getAmount() {
            return amount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getTip() {
            return tip;
        }
    }
}
