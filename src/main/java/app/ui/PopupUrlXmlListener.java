/*
 * Puts an element's text into one of four DataXML fields when the element ends, chosen by the
 * index given to the constructor.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class PopupUrlXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public PopupUrlXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 0 and 2 keep strings. Case 1 and the default parse integers, so any index above 2
        // expects numeric text.
        switch (index) {
            case 0:
                this.owner.data.setPopupUrl(val);
                break;
            case 1:
                this.owner.data.setDisableTipPreselection(Integer.parseInt(val));
                break;
            case 2:
                this.owner.data.setTipButtonTitleEn(val);
                break;
            default:
                this.owner.data.setLaunchInterAdmob(Integer.parseInt(val));
                break;
        }
    }
}
