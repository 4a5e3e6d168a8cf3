/*
 * Extends CommonParamsProduct with the fields of one product entry: many strings, three numbers,
 * three flags and seven lists, plus three inner item beans. Getters normalise missing data: every
 * String getter maps null to "" and every list getter returns a fresh empty ArrayList for a null
 * field, while primitive fields read 0, 0.0 or false until set. Setters store values as given, so
 * null can still reach a field and only the getters hide it.
 */
package com.sybetro.pubmodle.Model.loanproductbean;

import com.lanmevel.module.loanmarket.fqd.bean.CommonParamsProduct;
import com.lanmevel.module.loanmarket.fqd.bean.TrimRange;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductMsgDetail extends CommonParamsProduct {
    private String icon;
    private String logo;
    private String recommendId;
    private String corner;
    private String detailType;
    private String detailUrl;
    /**
     * compensate and member are primitive booleans, so an absent value reads as false.
     */
    private boolean compensate;
    private String interestRateUnit;
    private boolean member;
    private String interestTypeUnit;
    /**
     * Limits, amounts, terms and counts are all kept as strings, so arithmetic needs parsing
     * first, and an unset one reads as "", which Integer.parseInt rejects with
     * NumberFormatException.
     */
    private String loanLimitMax;
    private String loanLimitMin;
    private String loanSpeed;
    /**
     * interestRate and percent are doubles with no range check; 0.0 is both the default and a
     * possible real value.
     */
    private double interestRate;
    private double percent;
    private String timestamp;
    private String maxLoanNumber;
    private String sceneCode;
    private String type;
    private String hotLoanFlag;
    private String loanNumber;
    private String serviceTel;
    private String channelCode;
    private String interestContent;
    private String interestType;
    private String loanTermMax;
    private String loanTermMin;
    /**
     * loanStar is stored without bounds; any float passed to the setter is kept.
     */
    private float loanStar;
    /**
     * Named isRead but exposed through isRead() and setRead(), so bean-style tools see the
     * property as read.
     */
    private boolean isRead;
    private List<ExtendValueVOListBean> extendValueVOList;
    /**
     * loanTagList, requirementList and flowList are declared as ArrayList, so their setters accept
     * only ArrayList instances, while the other lists take any List.
     */
    private ArrayList<String> loanTagList;
    private ArrayList<String> requirementList;
    private List<InterlocutionMsgObjBean> interlocutionMsgBOList;
    private List<TrimRange> loanItemList;
    private String loanMaxAmountUnit;
    private String loanMinAmountUnit;
    private String showCollect;
    private String loanMaxAmount;
    private List<MaterialObjBean> materialMsgBOList;
    private String loanMinAmount;
    private ArrayList<String> flowList;

    /**
     * Like every String getter here, returns "" for a null field; on a fresh bean
     * getRecommendId().isEmpty() is true, so callers test for emptiness instead of null.
     */
    public String getRecommendId() {
        return recommendId==null?"":recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getChannelCode() {
        return channelCode==null?"":channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCorner() {
        return corner==null?"":corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getLogo() {
        return logo==null?"":logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIcon() {
        return icon==null?"":icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the raw double, 0.0 if never set; no formatting or unit is applied here, and
     * interestRateUnit is kept separately.
     */
    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public String getInterestContent() {
        return interestContent==null?"":interestContent;
    }

    public void setInterestContent(String interestContent) {
        this.interestContent = interestContent;
    }

    public String getInterestRateUnit() {
        return interestRateUnit==null?"":interestRateUnit;
    }

    public void setInterestRateUnit(String interestRateUnit) {
        this.interestRateUnit = interestRateUnit;
    }

    public String getInterestType() {
        return interestType==null?"":interestType;
    }

    public void setInterestType(String interestType) {
        this.interestType = interestType;
    }

    public String getInterestTypeUnit() {
        return interestTypeUnit==null?"":interestTypeUnit;
    }

    public void setInterestTypeUnit(String interestTypeUnit) {
        this.interestTypeUnit = interestTypeUnit;
    }

    public String getLoanLimitMax() {
        return loanLimitMax==null?"":loanLimitMax;
    }

    public void setLoanLimitMax(String loanLimitMax) {
        this.loanLimitMax = loanLimitMax;
    }

    public String getLoanLimitMin() {
        return loanLimitMin==null?"":loanLimitMin;
    }

    public void setLoanLimitMin(String loanLimitMin) {
        this.loanLimitMin = loanLimitMin;
    }

    /**
     * Returns the amount text as stored; its unit string lives separately in loanMaxAmountUnit.
     */
    public String getLoanMaxAmount() {
        return loanMaxAmount==null?"":loanMaxAmount;
    }

    public void setLoanMaxAmount(String loanMaxAmount) {
        this.loanMaxAmount = loanMaxAmount;
    }

    public String getLoanMaxAmountUnit() {
        return loanMaxAmountUnit==null?"":loanMaxAmountUnit;
    }

    public void setLoanMaxAmountUnit(String loanMaxAmountUnit) {
        this.loanMaxAmountUnit = loanMaxAmountUnit;
    }

    public String getLoanMinAmount() {
        return loanMinAmount==null?"":loanMinAmount;
    }

    public void setLoanMinAmount(String loanMinAmount) {
        this.loanMinAmount = loanMinAmount;
    }

    public String getLoanMinAmountUnit() {
        return loanMinAmountUnit==null?"":loanMinAmountUnit;
    }

    public void setLoanMinAmountUnit(String loanMinAmountUnit) {
        this.loanMinAmountUnit = loanMinAmountUnit;
    }

    public String getLoanNumber() {
        return loanNumber==null?"":loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getLoanSpeed() {
        return loanSpeed==null?"":loanSpeed;
    }

    public void setLoanSpeed(String loanSpeed) {
        this.loanSpeed = loanSpeed;
    }

    public float getLoanStar() {
        return loanStar;
    }

    public void setLoanStar(float loanStar) {
        this.loanStar = loanStar;
    }

    /**
     * When the field is null a new empty ArrayList is built on each call and not stored, so items
     * added to it are lost: on a fresh bean, getLoanTagList().add("a") leaves
     * getLoanTagList().size() at 0. Once a list has been set, that same list is returned and edits
     * to it persist, so attach one with setLoanTagList first.
     */
    public ArrayList<String> getLoanTagList() {
        if (loanTagList==null){
            return new ArrayList<>();
        }
        return loanTagList;
    }

    public void setLoanTagList(ArrayList<String> loanTagList) {
        this.loanTagList = loanTagList;
    }

    /**
     * Same null handling as getLoanTagList: a throwaway empty list when unset, the stored list
     * itself otherwise.
     */
    public ArrayList<String> getRequirementList() {
        if (requirementList==null){
            return new ArrayList<>();
        }
        return requirementList;
    }

    public void setRequirementList(ArrayList<String> requirementList) {
        this.requirementList = requirementList;
    }

    public String getLoanTermMax() {
        return loanTermMax==null?"":loanTermMax;
    }

    public void setLoanTermMax(String loanTermMax) {
        this.loanTermMax = loanTermMax;
    }

    public String getLoanTermMin() {
        return loanTermMin==null?"":loanTermMin;
    }

    public void setLoanTermMin(String loanTermMin) {
        this.loanTermMin = loanTermMin;
    }

    public String getSceneCode() {
        return sceneCode==null?"":sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getShowCollect() {
        return showCollect==null?"":showCollect;
    }

    public void setShowCollect(String showCollect) {
        this.showCollect = showCollect;
    }

    public String getServiceTel() {
        return serviceTel==null?"":serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getTimestamp() {
        return timestamp==null?"":timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDetailType() {
        return detailType==null?"":detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailUrl() {
        return detailUrl==null?"":detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Returns the stored list or a new empty one; MaterialObjBean elements can only be built
     * through an existing ProductMsgDetail because that class is inner.
     */
    public List<MaterialObjBean> getMaterialMsgBOList() {
        if (materialMsgBOList==null){
            return new ArrayList<>();
        }
        return materialMsgBOList;
    }
    public void setMaterialMsgBOList(List<MaterialObjBean> materialMsgBOList) {
        this.materialMsgBOList = materialMsgBOList;
    }

    /**
     * Same pattern; each InterlocutionMsgObjBean inside may still carry null ask and answer, since
     * that class's getters do not default.
     */
    public List<InterlocutionMsgObjBean> getInterlocutionMsgBOList() {
        if (interlocutionMsgBOList==null){
            return new ArrayList<>();
        }
        return interlocutionMsgBOList;
    }

    public void setInterlocutionMsgBOList(List<InterlocutionMsgObjBean> interlocutionMsgBOList) {
        this.interlocutionMsgBOList = interlocutionMsgBOList;
    }

    /**
     * Guards only the list reference; elements are returned as stored, including any null entries.
     */
    public List<TrimRange> getLoanItemList() {
        if (loanItemList==null){
            return new ArrayList<>();
        }
        return loanItemList;
    }

    public void setLoanItemList(List<TrimRange> loanItemList) {
        this.loanItemList = loanItemList;
    }

    /**
     * Returns the stored ArrayList or, when null, a fresh empty one that is not kept.
     */
    public ArrayList<String> getFlowList() {
        if (flowList==null){
            return new ArrayList<>();
        }
        return flowList;
    }

    public void setFlowList(ArrayList<String> flowList) {
        this.flowList = flowList;
    }

    /**
     * Primitive flag, false until setRead(true) is called.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getHotLoanFlag() {
        return hotLoanFlag==null?"":hotLoanFlag;
    }

    public void setHotLoanFlag(String hotLoanFlag) {
        this.hotLoanFlag = hotLoanFlag;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxLoanNumber() {
        return maxLoanNumber==null?"":maxLoanNumber;
    }

    public void setMaxLoanNumber(String maxLoanNumber) {
        this.maxLoanNumber = maxLoanNumber;
    }

    /**
     * Returns the raw percent value with no scaling; 0.0 both when unset and when set to zero.
     */
    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * Returns the stored list or a fresh empty one; its ExtendValueVOListBean items supply "" for
     * missing text and url.
     */
    public List<ExtendValueVOListBean> getExtendValueVOList() {
        if (extendValueVOList==null){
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
     * Non-static inner item bean: each instance keeps a reference to the ProductMsgDetail that
     * created it, so it is built as outer.new ExtendValueVOListBean(). Its two getters follow the
     * outer class's rule and map null to "".
     */
    public class ExtendValueVOListBean implements Serializable{
        private String text;
        private String url;

        public String getText() {
            return text==null?"":text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url==null?"":url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Inner item bean holding an ask and an answer; unlike ExtendValueVOListBean its getters
     * return null when unset, so callers must check before using the text.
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

    /**
     * Inner item bean with name, icon and value strings returned exactly as stored, null included;
     * this icon is separate from the outer product's icon field.
     */
    public class MaterialObjBean implements Serializable{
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
}
