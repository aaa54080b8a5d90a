/*
 * Copies the text of one XML element into the owning ConfigXmlParser's DataXML when the element
 * ends. The index fixed at construction picks which of four setters receives it.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class AppOpenXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public AppOpenXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 0 and default parse the text as an int, so empty or non-numeric text throws
        // NumberFormatException. Any index other than 0 to 2, negative ones included, falls to
        // default.
        switch (index) {
            case 0:
                this.owner.data.setDisableAppOpenPopup(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setMainTipTitle(val);
                break;
            case 2:
                this.owner.data.setDoneTipTitleEn(val);
                break;
            default:
                this.owner.data.setUseWorkPush(Integer.parseInt(val));
                break;
        }
    }
}
