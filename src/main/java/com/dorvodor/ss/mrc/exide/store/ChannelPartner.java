/*
 * Declares a proxy entity class that has no fields or methods of its own, only a constructor.
 */
package com.dorvodor.ss.mrc.exide.store;

/**
 * The proxy type of a ChannelPartners row, made by internal.MetaServiceFactory. The app reads
 * partners through OfflineManager instead.
 */
public class ChannelPartner {
    public ChannelPartner(boolean withDefaults) {
    }
}
