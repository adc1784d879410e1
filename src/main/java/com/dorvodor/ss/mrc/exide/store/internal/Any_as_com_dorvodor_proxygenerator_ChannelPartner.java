/*
 * Returns the argument cast to ChannelPartner when it is one; anything else, null included,
 * reaches CastException.cannotCast and is thrown.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

import com.dorvodor.ss.mrc.exide.store.ChannelPartner;
import com.sap.client.odata.v4.core.CastException;

@SuppressWarnings("javadoc")
public abstract class Any_as_com_dorvodor_proxygenerator_ChannelPartner {

	public static ChannelPartner cast(Object raw) {
		if (raw instanceof ChannelPartner) return (ChannelPartner) raw;
		throw CastException.cannotCast(raw, "com.dorvodor.proxygenerator.ChannelPartner"); }
}
