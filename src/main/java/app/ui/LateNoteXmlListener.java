/*
 * Writes one XML element's text into the owner's DataXML when the element ends; which field is set
 * depends only on the index.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class LateNoteXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public LateNoteXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Cases 1 and 2 store the text unchanged. Case 0 and the default need integer text or
        // Integer.parseInt throws NumberFormatException.
        switch (index) {
            case 0:
                this.owner.data.setMaxLateNoteDays(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setTipNavTitle(val);
                break;
            case 2:
                this.owner.data.setNoteTipBodyEn(val);
                break;
            default:
                this.owner.data.setShowCachedAdmob(Integer.parseInt(val));
                break;
        }
    }
}
