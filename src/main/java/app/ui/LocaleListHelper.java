/*
 * Thin static wrappers: one builds an android.os.LocaleList from a locale array, and the other
 * sets a Toolbar's start title margin to zero.
 */
package app.ui;

import android.os.LocaleList;
import android.widget.Toolbar;

import java.util.Locale;

public final class LocaleListHelper {
    public static android.os.LocaleList createLocaleList(Locale[] localeArr) {
        return new android.os.LocaleList(localeArr);
    }

    public static void clearTitleMargin(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }
}
