/*
 * Stores an element's text in the owning parser's DataXML when the element ends, with the index
 * selecting the target field.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class PostActionXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public PostActionXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // owner.data must already be assigned. Cases 0 and default parse integers, and cases 1 and
        // 2 store the string as given.
        switch (index) {
            case 0:
                this.owner.data.setDisablePostActionPopup(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setMainTipBody(val);
                break;
            case 2:
                this.owner.data.setDoneTipBodyEn(val);
                break;
            default:
                this.owner.data.setDisableRamadanUmmQura(Integer.parseInt(val));
                break;
        }
    }
}
