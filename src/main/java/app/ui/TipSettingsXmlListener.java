/*
 * Sets one of four DataXML fields from an element's text when parsing reaches its end, with the
 * index fixed at construction choosing the setter.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class TipSettingsXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public TipSettingsXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 1 and 2 store strings unchanged. Case 0 and the default require integer text, or
        // Integer.parseInt throws NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setHideTipInSettings(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setNoteTipBody(val);
                break;
            case 2:
                this.owner.data.setTipMenuRow(val);
                break;
            default:
                this.owner.data.setGeocoderMaxResults(Integer.parseInt(val));
                break;
        }
    }
}
