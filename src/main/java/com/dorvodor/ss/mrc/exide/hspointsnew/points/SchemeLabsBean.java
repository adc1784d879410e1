/*
 * Plain holder for one scheme record: id, name, type, fiscal year range, brand with its
 * description, and two points slab values, all kept as strings. Setters store values as given with
 * no parsing or checks, and toString exposes the name for display.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

public class SchemeLabsBean {

    private String SchId;
    private String SchName;
    private String SchTyp;
    private String FiscalYearFrom;
    private String FiscalYearTo;
    private String Brand;
    private String BrandDesc;
    /**
     * Slab values stay text; any numeric use must parse them first.
     */
    private String IpPointsSlab;
    private String SipPointsSlab;

    public String getIpPointsSlab() {
        return IpPointsSlab;
    }

    public void setIpPointsSlab(String ipPointsSlab) {
        IpPointsSlab = ipPointsSlab;
    }

    public String getSipPointsSlab() {
        return SipPointsSlab;
    }

    public void setSipPointsSlab(String sipPointsSlab) {
        SipPointsSlab = sipPointsSlab;
    }

    public String getSchId() {
        return SchId;
    }

    public void setSchId(String schId) {
        SchId = schId;
    }

    public String getSchName() {
        return SchName;
    }

    public void setSchName(String schName) {
        SchName = schName;
    }

    public String getSchTyp() {
        return SchTyp;
    }

    public void setSchTyp(String schTyp) {
        SchTyp = schTyp;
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

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getBrandDesc() {
        return BrandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        BrandDesc = brandDesc;
    }


    /**
     * Returns SchName, so a list or spinner showing these beans shows the name; it throws
     * NullPointerException if SchName was never set.
     */
    @Override
    public String toString() {
        return SchName.toString();
    }
}
