/*
 * Holds the service metadata document as one compile-time string constant, built from string
 * literals only; it declares one schema with two entity types and no entity container.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

/**
 * The CSDL of the proxy's service SSGW_ALL that MetaServiceMetadataParser parses: the two entity
 * types of the proxy.
 */
abstract class MetaServiceMetadataText {
    /**
     * ChannelPartner is keyed on CPGUID alone, while CPDMSDivision is keyed on the pair CPGUID and
     * DMSDivision, so one partner can have several division rows. Properties outside the keys omit
     * Nullable and are therefore nullable by the CSDL default.
     */
    static final String XML = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
            + "<edmx:DataServices><Schema Namespace=\"SSGW_ALL\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
            + "<EntityType Name=\"ChannelPartner\"><Key><PropertyRef Name=\"CPGUID\"/></Key>"
            + "<Property Name=\"CPGUID\" Type=\"Edm.Guid\" Nullable=\"false\"/><Property Name=\"Name\" Type=\"Edm.String\"/></EntityType>"
            + "<EntityType Name=\"CPDMSDivision\"><Key><PropertyRef Name=\"CPGUID\"/><PropertyRef Name=\"DMSDivision\"/></Key>"
            + "<Property Name=\"CPGUID\" Type=\"Edm.Guid\" Nullable=\"false\"/><Property Name=\"DMSDivision\" Type=\"Edm.String\" Nullable=\"false\"/>"
            + "<Property Name=\"DealerID\" Type=\"Edm.String\"/></EntityType>"
            + "</Schema></edmx:DataServices></edmx:Edmx>";
}
