/*
 * Holds one gift slab as text: a fiscal-year pair, a tier name, points and sales ranges each given
 * as a From and a To value, the gift's value, its description and two further text fields. Nothing
 * is parsed or checked, and setters store what they receive, so a null passed in replaces the ""
 * default.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

/**
 * One gift slab: the points (or sales) needed for a gift and what the gift is. Every field is ""
 * until set.
 */
public class RetailerGiftList {
    private String FiscalYearFrom = "";
    private String FiscalYearTo = "";
    private String TierName = "";
    /**
     * Integer text.
     */
    private String ReqPointsForGiftFrom = "";
    /**
     * Integer text.
     */
    private String ReqPointsForGiftTo = "";
    /**
     * These sales values are stored as text with no format rule in this class.
     */
    private String ReqSalesForGiftFrom = "";
    private String ReqSalesForGiftTo = "";
    private String GiftValue = "";
    /**
     * HTML text.
     */
    private String GiftShortDescription = "";
    private String Economic = "";
    private String Recognition = "";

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

    public String getTierName() {
        return TierName;
    }

    public void setTierName(String tierName) {
        TierName = tierName;
    }

    public String getReqPointsForGiftFrom() {
        return ReqPointsForGiftFrom;
    }

    /**
     * Example: "500" parses with Integer.parseInt to 500, while the "" default throws
     * NumberFormatException, so parse this value only after it has been set.
     */
    public void setReqPointsForGiftFrom(String reqPointsForGiftFrom) {
        ReqPointsForGiftFrom = reqPointsForGiftFrom;
    }

    public String getReqPointsForGiftTo() {
        return ReqPointsForGiftTo;
    }

    public void setReqPointsForGiftTo(String reqPointsForGiftTo) {
        ReqPointsForGiftTo = reqPointsForGiftTo;
    }

    public String getReqSalesForGiftFrom() {
        return ReqSalesForGiftFrom;
    }

    public void setReqSalesForGiftFrom(String reqSalesForGiftFrom) {
        ReqSalesForGiftFrom = reqSalesForGiftFrom;
    }

    public String getReqSalesForGiftTo() {
        return ReqSalesForGiftTo;
    }

    public void setReqSalesForGiftTo(String reqSalesForGiftTo) {
        ReqSalesForGiftTo = reqSalesForGiftTo;
    }

    public String getGiftValue() {
        return GiftValue;
    }

    public void setGiftValue(String giftValue) {
        GiftValue = giftValue;
    }

    /**
     * Returns HTML markup, not plain text; passed straight to TextView.setText, its tags would
     * show as characters unless the caller renders the markup.
     */
    public String getGiftShortDescription() {
        return GiftShortDescription;
    }

    public void setGiftShortDescription(String giftShortDescription) {
        GiftShortDescription = giftShortDescription;
    }

    public String getEconomic() {
        return Economic;
    }

    public void setEconomic(String economic) {
        Economic = economic;
    }

    public String getRecognition() {
        return Recognition;
    }

    public void setRecognition(String recognition) {
        Recognition = recognition;
    }
}
