/*
 * Holds one gift voucher's values as text for choosing in a spinner, where toString supplies the
 * label. GiftMstGuid, GiftValue, Currency and Status start as ""; TotalPoint, the fiscal-year
 * pair, GiftShortDescription and both ReqPoints fields start null. Setters store whatever they are
 * given.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

/**
 * One gift voucher the retailer can choose. The values read back go into Hashtables, so they are ""
 * until set.
 */
public class GiftVouchersBean {
    private String GiftMstGuid = "";
    private String TotalPoint;
    private String FiscalYearFrom;
    private String FiscalYearTo;
    /**
     * The text a spinner shows for the gift (see toString).
     */
    private String GiftShortDescription;
    /**
     * Starts null, so getReqPointsForGiftFrom returns null until its setter has run.
     */
    private String ReqPointsForGiftFrom;
    private String ReqPointsForGiftTo;
    private String GiftValue = "";
    private String Currency = "";
    private String Status = "";

    public String getGiftMstGuid() {
        return GiftMstGuid;
    }

    public void setGiftMstGuid(String giftMstGuid) {
        GiftMstGuid = giftMstGuid;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public void setFiscalYearFrom(String fiscalYearFrom) {
        FiscalYearFrom = fiscalYearFrom;
    }

    public void setFiscalYearTo(String fiscalYearTo) {
        FiscalYearTo = fiscalYearTo;
    }

    public void setGiftShortDescription(String giftShortDescription) {
        GiftShortDescription = giftShortDescription;
    }

    public String getReqPointsForGiftFrom() {
        return ReqPointsForGiftFrom;
    }

    public void setReqPointsForGiftFrom(String reqPointsForGiftFrom) {
        ReqPointsForGiftFrom = reqPointsForGiftFrom;
    }

    public void setReqPointsForGiftTo(String reqPointsForGiftTo) {
        ReqPointsForGiftTo = reqPointsForGiftTo;
    }

    public String getGiftValue() {
        return GiftValue;
    }

    public void setGiftValue(String giftValue) {
        GiftValue = giftValue;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * ArrayAdapter shows this text in spinner rows.
     */
    @Override
    public String toString() {
        // Returns null until setGiftShortDescription has been called and the stored text unchanged
        // afterwards, so the spinner label is exactly the stored description.
        return GiftShortDescription;
    }
}
