/*
 * Returns the argument cast to CPDMSDivision when it is one; anything else, null included, reaches
 * CastException.cannotCast and is thrown.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

import com.dorvodor.ss.mrc.exide.store.CPDMSDivision;
import com.sap.client.odata.v4.core.CastException;

@SuppressWarnings("javadoc")
public abstract class Any_as_com_dorvodor_proxygenerator_CPDMSDivision {

	public static CPDMSDivision cast(Object raw) {
		if (raw instanceof CPDMSDivision) return (CPDMSDivision) raw;
		throw CastException.cannotCast(raw, "com.dorvodor.proxygenerator.CPDMSDivision"); }
}
