/*
 * A mutable, serializable record of one ordered material group. Numbers such as the quantity,
 * price, percentages and amounts are all kept as strings that callers must parse. The group owns a
 * list of SchemeCalcuBean entries. Fields read with equalsIgnoreCase start as "", the rest start
 * as null, and the scheme list starts empty.
 */
package com.dorvodor.ss.mrc.exide.mbo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ordered material group (SKU group) of a sales order, with the schemes applied to it.
 */
public class SKUGroupBean implements Serializable {
    /**
     * Null until set, like DispMat, FreeMatDisAmt and the two ratio scheme fields.
     */
    private String MaterialNo;
    private String DispMat;
    /**
     * Read with equalsIgnoreCase, so it is "" until set.
     */
    private String UOM = "";
    /**
     * "" means no UOM was picked; the review screen then shows UOM.
     */
    private String SelectedUOM = "";
    private String FreeMatDisAmt;
    /**
     * "2" marks a ratio scheme. Read with equalsIgnoreCase, so it is "" until set.
     */
    private String ISFreeTypeID = "";
    private String RatioSchDisAmt;
    private String RatioSchMatPrice;
    /**
     * The ordered quantity, in SelectedUOM (or UOM).
     */
    private String ORDQty = "";
    /**
     * The price of one unit of the ordered quantity.
     */
    private String UnitPrice = "";
    /**
     * The primary and secondary scheme discounts in percent of the line value, and the secondary
     * scheme's discount amount.
     */
    private String PriSchemePer = "";
    /**
     * Both percentages start as "", so a group with no secondary scheme reads "" rather than null.
     */
    private String SecSchemePer = "";
    private String SecSchemeAmt = "";
    /**
     * The schemes applied to this group; never null until a caller sets null.
     */
    private ArrayList<SchemeCalcuBean> schemeCalcuBeanArrayList = new ArrayList<>();

    public String getMaterialNo() {
        return MaterialNo;
    }

    public void setMaterialNo(String materialNo) {
        MaterialNo = materialNo;
    }

    public String getDispMat() {
        return DispMat;
    }

    public void setDispMat(String dispMat) {
        DispMat = dispMat;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public String getSelectedUOM() {
        return SelectedUOM;
    }

    public void setSelectedUOM(String selectedUOM) {
        SelectedUOM = selectedUOM;
    }

    public String getFreeMatDisAmt() {
        return FreeMatDisAmt;
    }

    public void setFreeMatDisAmt(String freeMatDisAmt) {
        FreeMatDisAmt = freeMatDisAmt;
    }

    public String getISFreeTypeID() {
        return ISFreeTypeID;
    }

    public void setISFreeTypeID(String ISFreeTypeID) {
        this.ISFreeTypeID = ISFreeTypeID;
    }

    public String getRatioSchDisAmt() {
        return RatioSchDisAmt;
    }

    public void setRatioSchDisAmt(String ratioSchDisAmt) {
        RatioSchDisAmt = ratioSchDisAmt;
    }

    public String getRatioSchMatPrice() {
        return RatioSchMatPrice;
    }

    public void setRatioSchMatPrice(String ratioSchMatPrice) {
        RatioSchMatPrice = ratioSchMatPrice;
    }

    public ArrayList<SchemeCalcuBean> getSchemeCalcuBeanArrayList() {
        // Returns the live list, so callers may add schemes to it directly.
        return schemeCalcuBeanArrayList;
    }

    public void setSchemeCalcuBeanArrayList(ArrayList<SchemeCalcuBean> schemeCalcuBeanArrayList) {
        // Keeps the caller's list itself rather than a copy.
        this.schemeCalcuBeanArrayList = schemeCalcuBeanArrayList;
    }

    public String getORDQty() {
        return ORDQty;
    }

    public void setORDQty(String oRDQty) {
        // Any text is accepted, including non-numeric values; no check happens here.
        this.ORDQty = oRDQty;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.UnitPrice = unitPrice;
    }

    public String getPriSchemePer() {
        return PriSchemePer;
    }

    public void setPriSchemePer(String priSchemePer) {
        this.PriSchemePer = priSchemePer;
    }

    public String getSecSchemePer() {
        return SecSchemePer;
    }

    public void setSecSchemePer(String secSchemePer) {
        this.SecSchemePer = secSchemePer;
    }

    public String getSecSchemeAmt() {
        return SecSchemeAmt;
    }

    public void setSecSchemeAmt(String secSchemeAmt) {
        this.SecSchemeAmt = secSchemeAmt;
    }
}
