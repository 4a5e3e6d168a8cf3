/*
 * Holds a flat set of applicant and loan values as a mutable holder. A caller fills it through the
 * setters and later reads the same values back through the getters, with nothing computed in
 * between. Every field except the loan amount is a String, so numeric or coded answers such as
 * income or term travel as text, and any parsing is left to whoever reads them. Instances share no
 * state and need no call order; an unset field reads as null, or 0 for the amount.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * Unlike the Serializable beans beside it, this class declares no interfaces and no constructor,
 * so it relies on the implicit no-argument constructor. It also defines no equals or hashCode, so
 * two instances holding identical values still compare unequal.
 */
public class ApplicateState {
    /**
     * The only primitive field: it starts at 0 and can never be null, so an amount that was never
     * set looks the same as an explicit 0.
     */
    private int loanAmount;
    private String location;
    private String loanUse;
    private String infoType;
    private String vehicleSituation;
    private String payrollForm;
    private String licencePlate;
    private String propertyAddress;
    private String workUnit;
    /**
     * Kept as text rather than a number: a value such as "5000" is stored verbatim, and
     * comparisons or arithmetic need the reader to parse it first.
     */
    private String monthlyIncome;
    private String education;
    private String id;
    private String phoneNumber;
    private String workingTime;
    private String name;
    private String houseSituation;
    private String card;
    private String vehicleBuytime;
    private String socialSituation;
    private String fundSituation;
    /**
     * Declared among the other situation fields, but its getter and setter sit at the end of the
     * class, after the propertyPerson accessors.
     */
    private String haveCredit;
    /**
     * Also text, so a term is stored exactly as supplied, with no unit or range imposed here.
     */
    private String loanTerm;
    private String appUserId;
    private String householdType;
    /**
     * Plain String status with no set of allowed values enforced, so any string, empty or null, is
     * accepted and returned unchanged.
     */
    private String status;
    private String creditSituation;
    private String vehiclePay;
    private String propertyMortgage;
    private String marriage;
    private String vehicleMortgage;
    private String appPhoneNumber;
    private String careerType;
    private String houseStatus;
    private String propertyPerson;
    /**
     * Stored independently of location; nothing here keeps the two in step, so setting one leaves
     * the other untouched.
     */
    private String locationCode;

    /**
     * Returns 0 on a fresh instance because int fields default to zero.
     */
    public int getLoanAmount() {
        return loanAmount;
    }

    /**
     * Accepts any int, including 0 and negative values, without range checks.
     */
    public void setLoanAmount(int loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getVehicleSituation() {
        return vehicleSituation;
    }

    public void setVehicleSituation(String vehicleSituation) {
        this.vehicleSituation = vehicleSituation;
    }

    public String getPayrollForm() {
        return payrollForm;
    }

    public void setPayrollForm(String payrollForm) {
        this.payrollForm = payrollForm;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getId() {
        return id;
    }

    /**
     * Overwrites the stored reference directly, with no check for null, empty or repeated values
     * across instances.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseSituation() {
        return houseSituation;
    }

    public void setHouseSituation(String houseSituation) {
        this.houseSituation = houseSituation;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getVehicleBuytime() {
        return vehicleBuytime;
    }

    public void setVehicleBuytime(String vehicleBuytime) {
        this.vehicleBuytime = vehicleBuytime;
    }

    public String getSocialSituation() {
        return socialSituation;
    }

    public void setSocialSituation(String socialSituation) {
        this.socialSituation = socialSituation;
    }

    public String getFundSituation() {
        return fundSituation;
    }

    public void setFundSituation(String fundSituation) {
        this.fundSituation = fundSituation;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreditSituation() {
        return creditSituation;
    }

    public void setCreditSituation(String creditSituation) {
        this.creditSituation = creditSituation;
    }

    public String getVehiclePay() {
        return vehiclePay;
    }

    public void setVehiclePay(String vehiclePay) {
        this.vehiclePay = vehiclePay;
    }

    public String getPropertyMortgage() {
        return propertyMortgage;
    }

    public void setPropertyMortgage(String propertyMortgage) {
        this.propertyMortgage = propertyMortgage;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getVehicleMortgage() {
        return vehicleMortgage;
    }

    public void setVehicleMortgage(String vehicleMortgage) {
        this.vehicleMortgage = vehicleMortgage;
    }

    public String getAppPhoneNumber() {
        return appPhoneNumber;
    }

    public void setAppPhoneNumber(String appPhoneNumber) {
        this.appPhoneNumber = appPhoneNumber;
    }

    public String getCareerType() {
        return careerType;
    }

    public void setCareerType(String careerType) {
        this.careerType = careerType;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getPropertyPerson() {
        return propertyPerson;
    }

    public void setPropertyPerson(String propertyPerson) {
        this.propertyPerson = propertyPerson;
    }

    /**
     * Returns null until setHaveCredit is called, since String fields default to null.
     */
    public String getHaveCredit() {
        return haveCredit;
    }

    public void setHaveCredit(String haveCredit) {
        this.haveCredit = haveCredit;
    }

    public String getLocationCode() {
        return locationCode;
    }

    /**
     * Like every other setter here, it replaces the previous value and has no effect on any other
     * field.
     */
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
