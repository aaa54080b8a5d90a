/*
 * Contract for parsers that pull one status string out of an XML response.
 */
package com.torvavan.android;

public interface StatusXMLParserInterface {
	
	public static final String XML = "xml";
	public static final String STATE = "state";
	public static final String STATUS = "status";
	
	public void init();
	
	public String parseStatus();
}
