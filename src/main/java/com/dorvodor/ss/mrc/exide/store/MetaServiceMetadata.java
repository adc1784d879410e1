/*
 * Declares each entity type once, by name, as a shared static field that is created when
 * EntityTypes is first loaded, so every use refers to the same instance.
 */
package com.dorvodor.ss.mrc.exide.store;

import com.sap.client.odata.v4.EntityType;

/**
 * Metadata of the generated proxy of the service SSGW_ALL: the entity types that
 * internal.MetaServiceFactory gives their factories. The app reads its data through the offline
 * store (OfflineManager), not through this proxy.
 */
public class MetaServiceMetadata {
    public static class EntityTypes {
        public static EntityType cpdmsDivision = new EntityType("CPDMSDivision");
        public static EntityType channelPartner = new EntityType("ChannelPartner");
    }
}
