/*
 * Stand-in for SAP's OData client exception (com.sap.smp.client.odata.exception.ODataException),
 * which no registry serves: the checked exception of the offline store's calls.
 */
package com.sap.smp.client.odata.exception;

public class ODataException extends Exception {
    public ODataException(String message) {
        super(message);
    }

    public ODataException(String message, Throwable cause) {
        super(message, cause);
    }
}
