/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the checked exception of the offline-store reads and syncs.
 */
package com.dorvodor.mutils.common;

public class OfflineODataStoreException extends Exception {
    public OfflineODataStoreException(String message) {
        super(message);
    }

    public OfflineODataStoreException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
