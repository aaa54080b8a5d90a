/*
 * Stores one element's end text in the parser's DataXML, with the index choosing among three
 * setters.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class UpdateXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public UpdateXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Only case 0 parses an int; index 1 and every index from 2 upward store the text as a
        // string.
        switch (index) {
            case 0:
                this.owner.data.setAppOpenTipPopupCap(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setUpdateUrl(val);
                break;
            default:
                this.owner.data.setTipMenuHeaderEn(val);
                break;
        }
    }
}
