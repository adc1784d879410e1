/*
 * Pairs a document's ID with the CPGUID of its partner as two text fields whose setters store any
 * value without checks.
 */
package com.dorvodor.ss.mrc.exide.retailercreate;

/**
 * One document (image) stored for the partner, such as the cheque or PAN copy.
 */
public class RetailerDetailesImageBean {
    private String DocumentID;
    private String CPGUID;

    public String getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(String documentID) {
        DocumentID = documentID;
    }

    public String getCPGUID() {
        return CPGUID;
    }

    public void setCPGUID(String CPGUID) {
        this.CPGUID = CPGUID;
    }
}
