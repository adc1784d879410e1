/*
 * Stand-in for SAP's OData client text helper (com.sap.client.odata.v4.core.CharBuffer), which
 * no registry serves: joins texts.
 */
package com.sap.client.odata.v4.core;

public class CharBuffer {
    private CharBuffer() {
    }

    public static String join9(String s1, String s2, String s3, String s4, String s5, String s6,
                               String s7, String s8, String s9) {
        return s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;
    }
}
