/*
 * Carries one free-goods scheme line as plain text values with no parsing or checks, so prices and
 * quantities keep whatever format the source gave. Only ISFreeTypeID starts as ""; every other
 * field is null until its setter runs. Being Serializable, it can travel inside SchemeCalcuBean.
 */
package com.dorvodor.ss.mrc.exide.mbo;

import java.io.Serializable;

/**
 * A free-material scheme line: the free material, its quantity, unit and price.
 */
public class SchemeBean implements Serializable {
    private String FreeMaterialNo;
    private String FreeMatTxt;
    private String FreeMatTax;
    private String FreeMatPrice;
    private String FreeQty;
    private String FreeQtyUOM;
    /**
     * "2" marks a ratio scheme. Read with equalsIgnoreCase, so it is "" until set.
     */
    private String ISFreeTypeID = "";
    /**
     * Kept apart from FreeMatPrice; the class stores both and does not derive one from the other.
     */
    private String RatioSchMatPrice;
    private String UOM;

    public String getFreeMaterialNo() {
        return FreeMaterialNo;
    }

    public void setFreeMaterialNo(String freeMaterialNo) {
        FreeMaterialNo = freeMaterialNo;
    }

    public String getFreeMatTxt() {
        return FreeMatTxt;
    }

    public void setFreeMatTxt(String freeMatTxt) {
        FreeMatTxt = freeMatTxt;
    }

    public String getFreeMatTax() {
        return FreeMatTax;
    }

    public void setFreeMatTax(String freeMatTax) {
        FreeMatTax = freeMatTax;
    }

    public String getFreeMatPrice() {
        return FreeMatPrice;
    }

    public void setFreeMatPrice(String freeMatPrice) {
        FreeMatPrice = freeMatPrice;
    }

    public String getFreeQty() {
        return FreeQty;
    }

    public void setFreeQty(String freeQty) {
        FreeQty = freeQty;
    }

    public String getFreeQtyUOM() {
        return FreeQtyUOM;
    }

    public void setFreeQtyUOM(String freeQtyUOM) {
        FreeQtyUOM = freeQtyUOM;
    }

    public String getISFreeTypeID() {
        return ISFreeTypeID;
    }

    /**
     * Stores the argument as given, so passing null removes the "" default, and a call such as
     * getISFreeTypeID().equalsIgnoreCase("2") would then throw NullPointerException.
     */
    public void setISFreeTypeID(String ISFreeTypeID) {
        this.ISFreeTypeID = ISFreeTypeID;
    }

    public String getRatioSchMatPrice() {
        return RatioSchMatPrice;
    }

    public void setRatioSchMatPrice(String ratioSchMatPrice) {
        RatioSchMatPrice = ratioSchMatPrice;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }
}
