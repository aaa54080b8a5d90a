/*
 * Fetches an XML response through XMLParser's stream and connection, and returns the text of its
 * state or status element, whichever ends last. Any failure to get or parse the stream returns
 * "0".
 */
package com.torvavan.android;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

public class StatusXMLParser extends XMLParser implements StatusXMLParserInterface {
	/**
	 * Stays "0" when neither element appears. As a field, it keeps a value from an earlier
	 * parseStatus call on the same instance.
	 */
	private String status = "0";
	
	public StatusXMLParser(String urlString, Activity activity) {
		super(urlString, activity);
	}
	
	@Override
	public void init() {
	}
	
	@Override
	public String parseStatus() {
		// The document root must be named xml for either listener to fire.
		RootElement root = new RootElement(XML);
				
		root.getChild(STATE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String body) {
				status = body;
			}
		});
		
		root.getChild(STATUS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String body) {
				status = body;
				
			}
		});
		InputStream inputStream = null;
		try {
			inputStream = getInputStream();
			if (inputStream == null)
				return "0";
			Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
			inputStream.close();
			connection.disconnect();
		} catch (SocketException ex) {
			release(inputStream);
			return "0";
		}catch (Exception e) {
			release(inputStream);
			return "0";
		}
		return status;
	}

	/**
	 * Closes the stream quietly and disconnects. Used on the error paths.
	 */
	private void release(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException ignored) {
			}
		}
		if (connection != null)
			connection.disconnect();
	}

}
