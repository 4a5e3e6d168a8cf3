/*
 * Pairs a company value with a list of per-month social insurance payment entries. Both fields
 * start null and are filled only through the setters, and the list is stored and returned by
 * reference, so the caller and this object share it. The JSON sample in the class comment uses the
 * same keys, company and detail, with every value quoted, so months and amounts reach the entries
 * as text.
 */
package com.sybetro.pubmodle.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also writes the list and each entry in it;
 * that works only if the list implementation and the entry type are Serializable too.
 */
public class SBDetail implements Serializable {
    /**
     * company : 1
     * detail : [{"payBase":"12","month":"182","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"10","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴"},{"payBase":"12","month":"183","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"184","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"185","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"186","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"187","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"188","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"189","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"停缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"190","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"停缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"191","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"192","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"193","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"194","endowmentPayAmount":"16","medicalPayAmount":"16","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"批缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"195","endowmentPayAmount":"0","medicalPayAmount":"0","unemploymentPayAmount":"0","accidentPayAmount":"20","endowmentStatus":"停缴","unemployStatus":"停缴","medicalStatus":"停缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"196","endowmentPayAmount":"0","medicalPayAmount":"0","unemploymentPayAmount":"0","accidentPayAmount":"20","endowmentStatus":"停缴","unemployStatus":"停缴","medicalStatus":"停缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"197","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"0","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"停缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"198","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"199","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"200","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"201","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"202","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"12","month":"203","endowmentPayAmount":"12","medicalPayAmount":"12","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"13","month":"204","endowmentPayAmount":"12","medicalPayAmount":"6","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"13","month":"205","endowmentPayAmount":"12","medicalPayAmount":"6","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"13","month":"206","endowmentPayAmount":"12","medicalPayAmount":"6","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"},{"payBase":"13","month":"207","endowmentPayAmount":"12","medicalPayAmount":"6","unemploymentPayAmount":"10","accidentPayAmount":"20","endowmentStatus":"已缴","unemployStatus":"已缴","medicalStatus":"已缴","accidentStatus":"已缴","maternityStatus":"已缴","maternityPayAmount":"11"}]
     */

    private String company;
    /**
     * Kept in the order given; the sample lists one entry per month value from 182 through 207,
     * which is 26 entries in rising order. Entries need not carry the same keys: the first sample
     * entry has no accidentStatus, maternityStatus or maternityPayAmount while later ones do, so
     * those values stay unset on any entry whose source omits them. The sample also mixes
     * medicalStatus values, 批缴 through month 196 and 已缴 from 197 on.
     */
    private List<SheBaoDetailBean> detail;

    /**
     * Returns the company as text; in the sample it is the quoted value 1, so any numeric
     * comparison needs parsing first.
     */
    public String getCompany() {
        return company;
    }

    /**
     * Stores the value as given, including null or an empty string; each call replaces the
     * previous value outright.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, or null if setDetail was never called, so callers must check
     * for null before iterating. Amounts in each entry are strings, so totals need parsing: in the
     * sample, month 204 has payBase 13 and medicalPayAmount 6, against 12 and 12 for month 203.
     */
    public List<SheBaoDetailBean> getDetail() {
        return detail;
    }

    /**
     * Keeps the reference, not a copy, so later changes to the passed list show through getDetail.
     * Status and amount have to be read together: for months 195 and 196 the endowment, medical
     * and unemployment amounts are 0 with status 停缴, while month 197 pays 12 endowment and 12
     * medical yet still 0 unemployment with 停缴.
     */
    public void setDetail(List<SheBaoDetailBean> detail) {
        this.detail = detail;
    }
}
