/*
 * Holds plain text that OfflineManager.getRetailerPointsList fills, one instance per entry of a
 * SchemePoints row's SchemeID navigation, with each value copied as the store returns it.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

/**
 * One invoice item that earned points in a scheme (SchemeID row).
 */
public class SchemeIDPointsBean {
    /**
     * SchemeSerialNosBean entries with the same value belong to this item; the reader copies both
     * lists separately and never joins them.
     */
    private String InvItemGuid;
    private String ExtInvoiceNo;
    private String MaterialCode;
    private String BrandName;
    private String Dealer;

    public String getInvItemGuid() {
        return InvItemGuid;
    }

    public void setInvItemGuid(String invItemGuid) {
        InvItemGuid = invItemGuid;
    }

    public String getExtInvoiceNo() {
        return ExtInvoiceNo;
    }

    public void setExtInvoiceNo(String extInvoiceNo) {
        ExtInvoiceNo = extInvoiceNo;
    }

    public String getMaterialCode() {
        return MaterialCode;
    }

    public void setMaterialCode(String materialCode) {
        MaterialCode = materialCode;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getDealer() {
        return Dealer;
    }

    public void setDealer(String dealer) {
        Dealer = dealer;
    }
}
