/*
 * Declares a proxy entity class with no fields or methods; only a constructor is defined.
 */
package com.dorvodor.ss.mrc.exide.store;

/**
 * The proxy type of a CPDMSDivisions row, made by internal.MetaServiceFactory. The app reads
 * divisions through OfflineManager instead.
 */
public class CPDMSDivision {
    public CPDMSDivision(boolean withDefaults) {
    }
}
