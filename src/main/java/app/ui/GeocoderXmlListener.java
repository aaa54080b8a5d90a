/*
 * Routes an element's end text into the owning parser's DataXML, with the construction index
 * choosing among four setters.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class GeocoderXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public GeocoderXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Only case 3 and other unmatched indexes keep the text as a string. Cases 0 to 2 need
        // integer text; for example "5" stores 5, while "" throws NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setGeocoderArabicMaxResults(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setPreselectedPackage(Integer.parseInt(val));
                break;
            case 2:
                this.owner.data.setHideSkipPrayers(Integer.parseInt(val));
                break;
            default:
                this.owner.data.setCachedAdmobId(val);
                break;
        }
    }
}
