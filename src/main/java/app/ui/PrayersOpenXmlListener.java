/*
 * Sets one of four DataXML fields from the text of an element when its end tag is parsed, chosen
 * by the fixed index.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class PrayersOpenXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public PrayersOpenXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 0, 2 and default all call Integer.parseInt, so only case 1 accepts non-numeric
        // text without throwing NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setDisablePopupTipOnPrayersOpen(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setPackagesTitle(val);
                break;
            case 2:
                this.owner.data.setFirstTipMinimumDays(Integer.parseInt(val));
                break;
            default:
                this.owner.data.setDisableQibla(Integer.parseInt(val));
                break;
        }
    }
}
