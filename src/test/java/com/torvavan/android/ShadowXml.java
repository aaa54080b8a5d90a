package com.torvavan.android;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Android's Xml.parse(InputStream, Encoding, ContentHandler) runs the native Expat parser, which Robolectric's
 * android-all does not load (UnsatisfiedLinkError in ExpatParser.staticInitialize): on the JVM host the JDK's
 * namespace-aware SAX parser does the same work (the app's server XML goes through it: ConfigXmlHolder,
 * parseDataXmlCoroutine). Registered for every test in robolectric.properties.
 */
@Implements(Xml.class)
public class ShadowXml {

  @Implementation
  protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
      throws IOException, SAXException {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      reader.setContentHandler(contentHandler);
      InputSource source = new InputSource(in);
      source.setEncoding(encoding.name().replace('_', '-'));
      reader.parse(source);
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }
}
