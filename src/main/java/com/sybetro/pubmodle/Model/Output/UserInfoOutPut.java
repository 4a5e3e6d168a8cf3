/*
 * Gathers a user's profile parts (RealName, UserBank, UserContact, UserBase and Operator) together
 * with five numbered boolean flags and a canChange flag, on top of BaseTowOutput's members. Each
 * part reads null and each flag reads false until its setter runs.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.Operator;
import com.sybetro.pubmodle.Model.RealName;
import com.sybetro.pubmodle.Model.UserBank;
import com.sybetro.pubmodle.Model.UserBase;
import com.sybetro.pubmodle.Model.UserContact;

public class UserInfoOutPut extends BaseTowOutput {

    /**
     * state1 to state5 are independent fields, and the code gives the numbers no meaning or order.
     * state3 to state5 are declared further down, which Java allows because field position does
     * not limit access from methods.
     */
    private boolean state1;
    private boolean state2;

    public boolean isState1() {
        return state1;
    }

    public void setState1(boolean state1) {
        this.state1 = state1;
    }

    public boolean isState2() {
        return state2;
    }

    public void setState2(boolean state2) {
        this.state2 = state2;
    }

    public boolean isState3() {
        return state3;
    }

    public void setState3(boolean state3) {
        this.state3 = state3;
    }

    public boolean isState4() {
        return state4;
    }

    public void setState4(boolean state4) {
        this.state4 = state4;
    }

    public boolean isState5() {
        return state5;
    }

    public void setState5(boolean state5) {
        this.state5 = state5;
    }

    private boolean state3;
    private boolean state4;
    private boolean state5;

    private RealName realName;
    private UserBank userBank;
    /**
     * The property name is contact, as used in getContact and setContact, although its type is
     * UserContact.
     */
    private UserContact contact;
    private UserBase userBase;
    private Operator operator;

    public RealName getRealName() {
        return realName;
    }

    public void setRealName(RealName realName) {
        this.realName = realName;
    }

    public UserBank getUserBank() {
        return userBank;
    }

    public void setUserBank(UserBank userBank) {
        this.userBank = userBank;
    }

    public UserContact getContact() {
        return contact;
    }

    public void setContact(UserContact contact) {
        this.contact = contact;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    /**
     * A non-static inner class whose fields have no accessors; as private members of a nested
     * class they can still be reached from code inside UserInfoOutPut. It is a different type from
     * UserBank, which the userBank field uses.
     */
    public class UserBankBean {
        private String bindingReason;
        /**
         * The int fields id, appId and bindingState read 0 when unset, while the String fields
         * read null.
         */
        private int id;
        private int appId;
        private String bankCardNumber;
        private String idCard;
        private String bankCardRealName;
        private String bankCardPhone;
        private String agreementNum;
        private int bindingState;

    }

    /**
     * Reads false when never set; nothing here ties it to the state flags.
     */
    private boolean canChange;

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }
}
