/*
 * Parses the XML read from the stream that the XMLParser base class supplies into a DataXML. It
 * uses android.sax listeners that copy the text of each child element of the root into the
 * matching field. The constructor calls init, which creates the root element and an empty DataXML.
 * parseData then attaches the listeners, parses, closes the stream and disconnects. Any failure
 * returns null instead of a partial result.
 */
package com.torvavan.android;

import android.app.Activity;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.xml.sax.SAXException;

public class DataXMLParser extends XMLParser implements DataXMLParserInterface {

    // dataXML object
    protected DataXML mDataXML;
    protected RootElement root;

    public DataXMLParser(String path, Activity activity) {
        super(path, activity);
        init();
    }

    @Override
    public void init() {
        root = new RootElement(XML);
        mDataXML = new DataXML();
    }

    @Override
    public DataXML parseData() {

        root.getChild(DataXMLParserInterface.POPUP)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        // A body that is not a valid integer throws NumberFormatException out of
                        // the parse, and the catches below turn it into null.
                        mDataXML.setPopup(Integer.parseInt(body));
                    }
                });

        root.getChild(DataXMLParserInterface.POPUP_URL)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mDataXML.setPopupUrl(body);
                    }
                });

        root.getChild(DataXMLParserInterface.FORCE_UPDATE)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mDataXML.setForceUpdate(Integer.parseInt(body));
                    }
                });

        root.getChild(DataXMLParserInterface.FORCE_UPDATE_URL)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mDataXML.setUpdateUrl(body);
                    }
                });

        root.getChild(DataXMLParserInterface.REGISTRATION_ID)
                .setEndTextElementListener(new EndTextElementListener() {
                    @Override
                    public void end(String body) {
                        mDataXML.setRegisterationID(body);
                    }
                });


        try {

            InputStream inputStream = getInputStream();
            // Returns null when the base class could not supply a stream, so nothing is parsed.
            if (inputStream == null)
                return null;

            try {
                Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
            } finally {
                inputStream.close();
                connection.disconnect();
            }

            return mDataXML;

        } catch (SAXException e) {
            return null;
        } catch (SocketException ex) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }


    }




}
