/*
 * Downloads an XML config and fills a fresh DataXML from it using Android's SAX element listeners.
 * A ConfigXmlParser built from the app and the given string holds the root element, the DataXML
 * and the connection. Each listener registered below gets that parser, so it can reach the DataXML
 * that is finally returned. Registration must be complete before the parse starts, because only
 * elements that already have a listener when Xml.parse runs are handled. The result is null when
 * no stream opens or when anything in the fetch, parse or cleanup throws.
 */
package com.torvavan.android

import android.sax.RootElement
import android.util.Xml
import com.torvavan.android.models.DataXML
import app.ui.*
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * The result is either the DataXML built in this call or null; a partly filled DataXML is never
 * returned, because every exception reaches the catch that returns null.
 */
suspend fun parseDataXmlCoroutine(str: String, app: TorvavanApplication): DataXML? {

    val parser = ConfigXmlParser(app, str)

    // Must be set before any getChild call: while root is still null, every root?. registration
    // below would be skipped silently and nothing would be filled. Only direct children of an
    // element named xml get listeners, and any other element is ignored.
    parser.root = RootElement("xml")

    // A new DataXML is made on each call, so elements missing from the document leave the DataXML
    // defaults rather than values from an earlier fetch.
    parser.data = DataXML()

    // Each listener stores the element's text in the matching DataXML field (numbers through Integer.parseInt).
    parser.root?.getChild("popup")?.setEndTextElementListener(PopupXmlListener(parser, 0))
    // Each listener class serves several elements with a different number each; for example,
    // PopupXmlListener is registered with 0, 3, 1 and 2. No two registrations here share both
    // class and number, and a new element should keep it that way.
    parser.root?.getChild("popupUrl")?.setEndTextElementListener(PopupUrlXmlListener(parser, 0))
    parser.root?.getChild("forceUpdate")?.setEndTextElementListener(ForceUpdateXmlListener(parser, 0))
    parser.root?.getChild("updateURL")?.setEndTextElementListener(UpdateXmlListener(parser, 1))

    // token goes through ThikrXmlListener, as do disablePrayersOnboarding, calibrateMedium and
    // disablePopupTipOnThikr, so a class name does not tell which element it serves; go by the
    // registrations, not the names.
    parser.root?.getChild("token")?.setEndTextElementListener(ThikrXmlListener(parser, 2))
    parser.root?.getChild("admobInterId")?.setEndTextElementListener(PopupXmlListener(parser, 3))
    parser.root?.getChild("cachedAdmobId")?.setEndTextElementListener(GeocoderXmlListener(parser, 3))
    parser.root?.getChild("interAdmobLaunch")?.setEndTextElementListener(PopupUrlXmlListener(parser, 3))

    parser.root?.getChild("showCachedAdmob")?.setEndTextElementListener(LateNoteXmlListener(parser, 3))
    parser.root?.getChild("useWorkPush")?.setEndTextElementListener(AppOpenXmlListener(parser, 3))

    parser.root?.getChild("disablePrayers")?.setEndTextElementListener(PrayersXmlListener(parser, 0))

    parser.root?.getChild("disablePrayersOnboarding")?.setEndTextElementListener(ThikrXmlListener(parser, 1))
    parser.root?.getChild("hideSkipPrayers")?.setEndTextElementListener(GeocoderXmlListener(parser, 2))
    parser.root?.getChild("allowManualLocation")?.setEndTextElementListener(DoneTipXmlListener(parser, 2))
    parser.root?.getChild("disableRamadanUmmQura")?.setEndTextElementListener(PostActionXmlListener(parser, 3))
    parser.root?.getChild("calibrateMedium")?.setEndTextElementListener(ThikrXmlListener(parser, 3))
    parser.root?.getChild("disableQibla")?.setEndTextElementListener(PrayersOpenXmlListener(parser, 3))
    parser.root?.getChild("showAlarmClockSettings")?.setEndTextElementListener(TipNavXmlListener(parser, 3))
    // Numeric settings are parsed with no range check; text that is not a number fails the whole parse.
    parser.root?.getChild("geocoderMaxResults")?.setEndTextElementListener(TipSettingsXmlListener(parser, 3))

    parser.root?.getChild("geocoderArabicMaxResults")?.setEndTextElementListener(GeocoderXmlListener(parser, 0))
    parser.root?.getChild("maxLateNoteDays")?.setEndTextElementListener(LateNoteXmlListener(parser, 0))

    parser.root?.getChild("disableAppOpenPopup")?.setEndTextElementListener(AppOpenXmlListener(parser, 0))
    parser.root?.getChild("disablePostActionPopup")?.setEndTextElementListener(PostActionXmlListener(parser, 0))
    parser.root?.getChild("disablePopupTipOnThikr")?.setEndTextElementListener(ThikrXmlListener(parser, 0))
    parser.root?.getChild("disablePopupTipOnPrayersOpen")?.setEndTextElementListener(PrayersOpenXmlListener(parser, 0))
    parser.root?.getChild("hideTipNavBar")?.setEndTextElementListener(TipNavXmlListener(parser, 0))
    parser.root?.getChild("hideTipInSettings")?.setEndTextElementListener(TipSettingsXmlListener(parser, 0))
    // Cap and day counts are numbers like the flags; an empty text element stores an empty string.
    parser.root?.getChild("appOpenTipPopupCap")?.setEndTextElementListener(UpdateXmlListener(parser, 0))
    parser.root?.getChild("postActionTipPopupCap")?.setEndTextElementListener(DoneTipXmlListener(parser, 0))
    parser.root?.getChild("minimumTipSeconds")?.setEndTextElementListener(TipNavEnXmlListener(parser, 0))
    parser.root?.getChild("tipPopupMinimumDays")?.setEndTextElementListener(TipPopupXmlListener(parser, 0))
    parser.root?.getChild("tipPopupMinimumDaysForPurchasers")?.setEndTextElementListener(PopupXmlListener(parser, 1))
    parser.root?.getChild("preselectedPackage")?.setEndTextElementListener(GeocoderXmlListener(parser, 1))
    parser.root?.getChild("disableTipPreselection")?.setEndTextElementListener(PopupUrlXmlListener(parser, 1))
    parser.root?.getChild("tipNavTitle")?.setEndTextElementListener(LateNoteXmlListener(parser, 1))
    parser.root?.getChild("mainTipTitle")?.setEndTextElementListener(AppOpenXmlListener(parser, 1))
    parser.root?.getChild("mainTipBody")?.setEndTextElementListener(PostActionXmlListener(parser, 1))
    parser.root?.getChild("packagesTitle")?.setEndTextElementListener(PrayersOpenXmlListener(parser, 1))
    parser.root?.getChild("tipButtonTitle")?.setEndTextElementListener(TipNavXmlListener(parser, 1))
    parser.root?.getChild("noteTipBody")?.setEndTextElementListener(TipSettingsXmlListener(parser, 1))
    parser.root?.getChild("doneTipTitle")?.setEndTextElementListener(PrayersXmlListener(parser, 1))
    parser.root?.getChild("doneTipBody")?.setEndTextElementListener(DoneTipXmlListener(parser, 1))
    parser.root?.getChild("tipNavTitleEn")?.setEndTextElementListener(TipNavEnXmlListener(parser, 1))
    parser.root?.getChild("mainTipTitleEn")?.setEndTextElementListener(ForceUpdateXmlListener(parser, 1))
    parser.root?.getChild("mainTipBodyEn")?.setEndTextElementListener(TipPopupXmlListener(parser, 1))
    parser.root?.getChild("packagesTitleEn")?.setEndTextElementListener(PopupXmlListener(parser, 2))
    parser.root?.getChild("tipButtonTitleEn")?.setEndTextElementListener(PopupUrlXmlListener(parser, 2))
    parser.root?.getChild("noteTipBodyEn")?.setEndTextElementListener(LateNoteXmlListener(parser, 2))
    parser.root?.getChild("doneTipTitleEn")?.setEndTextElementListener(AppOpenXmlListener(parser, 2))
    parser.root?.getChild("doneTipBodyEn")?.setEndTextElementListener(PostActionXmlListener(parser, 2))
    parser.root?.getChild("firstTipMinimumDays")?.setEndTextElementListener(PrayersOpenXmlListener(parser, 2))
    parser.root?.getChild("tipMenuHeader")?.setEndTextElementListener(TipNavXmlListener(parser, 2))
    parser.root?.getChild("tipMenuRow")?.setEndTextElementListener(TipSettingsXmlListener(parser, 2))
    // An English variant does not share a class with its base element: tipMenuHeader uses
    // TipNavXmlListener with 2, while tipMenuHeaderEn uses UpdateXmlListener with 3.
    parser.root?.getChild("tipMenuHeaderEn")?.setEndTextElementListener(UpdateXmlListener(parser, 3))
    parser.root?.getChild("tipMenuRowEn")?.setEndTextElementListener(PrayersXmlListener(parser, 3))
    parser.root?.getChild("disableTipFeature")?.setEndTextElementListener(TipNavEnXmlListener(parser, 2))
    parser.root?.getChild("enableAdsForTippers")?.setEndTextElementListener(ForceUpdateXmlListener(parser, 3))
    parser.root?.getChild("tipImageDesign")?.setEndTextElementListener(TipPopupXmlListener(parser, 3))

    // One catch covers opening, parsing and cleanup, so a failure at any step gives null, even one
    // that happens after a complete parse.
    try {
        // A null stream returns null at once; the inner try is never entered, so no close or
        // disconnect runs.
        val input: InputStream = parser.openStream() ?: return null
        try {
            // Listeners fire as each end tag is read, so a document that breaks partway may
            // already have written some fields; those values are dropped because the exception
            // leads to null.
            Xml.parse(input, Xml.Encoding.UTF_8, parser.root?.contentHandler)
        } finally {
            // Runs whether or not the parse threw. The stream is closed before the connection is
            // cast and disconnected; a connection that is not an HttpURLConnection makes the cast
            // throw, and the outer catch turns that into null.
            input.close()
            (parser.connection as HttpURLConnection).disconnect()
        }
    } catch (e: Exception) {
        // The exception is neither logged nor rethrown, so callers cannot tell it apart from a
        // missing stream.
        return null
    }
    // Reached only when parsing and cleanup finish without an exception; it returns the DataXML
    // created above, as the listeners left it.
    return parser.data
}
