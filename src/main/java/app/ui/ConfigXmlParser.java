/*
 * Shared parser state: the element listeners write each parsed value into data, and the
 * constructor hands context and XML text to XmlParserBase.
 */
package app.ui;

import app.holder.XmlParserBase;

import android.content.Context;
import android.sax.RootElement;

import com.torvavan.android.models.DataXML;

public final class ConfigXmlParser extends XmlParserBase {

    public DataXML data;
    public RootElement root;

    public ConfigXmlParser(Context context, String xml) {
        super(context, xml);
    }
}
