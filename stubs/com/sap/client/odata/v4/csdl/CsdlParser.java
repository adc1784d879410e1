/*
 * Stand-in for SAP's OData client CSDL parser (com.sap.client.odata.v4.csdl.CsdlParser), which
 * no registry serves. Only generated proxy code uses it; it keeps the metadata text and service
 * name in a CsdlDocument without reading the text.
 */
package com.sap.client.odata.v4.csdl;

public class CsdlParser {
    private boolean logWarnings = true;
    private int csdlOptions;

    public CsdlParser() {
    }

    public void setLogWarnings(boolean logWarnings) {
        this.logWarnings = logWarnings;
    }

    public void setCsdlOptions(int csdlOptions) {
        this.csdlOptions = csdlOptions;
    }

    public CsdlDocument parseInProxy(String xml, String serviceName) {
        if (xml == null) {
            throw new IllegalArgumentException("No metadata for " + serviceName);
        }
        return new CsdlDocument(xml, serviceName);
    }
}
