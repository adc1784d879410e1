/*
 * Stand-in for SAP's OData client GUID (com.sap.client.odata.v4.core.GUID), which no registry
 * serves: a random 128-bit id with its 32- and 36-character hex texts.
 */
package com.sap.client.odata.v4.core;

import java.util.UUID;

public class GUID {
    private final UUID uuid;

    private GUID(UUID uuid) {
        this.uuid = uuid;
    }

    public static GUID newRandom() {
        return new GUID(UUID.randomUUID());
    }

    /** 32 hex digits, no dashes. */
    public String toString32() {
        return uuid.toString().replace("-", "");
    }

    /** 36 characters: hex digits grouped 8-4-4-4-12 with dashes. */
    public String toString36() {
        return uuid.toString();
    }

    /** The 36-character form. */
    @Override
    public String toString() {
        return toString36();
    }
}
