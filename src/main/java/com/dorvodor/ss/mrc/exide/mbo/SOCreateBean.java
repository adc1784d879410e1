/*
 * Holds the header of an order in progress together with its material lines, so one object can be
 * handed from screen to screen. Java serialization writes the line list along with the header, so
 * every SKUGroupBean placed in that list must itself be Serializable, or writing the extra fails.
 */
package com.dorvodor.ss.mrc.exide.mbo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Header of a sales order being created. It is passed between screens as an intent extra, so it is
 * Serializable.
 */
public class SOCreateBean implements Serializable {
    /**
     * The retailer GUID in its 32-character form.
     */
    private String CPGUID;
    /**
     * The same GUID in its 36-character (dashed) form.
     */
    private String CPGUID36;
    private String CPNo;
    /**
     * The ordered lines, one SKU group (material) each.
     */
    private ArrayList<SKUGroupBean> CRSSKUGrpList = new ArrayList<>();

    public String getCPGUID() {
        return CPGUID;
    }

    public void setCPGUID(String CPGUID) {
        this.CPGUID = CPGUID;
    }

    public String getCPGUID36() {
        return CPGUID36;
    }

    public void setCPGUID36(String CPGUID36) {
        this.CPGUID36 = CPGUID36;
    }

    public String getCPNo() {
        return CPNo;
    }

    public void setCPNo(String CPNo) {
        this.CPNo = CPNo;
    }

    /**
     * Returns the live list, so lines added through it belong to this header without a setter
     * call.
     */
    public ArrayList<SKUGroupBean> getCRSSKUGrpList() {
        return CRSSKUGrpList;
    }

    public void setCRSSKUGrpList(ArrayList<SKUGroupBean> CRSSKUGrpList) {
        this.CRSSKUGrpList = CRSSKUGrpList;
    }
}
