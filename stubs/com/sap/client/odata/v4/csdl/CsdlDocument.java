/*
 * Stand-in for SAP's OData client CSDL document (com.sap.client.odata.v4.csdl.CsdlDocument),
 * which no registry serves: holds a service's metadata text, its name and the proxy version.
 */
package com.sap.client.odata.v4.csdl;

public class CsdlDocument {
    private final String xml;
    private final String serviceName;
    private String proxyVersion;

    CsdlDocument(String xml, String serviceName) {
        this.xml = xml;
        this.serviceName = serviceName;
    }

    public void setProxyVersion(String proxyVersion) {
        this.proxyVersion = proxyVersion;
    }
}
