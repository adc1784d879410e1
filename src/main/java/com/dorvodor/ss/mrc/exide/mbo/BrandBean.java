/*
 * A mutable code-and-text pair with two extra fields for month and voucher entries. All fields are
 * null until set. toString returns BrandDesc, so an ArrayAdapter shows it without a custom row
 * layout.
 */
package com.dorvodor.ss.mrc.exide.mbo;

/**
 * A code and its display text. Besides brands, the app uses it for months, quarters, fiscal years
 * and gift vouchers in spinners.
 */
public class BrandBean {
    /**
     * The code of the entry: a month ("04"), a quarter, a fiscal year or a voucher access code,
     * depending on the list.
     */
    private String BrandID;
    /**
     * The text a spinner shows for the entry (see toString).
     */
    private String BrandDesc;
    /**
     * The year ("yyyy") of a month entry.
     */
    private String FiscalYear;
    /**
     * Kept as plain text, like the other fields; nothing here parses or checks it.
     */
    private String VoucherValidTill;

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    public String getBrandDesc() {
        return BrandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        BrandDesc = brandDesc;
    }

    public String getFiscalYear() {
        return FiscalYear;
    }

    public void setFiscalYear(String fiscalYear) {
        FiscalYear = fiscalYear;
    }

    public String getVoucherValidTill() {
        return VoucherValidTill;
    }

    public void setVoucherValidTill(String voucherValidTill) {
        VoucherValidTill = voucherValidTill;
    }

    /**
     * ArrayAdapter shows this text in spinner rows.
     */
    @Override
    public String toString() {
        // Null when BrandDesc was never set.
        return BrandDesc;
    }
}
