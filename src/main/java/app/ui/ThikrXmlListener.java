/*
 * Writes the text of one XML element into the owner's DataXML when the element ends, with the
 * construction index choosing among four fields.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class ThikrXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public ThikrXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Only case 2 stores a string. The other cases and every unmatched index parse an int and
        // throw NumberFormatException on non-numeric text.
        switch (index) {
            case 0:
                this.owner.data.setDisablePopupTipOnThikr(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setDisablePrayersOnboarding(Integer.parseInt(val));
                break;
            case 2:
                this.owner.data.setRegistrationId(val);
                break;
            default:
                this.owner.data.setCalibrateMedium(Integer.parseInt(val));
                break;
        }
    }
}
