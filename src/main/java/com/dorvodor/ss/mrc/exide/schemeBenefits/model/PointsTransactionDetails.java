/*
 * Holds one detail line of a points transaction, nested under a PointsTransactionBean, with all
 * values kept as raw JSON strings. The view model's parser sets only BrandName, Segment, SerialNo,
 * TrackId and UpiId. When the list is displayed, entries whose parent scheme type is 000007 show
 * TrackId and UpiId, and other entries show SerialNo, Segment and BrandName.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits.model;

public class PointsTransactionDetails {
    private String BrandName;
    private String Segment;
    private String SerialNo;
    private String TrackId;
    private String UpiId;

    public String getSchemeType() {
        return SchemeType;
    }

    public void setSchemeType(String schemeType) {
        SchemeType = schemeType;
    }

    /**
     * Declared after its accessors but otherwise an ordinary field. The parser leaves it unset and
     * takes the scheme type from the parent entry instead, so it stays null there.
     */
    private String SchemeType;
    private String SchemeNam;
    private String BrandCode;
    private String IpPoints;
    private String SipPoints;
    private String TotalBatBilled;
    private String Remarks;

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getTrackId() {
        return TrackId;
    }

    public void setTrackId(String trackId) {
        TrackId = trackId;
    }

    public String getUpiId() {
        return UpiId;
    }

    public void setUpiId(String upiId) {
        UpiId = upiId;
    }

    public String getSchemeNam() {
        return SchemeNam;
    }

    public void setSchemeNam(String schemeNam) {
        SchemeNam = schemeNam;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setBrandCode(String brandCode) {
        BrandCode = brandCode;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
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

    public String getTotalBatBilled() {
        return TotalBatBilled;
    }

    public void setTotalBatBilled(String totalBatBilled) {
        TotalBatBilled = totalBatBilled;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
