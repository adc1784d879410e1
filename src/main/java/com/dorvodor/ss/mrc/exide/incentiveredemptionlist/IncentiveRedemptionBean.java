/*
 * Holds one incentive redemption record as plain data: header values such as scheme, partner,
 * status, amounts, courier and payment fields, plus a list of per-item detail beans. Every field
 * except fromSRF and the detail list is a String. Each accessor reads or writes its field
 * directly, with no parsing, validation or copying, so callers must convert text to numbers or
 * dates themselves. A new instance starts with all strings and the list null and fromSRF false,
 * and each value stays that way until its setter runs.
 */
package com.dorvodor.ss.mrc.exide.incentiveredemptionlist;

import java.util.ArrayList;

public class IncentiveRedemptionBean {

    private String RedmId;
    private String RedmHdrGuid;
    private String SchemeName;
    private String GiftShortDescription;
    private String PartnerId;
    private String PartnerName;
    private String StatusDescription;
    /**
     * Totals, quantities and points are kept as text. A value such as "1500.00" stays a string
     * here and must be parsed by the caller before any arithmetic.
     */
    private String TotalRedmValue;
    private String VoucherQty;
    private String RedmDate;
    private String RequestTypeDesc;
    /**
     * No check ties FiscalYearFrom to FiscalYearTo, so the bean accepts any pair, including either
     * one being null.
     */
    private String FiscalYearTo;
    private String FiscalYearFrom;

    /**
     * Status and StatusDescription are separate fields, and setting one does not update the other,
     * so a caller that changes one must set both.
     */
    private String Status;
    private String Quarter;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getQuarter() {
        return Quarter;
    }

    public void setQuarter(String quarter) {
        Quarter = quarter;
    }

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

    /**
     * These fields are declared after the accessors that use them. Field order within a class has
     * no effect on behaviour, so the declarations can be regrouped freely.
     */
    private String CourierCompanyName;
    private String CourierConsignmentNo;

    public String getDispatchMode() {
        return DispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        DispatchMode = dispatchMode;
    }

    private String DispatchMode;

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    private String VoucherType;

    private String RedeemedSlab;

    public String getRedeemedSlab() {
        return RedeemedSlab;
    }

    public void setRedeemedSlab(String redeemedSlab) {
        RedeemedSlab = redeemedSlab;
    }

    public String getVendorId() {
        return VendorId;
    }

    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    private String VendorId;
    private String UpiId;

    public String getUpiId() {
        return UpiId;
    }

    public void setUpiId(String upiId) {
        UpiId = upiId;
    }

    private String PgTxnMsg;
    private String BalancePoints;

    public String getBalancePoints() {
        return BalancePoints;
    }

    public void setBalancePoints(String balancePoints) {
        BalancePoints = balancePoints;
    }

    public String getPgTxnMsg() {
        return PgTxnMsg;
    }

    public void setPgTxnMsg(String pgTxnMsg) {
        PgTxnMsg = pgTxnMsg;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    private String Remarks;

    public boolean isFromSRF() {
        return fromSRF;
    }

    public void setFromSRF(boolean fromSRF) {
        this.fromSRF = fromSRF;
    }

    /**
     * This is a primitive boolean, so unlike the other fields it can never be null. It reads as
     * false until setFromSRF(true) is called.
     */
    private boolean fromSRF;

    public String getPayoutAmt() {
        return PayoutAmt;
    }

    public void setPayoutAmt(String payoutAmt) {
        PayoutAmt = payoutAmt;
    }

    public String getTDSAmt() {
        return TDSAmt;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the
     * assignment would copy the parameter onto itself and leave the field unchanged.
     */
    public void setTDSAmt(String TDSAmt) {
        this.TDSAmt = TDSAmt;
    }

    public String getTotalRedeemedPoint() {
        return TotalRedeemedPoint;
    }

    public void setTotalRedeemedPoint(String totalRedeemedPoint) {
        TotalRedeemedPoint = totalRedeemedPoint;
    }

    public String getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        TotalPoints = totalPoints;
    }

    public String getTDSPerc() {
        return TDSPerc;
    }

    /**
     * Needs this. for the same reason as setTDSAmt, because the parameter shadows the field.
     */
    public void setTDSPerc(String TDSPerc) {
        this.TDSPerc = TDSPerc;
    }

    public String getTrackId() {
        return TrackId;
    }

    public void setTrackId(String trackId) {
        TrackId = trackId;
    }

    public String getTotalPayoutAmt() {
        return TotalPayoutAmt;
    }

    public void setTotalPayoutAmt(String totalPayoutAmt) {
        TotalPayoutAmt = totalPayoutAmt;
    }

    public String getRetryTime() {
        return RetryTime;
    }

    public void setRetryTime(String retryTime) {
        RetryTime = retryTime;
    }

    private String RetryTime;

    /**
     * PGTxnErrorCode and PgTxnMsg are stored independently, so a caller may set a code without a
     * message or the other way round.
     */
    public String getPGTxnErrorCode() {
        return PGTxnErrorCode;
    }

    /**
     * The parameter shadows the field, so this. is what makes the assignment reach the field.
     */
    public void setPGTxnErrorCode(String PGTxnErrorCode) {
        this.PGTxnErrorCode = PGTxnErrorCode;
    }

    private String PGTxnErrorCode;

    private String TrackId;
    private String TDSPerc;
    private String TotalPoints;
    private String TotalRedeemedPoint;
    private String TDSAmt;
    private String PayoutAmt;
    private String TotalPayoutAmt;
    /**
     * This stays null until setIncentiveRedemDetails runs, so code that iterates it must check for
     * null first.
     */
    private ArrayList<IncentiveRedemptionDetailsBean> incentiveRedemDetails;

    public String getDealerRemarks() {
        return DealerRemarks;
    }

    public void setDealerRemarks(String dealerRemarks) {
        DealerRemarks = dealerRemarks;
    }

    private String DealerRemarks;

    public String getGiftMstGuid() {
        return GiftMstGuid;
    }

    public void setGiftMstGuid(String giftMstGuid) {
        GiftMstGuid = giftMstGuid;
    }

    private String GiftMstGuid;


    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean's details.
     */
    public ArrayList<IncentiveRedemptionDetailsBean> getIncentiveRedemDetails() {
        return incentiveRedemDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. Nothing checks that each detail's RedmHdrGuid matches this header's RedmHdrGuid.
     */
    public void setIncentiveRedemDetails(ArrayList<IncentiveRedemptionDetailsBean> incentiveRedemDetails) {
        this.incentiveRedemDetails = incentiveRedemDetails;
    }


    public String getFiscalYearFrom() {
        return FiscalYearFrom;
    }

    public void setFiscalYearFrom(String fiscalYearFrom) {
        FiscalYearFrom = fiscalYearFrom;
    }

    public String getFiscalYearTo() {
        return FiscalYearTo;
    }

    public void setFiscalYearTo(String fiscalYearTo) {
        FiscalYearTo = fiscalYearTo;
    }

    public String getRequestTypeDesc() {
        return RequestTypeDesc;
    }

    public void setRequestTypeDesc(String requestTypeDesc) {
        RequestTypeDesc = requestTypeDesc;
    }

    public String getRedmDate() {
        return RedmDate;
    }

    public void setRedmDate(String redmDate) {
        RedmDate = redmDate;
    }

    public String getVoucherQty() {
        return VoucherQty;
    }

    public void setVoucherQty(String voucherQty) {
        VoucherQty = voucherQty;
    }

    public String getTotalRedmValue() {
        return TotalRedmValue;
    }

    public void setTotalRedmValue(String totalRedmValue) {
        TotalRedmValue = totalRedmValue;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(String partnerId) {
        PartnerId = partnerId;
    }

    public String getGiftShortDescription() {
        return GiftShortDescription;
    }

    public void setGiftShortDescription(String giftShortDescription) {
        GiftShortDescription = giftShortDescription;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public String getRedmId() {
        return RedmId;
    }

    public void setRedmId(String redmId) {
        RedmId = redmId;
    }

    public String getRedmHdrGuid() {
        return RedmHdrGuid;
    }

    public void setRedmHdrGuid(String redmHdrGuid) {
        RedmHdrGuid = redmHdrGuid;
    }

}
