/*
 * Holds three text fields with plain getters and setters; only the unit of measure has a starting
 * value.
 */
package com.dorvodor.ss.mrc.exide.scheme;

/**
 * One item a scheme applies to.
 */
public class SchemeItemListBean {
    private String OnSalesDesc;
    private String ItemMin;
    /**
     * Read with equalsIgnoreCase, so it is "" until set.
     */
    private String UOM = "";

    public String getOnSalesDesc() {
        return OnSalesDesc;
    }

    public void setOnSalesDesc(String onSalesDesc) {
        OnSalesDesc = onSalesDesc;
    }

    public String getItemMin() {
        return ItemMin;
    }

    public void setItemMin(String itemMin) {
        ItemMin = itemMin;
    }

    public String getUOM() {
        return UOM;
    }

    /**
     * Passing null replaces the "" default, so getUOM can return null again.
     */
    public void setUOM(String UOM) {
        this.UOM = UOM;
    }
}
