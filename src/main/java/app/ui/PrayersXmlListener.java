/*
 * Copies one element's end text into the parser's DataXML; the index chooses among three setters.
 */
package app.ui;

import android.sax.EndTextElementListener;

public final class PrayersXmlListener implements EndTextElementListener {

    public final int index;
    public final ConfigXmlParser owner;

    public PrayersXmlListener(ConfigXmlParser owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void end(String val) {
        // Case 0 parses an int, and every index from 2 upward takes the default string setter.
        switch (index) {
            case 0:
                this.owner.data.setDisablePrayers(Integer.parseInt(val));
                break;
            case 1:
                this.owner.data.setDoneTipTitle(val);
                break;
            default:
                this.owner.data.setTipMenuRowEn(val);
                break;
        }
    }
}
