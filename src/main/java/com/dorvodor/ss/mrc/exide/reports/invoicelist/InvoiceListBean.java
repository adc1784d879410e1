/*
 * Holds an invoice number and date as text; both start null, and the date is stored unparsed in
 * whatever format the setter receives.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

/**
 * One invoice of the partner.
 */
public class InvoiceListBean {
    private String InvoiceNo;
    private String InvoiceDate;

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }
}
