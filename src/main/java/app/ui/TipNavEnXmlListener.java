/*
 * Stores an element's end text in one of three DataXML fields on a ConfigXmlParser owner, chosen
 * by index. Any other index stores the raw text in a ConfigXmlHolder's value field.
 */
package app.ui;

import app.holder.XmlParserBase;

import android.sax.EndTextElementListener;

public final class TipNavEnXmlListener implements EndTextElementListener {

    public final int index;
    public final XmlParserBase owner;

    public TipNavEnXmlListener(XmlParserBase owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // For indexes 0 to 2 the owner must be a ConfigXmlParser with data assigned; otherwise it
        // must be a ConfigXmlHolder, or the cast throws ClassCastException.
        switch (index) {
            case 0:
                ((ConfigXmlParser) this.owner).data.setMinimumTipSeconds(Integer.parseInt(val));
                break;
            case 1:
                ((ConfigXmlParser) this.owner).data.setTipNavTitleEn(val);
                break;
            case 2:
                ((ConfigXmlParser) this.owner).data.setDisableTipFeature(Integer.parseInt(val));
                break;
            default:
                ((ConfigXmlHolder) this.owner).value = val;
                break;
        }
    }
}
