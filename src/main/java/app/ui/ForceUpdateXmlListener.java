/*
 * Sets one of three DataXML fields from an element's text when the element ends, chosen by the
 * index given at construction.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class ForceUpdateXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public ForceUpdateXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // owner.data must already be assigned when parsing reaches the element. Index 0 and every
        // index above 1 parse an int, and non-numeric text throws NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setForceUpdate(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setMainTipTitleEn(val);
                break;
            default:
                this.owner.data.setEnableAdsForTippers(Integer.parseInt(val));
                break;
        }
    }
}
