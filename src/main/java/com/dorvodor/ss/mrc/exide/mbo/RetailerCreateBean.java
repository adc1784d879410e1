/*
 * A mutable record of six retailer strings, all null until set through the setters. It only stores
 * them and checks nothing, so a PAN or a partner manager number is kept exactly as set, null
 * included.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * The retailer (HSP) master details used to fill the declaration text.
 */
public class RetailerCreateBean {
    /**
     * Selects the DeclarationText row (its Types).
     */
    private String Group3;
    private String OwnerName;
    private String PAN;
    private String ShopName;
    private String PartnerMgrName;
    /**
     * Kept as text, so leading zeros or a country prefix are preserved.
     */
    private String PartnerMgrNo;

    public String getGroup3() {
        return Group3;
    }

    public void setGroup3(String group3) {
        Group3 = group3;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getPartnerMgrName() {
        return PartnerMgrName;
    }

    public void setPartnerMgrName(String partnerMgrName) {
        PartnerMgrName = partnerMgrName;
    }

    public String getPartnerMgrNo() {
        return PartnerMgrNo;
    }

    public void setPartnerMgrNo(String partnerMgrNo) {
        PartnerMgrNo = partnerMgrNo;
    }
}
