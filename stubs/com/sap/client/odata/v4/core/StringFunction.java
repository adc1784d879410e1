/*
 * Stand-in for SAP's OData client string helper (com.sap.client.odata.v4.core.StringFunction),
 * which no registry serves.
 */
package com.sap.client.odata.v4.core;

public class StringFunction {
    private StringFunction() {
    }

    /** The characters from start up to (not including) end. */
    public static String substring(String text, int start, int end) {
        return text.substring(start, end);
    }
}
