/*
 * Holds a home-page payload as a tree of plain mutable objects. The outer object keeps seven
 * lists: four typed with the nested bean classes below and three left as List<?>. Each nested
 * class is a static holder with private fields and a getter and setter per field, with no logic,
 * validation or ordering of its own. Values only go in through setters and come back out through
 * getters, so every field stays null (or 0 for an int) until it is set.
 */
package com.xn.ppcredit.model;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with all seven lists
 * null, not empty; a caller must null-check each getter's result before iterating, or a missing
 * list will throw a NullPointerException.
 */
public class HomeDataBean {

    /**
     * Elements of this list use the same field names as HotCardBOListBean, but three of their
     * content lists are typed differently. Because the classes share no supertype, an element from
     * one list can't be passed to code written for the other without copying its fields across.
     */
    private List<SuperCardBOListBean> superCardBOList;
    /**
     * The element type is left open as List<?>, so an element read from it comes out as Object and
     * must be checked and cast by the caller. Nothing here stops a list of mixed element types
     * from being stored.
     */
    private List<?> hotBankLexiconBOList;
    /**
     * Like hotBankLexiconBOList, this list is untyped: the setter accepts any List, for example a
     * List<String> or a List<Map<String, Object>>, and the getter hands back that same object
     * unchanged.
     */
    private List<?> themeLexiconBOList;
    /**
     * Holds HotCardBOListBean elements, whose image, basic-info and special-right lists are
     * List<String> rather than the List<?> used in SuperCardBOListBean.
     */
    private List<HotCardBOListBean> hotCardBOList;
    /**
     * BannerAdveBOListBean and ToolAdveBOListBean declare the same fields with the same types, but
     * they are separate classes with no common supertype. A method meant to handle both this list
     * and toolAdveBOList must be written twice or work on Object.
     */
    private List<BannerAdveBOListBean> bannerAdveBOList;
    private List<ToolAdveBOListBean> toolAdveBOList;
    /**
     * The third wildcard list. Under Java's rules for List<?>, the only value that can be added to
     * the list returned by the getter is null, so filling it has to happen on a typed list before
     * it is passed to the setter.
     */
    private List<?> cardStrategyAdveBOList;

    /**
     * Returns the stored reference itself, not a copy: removing an item from the returned list
     * removes it from this bean as well, and so from every other holder of the same list.
     */
    public List<SuperCardBOListBean> getSuperCardBOList() {
        return superCardBOList;
    }

    /**
     * Stores the reference exactly as given, with no copy and no null check. Passing null clears
     * the field, and any later edit the caller makes to its own list shows through the getter.
     */
    public void setSuperCardBOList(List<SuperCardBOListBean> superCardBOList) {
        this.superCardBOList = superCardBOList;
    }

    public List<?> getHotBankLexiconBOList() {
        return hotBankLexiconBOList;
    }

    /**
     * Because the parameter is List<?>, a list of any element type compiles here. A caller that
     * reads it back gets no type information, so whoever sets the list and whoever reads it must
     * agree on what the elements are.
     */
    public void setHotBankLexiconBOList(List<?> hotBankLexiconBOList) {
        this.hotBankLexiconBOList = hotBankLexiconBOList;
    }

    public List<?> getThemeLexiconBOList() {
        return themeLexiconBOList;
    }

    public void setThemeLexiconBOList(List<?> themeLexiconBOList) {
        this.themeLexiconBOList = themeLexiconBOList;
    }

    public List<HotCardBOListBean> getHotCardBOList() {
        return hotCardBOList;
    }

    /**
     * Same storage rule as the other setters: the given list object is kept, not copied, so
     * sharing one list between two HomeDataBean instances makes them change together.
     */
    public void setHotCardBOList(List<HotCardBOListBean> hotCardBOList) {
        this.hotCardBOList = hotCardBOList;
    }

    /**
     * No sorting is done on read. Although each element carries an int sort value, the list comes
     * back in the order it was set, so a caller that needs sort order has to sort a copy itself.
     */
    public List<BannerAdveBOListBean> getBannerAdveBOList() {
        return bannerAdveBOList;
    }

    public void setBannerAdveBOList(List<BannerAdveBOListBean> bannerAdveBOList) {
        this.bannerAdveBOList = bannerAdveBOList;
    }

    /**
     * As with the banner list, elements are returned in stored order and are not arranged by their
     * sort field.
     */
    public List<ToolAdveBOListBean> getToolAdveBOList() {
        return toolAdveBOList;
    }

    public void setToolAdveBOList(List<ToolAdveBOListBean> toolAdveBOList) {
        this.toolAdveBOList = toolAdveBOList;
    }

    /**
     * The return type stays List<?>, so elements come out as Object; for example, iterating it
     * with a typed for-each loop over String will not compile without an explicit cast.
     */
    public List<?> getCardStrategyAdveBOList() {
        return cardStrategyAdveBOList;
    }

    public void setCardStrategyAdveBOList(List<?> cardStrategyAdveBOList) {
        this.cardStrategyAdveBOList = cardStrategyAdveBOList;
    }

    /**
     * Static nested class, so an instance can be built with new HomeDataBean.SuperCardBOListBean()
     * without any outer HomeDataBean. It has no equals or hashCode of its own, so two instances
     * with identical field values are still unequal and do not collapse into one in a Set.
     */
    public static class SuperCardBOListBean {

        /**
         * A primitive int, so it reads 0 until set and an unset value cannot be told apart from a
         * real zero. No range check is made, so negative numbers are stored as given.
         */
        private int applyNumber;
        private String channelCode;
        private String phoneDisplay;
        /**
         * Kept as a free String rather than an enum, so any text is accepted; comparisons against
         * expected values have to use equals, and null means the value was never set.
         */
        private String specialRightType;
        private String thirdChannel;
        private String lexiconId;
        private String logo;
        private String specialRightContentUrl;
        private String id;
        private String handleProcess;
        private String url;
        private String name;
        private String invokeThirdUrl;
        /**
         * No range is enforced on this int: 150 or -1 are stored and returned exactly as set, so a
         * caller that treats it as a percentage must clamp it itself.
         */
        private int matchingDegree;
        private String marking;
        private String basicInfoContent;
        /**
         * Another unchecked int that defaults to 0, so a caller cannot tell "not set" from a true
         * 0 here either.
         */
        private int maximum;
        private String shareUrl;
        private String guideUrl;
        /**
         * Typed as List<String>, so its elements can be read as strings without a cast.
         */
        private List<String> discountList;
        /**
         * Untyped here but List<String> in HotCardBOListBean. Copying from a hot-card bean into
         * this field compiles directly, since List<String> is assignable to List<?>; copying the
         * other way needs an unchecked cast.
         */
        private List<?> imageUrlList;
        private List<?> novicePackContentList;
        /**
         * Same asymmetry as imageUrlList: List<?> here, List<String> in the hot-card class.
         */
        private List<?> basicInfoContentList;
        /**
         * Also List<?> here while the hot-card class types it as List<String>.
         */
        private List<?> specialRightContentList;
        private List<String> introduceList;
        /**
         * A free-form String; nothing in this class limits which values it may take.
         */
        private String type;
        /**
         * Stored as a String, independent of the int applyNumber; nothing keeps the two
         * consistent, so setting one leaves the other unchanged.
         */
        private String applyPeople;
        private String titleColor;
        private String sceneCode;
        private String basicInfoType;
        /**
         * Plain String with no allowed set of values defined in this class.
         */
        private String depthStatus;
        private String icon;
        private String specialRightContent;
        private String invokeThirdParameter;
        private String copyWrite;
        private String novicePackContentUrl;
        private String cardLevel;
        private String basicInfoContentUrl;

        public String getInvokeThirdParameter() {
            return invokeThirdParameter;
        }

        public void setInvokeThirdParameter(String invokeThirdParameter) {
            this.invokeThirdParameter = invokeThirdParameter;
        }

        public String getBasicInfoContentUrl() {
            return basicInfoContentUrl;
        }

        public void setBasicInfoContentUrl(String basicInfoContentUrl) {
            this.basicInfoContentUrl = basicInfoContentUrl;
        }

        public String getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(String cardLevel) {
            this.cardLevel = cardLevel;
        }

        public String getNovicePackContentUrl() {
            return novicePackContentUrl;
        }

        public void setNovicePackContentUrl(String novicePackContentUrl) {
            this.novicePackContentUrl = novicePackContentUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSpecialRightContent() {
            return specialRightContent;
        }

        public void setSpecialRightContent(String specialRightContent) {
            this.specialRightContent = specialRightContent;
        }

        public String getApplyPeople() {
            return applyPeople;
        }

        public void setApplyPeople(String applyPeople) {
            this.applyPeople = applyPeople;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public String getBasicInfoType() {
            return basicInfoType;
        }

        public void setBasicInfoType(String basicInfoType) {
            this.basicInfoType = basicInfoType;
        }

        public String getDepthStatus() {
            return depthStatus;
        }

        public void setDepthStatus(String depthStatus) {
            this.depthStatus = depthStatus;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHandleProcess() {
            return handleProcess;
        }

        public void setHandleProcess(String handleProcess) {
            this.handleProcess = handleProcess;
        }

        /**
         * Returns 0 when setApplyNumber was never called, because int fields start at 0.
         */
        public int getApplyNumber() {
            return applyNumber;
        }

        public void setApplyNumber(int applyNumber) {
            this.applyNumber = applyNumber;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getPhoneDisplay() {
            return phoneDisplay;
        }

        public void setPhoneDisplay(String phoneDisplay) {
            this.phoneDisplay = phoneDisplay;
        }

        public String getSpecialRightType() {
            return specialRightType;
        }

        public void setSpecialRightType(String specialRightType) {
            this.specialRightType = specialRightType;
        }

        public String getThirdChannel() {
            return thirdChannel;
        }

        public void setThirdChannel(String thirdChannel) {
            this.thirdChannel = thirdChannel;
        }

        public String getLexiconId() {
            return lexiconId;
        }

        public void setLexiconId(String lexiconId) {
            this.lexiconId = lexiconId;
        }

        public String getCopyWrite() {
            return copyWrite;
        }

        public void setCopyWrite(String copyWrite) {
            this.copyWrite = copyWrite;
        }

        public String getSpecialRightContentUrl() {
            return specialRightContentUrl;
        }

        public void setSpecialRightContentUrl(String specialRightContentUrl) {
            this.specialRightContentUrl = specialRightContentUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInvokeThirdUrl() {
            return invokeThirdUrl;
        }

        public void setInvokeThirdUrl(String invokeThirdUrl) {
            this.invokeThirdUrl = invokeThirdUrl;
        }

        /**
         * Returns the raw int as set; with no bounds check, a value such as 250 comes back
         * unchanged.
         */
        public int getMatchingDegree() {
            return matchingDegree;
        }

        public void setMatchingDegree(int matchingDegree) {
            this.matchingDegree = matchingDegree;
        }

        public String getMarking() {
            return marking;
        }

        public void setMarking(String marking) {
            this.marking = marking;
        }

        public String getBasicInfoContent() {
            return basicInfoContent;
        }

        public void setBasicInfoContent(String basicInfoContent) {
            this.basicInfoContent = basicInfoContent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getGuideUrl() {
            return guideUrl;
        }

        public void setGuideUrl(String guideUrl) {
            this.guideUrl = guideUrl;
        }

        public List<String> getDiscountList() {
            return discountList;
        }

        public void setDiscountList(List<String> discountList) {
            this.discountList = discountList;
        }

        /**
         * Elements come out as Object because of the wildcard, so a caller expecting URLs must
         * check each element with instanceof String before using it.
         */
        public List<?> getImageUrlList() {
            return imageUrlList;
        }

        /**
         * Accepts any List, including a hot-card bean's List<String>, and keeps that same object,
         * so the two beans then share one list.
         */
        public void setImageUrlList(List<?> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public List<?> getNovicePackContentList() {
            return novicePackContentList;
        }

        public void setNovicePackContentList(List<?> novicePackContentList) {
            this.novicePackContentList = novicePackContentList;
        }

        public List<?> getBasicInfoContentList() {
            return basicInfoContentList;
        }

        public void setBasicInfoContentList(List<?> basicInfoContentList) {
            this.basicInfoContentList = basicInfoContentList;
        }

        public List<?> getSpecialRightContentList() {
            return specialRightContentList;
        }

        public void setSpecialRightContentList(List<?> specialRightContentList) {
            this.specialRightContentList = specialRightContentList;
        }

        public List<String> getIntroduceList() {
            return introduceList;
        }

        public void setIntroduceList(List<String> introduceList) {
            this.introduceList = introduceList;
        }
    }

    /**
     * Declares the same field names as SuperCardBOListBean, and the same types for every field
     * except three lists: imageUrlList, basicInfoContentList and specialRightContentList are
     * List<String> here. Like the other nested classes it is static, has no behaviour, and relies
     * on Object's identity-based equals.
     */
    public static class HotCardBOListBean {

        private String specialRightContent;
        private String specialRightContentUrl;
        private String id;
        private String handleProcess;
        private String url;
        private String name;
        private String invokeThirdUrl;
        private int matchingDegree;
        private String marking;
        private String basicInfoContent;
        private int maximum;
        private String shareUrl;
        private String guideUrl;
        private List<String> discountList;
        /**
         * Typed List<String>; assigning a SuperCardBOListBean's List<?> here needs an unchecked
         * cast, and a non-String element would only fail later, when it is read as a String.
         */
        private List<String> imageUrlList;
        /**
         * The only content list left untyped in both card classes, so its elements come out as
         * Object in either one.
         */
        private List<?> novicePackContentList;
        /**
         * List<String> here, against List<?> in SuperCardBOListBean.
         */
        private List<String> basicInfoContentList;
        /**
         * List<String> here, against List<?> in SuperCardBOListBean.
         */
        private List<String> specialRightContentList;
        private List<String> introduceList;
        private String type;
        private String applyPeople;
        /**
         * int that defaults to 0, with no bounds check, the same as in SuperCardBOListBean.
         */
        private int applyNumber;
        private String logo;
        private String channelCode;
        private String titleColor;
        private String sceneCode;
        private String phoneDisplay;
        private String basicInfoType;
        private String depthStatus;
        private String specialRightType;
        private String thirdChannel;
        private String invokeThirdParameter;
        private String lexiconId;
        private String copyWrite;
        private String novicePackContentUrl;
        private String icon;
        private String basicInfoContentUrl;
        private String cardLevel;

        /**
         * Returns the string as set, or null if it was never set.
         */
        public String getInvokeThirdParameter() {
            return invokeThirdParameter;
        }

        public void setInvokeThirdParameter(String invokeThirdParameter) {
            this.invokeThirdParameter = invokeThirdParameter;
        }

        public String getBasicInfoContentUrl() {
            return basicInfoContentUrl;
        }

        public void setBasicInfoContentUrl(String basicInfoContentUrl) {
            this.basicInfoContentUrl = basicInfoContentUrl;
        }

        public String getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(String cardLevel) {
            this.cardLevel = cardLevel;
        }

        public String getNovicePackContentUrl() {
            return novicePackContentUrl;
        }

        public void setNovicePackContentUrl(String novicePackContentUrl) {
            this.novicePackContentUrl = novicePackContentUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSpecialRightContent() {
            return specialRightContent;
        }

        public void setSpecialRightContent(String specialRightContent) {
            this.specialRightContent = specialRightContent;
        }

        public String getApplyPeople() {
            return applyPeople;
        }

        public void setApplyPeople(String applyPeople) {
            this.applyPeople = applyPeople;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public String getBasicInfoType() {
            return basicInfoType;
        }

        public void setBasicInfoType(String basicInfoType) {
            this.basicInfoType = basicInfoType;
        }

        public String getDepthStatus() {
            return depthStatus;
        }

        public void setDepthStatus(String depthStatus) {
            this.depthStatus = depthStatus;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHandleProcess() {
            return handleProcess;
        }

        public void setHandleProcess(String handleProcess) {
            this.handleProcess = handleProcess;
        }

        public int getApplyNumber() {
            return applyNumber;
        }

        public void setApplyNumber(int applyNumber) {
            this.applyNumber = applyNumber;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getPhoneDisplay() {
            return phoneDisplay;
        }

        public void setPhoneDisplay(String phoneDisplay) {
            this.phoneDisplay = phoneDisplay;
        }

        public String getSpecialRightType() {
            return specialRightType;
        }

        public void setSpecialRightType(String specialRightType) {
            this.specialRightType = specialRightType;
        }

        public String getThirdChannel() {
            return thirdChannel;
        }

        public void setThirdChannel(String thirdChannel) {
            this.thirdChannel = thirdChannel;
        }

        public String getLexiconId() {
            return lexiconId;
        }

        public void setLexiconId(String lexiconId) {
            this.lexiconId = lexiconId;
        }

        public String getCopyWrite() {
            return copyWrite;
        }

        public void setCopyWrite(String copyWrite) {
            this.copyWrite = copyWrite;
        }

        public String getSpecialRightContentUrl() {
            return specialRightContentUrl;
        }

        public void setSpecialRightContentUrl(String specialRightContentUrl) {
            this.specialRightContentUrl = specialRightContentUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInvokeThirdUrl() {
            return invokeThirdUrl;
        }

        public void setInvokeThirdUrl(String invokeThirdUrl) {
            this.invokeThirdUrl = invokeThirdUrl;
        }

        /**
         * Unclamped int: a value set to -5 reads back as -5.
         */
        public int getMatchingDegree() {
            return matchingDegree;
        }

        public void setMatchingDegree(int matchingDegree) {
            this.matchingDegree = matchingDegree;
        }

        public String getMarking() {
            return marking;
        }

        public void setMarking(String marking) {
            this.marking = marking;
        }

        public String getBasicInfoContent() {
            return basicInfoContent;
        }

        public void setBasicInfoContent(String basicInfoContent) {
            this.basicInfoContent = basicInfoContent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getGuideUrl() {
            return guideUrl;
        }

        public void setGuideUrl(String guideUrl) {
            this.guideUrl = guideUrl;
        }

        public List<String> getDiscountList() {
            return discountList;
        }

        public void setDiscountList(List<String> discountList) {
            this.discountList = discountList;
        }

        /**
         * Returns the same list object that was set, so items added to it through this reference
         * become part of the bean.
         */
        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        /**
         * Keeps the caller's list without copying it; clearing the caller's list afterwards
         * empties this field too.
         */
        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public List<?> getNovicePackContentList() {
            return novicePackContentList;
        }

        public void setNovicePackContentList(List<?> novicePackContentList) {
            this.novicePackContentList = novicePackContentList;
        }

        public List<String> getBasicInfoContentList() {
            return basicInfoContentList;
        }

        public void setBasicInfoContentList(List<String> basicInfoContentList) {
            this.basicInfoContentList = basicInfoContentList;
        }

        public List<String> getSpecialRightContentList() {
            return specialRightContentList;
        }

        public void setSpecialRightContentList(List<String> specialRightContentList) {
            this.specialRightContentList = specialRightContentList;
        }

        public List<String> getIntroduceList() {
            return introduceList;
        }

        public void setIntroduceList(List<String> introduceList) {
            this.introduceList = introduceList;
        }
    }

    /**
     * Plain holder with the same fields and types as ToolAdveBOListBean. It has no constructor
     * arguments and no validation, so any combination of null and set fields is a valid state.
     */
    public static class BannerAdveBOListBean {

        private String corner;
        private String sdkKey;
        private String subtitle;
        private String name;
        private String logo;
        private String logoVice;
        private String shareUrl;
        private String id;
        private String twoKey;
        /**
         * Free-form String; this class defines no allowed values for it.
         */
        private String openMode;
        /**
         * Kept as a String, not a boolean, so a check has to compare text, and null here means
         * only that the value was never set.
         */
        private String needLogin;
        /**
         * int that defaults to 0; this class never orders anything by it, so it takes effect only
         * if a caller sorts on it.
         */
        private int sort;
        private String linkedProductName;
        private String url;
        private String marking;

        public String getTwoKey() {
            return twoKey;
        }

        public void setTwoKey(String twoKey) {
            this.twoKey = twoKey;
        }

        public String getOpenMode() {
            return openMode;
        }

        public void setOpenMode(String openMode) {
            this.openMode = openMode;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        /**
         * Returns 0 for an unset value; when a caller sorts, every unset element ties at 0 with
         * any element whose sort was really set to 0.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getLinkedProductName() {
            return linkedProductName;
        }

        public void setLinkedProductName(String linkedProductName) {
            this.linkedProductName = linkedProductName;
        }

        /**
         * Returned as stored; the class does not check that the string is a well-formed URL.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMarking() {
            return marking;
        }

        public void setMarking(String marking) {
            this.marking = marking;
        }

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public void setSdkKey(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogoVice() {
            return logoVice;
        }

        public void setLogoVice(String logoVice) {
            this.logoVice = logoVice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getId() {
            return id;
        }

        /**
         * Accepts any String, including null or a duplicate of another element's id; nothing here
         * keeps ids unique within a list.
         */
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Same shape as BannerAdveBOListBean but a distinct type, so an instance of one cannot be
     * assigned to a variable of the other.
     */
    public static class ToolAdveBOListBean {
        private String corner;
        private String sdkKey;
        private String subtitle;
        private String name;
        private String logo;
        private String logoVice;
        private String shareUrl;
        private String id;
        private String twoKey;
        private String openMode;
        /**
         * A String flag, as in the banner class; a null value reads back as null, not as false.
         */
        private String needLogin;
        /**
         * Defaults to 0, and nothing in this class orders by it.
         */
        private int sort;
        private String linkedProductName;
        private String url;
        private String marking;

        public String getTwoKey() {
            return twoKey;
        }

        public void setTwoKey(String twoKey) {
            this.twoKey = twoKey;
        }

        public String getOpenMode() {
            return openMode;
        }

        public void setOpenMode(String openMode) {
            this.openMode = openMode;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        /**
         * Raw stored int, with no default other than 0.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getLinkedProductName() {
            return linkedProductName;
        }

        public void setLinkedProductName(String linkedProductName) {
            this.linkedProductName = linkedProductName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMarking() {
            return marking;
        }

        public void setMarking(String marking) {
            this.marking = marking;
        }

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public void setSdkKey(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogoVice() {
            return logoVice;
        }

        public void setLogoVice(String logoVice) {
            this.logoVice = logoVice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getId() {
            return id;
        }

        /**
         * Stores the value as given, with no null or uniqueness check.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
