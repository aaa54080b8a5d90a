package app.ui;

import app.holder.XmlParserBase;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;

import java.net.HttpURLConnection;

public final class ConfigXmlHolder extends XmlParserBase {

    public ConfigXmlHolder(Context context, String str) {
        super(context, str);
    }

    // The listeners write value (it was declared as result, so the status was always "0")
    public String value = "0";

    /**
     * Any failure gives "0": a missing stream, a parse or close error, or a connection that is not
     * HttpURLConnection. Otherwise it gives value, which stays "0" unless changed while parsing.
     */
    public final String fetchStatus() {
        RootElement rootElement = new RootElement("xml");

        Element presetTxt = rootElement.getChild("state");
        presetTxt.setEndTextElementListener(new DoneTipXmlListener(this, 3));

        Element xmlTxt = rootElement.getChild("status");
        xmlTxt.setEndTextElementListener(new TipNavEnXmlListener(this, 3));

        try {
            InputStream stream = openStream();
            if (stream == null) {
                return "0";
            }

            try {
                /* Parse the xml-data. */
                Xml.parse(stream, Xml.Encoding.UTF_8, rootElement.getContentHandler());
            } finally {
                /* Close the connection. */
                stream.close();
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (Exception e) {
            return "0";
        }

        return value;
    }


}
