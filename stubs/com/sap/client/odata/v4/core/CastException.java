/*
 * Stand-in for SAP's OData client cast error (com.sap.client.odata.v4.core.CastException), which
 * no registry serves: thrown when a value is not of the type asked for.
 */
package com.sap.client.odata.v4.core;

public class CastException extends RuntimeException {
    public CastException(String message) {
        super(message);
    }

    public static CastException cannotCast(Object value, String typeName) {
        String from = value == null ? "null" : value.getClass().getName();
        return new CastException("Cannot cast " + from + " to " + typeName);
    }
}
