/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the callback of store and online operations. The first argument is an Operation value, or
 * an HTTP-style code for online writes.
 */
package com.dorvodor.mutils.common;

import com.sap.smp.client.odata.exception.ODataException;

public interface UIListener {
    void onRequestError(int operation, Exception e);

    void onRequestSuccess(int operation, String key) throws ODataException, OfflineODataStoreException;
}
