/*
 * Pairs a scheme GUID with what the scheme yields for one SKU group: an optional free-material
 * line and a flag for a free quantity. The flag starts false and the free material starts null, so
 * a fresh instance describes a scheme with no free goods.
 */
package com.dorvodor.ss.mrc.exide.mbo;

import java.io.Serializable;

/**
 * The result of applying one scheme to an SKU group.
 */
public class SchemeCalcuBean implements Serializable {
    private String SchemeGuidNo;
    /**
     * The free material of the scheme; null when the scheme gives none.
     */
    private SchemeBean mFreeMat;
    /**
     * True when the scheme gives a free quantity.
     */
    private boolean SchemeFreeQty;

    public String getSchemeGuidNo() {
        return SchemeGuidNo;
    }

    public void setSchemeGuidNo(String schemeGuidNo) {
        SchemeGuidNo = schemeGuidNo;
    }

    public SchemeBean getmFreeMat() {
        return mFreeMat;
    }

    public void setmFreeMat(SchemeBean mFreeMat) {
        this.mFreeMat = mFreeMat;
    }

    public boolean isSchemeFreeQty() {
        return SchemeFreeQty;
    }

    public void setSchemeFreeQty(boolean schemeFreeQty) {
        SchemeFreeQty = schemeFreeQty;
    }
}
