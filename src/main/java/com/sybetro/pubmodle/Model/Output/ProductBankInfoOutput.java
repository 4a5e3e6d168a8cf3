/*
 * Wraps one bank card record, modelled by the inner class BankCardInfo, as data on top of
 * BaseTowOutput's members. BankCardInfo stores card number, bank, deposit address and its code,
 * reserved mobile, holder name and ID card number, each behind a plain getter and setter.
 */
package com.sybetro.pubmodle.Model.Output;

public class ProductBankInfoOutput extends BaseTowOutput {

    /**
     * Null until setData is called.
     */
    private BankCardInfo data;

    public BankCardInfo getData() {
        return data;
    }

    public void setData(BankCardInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so plain Java code can create it only through an enclosing
     * instance, as in outer.new BankCardInfo().
     */
    public class BankCardInfo {

        /**
         * Held as a String, so leading zeros and long digit runs survive that an int or long would
         * drop or overflow.
         */
        private String bankCardNO;
        /**
         * This field and bankID are primitive ints that read 0 when never set, so a stored 0
         * cannot be told apart from an absent value.
         */
        private int depositBankAddrCode;
        private String bank;
        private String reservationMob;
        /**
         * Unlike bankID, this identifier is a String and reads null when unset.
         */
        private String id;
        private int bankID;
        private String depositBankAddr;
        private String realName;
        private String idCardNO;

        public String getBankCardNO() {
            return bankCardNO;
        }

        public void setBankCardNO(String bankCardNO) {
            this.bankCardNO = bankCardNO;
        }

        public int getDepositBankAddrCode() {
            return depositBankAddrCode;
        }

        public void setDepositBankAddrCode(int depositBankAddrCode) {
            this.depositBankAddrCode = depositBankAddrCode;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getReservationMob() {
            return reservationMob;
        }

        public void setReservationMob(String reservationMob) {
            this.reservationMob = reservationMob;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBankID() {
            return bankID;
        }

        public void setBankID(int bankID) {
            this.bankID = bankID;
        }

        public String getDepositBankAddr() {
            return depositBankAddr;
        }

        public void setDepositBankAddr(String depositBankAddr) {
            this.depositBankAddr = depositBankAddr;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCardNO() {
            return idCardNO;
        }

        public void setIdCardNO(String idCardNO) {
            this.idCardNO = idCardNO;
        }
    }
}
