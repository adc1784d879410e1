/*
 * Holds one line item of a redemption as plain string data: voucher number, status, access code,
 * value, dispatch and courier details, validity, terms and delivery date, keyed by RedmItmGuid and
 * RedmHdrGuid. Each accessor reads or writes its field directly with no validation. Every value is
 * null until it is set, and any string is accepted, including an empty one.
 */
package com.dorvodor.ss.mrc.exide.incentiveredemptionlist;

public class IncentiveRedemptionDetailsBean {

    private String RedmItmGuid;
    /**
     * Carries the header GUID as a plain value. Nothing here links it back to the
     * IncentiveRedemptionBean whose list holds this item, so whoever fills both beans must keep
     * the two GUIDs consistent.
     */
    private String RedmHdrGuid;
    private String ItemNo;

    private String RedmPoint;
    private String RedmValue;
    private String VoucherNo;
    private String VoucherStatus;
    private String VoucherShortDesc;
    private String VoucherAccessCode;
    private String DispatchMode;
    /**
     * DispatchMode and VoucherQty also exist on the header bean, and the two copies are
     * independent fields.
     */
    private String VoucherQty;

    /**
     * ValidTo and DeliveryDate are strings with no date parsing, so their format is whatever the
     * setter was given.
     */
    private String ValidTo;
    private String TermsAndCond;
    private String VoucherValue;

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    /**
     * Kept separately from VoucherStatus; setting either one leaves the other unchanged.
     */
    private String StatusDescription;

    public String getCourierCompanyName() {
        return CourierCompanyName;
    }

    public void setCourierCompanyName(String courierCompanyName) {
        CourierCompanyName = courierCompanyName;
    }

    public String getCourierConsignmentNo() {
        return CourierConsignmentNo;
    }

    public void setCourierConsignmentNo(String courierConsignmentNo) {
        CourierConsignmentNo = courierConsignmentNo;
    }

    private String CourierCompanyName;

    public String getValidTo() {
        return ValidTo;
    }

    public void setValidTo(String validTo) {
        ValidTo = validTo;
    }

    public String getTermsAndCond() {
        return TermsAndCond;
    }

    public void setTermsAndCond(String termsAndCond) {
        TermsAndCond = termsAndCond;
    }

    private String CourierConsignmentNo;



    public String getVoucherStatus() {
        return VoucherStatus;
    }

    public void setVoucherStatus(String voucherStatus) {
        VoucherStatus = voucherStatus;
    }

    public String getVoucherShortDesc() {
        return VoucherShortDesc;
    }

    public void setVoucherShortDesc(String voucherShortDesc) {
        VoucherShortDesc = voucherShortDesc;
    }

    public String getVoucherAccessCode() {
        return VoucherAccessCode;
    }

    public void setVoucherAccessCode(String voucherAccessCode) {
        VoucherAccessCode = voucherAccessCode;
    }

    public String getDispatchMode() {
        return DispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        DispatchMode = dispatchMode;
    }

    public String getVoucherQty() {
        return VoucherQty;
    }

    public void setVoucherQty(String voucherQty) {
        VoucherQty = voucherQty;
    }

    public String getRedmHdrGuid() {
        return RedmHdrGuid;
    }

    public void setRedmHdrGuid(String redmHdrGuid) {
        RedmHdrGuid = redmHdrGuid;
    }

    public String getVoucherValue() {
        return VoucherValue;
    }

    public void setVoucherValue(String voucherValue) {
        VoucherValue = voucherValue;
    }

    public String getRedmItmGuid() {
        return RedmItmGuid;
    }

    public void setRedmItmGuid(String redmItmGuid) {
        RedmItmGuid = redmItmGuid;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    private String DeliveryDate;

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getRedmPoint() {
        return RedmPoint;
    }

    public void setRedmPoint(String redmPoint) {
        RedmPoint = redmPoint;
    }

    public String getRedmValue() {
        return RedmValue;
    }

    public void setRedmValue(String redmValue) {
        RedmValue = redmValue;
    }

    public String getVoucherNo() {
        return VoucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

}
