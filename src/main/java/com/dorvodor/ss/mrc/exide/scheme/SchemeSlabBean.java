/*
 * Keeps a slab's upper quantity, material and payout as text. Nothing here parses them, so the
 * code that uses them handles any numbers and the order of the slabs.
 */
package com.dorvodor.ss.mrc.exide.scheme;

/**
 * One slab of a scheme.
 */
public class SchemeSlabBean {
    private String ToQty;
    private String MaterialDesc;
    private String PayoutAmount;

    public String getToQty() {
        return ToQty;
    }

    public void setToQty(String toQty) {
        ToQty = toQty;
    }

    public String getMaterialDesc() {
        return MaterialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        MaterialDesc = materialDesc;
    }

    public String getPayoutAmount() {
        return PayoutAmount;
    }

    public void setPayoutAmount(String payoutAmount) {
        PayoutAmount = payoutAmount;
    }
}
