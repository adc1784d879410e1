/*
 * Registers one object factory for each of the two entity types in MetaServiceMetadata, then runs
 * MetaServiceStaticResolver.resolve, so within registerAll both factories are in place before
 * resolution starts. Each factory's create returns a new entity built by passing false to its
 * constructor.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

import com.dorvodor.ss.mrc.exide.store.CPDMSDivision;
import com.dorvodor.ss.mrc.exide.store.ChannelPartner;
import com.dorvodor.ss.mrc.exide.store.MetaServiceMetadata;
import com.sap.client.odata.v4.core.ObjectFactory;

@SuppressWarnings("javadoc")
public abstract class MetaServiceFactory {

	public static void registerAll() {
		MetaServiceMetadata.EntityTypes.cpdmsDivision.registerFactory(new CreateCPDMSDivision());
		MetaServiceMetadata.EntityTypes.channelPartner.registerFactory(new CreateChannelPartner());
		
		MetaServiceStaticResolver.resolve();
	}
	
	public static class CreateCPDMSDivision extends ObjectFactory {
		@Override public Object create() { return new CPDMSDivision(false); }
	}
	
	public static class CreateChannelPartner extends ObjectFactory {
		@Override public Object create() { return new ChannelPartner(false); }
	}
	
}
