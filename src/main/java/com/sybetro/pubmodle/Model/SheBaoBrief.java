/*
 * Holds a person's social insurance summary: identity and contact details, the insurance status
 * for each type, contribution history counts, a total for each insurance type and wage references.
 * Every value is set and read through plain accessors with no checks or conversions, and all
 * fields start null. Counts are Integer and everything else is String, so dates, amounts and
 * totals stay as text and need parsing before any arithmetic or comparison.
 */
package com.sybetro.pubmodle.Model;

/**
 * 社保概况
 */
public class SheBaoBrief {
    /**
     * The short keys in these field comments differ from the Java names, for example birthday
     * against birth and idCardAdd against idaddr; nothing here maps one to the other, so the
     * accessors expose only the Java names.
     */
    private String shebaoId; //	 shebaoId:社保账号
    private String idCard; //	 idCard:身份证账号
    private String birthday; //	 birth:出生日期
    private String sex; //	 sex:性别
    private String phone; //	 phone:预留号码
    private String nation; //	 nation:民族
    private String idCardAdd; //	 idaddr:联合认证地址
    private String idCardProp; //	 idprop:国籍
    /**
     * cityName and currentCity are separate fields, one the current city name and the other the
     * current insured place per their comments; setting one does not change the other.
     */
    private String cityName; //	 cityName:当前城市名称
    private String name; //	 name:姓名
    private String workStatus; //	 work:工作状态
    private String marryStatus; //	 marriage:婚姻状况
    private String cultureLevel; //	 culture:文化程度
    private String administrationRole; //	 manager:是否行政职务
    private String familyAddress; //	 famaddress:家庭住址
    private String postalAddress; //	 post:通讯地址
    private String personalStatus; //	 perState:个人状态
    private String currentCity; //	 currCity:当前参保地
    private String status; //	 state:参保状态
    /**
     * The five per-type status fields are independent Strings, and nothing ties them to the
     * overall status field.
     */
    private String endowmentStatus; //	 yangL:养老保险状态
    private String unemploymentStatus; //	 shiY:失业保险状态
    private String medicareStatus; //	 yiL:医疗保险
    private String accidentStatus; //	 gongS:工伤保险
    private String maternityStatus; //	 shengY:生育保险
    private String company; //	 company:单位名称
    /**
     * Dates here and in lastPayTime are Strings, so no date format is enforced, and sorting them
     * as text works only if every value shares one fixed layout.
     */
    private String firstTimeHandIn; //	 fst:参保时间
    /**
     * Integer rather than int, so null marks a value never set while 0 stays a real zero; unboxing
     * null into an int throws NullPointerException.
     */
    private Integer lastSeriesMonths;
    /**
     * Follows the same Integer rule; stopTimes and stopMonths are separate counts, and nothing
     * here keeps them consistent with each other.
     */
    private Integer stopTimes;
    private Integer stopMonths;
    private String lastHandInBase; //	 base:前一次缴存基数
    private String lastPayTime; //	 lastE:末次基本养老保险最后缴费日期
    /**
     * Also a nullable Integer; a sum such as payMonths + stopMonths throws NullPointerException if
     * either one was never set.
     */
    private Integer payMonths; //	 Y:基本养老保险累计缴费月
    /**
     * Unlike the counts, this field and total are Strings, so an unset value is null and no
     * numeric form is checked.
     */
    private String lastHandInAmount;
    private String total;
    /**
     * Each per-type total is a separate String; nothing computes total from them, so total can
     * disagree with their sum.
     */
    private String medicalInsuranceTotal; //	 yi:医疗保险总额
    private String endowmentInsuranceTotal; //	 yang:养老保险总额
    private String accidentInsuranceTotal; //	 gong:工伤保险总额
    private String unemploymentInsuranceTotal; //	 shi:失业保险总额
    private String maternityInsuranceTotal; //	 sh:生育保险总额
    /**
     * Wage references are text too, so comparing lastHandInBase against averageWage or minimumWage
     * means parsing both to numbers first.
     */
    private String averageWage; //	 aver:社会平均工资
    private String minimumWage; //	 min:最低工资

    /**
     * Each getter returns the stored String or Integer directly; both types are immutable, so
     * callers cannot change this object through a returned value.
     */
    public String getShebaoId() {
        return shebaoId;
    }

    public void setShebaoId(String shebaoId) {
        this.shebaoId = shebaoId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIdCardAdd() {
        return idCardAdd;
    }

    public void setIdCardAdd(String idCardAdd) {
        this.idCardAdd = idCardAdd;
    }

    public String getIdCardProp() {
        return idCardProp;
    }

    public void setIdCardProp(String idCardProp) {
        this.idCardProp = idCardProp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getMarryStatus() {
        return marryStatus;
    }

    public void setMarryStatus(String marryStatus) {
        this.marryStatus = marryStatus;
    }

    public String getCultureLevel() {
        return cultureLevel;
    }

    public void setCultureLevel(String cultureLevel) {
        this.cultureLevel = cultureLevel;
    }

    public String getAdministrationRole() {
        return administrationRole;
    }

    public void setAdministrationRole(String administrationRole) {
        this.administrationRole = administrationRole;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getPersonalStatus() {
        return personalStatus;
    }

    public void setPersonalStatus(String personalStatus) {
        this.personalStatus = personalStatus;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndowmentStatus() {
        return endowmentStatus;
    }

    public void setEndowmentStatus(String endowmentStatus) {
        this.endowmentStatus = endowmentStatus;
    }

    public String getUnemploymentStatus() {
        return unemploymentStatus;
    }

    public void setUnemploymentStatus(String unemploymentStatus) {
        this.unemploymentStatus = unemploymentStatus;
    }

    public String getMedicareStatus() {
        return medicareStatus;
    }

    public void setMedicareStatus(String medicareStatus) {
        this.medicareStatus = medicareStatus;
    }

    public String getAccidentStatus() {
        return accidentStatus;
    }

    public void setAccidentStatus(String accidentStatus) {
        this.accidentStatus = accidentStatus;
    }

    public String getMaternityStatus() {
        return maternityStatus;
    }

    public void setMaternityStatus(String maternityStatus) {
        this.maternityStatus = maternityStatus;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFirstTimeHandIn() {
        return firstTimeHandIn;
    }

    public void setFirstTimeHandIn(String firstTimeHandIn) {
        this.firstTimeHandIn = firstTimeHandIn;
    }

    /**
     * May return null, so callers assigning the result to an int must check first or unboxing
     * throws.
     */
    public Integer getLastSeriesMonths() {
        return lastSeriesMonths;
    }

    /**
     * Accepts null, which resets the count to unset.
     */
    public void setLastSeriesMonths(Integer lastSeriesMonths) {
        this.lastSeriesMonths = lastSeriesMonths;
    }

    public Integer getStopTimes() {
        return stopTimes;
    }

    public void setStopTimes(Integer stopTimes) {
        this.stopTimes = stopTimes;
    }

    public Integer getStopMonths() {
        return stopMonths;
    }

    public void setStopMonths(Integer stopMonths) {
        this.stopMonths = stopMonths;
    }

    public String getLastHandInBase() {
        return lastHandInBase;
    }

    public void setLastHandInBase(String lastHandInBase) {
        this.lastHandInBase = lastHandInBase;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    /**
     * Returns null when never set, like the other Integer getters.
     */
    public Integer getPayMonths() {
        return payMonths;
    }

    public void setPayMonths(Integer payMonths) {
        this.payMonths = payMonths;
    }

    public String getLastHandInAmount() {
        return lastHandInAmount;
    }

    public void setLastHandInAmount(String lastHandInAmount) {
        this.lastHandInAmount = lastHandInAmount;
    }

    /**
     * Returns the overall total exactly as last set, with no recomputation from the per-type
     * totals.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMedicalInsuranceTotal() {
        return medicalInsuranceTotal;
    }

    public void setMedicalInsuranceTotal(String medicalInsuranceTotal) {
        this.medicalInsuranceTotal = medicalInsuranceTotal;
    }

    public String getEndowmentInsuranceTotal() {
        return endowmentInsuranceTotal;
    }

    public void setEndowmentInsuranceTotal(String endowmentInsuranceTotal) {
        this.endowmentInsuranceTotal = endowmentInsuranceTotal;
    }

    public String getAccidentInsuranceTotal() {
        return accidentInsuranceTotal;
    }

    public void setAccidentInsuranceTotal(String accidentInsuranceTotal) {
        this.accidentInsuranceTotal = accidentInsuranceTotal;
    }

    public String getUnemploymentInsuranceTotal() {
        return unemploymentInsuranceTotal;
    }

    public void setUnemploymentInsuranceTotal(String unemploymentInsuranceTotal) {
        this.unemploymentInsuranceTotal = unemploymentInsuranceTotal;
    }

    public String getMaternityInsuranceTotal() {
        return maternityInsuranceTotal;
    }

    public void setMaternityInsuranceTotal(String maternityInsuranceTotal) {
        this.maternityInsuranceTotal = maternityInsuranceTotal;
    }

    public String getAverageWage() {
        return averageWage;
    }

    public void setAverageWage(String averageWage) {
        this.averageWage = averageWage;
    }

    public String getMinimumWage() {
        return minimumWage;
    }

    /**
     * No setter depends on another, so they can be called in any order.
     */
    public void setMinimumWage(String minimumWage) {
        this.minimumWage = minimumWage;
    }

    /**
     * Reads the cityName field declared near the top, although its accessors come last; it never
     * touches currentCity.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
