/*
 * Holds one entry of a points transaction list parsed from a JSON response, keeping every value as
 * the raw string the server sent, together with the detail lines that belong to that entry.
 * TranscationViewModel builds a fresh instance per entry, fills part of the fields, and then
 * attaches the detail list before storing the entry. RedeemedSlab, SchemeNam, ClaimHdrGuid and
 * TotalBatBilled are not set by that parser, so they stay null there.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits.model;

import java.util.ArrayList;

public class PointsTransactionBean {
    private String BrandName;
    /**
     * Only the first entry's value is read by the view model, which uses it for the total heading
     * above the list.
     */
    private String GrandTotal;
    private String SchemeType;
    private String SchemeNam;
    private String RedeemedSlab;
    /**
     * Set to the converted date text, or to "" when the response has no value. It stays null if
     * the conversion throws.
     */
    private String RedeemDate;
    /**
     * Shown with a leading minus on entries whose scheme type is 000007. Other entries show
     * SipPoints instead.
     */
    private String RedeemValue;
    private String ClaimHdrGuid;
    private String IpPoints;
    private String SipPoints;
    private String ClaimDate;
    private String TotalBatBilled;

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getGrandTotal() {
        return GrandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        GrandTotal = grandTotal;
    }

    public String getSchemeType() {
        return SchemeType;
    }

    public void setSchemeType(String schemeType) {
        SchemeType = schemeType;
    }

    public String getSchemeNam() {
        return SchemeNam;
    }

    public void setSchemeNam(String schemeNam) {
        SchemeNam = schemeNam;
    }

    public String getRedeemedSlab() {
        return RedeemedSlab;
    }

    public void setRedeemedSlab(String redeemedSlab) {
        RedeemedSlab = redeemedSlab;
    }

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    public String getRedeemValue() {
        return RedeemValue;
    }

    public void setRedeemValue(String redeemValue) {
        RedeemValue = redeemValue;
    }

    public String getClaimHdrGuid() {
        return ClaimHdrGuid;
    }

    public void setClaimHdrGuid(String claimHdrGuid) {
        ClaimHdrGuid = claimHdrGuid;
    }

    public String getIpPoints() {
        return IpPoints;
    }

    public void setIpPoints(String ipPoints) {
        IpPoints = ipPoints;
    }

    public String getSipPoints() {
        return SipPoints;
    }

    public void setSipPoints(String sipPoints) {
        SipPoints = sipPoints;
    }

    public String getClaimDate() {
        return ClaimDate;
    }

    public void setClaimDate(String claimDate) {
        ClaimDate = claimDate;
    }

    public String getTotalBatBilled() {
        return TotalBatBilled;
    }

    public void setTotalBatBilled(String totalBatBilled) {
        TotalBatBilled = totalBatBilled;
    }

    /**
     * Null until the setter runs. The view model treats null and empty the same way and gives the
     * entry no nested rows. The setter stores the given list itself, so later changes to that list
     * show through here.
     */
    private ArrayList<PointsTransactionDetails> pointsTransactionDetail;

    public ArrayList<PointsTransactionDetails> getPointsTransactionDetail() {
        return pointsTransactionDetail;
    }

    public void setPointsTransactionDetail(ArrayList<PointsTransactionDetails> pointsTransactionDetail) {
        this.pointsTransactionDetail = pointsTransactionDetail;
    }
}
