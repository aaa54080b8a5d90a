/*
 * Fills one DataXML field from an XML element's end text; the construction index decides which of
 * four setters runs.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class PopupXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public PopupXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 0 and 1 need integer text. For example "3" stores 3, while "yes" throws
        // NumberFormatException; cases 2 and default take any text.
        switch (index) {
            case 0:
                this.owner.data.setPopup(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setTipPopupMinimumDaysForPurchasers(Integer.parseInt(val));
                break;
            case 2:
                this.owner.data.setPackagesTitleEn(val);
                break;
            default:
                this.owner.data.setInterAdmobId(val);
                break;
        }
    }
}
