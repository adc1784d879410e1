/*
 * Builds the service's CsdlDocument when the class is first initialised, by parsing the embedded
 * XML text with warning logging turned off and a fixed option value, then setting a proxy version
 * string on the result.
 */
package com.dorvodor.ss.mrc.exide.store.internal;

import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.csdl.CsdlParser;

@SuppressWarnings("javadoc")
public abstract class MetaServiceMetadataParser {

	public static final CsdlDocument parsed = parse();
	
	public static final int options = 4355;
	
	public static CsdlDocument parse() {
		CsdlParser parser = new CsdlParser();
		parser.setLogWarnings(false);
		parser.setCsdlOptions(options);
		
		CsdlDocument parsed = parser.parseInProxy(
				MetaServiceMetadataText.XML,
				"SSGW_ALL");
		parsed.setProxyVersion("18.11.0-9ee469-20181119");
		
		return parsed;
	}
	
}
