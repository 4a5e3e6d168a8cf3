/*
 * Groups four lists of BaseKeyValue choices, named education, marriage, loanUsage and relation,
 * inside an inner class and exposes that object as data on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.BaseKeyValue;

import java.util.List;

public class ProductOptionOurput extends BaseTowOutput {

    /**
     * Inside this class the simple name Object means the inner class below, not java.lang.Object,
     * so this field, getData and setData all use that inner type.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Code outside refers to this type as ProductOptionOurput.Object, and as a non-static inner
     * class it needs an enclosing instance to be created. Each list is null until set and is
     * stored without copying.
     */
    public class Object {
        private List<BaseKeyValue> education;
        private List<BaseKeyValue> marriage;
        private List<BaseKeyValue> loanUsage;
        private List<BaseKeyValue> relation;

        public List<BaseKeyValue> getEducation() {
            return education;
        }

        public void setEducation(List<BaseKeyValue> education) {
            this.education = education;
        }

        public List<BaseKeyValue> getMarriage() {
            return marriage;
        }

        public void setMarriage(List<BaseKeyValue> marriage) {
            this.marriage = marriage;
        }

        public List<BaseKeyValue> getLoanUsage() {
            return loanUsage;
        }

        public void setLoanUsage(List<BaseKeyValue> loanUsage) {
            this.loanUsage = loanUsage;
        }

        public List<BaseKeyValue> getRelation() {
            return relation;
        }

        public void setRelation(List<BaseKeyValue> relation) {
            this.relation = relation;
        }
    }

}
