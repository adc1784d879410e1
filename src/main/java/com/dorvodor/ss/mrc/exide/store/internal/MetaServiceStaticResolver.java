/*
 * Provides the resolution hook called after factory registration; its body is empty, so calling it
 * changes no state.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

/**
 * Called by MetaServiceFactory once the factories are registered. The entity types of
 * MetaServiceMetadata hold nothing that must be looked up in the parsed metadata, so there is
 * nothing to resolve.
 */
abstract class MetaServiceStaticResolver {
    static void resolve() {
    }
}
