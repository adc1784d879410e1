/*
 * Stand-in for SAP's OData client entity type (com.sap.client.odata.v4.EntityType), which no
 * registry serves: a named entity type of a service that keeps the factory making its instances.
 * Only the generated proxy code in store/internal uses it.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ObjectFactory;

public class EntityType {
    private final String name;
    private ObjectFactory factory;

    public EntityType(String name) {
        this.name = name;
    }

    public void registerFactory(ObjectFactory factory) {
        this.factory = factory;
    }
}
