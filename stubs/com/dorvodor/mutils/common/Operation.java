/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the offline-store operations that a UIListener is told about.
 */
package com.dorvodor.mutils.common;

public enum Operation {
    GetStoreOpen(1), OfflineFlush(2), OfflineRefresh(3);

    private final int value;

    Operation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
