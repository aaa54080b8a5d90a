package com.torvavan.android

import android.sax.RootElement
import android.util.Xml
import com.torvavan.android.models.DataXML
import parsers.DataXmlParser
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

/**
 * Registers one SAX listener per expected child of the xml root, streams the response as UTF-8 and
 * returns the filled DataXML. It returns null if the stream cannot be opened or parsing throws.
 */
suspend fun parseDataXmlCoroutine(str: String, app: TorvavanApplication): DataXML? {

    val parser = DataXmlParser(app, str)

    // The root must exist before the getChild calls below. getChild only matches direct children
    // of <xml>, so same-named elements nested deeper are ignored.
    parser.root = RootElement("xml")

    // A fresh DataXML is created on every call, so no values carry over between fetches. Fields
    // whose element is absent keep whatever the new instance starts with.
    parser.data = DataXML()

    // Each listener stores the element's text in the matching DataXML field.
    parser.root?.getChild("popup")?.setEndTextElementListener { parser.data?.popup = it }
    parser.root?.getChild("popupUrl")?.setEndTextElementListener { parser.data?.popupUrl = it }
    parser.root?.getChild("forceUpdate")?.setEndTextElementListener { parser.data?.forceUpdate = it }
    parser.root?.getChild("updateURL")?.setEndTextElementListener { parser.data?.updateURL = it }

    parser.root?.getChild("token")?.setEndTextElementListener { parser.data?.token = it }
    parser.root?.getChild("admobInterId")?.setEndTextElementListener { parser.data?.admobInterId = it }
    parser.root?.getChild("cachedAdmobId")?.setEndTextElementListener { parser.data?.cachedAdmobId = it }
    parser.root?.getChild("interAdmobLaunch")?.setEndTextElementListener { parser.data?.interAdmobLaunch = it }

    parser.root?.getChild("showCachedAdmob")?.setEndTextElementListener { parser.data?.showCachedAdmob = it }
    parser.root?.getChild("useWorkPush")?.setEndTextElementListener { parser.data?.useWorkPush = it }

    parser.root?.getChild("disablePrayers")?.setEndTextElementListener { parser.data?.disablePrayers = it }

    parser.root?.getChild("disablePrayersOnboarding")?.setEndTextElementListener { parser.data?.disablePrayersOnboarding = it }
    parser.root?.getChild("hideSkipPrayers")?.setEndTextElementListener { parser.data?.hideSkipPrayers = it }
    parser.root?.getChild("allowManualLocation")?.setEndTextElementListener { parser.data?.allowManualLocation = it }
    parser.root?.getChild("disableRamadanUmmQura")?.setEndTextElementListener { parser.data?.disableRamadanUmmQura = it }
    parser.root?.getChild("calibrateMedium")?.setEndTextElementListener { parser.data?.calibrateMedium = it }
    parser.root?.getChild("disableQibla")?.setEndTextElementListener { parser.data?.disableQibla = it }
    parser.root?.getChild("showAlarmClockSettings")?.setEndTextElementListener { parser.data?.showAlarmClockSettings = it }
    // Numeric settings such as this one are stored as raw element text. No parsing or range check
    // happens here.
    parser.root?.getChild("geocoderMaxResults")?.setEndTextElementListener { parser.data?.geocoderMaxResults = it }

    parser.root?.getChild("geocoderArabicMaxResults")?.setEndTextElementListener { parser.data?.geocoderArabicMaxResults = it }
    parser.root?.getChild("maxLateNoteDays")?.setEndTextElementListener { parser.data?.maxLateNoteDays = it }

    parser.root?.getChild("disableAppOpenPopup")?.setEndTextElementListener { parser.data?.disableAppOpenPopup = it }
    parser.root?.getChild("disablePostActionPopup")?.setEndTextElementListener { parser.data?.disablePostActionPopup = it }
    parser.root?.getChild("disablePopupTipOnThikr")?.setEndTextElementListener { parser.data?.disablePopupTipOnThikr = it }
    parser.root?.getChild("disablePopupTipOnPrayersOpen")?.setEndTextElementListener { parser.data?.disablePopupTipOnPrayersOpen = it }
    parser.root?.getChild("hideTipNavBar")?.setEndTextElementListener { parser.data?.hideTipNavBar = it }
    parser.root?.getChild("hideTipInSettings")?.setEndTextElementListener { parser.data?.hideTipInSettings = it }
    // Cap and day counts are stored as text like the rest. An empty element stores an empty string
    // rather than leaving the field untouched.
    parser.root?.getChild("appOpenTipPopupCap")?.setEndTextElementListener { parser.data?.appOpenTipPopupCap = it }
    parser.root?.getChild("postActionTipPopupCap")?.setEndTextElementListener { parser.data?.postActionTipPopupCap = it }
    parser.root?.getChild("minimumTipSeconds")?.setEndTextElementListener { parser.data?.minimumTipSeconds = it }
    parser.root?.getChild("tipPopupMinimumDays")?.setEndTextElementListener { parser.data?.tipPopupMinimumDays = it }
    parser.root?.getChild("tipPopupMinimumDaysForPurchasers")?.setEndTextElementListener { parser.data?.tipPopupMinimumDaysForPurchasers = it }
    parser.root?.getChild("preselectedPackage")?.setEndTextElementListener { parser.data?.preselectedPackage = it }
    parser.root?.getChild("disableTipPreselection")?.setEndTextElementListener { parser.data?.disableTipPreselection = it }
    parser.root?.getChild("tipNavTitle")?.setEndTextElementListener { parser.data?.tipNavTitle = it }
    parser.root?.getChild("mainTipTitle")?.setEndTextElementListener { parser.data?.mainTipTitle = it }
    parser.root?.getChild("mainTipBody")?.setEndTextElementListener { parser.data?.mainTipBody = it }
    parser.root?.getChild("packagesTitle")?.setEndTextElementListener { parser.data?.packagesTitle = it }
    parser.root?.getChild("tipButtonTitle")?.setEndTextElementListener { parser.data?.tipButtonTitle = it }
    parser.root?.getChild("noteTipBody")?.setEndTextElementListener { parser.data?.noteTipBody = it }
    parser.root?.getChild("doneTipTitle")?.setEndTextElementListener { parser.data?.doneTipTitle = it }
    parser.root?.getChild("doneTipBody")?.setEndTextElementListener { parser.data?.doneTipBody = it }
    // The En variants are separate elements, so each language can be sent or omitted
    // independently.
    parser.root?.getChild("tipNavTitleEn")?.setEndTextElementListener { parser.data?.tipNavTitleEn = it }
    parser.root?.getChild("mainTipTitleEn")?.setEndTextElementListener { parser.data?.mainTipTitleEn = it }
    parser.root?.getChild("mainTipBodyEn")?.setEndTextElementListener { parser.data?.mainTipBodyEn = it }
    parser.root?.getChild("packagesTitleEn")?.setEndTextElementListener { parser.data?.packagesTitleEn = it }
    parser.root?.getChild("tipButtonTitleEn")?.setEndTextElementListener { parser.data?.tipButtonTitleEn = it }
    parser.root?.getChild("noteTipBodyEn")?.setEndTextElementListener { parser.data?.noteTipBodyEn = it }
    parser.root?.getChild("doneTipTitleEn")?.setEndTextElementListener { parser.data?.doneTipTitleEn = it }
    parser.root?.getChild("doneTipBodyEn")?.setEndTextElementListener { parser.data?.doneTipBodyEn = it }
    parser.root?.getChild("firstTipMinimumDays")?.setEndTextElementListener { parser.data?.firstTipMinimumDays = it }
    parser.root?.getChild("tipMenuHeader")?.setEndTextElementListener { parser.data?.tipMenuHeader = it }
    parser.root?.getChild("tipMenuRow")?.setEndTextElementListener { parser.data?.tipMenuRow = it }
    parser.root?.getChild("tipMenuHeaderEn")?.setEndTextElementListener { parser.data?.tipMenuHeaderEn = it }
    parser.root?.getChild("tipMenuRowEn")?.setEndTextElementListener { parser.data?.tipMenuRowEn = it }
    parser.root?.getChild("disableTipFeature")?.setEndTextElementListener { parser.data?.disableTipFeature = it }
    parser.root?.getChild("enableAdsForTippers")?.setEndTextElementListener { parser.data?.enableAdsForTippers = it }
    parser.root?.getChild("tipImageDesign")?.setEndTextElementListener { parser.data?.tipImageDesign = it }

    // Any failure here, whether network, stream or malformed XML, returns null. Fields already
    // filled by earlier listeners are then discarded, never partially returned.
    try {
        val input: InputStream = parser.openStream() ?: return null
        // The root's content handler routes each end-of-text event to the listener registered for
        // that element name.
        Xml.parse(input, Xml.Encoding.UTF_8, parser.root?.contentHandler)
        input.close()
        (parser.connection as HttpsURLConnection).disconnect()
    } catch (e: Exception) {
        // Callers see the same null for a failed parse as for an unopenable stream.
        return null
    }
    // Returned even when no listener fired, so an empty <xml/> yields a DataXML with only its
    // initial values.
    return parser.data
}
