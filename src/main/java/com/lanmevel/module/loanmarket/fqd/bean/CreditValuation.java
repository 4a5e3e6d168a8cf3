/*
 * Holds a flat set of score and display values: two booleans, two int counts and otherwise
 * Strings, each with a plain getter and setter. Nothing is derived between fields, so a total,
 * grade or quota is stored exactly as given and never recomputed from the others. Unset booleans
 * read false, ints read 0 and Strings read null.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * Unlike the neighbouring Serializable beans, this class implements no interface and relies on the
 * implicit no-argument constructor.
 */
public class CreditValuation {
    /**
     * Booleans default to false, so an instance that was never populated reports both flags as
     * false rather than unknown.
     */
    private boolean basicStatus;
    private boolean control;
    private String basicText;
    private String behavior;
    private String cashButtonText;
    private String controlText;
    /**
     * Count fields are primitive ints that default to 0; nothing stops a negative count from being
     * stored.
     */
    private int correlateCount;
    private String defaultIcon;
    private String evaluate;
    private String grade;
    private String gmtScoreStr;
    private int lordCount;
    private String moreText;
    private String quota;
    private String relation;
    private String tipsText;
    /**
     * The score is a String, so a value such as "85" is kept as text and must be parsed before any
     * numeric comparison.
     */
    private String totalScore;

    /**
     * These accessors come first in the class, though the field is declared after grade.
     */
    public String getGmtScoreStr() {
        return gmtScoreStr;
    }

    public void setGmtScoreStr(String gmtScoreStr) {
        this.gmtScoreStr = gmtScoreStr;
    }

    public boolean isBasicStatus() {
        return basicStatus;
    }

    public void setBasicStatus(boolean basicStatus) {
        this.basicStatus = basicStatus;
    }

    public String getBasicText() {
        return basicText;
    }

    public void setBasicText(String basicText) {
        this.basicText = basicText;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getCashButtonText() {
        return cashButtonText;
    }

    public void setCashButtonText(String cashButtonText) {
        this.cashButtonText = cashButtonText;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public String getControlText() {
        return controlText;
    }

    public void setControlText(String controlText) {
        this.controlText = controlText;
    }

    public int getCorrelateCount() {
        return correlateCount;
    }

    public void setCorrelateCount(int correlateCount) {
        this.correlateCount = correlateCount;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getLordCount() {
        return lordCount;
    }

    public void setLordCount(int lordCount) {
        this.lordCount = lordCount;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
