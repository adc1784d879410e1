/*
 * Mutable holder for one bank account record: a GUID, the number and type of the parent it belongs
 * to, the account type and number, the IFSC code, a mobile number and a UPI ID. Each getter
 * returns its field exactly as the matching setter last stored it, and every field stays null
 * until set, because nothing here validates, trims or defaults a value.
 */
package com.dorvodor.ss.mrc.exide.myprofile;

public class BankMastersBean {

    /**
     * Field names start with a capital, so setters whose parameter has the same name must assign
     * through this, while the others assign directly.
     */
    private String BankMstGUID;
    private String ParentNo;
    private String ParentType;
    private String AccountType;
    private String AccountNo;
    private String IfscCode;
    private String Mobile;
    private String ZZUpiID;


    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getIfscCode() {
        return IfscCode;
    }

    public void setIfscCode(String ifscCode) {
        IfscCode = ifscCode;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getZZUpiID() {
        return ZZUpiID;
    }

    public void setZZUpiID(String ZZUpiID) {
        this.ZZUpiID = ZZUpiID;
    }

    public String getBankMstGUID() {
        return BankMstGUID;
    }

    public void setBankMstGUID(String BankMstGUID) {
        this.BankMstGUID = BankMstGUID;
    }

    public String getParentNo() {
        return ParentNo;
    }

    public void setParentNo(String ParentNo) {
        this.ParentNo = ParentNo;
    }

    public String getParentType() {
        return ParentType;
    }

    public void setParentType(String ParentType) {
        this.ParentType = ParentType;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String AccountType) {
        this.AccountType = AccountType;
    }
}
