/*
 * Moves one element's text, at its end tag, into one of four DataXML fields of the owning parser,
 * chosen by the fixed index.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class TipNavXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public TipNavXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 1 and 2 store strings. Case 0 and the default need integer text, so for example
        // "1" stores 1 and "" throws NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setHideTipNavBar(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setTipButtonTitle(val);
                break;
            case 2:
                this.owner.data.setTipMenuHeader(val);
                break;
            default:
                this.owner.data.setShowAlarmClockSettings(Integer.parseInt(val));
                break;
        }
    }
}
