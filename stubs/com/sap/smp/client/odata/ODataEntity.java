/*
 * Stand-in for SAP's OData entity (com.sap.smp.client.odata.ODataEntity), which no registry
 * serves: one row of an entity set as the offline store hands it out or takes it in. Values are
 * text ("" when absent; numbers and booleans as their text; dates as "/Date(ms)/"); expanded
 * navigation properties hold nested entities.
 */
package com.sap.smp.client.odata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ODataEntity {
    private final String entitySetName;
    /** Filled by the offline store for the entities it returns. */
    protected String resourcePath;
    protected boolean local;
    protected final Map<String, String> values = new LinkedHashMap<>();
    protected final Map<String, List<ODataEntity>> navigation = new LinkedHashMap<>();

    public ODataEntity(String entitySetName) {
        this.entitySetName = entitySetName;
    }

    public String getEntitySetName() {
        return entitySetName;
    }

    /** E.g. Alerts(AlertGUID='X',Application='PD'); null for an entity the store has not seen. */
    public String getResourcePath() {
        return resourcePath;
    }

    /** True when the entity was created or changed locally and not yet sent and refreshed. */
    public boolean isLocal() {
        return local;
    }

    public String getString(String property) {
        String v = values.get(property);
        return v == null ? "" : v;
    }

    /** Nested entities of an expanded navigation property (one for a to-one), empty when absent. */
    public List<ODataEntity> getNavigation(String property) {
        List<ODataEntity> nested = navigation.get(property);
        return nested == null ? new ArrayList<>() : new ArrayList<>(nested);
    }

    /** Sets the nested entities of a navigation property; a create sends them with the entity (deep insert). */
    public void setNavigation(String property, List<ODataEntity> entities) {
        navigation.put(property, new ArrayList<>(entities));
    }

    /** Names of the navigation properties. */
    public Set<String> getNavigationNames() {
        return Collections.unmodifiableSet(navigation.keySet());
    }

    public void setString(String property, String value) {
        values.put(property, value == null ? "" : value);
    }

    /** Names of the (non-navigation) properties. */
    public Set<String> getPropertyNames() {
        return Collections.unmodifiableSet(values.keySet());
    }
}
