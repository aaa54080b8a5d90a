/*
 * Fetches the server's data.php configuration and then acts on it in order. It may first launch
 * PopupActivity for a forced update or a plain popup. It then copies many flags, counters and
 * texts into the application's SharedPreferences. It may load an interstitial ad using the id it
 * just stored, and finally calls onFinish with the parsed data. Any exception stops the sequence,
 * and onFinish is skipped.
 */
package com.torvavan.android

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.torvavan.android.models.DataXML
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.ui.views.activities.PopupActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class FetchXmlDataJob(private val application: TorvavanApplication, private val onFinish: (DataXML) -> Unit) {

    suspend fun run() {
        try {
            val url = TorvavanHttpURLs.serverUrl(application) + "api/data.php?"
            // If this throws, the catch below skips the popup, the preference writes, the ad and
            // onFinish.
            val xmlData = application.fetchDataXml(url)

            // Show the force-update screen or the popup screen
            if (xmlData.forceUpdate == 1) {
                // Forced update takes precedence, so when forceUpdate is 1 the popup flag is not
                // checked at all. The forceUpdateFlag extra of 1 or 0 tells PopupActivity which
                // mode it is in.
                val bundle = Bundle().apply {
                    putInt("forceUpdateFlag", 1)
                    putString("popupUrl", xmlData.updateUrl)
                }
                val popIntent = Intent(application, PopupActivity::class.java).apply {
                    // NEW_TASK is needed because the start comes from the application context and
                    // not an Activity. CLEAR_TASK with it wipes the existing task, so only the
                    // update screen remains.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtras(bundle)
                }
                application.startActivity(popIntent)
            } else if (xmlData.popup == 1) {
                val bundle = Bundle().apply {
                    putInt("forceUpdateFlag", 0)
                    putString("popupUrl", xmlData.popupUrl)
                }
                val popIntent = Intent(application, PopupActivity::class.java).apply {
                    // Only NEW_TASK is set here, so the plain popup opens without clearing the
                    // current task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(bundle)
                }
                application.startActivity(popIntent)
            }

            // Save prefs
            val editor: SharedPreferences.Editor = application.preferences.edit()
            // This id is read back before the ad load below, so this write must come before that
            // read.
            editor.putString("InterAdMobId", xmlData.interAdmobId)
            editor.putString("CachedAdMobId", xmlData.cachedAdmobId)
            editor.putInt("interAdmobLaunch", xmlData.launchInterAdmob)
            editor.putInt("showCachedAdmob", xmlData.showCachedAdmob)
            editor.putInt("enableWorkPush", xmlData.useWorkPush)
            editor.putInt("PrefDisablePrayers", xmlData.disablePrayers)
            editor.putInt("PrefDisablePrayersOnboarding", xmlData.disablePrayersOnboarding)
            editor.putInt("PrefHideSkipPrayers", xmlData.hideSkipPrayers)
            editor.putInt("PrefAllowManualLocation", xmlData.allowManualLocation)
            editor.putInt("PrefDisableRamadanUmmQura", xmlData.disableRamadanUmmQura)
            editor.putInt("PrefCalibrateMedium", xmlData.calibrateMedium)
            editor.putInt("PrefDisableQibla", xmlData.disableQibla)
            editor.putInt("prefShowAlarmClockSettings", xmlData.showAlarmClockSettings)
            // Positive-only writes mean a server value of 0 or less keeps the previously stored
            // value. For example, geocoderMaxResults 0 leaves the old PrefGeocoderMaxResults
            // untouched.
            if (xmlData.geocoderMaxResults > 0) {
                editor.putInt("PrefGeocoderMaxResults", xmlData.geocoderMaxResults)
            }

            if (xmlData.geocoderArabicMaxResults > 0) {
                editor.putInt("PrefGeocoderArabicMaxResults", xmlData.geocoderArabicMaxResults)
            }

            // Unconditional writes like this one overwrite the stored value even when the server
            // sends 0.
            editor.putInt("PrefMaxLateNoteDays", xmlData.maxLateNoteDays)
            editor.putInt("PrefDisableAppOpenPopup", xmlData.disableAppOpenPopup)
            editor.putInt("PrefDisablePostActionPopup", xmlData.disablePostActionPopup)
            editor.putInt("PrefDisablePopupTipOnThikr", xmlData.disablePopupTipOnThikr)
            editor.putInt("PrefDisablePopupTipOnPrayersOpen", xmlData.disablePopupTipOnPrayersOpen)
            editor.putInt("PrefHideTipNavBar", xmlData.hideTipNavBar)
            editor.putInt("PrefHideTipInSettings", xmlData.hideTipInSettings)
            editor.putInt("PrefAppOpenTipPopupCap", xmlData.appOpenTipPopupCap)
            editor.putInt("PrefPostActionTipPopupCap", xmlData.postActionTipPopupCap)
            if (xmlData.minimumTipSeconds > 0) {
                editor.putInt("PrefMinimumTipSeconds", xmlData.minimumTipSeconds)
            }

            if (xmlData.tipPopupMinimumDays > 0) {
                editor.putInt("PrefTipPopupMinimumDays", xmlData.tipPopupMinimumDays)
            }

            if (xmlData.tipPopupMinimumDaysForPurchasers > 0) {
                editor.putInt("PrefTipPopupMinimumDaysForPurchasers", xmlData.tipPopupMinimumDaysForPurchasers)
            }

            if (xmlData.preselectedPackage > 0) {
                editor.putInt("PrefPreselectedPackage", xmlData.preselectedPackage)
            }

            editor.putInt("PrefDisableTipPreselection", xmlData.disableTipPreselection)
            // Text fields are stored as received. Passing null to putString removes that key
            // instead of storing an empty value.
            editor.putString("PrefTipNavTitle", xmlData.tipNavTitle)
            editor.putString("PrefMainTipTitle", xmlData.mainTipTitle)
            editor.putString("PrefMainTipBody", xmlData.mainTipBody)
            editor.putString("PrefPackagesTitle", xmlData.packagesTitle)
            editor.putString("PrefTipButtonTitle", xmlData.tipButtonTitle)
            editor.putString("PrefNoteTipBody", xmlData.noteTipBody)
            editor.putString("PrefDoneTipTitle", xmlData.doneTipTitle)
            editor.putString("PrefDoneTipBody", xmlData.doneTipBody)
            // These En keys hold the English counterparts of the texts above, under matching
            // names.
            editor.putString("PrefTipNavTitleEn", xmlData.tipNavTitleEn)
            editor.putString("PrefMainTipTitleEn", xmlData.mainTipTitleEn)
            editor.putString("PrefMainTipBodyEn", xmlData.mainTipBodyEn)
            editor.putString("PrefPackagesTitleEn", xmlData.packagesTitleEn)
            editor.putString("PrefTipButtonTitleEn", xmlData.tipButtonTitleEn)
            editor.putString("PrefNoteTipBodyEn", xmlData.noteTipBodyEn)
            editor.putString("PrefDoneTipTitleEn", xmlData.doneTipTitleEn)
            editor.putString("PrefDoneTipBodyEn", xmlData.doneTipBodyEn)
            if (xmlData.firstTipMinimumDays > 0) {
                editor.putInt("PrefFirstTipMinimumDays", xmlData.firstTipMinimumDays)
            }

            editor.putString("PrefTipMenuHeader", xmlData.tipMenuHeader)
            editor.putString("PrefTipMenuRow", xmlData.tipMenuRow)
            editor.putString("PrefTipMenuHeaderEn", xmlData.tipMenuHeaderEn)
            editor.putString("PrefTipMenuRowEn", xmlData.tipMenuRowEn)
            editor.putInt("PrefDisableTipFeature", xmlData.disableTipFeature)
            editor.putInt("PrefEnableAdsForTippers", xmlData.enableAdsForTippers)
            if (xmlData.tipImageDesign > 0) {
                editor.putInt("PrefTipImageDesign", xmlData.tipImageDesign)
            }

            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getString below already sees the new InterAdMobId.
            editor.apply()

            // Optionally load interstitial
            if (xmlData.launchInterAdmob == 1 && !application.adsDisabled) {
                // An ad loads only when all four hold: launchInterAdmob is 1, adsDisabled is
                // false, torvavanSet is true, and shouldShowAds returns true.
                val prefs = SyderioUtils.getPreferences(application)
                if (prefs.getBoolean("torvavanSet", false) && application.shouldShowAds()) {
                    // The fallback covers a missing key, and the elvis operator covers a null
                    // return.
                    val adId = application.preferences.getString("InterAdMobId", "ca-app-pub-0000000000000000/0000000000") ?: "ca-app-pub-0000000000000000/0000000000"
                    val request = AdRequest.Builder().build()
                    // The load result goes to InterstitialShowCallback and is not awaited here.
                    InterstitialAd.load(application, adId, request, InterstitialShowCallback(application))
                }
            }

            // This is reached only if every earlier step succeeded, and it runs on the caller's
            // context with no switch to main.
            onFinish(xmlData)
        } catch (e: Exception) {
            // The exception is printed and swallowed, so callers get neither onFinish nor an
            // error.
            e.printStackTrace()
        }
    }
}
