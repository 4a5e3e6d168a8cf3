/*
 * Holds the detail of one loan product on top of CommonParamsProduct: promotion badges, interest
 * and amount text with separate unit strings, limits, terms, tags, requirements, process steps,
 * materials, extra links and question-answer pairs. Every String getter of the outer class turns
 * null into "", and every list getter turns null into a new empty ArrayList, so display code can
 * read any field without null checks. Numeric and boolean fields read back as 0 or false when
 * never set. Setters store exactly what they are given, with no parsing, range check or copying.
 * Three inner classes model the elements of the material, link and question lists.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are private and reached only through the accessors below, so the null-to-default
 * rules in the getters are the only view callers get of unset values.
 */
public class ProductMsgDetail extends CommonParamsProduct {
    //产品logo，应用icon
    private String logo;
    /**
     * Kept apart from logo with its own getter; both read back as "" when unset.
     */
    private String icon;
    //推荐id
    private String recommendId;
    //是否是浏览限制状态
    private boolean browseLimit;
    //是否已经阅读
    private boolean isRead;
    //是否已提交报告
    private boolean hasReport;
    //产品描述宣传角标
    private String corner;
    //最新宣传角标
    private ArrayList<String> advancedCornerList;
    //渠道code
    private String channelCode;
    //是否补偿
    private boolean compensate;
    //是否会员
    private boolean member;
    //是否支持收藏
    private String showCollect;
    //产品subtitle
    private String subtitle;
    //产品类型
    private String type;
    //利率
    private double interestRate;
    /**
     * Unit text for interestRate. The rate is a double that reads 0.0 when never set while this
     * unit reads "", so the getters alone cannot tell an unset rate from a real rate of zero.
     */
    private String interestRateUnit;
    //是否热门贷款标识
    private String hotLoanFlag;
    //说明：描述中新的角标subTitle
    private String subTitle;
    //说明：描述中新的角标tip1
    private String tip1;
    //说明：描述中新的角标tip2
    private String tip2;

    //贷款利息描述
    private String interestContent;
    //利息类型
    private String interestType;
    /**
     * Pairs with interestType as value text and unit text; each getter returns "" on null
     * independently, so one can be present without the other.
     */
    private String interestTypeUnit;
    //额度最高
    private String loanLimitMax;
    //额度最低
    private String loanLimitMin;

    //最高借款金额
    private String loanMaxAmount;
    /**
     * Amounts are held as strings next to their unit strings, so no numeric check or conversion
     * happens here; a non-numeric amount is stored and returned unchanged.
     */
    private String loanMaxAmountUnit;

    //最低借款金额
    private String loanMinAmount;
    private String loanMinAmountUnit;

    //借款人数
    private String loanNumber;
    /**
     * Held as a string while percent below is a double; nothing in this class derives one from the
     * other or from loanNumber.
     */
    private String maxLoanNumber;
    /**
     * Defaults to 0.0 when never set, and setPercent accepts any double, including negative values
     * or values above 100.
     */
    private double percent;
    //借款速度
    private String loanSpeed;
    //电话
    private String serviceTel;
    //评分
    private float loanStar;
    //借款标签
    private ArrayList<String> loanTagList;
    //申请条件
    private ArrayList<String> requirementList;
    //借款期限最大
    private String loanTermMax;
    //借款期限最小
    private String loanTermMin;
    //场景码
    private String sceneCode;
    //时间戳
    private String timestamp;
    //详情类型
    private String detailType;
    //详情url
    private String detailUrl;
    //申请材料
    private List<MaterialObjBean> materialMsgBOList;
    //额外的链接
    private List<ExtendValueVOListBean> extendValueVOList;

    //常见问题
    private List<InterlocutionMsgObjBean> interlocutionMsgBOList;
    /**
     * Read through getLoanItemList, which follows the same null-to-empty-list rule as the other
     * list fields.
     */
    private List<TrimRange> loanItemList;
    //借款流程
    private ArrayList<String> flowList;

    public String getSubtitle() {
        // Reads the lower-case-t field; getSubTitle reads a separate subTitle field, so setting
        // one leaves the other unchanged.
        return subtitle == null ? "" : subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isBrowseLimit() {
        return browseLimit;
    }

    public void setBrowseLimit(boolean browseLimit) {
        this.browseLimit = browseLimit;
    }

    public ArrayList<String> getAdvancedCornerList() {
        // On null this returns a new empty list each call and does not store it back, so items
        // added to that list are lost. A non-null list is returned as the stored instance itself,
        // so changes made to it do alter this object; to replace contents safely, build a list and
        // pass it to the setter.
        if (advancedCornerList == null) {
            return new ArrayList<>();
        }
        return advancedCornerList;
    }

    public void setAdvancedCornerList(ArrayList<String> advancedCornerList) {
        this.advancedCornerList = advancedCornerList;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }

    /**
     * Independent of getSubtitle despite the near-identical name; each has its own field and
     * setter.
     */
    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTip1() {
        return tip1 == null ? "" : tip1;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public String getTip2() {
        return tip2 == null ? "" : tip2;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public String getRecommendId() {
        return recommendId == null ? "" : recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getChannelCode() {
        return channelCode == null ? "" : channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCorner() {
        return corner == null ? "" : corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the primitive as stored, 0.0 when never set; the matching unit text comes from
     * getInterestRateUnit.
     */
    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public String getInterestContent() {
        return interestContent == null ? "" : interestContent;
    }

    public void setInterestContent(String interestContent) {
        this.interestContent = interestContent;
    }

    public String getInterestRateUnit() {
        return interestRateUnit == null ? "" : interestRateUnit;
    }

    public void setInterestRateUnit(String interestRateUnit) {
        this.interestRateUnit = interestRateUnit;
    }

    public String getInterestType() {
        return interestType == null ? "" : interestType;
    }

    public void setInterestType(String interestType) {
        this.interestType = interestType;
    }

    public String getInterestTypeUnit() {
        return interestTypeUnit == null ? "" : interestTypeUnit;
    }

    public void setInterestTypeUnit(String interestTypeUnit) {
        this.interestTypeUnit = interestTypeUnit;
    }

    public String getLoanLimitMax() {
        return loanLimitMax == null ? "" : loanLimitMax;
    }

    public void setLoanLimitMax(String loanLimitMax) {
        this.loanLimitMax = loanLimitMax;
    }

    public String getLoanLimitMin() {
        return loanLimitMin == null ? "" : loanLimitMin;
    }

    public void setLoanLimitMin(String loanLimitMin) {
        this.loanLimitMin = loanLimitMin;
    }

    public String getLoanMaxAmount() {
        return loanMaxAmount == null ? "" : loanMaxAmount;
    }

    public void setLoanMaxAmount(String loanMaxAmount) {
        this.loanMaxAmount = loanMaxAmount;
    }

    public String getLoanMaxAmountUnit() {
        return loanMaxAmountUnit == null ? "" : loanMaxAmountUnit;
    }

    public void setLoanMaxAmountUnit(String loanMaxAmountUnit) {
        this.loanMaxAmountUnit = loanMaxAmountUnit;
    }

    public String getLoanMinAmount() {
        return loanMinAmount == null ? "" : loanMinAmount;
    }

    public void setLoanMinAmount(String loanMinAmount) {
        this.loanMinAmount = loanMinAmount;
    }

    public String getLoanMinAmountUnit() {
        return loanMinAmountUnit == null ? "" : loanMinAmountUnit;
    }

    public void setLoanMinAmountUnit(String loanMinAmountUnit) {
        this.loanMinAmountUnit = loanMinAmountUnit;
    }

    public String getLoanNumber() {
        return loanNumber == null ? "" : loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getLoanSpeed() {
        return loanSpeed == null ? "" : loanSpeed;
    }

    public void setLoanSpeed(String loanSpeed) {
        this.loanSpeed = loanSpeed;
    }

    /**
     * A float that reads 0.0 when never set; the setter puts no bound on the score.
     */
    public float getLoanStar() {
        return loanStar;
    }

    public void setLoanStar(float loanStar) {
        this.loanStar = loanStar;
    }

    public ArrayList<String> getLoanTagList() {
        if (loanTagList == null) {
            return new ArrayList<>();
        }
        return loanTagList;
    }

    public void setLoanTagList(ArrayList<String> loanTagList) {
        this.loanTagList = loanTagList;
    }

    public ArrayList<String> getRequirementList() {
        if (requirementList == null) {
            return new ArrayList<>();
        }
        return requirementList;
    }

    public void setRequirementList(ArrayList<String> requirementList) {
        this.requirementList = requirementList;
    }

    public String getLoanTermMax() {
        return loanTermMax == null ? "" : loanTermMax;
    }

    public void setLoanTermMax(String loanTermMax) {
        this.loanTermMax = loanTermMax;
    }

    public String getLoanTermMin() {
        return loanTermMin == null ? "" : loanTermMin;
    }

    public void setLoanTermMin(String loanTermMin) {
        this.loanTermMin = loanTermMin;
    }

    public String getSceneCode() {
        return sceneCode == null ? "" : sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getShowCollect() {
        return showCollect == null ? "" : showCollect;
    }

    public void setShowCollect(String showCollect) {
        this.showCollect = showCollect;
    }

    public String getServiceTel() {
        return serviceTel == null ? "" : serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDetailType() {
        return detailType == null ? "" : detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailUrl() {
        return detailUrl == null ? "" : detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<MaterialObjBean> getMaterialMsgBOList() {
        // Same rule as the other list getters: null gives a fresh empty list that is not kept,
        // otherwise the stored list is returned as is.
        if (materialMsgBOList == null) {
            return new ArrayList<>();
        }
        return materialMsgBOList;
    }

    public void setMaterialMsgBOList(List<MaterialObjBean> materialMsgBOList) {
        this.materialMsgBOList = materialMsgBOList;
    }

    public List<InterlocutionMsgObjBean> getInterlocutionMsgBOList() {
        if (interlocutionMsgBOList == null) {
            return new ArrayList<>();
        }
        return interlocutionMsgBOList;
    }

    public void setInterlocutionMsgBOList(List<InterlocutionMsgObjBean> interlocutionMsgBOList) {
        this.interlocutionMsgBOList = interlocutionMsgBOList;
    }

    public List<TrimRange> getLoanItemList() {
        if (loanItemList == null) {
            return new ArrayList<>();
        }
        return loanItemList;
    }

    public void setLoanItemList(List<TrimRange> loanItemList) {
        this.loanItemList = loanItemList;
    }

    public ArrayList<String> getFlowList() {
        if (flowList == null) {
            return new ArrayList<>();
        }
        return flowList;
    }

    public void setFlowList(ArrayList<String> flowList) {
        this.flowList = flowList;
    }

    /**
     * The field is named isRead but the accessors are isRead and setRead, so accessor-based bean
     * property naming sees a property called read while field-based access sees isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getHotLoanFlag() {
        return hotLoanFlag == null ? "" : hotLoanFlag;
    }

    public void setHotLoanFlag(String hotLoanFlag) {
        this.hotLoanFlag = hotLoanFlag;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxLoanNumber() {
        return maxLoanNumber == null ? "" : maxLoanNumber;
    }

    public void setMaxLoanNumber(String maxLoanNumber) {
        this.maxLoanNumber = maxLoanNumber;
    }

    /**
     * Returns 0.0 when never set; no range is kept between this value and the loan-number strings.
     */
    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public List<ExtendValueVOListBean> getExtendValueVOList() {
        if (extendValueVOList == null) {
            return new ArrayList<>();
        }
        return extendValueVOList;
    }

    public void setExtendValueVOList(List<ExtendValueVOListBean> extendValueVOList) {
        this.extendValueVOList = extendValueVOList;
    }

    public boolean isCompensate() {
        return compensate;
    }

    public void setCompensate(boolean compensate) {
        this.compensate = compensate;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * One application material entry with name, icon and value. Unlike the outer class, its
     * getters return null for unset fields. As a non-static inner class, each instance carries a
     * reference to an enclosing ProductMsgDetail, so one must exist to create it.
     */
    public class MaterialObjBean implements Serializable {
        private String name;
        private String icon;
        private String value;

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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Text-and-link pair for the extra link list. Like the outer class, and unlike the other two
     * inner classes, its getters turn null into "". It is also a non-static inner class tied to an
     * enclosing instance.
     */
    public class ExtendValueVOListBean implements Serializable {
        private String text;
        private String url;

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One question (ask) and answer pair for the common-questions list. Both getters return null
     * when unset, so callers must check before using either string.
     */
    public class InterlocutionMsgObjBean implements Serializable {
        private String answer;
        private String ask;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }
    }

}
