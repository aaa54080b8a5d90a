/*
 * Plain mutable bag of configuration values: integer flags and limits, plus text strings, several
 * of them paired with an "En" variant. Every field starts at the initializer written next to it,
 * and its getter returns that value until its setter is called. No constructor is declared, so a
 * freshly built object holds exactly those defaults. There is no parsing, validation or link
 * between fields here; whatever code fills the object decides what each value means and which of a
 * pair is read.
 */
package com.torvavan.android.models;

public class DataXML {

    /**
     * Integer flags default to 0 and strings to the empty string, so a getter on a new object
     * returns a usable non-null value even before anything is set.
     */
    private int popup=0;
    private String popupUrl="";
    private int forceUpdate=0;
    private String updateUrl="";
    private String registrationId="";
    private String interAdmobId="";
    private String cachedAdmobId="";
    private int launchInterAdmob=0;
    private int showCachedAdmob=0;
    private int useWorkPush=0;

    /**
     * These switches are ints rather than booleans. Nothing here limits them to 0 or 1, so readers
     * must decide how to treat other values such as 2 or -1.
     */
    private int disablePrayers=0;
    private int disablePrayersOnboarding=0;
    private int hideSkipPrayers=0;
    private int allowManualLocation=0;
    private int disableRamadanUmmQura=0;
    private int calibrateMedium=0;
    private int disableQibla=0;
    private int showAlarmClockSettings=0;
    /**
     * Unlike most ints here, these two start non-zero, 2 and 1, so code that reads them gets those
     * counts unless a setter replaces them.
     */
    private int geocoderMaxResults=2;
    private int geocoderArabicMaxResults=1;
    private int maxLateNoteDays=0;

    private int disableAppOpenPopup=0;
    private int disablePostActionPopup = 0;
    private int disablePopupTipOnThikr=0;
    private int disablePopupTipOnPrayersOpen=0;
    private int hideTipNavBar=0;
    private int hideTipInSettings=0;
    private int appOpenTipPopupCap=0;
    private int postActionTipPopupCap=0;
    /**
     * Defaults to 10 rather than 0. Any value, including zero or a negative number, is kept as is
     * by its setter.
     */
    private int minimumTipSeconds=10;
    /**
     * The plain and "ForPurchasers" day counts are separate fields with defaults of 5 and 20.
     * Neither is derived from the other, and setting one leaves the other unchanged.
     */
    private int tipPopupMinimumDays=5;
    private int tipPopupMinimumDaysForPurchasers=20;
    /**
     * Starts at 2. No range is checked here against any list it might index.
     */
    private int preselectedPackage=2;
    private int disableTipPreselection=0;
    /**
     * Each text below has a twin with an "En" suffix, for example tipNavTitle and tipNavTitleEn.
     * The two are stored and set independently, so updating one leaves the other at its old value
     * or at the empty default.
     */
    private String tipNavTitle="";
    private String mainTipTitle="";
    private String mainTipBody="";
    private String packagesTitle="";
    private String tipButtonTitle="";
    private String noteTipBody="";
    private String doneTipTitle="";
    private String doneTipBody="";
    private String tipNavTitleEn="";
    private String mainTipTitleEn="";
    private String mainTipBodyEn="";
    private String packagesTitleEn="";
    private String tipButtonTitleEn="";
    private String noteTipBodyEn="";
    private String doneTipTitleEn="";
    private String doneTipBodyEn="";
    /**
     * Defaults to 4, a separate value from tipPopupMinimumDays above.
     */
    private int firstTipMinimumDays=4;

    /**
     * Same pairing rule as the texts above: a plain field and an "En" field, each with its own
     * setter.
     */
    private String tipMenuHeader="";
    private String tipMenuRow="";
    private String tipMenuHeaderEn="";
    private String tipMenuRowEn="";

    private int disableTipFeature=0;
    private int enableAdsForTippers=0;
    /**
     * Starts at 1 rather than 0, so a new object reports design 1 unless the setter is called.
     */
    private int tipImageDesign=1;


    /**
     * Each getter returns its field directly with no fallback. A string field returns null only if
     * its setter was given null.
     */
    public int getAllowManualLocation() {
        return allowManualLocation;
    }

    public int getAppOpenTipPopupCap() {
        return appOpenTipPopupCap;
    }

    public String getCachedAdmobId() {
        return cachedAdmobId;
    }

    public int getCalibrateMedium() {
        return calibrateMedium;
    }

    public int getDisableAppOpenPopup() {
        return disableAppOpenPopup;
    }

    public int getDisablePopupTipOnPrayersOpen() {
        return disablePopupTipOnPrayersOpen;
    }

    public int getDisablePopupTipOnThikr() {
        return disablePopupTipOnThikr;
    }

    public int getDisablePostActionPopup() {
        return disablePostActionPopup;
    }

    public int getDisablePrayers() {
        return disablePrayers;
    }

    public int getDisablePrayersOnboarding() {
        return disablePrayersOnboarding;
    }

    public int getDisableQibla() {
        return disableQibla;
    }

    public int getDisableRamadanUmmQura() {
        return disableRamadanUmmQura;
    }

    public int getDisableTipFeature() {
        return disableTipFeature;
    }

    public int getDisableTipPreselection() {
        return disableTipPreselection;
    }

    public String getDoneTipBody() {
        return doneTipBody;
    }

    public String getDoneTipBodyEn() {
        return doneTipBodyEn;
    }

    public String getDoneTipTitle() {
        return doneTipTitle;
    }

    public String getDoneTipTitleEn() {
        return doneTipTitleEn;
    }

    public int getEnableAdsForTippers() {
        return enableAdsForTippers;
    }

    public int getFirstTipMinimumDays() {
        return firstTipMinimumDays;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getGeocoderArabicMaxResults() {
        return geocoderArabicMaxResults;
    }

    public int getGeocoderMaxResults() {
        return geocoderMaxResults;
    }

    public int getHideSkipPrayers() {
        return hideSkipPrayers;
    }

    public int getHideTipInSettings() {
        return hideTipInSettings;
    }

    public int getHideTipNavBar() {
        return hideTipNavBar;
    }

    public String getInterAdmobId() {
        return interAdmobId;
    }

    public int getLaunchInterAdmob() {
        return launchInterAdmob;
    }

    public String getMainTipBody() {
        return mainTipBody;
    }

    public String getMainTipBodyEn() {
        return mainTipBodyEn;
    }

    public String getMainTipTitle() {
        return mainTipTitle;
    }

    public String getMainTipTitleEn() {
        return mainTipTitleEn;
    }

    public int getMaxLateNoteDays() {
        return maxLateNoteDays;
    }

    public int getMinimumTipSeconds() {
        return minimumTipSeconds;
    }

    public String getNoteTipBody() {
        return noteTipBody;
    }

    public String getNoteTipBodyEn() {
        return noteTipBodyEn;
    }

    public String getPackagesTitle() {
        return packagesTitle;
    }

    public String getPackagesTitleEn() {
        return packagesTitleEn;
    }

    public int getPopup() {
        return popup;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public int getPostActionTipPopupCap() {
        return postActionTipPopupCap;
    }

    public int getPreselectedPackage() {
        return preselectedPackage;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getShowAlarmClockSettings() {
        return showAlarmClockSettings;
    }

    public int getShowCachedAdmob() {
        return showCachedAdmob;
    }

    public String getTipButtonTitle() {
        return tipButtonTitle;
    }

    public String getTipButtonTitleEn() {
        return tipButtonTitleEn;
    }

    public int getTipImageDesign() {
        return tipImageDesign;
    }

    public String getTipMenuHeader() {
        return tipMenuHeader;
    }

    public String getTipMenuHeaderEn() {
        return tipMenuHeaderEn;
    }

    public String getTipMenuRow() {
        return tipMenuRow;
    }

    public String getTipMenuRowEn() {
        return tipMenuRowEn;
    }

    public String getTipNavTitle() {
        return tipNavTitle;
    }

    public String getTipNavTitleEn() {
        return tipNavTitleEn;
    }

    public int getTipPopupMinimumDays() {
        return tipPopupMinimumDays;
    }

    public int getTipPopupMinimumDaysForPurchasers() {
        return tipPopupMinimumDaysForPurchasers;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getUseWorkPush() {
        return useWorkPush;
    }

    /**
     * Each setter overwrites one field with no checks and no effect on any other field. Calls may
     * come in any order, and a later call replaces the earlier value.
     */
    public void setAllowManualLocation(int allowManualLocation) {
        this.allowManualLocation = allowManualLocation;
    }

    public void setAppOpenTipPopupCap(int appOpenTipPopupCap) {
        this.appOpenTipPopupCap = appOpenTipPopupCap;
    }

    /**
     * Accepts null as well as any string, replacing the empty-string default. The same holds for
     * every String setter here.
     */
    public void setCachedAdmobId(String cachedAdmobId) {
        this.cachedAdmobId = cachedAdmobId;
    }

    public void setCalibrateMedium(int calibrateMedium) {
        this.calibrateMedium = calibrateMedium;
    }

    public void setDisableAppOpenPopup(int disableAppOpenPopup) {
        this.disableAppOpenPopup = disableAppOpenPopup;
    }

    public void setDisablePopupTipOnPrayersOpen(int disablePopupTipOnPrayersOpen) {
        this.disablePopupTipOnPrayersOpen = disablePopupTipOnPrayersOpen;
    }

    public void setDisablePopupTipOnThikr(int disablePopupTipOnThikr) {
        this.disablePopupTipOnThikr = disablePopupTipOnThikr;
    }

    public void setDisablePostActionPopup(int disablePostActionPopup) {
        this.disablePostActionPopup = disablePostActionPopup;
    }

    public void setDisablePrayers(int disablePrayers) {
        this.disablePrayers = disablePrayers;
    }

    public void setDisablePrayersOnboarding(int disablePrayersOnboarding) {
        this.disablePrayersOnboarding = disablePrayersOnboarding;
    }

    public void setDisableQibla(int disableQibla) {
        this.disableQibla = disableQibla;
    }

    public void setDisableRamadanUmmQura(int disableRamadanUmmQura) {
        this.disableRamadanUmmQura = disableRamadanUmmQura;
    }

    public void setDisableTipFeature(int disableTipFeature) {
        this.disableTipFeature = disableTipFeature;
    }

    public void setDisableTipPreselection(int disableTipPreselection) {
        this.disableTipPreselection = disableTipPreselection;
    }

    public void setDoneTipBody(String doneTipBody) {
        this.doneTipBody = doneTipBody;
    }

    public void setDoneTipBodyEn(String doneTipBodyEn) {
        this.doneTipBodyEn = doneTipBodyEn;
    }

    public void setDoneTipTitle(String doneTipTitle) {
        this.doneTipTitle = doneTipTitle;
    }

    public void setDoneTipTitleEn(String doneTipTitleEn) {
        this.doneTipTitleEn = doneTipTitleEn;
    }

    public void setEnableAdsForTippers(int enableAdsForTippers) {
        this.enableAdsForTippers = enableAdsForTippers;
    }

    public void setFirstTipMinimumDays(int firstTipMinimumDays) {
        this.firstTipMinimumDays = firstTipMinimumDays;
    }

    /**
     * Stores the value as given. Whether a non-zero value triggers anything depends on code that
     * reads it, not on this class.
     */
    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setGeocoderArabicMaxResults(int geocoderArabicMaxResults) {
        this.geocoderArabicMaxResults = geocoderArabicMaxResults;
    }

    public void setGeocoderMaxResults(int geocoderMaxResults) {
        this.geocoderMaxResults = geocoderMaxResults;
    }

    public void setHideSkipPrayers(int hideSkipPrayers) {
        this.hideSkipPrayers = hideSkipPrayers;
    }

    public void setHideTipInSettings(int hideTipInSettings) {
        this.hideTipInSettings = hideTipInSettings;
    }

    public void setHideTipNavBar(int hideTipNavBar) {
        this.hideTipNavBar = hideTipNavBar;
    }

    public void setInterAdmobId(String interAdmobId) {
        this.interAdmobId = interAdmobId;
    }

    public void setLaunchInterAdmob(int launchInterAdmob) {
        this.launchInterAdmob = launchInterAdmob;
    }

    public void setMainTipBody(String mainTipBody) {
        this.mainTipBody = mainTipBody;
    }

    public void setMainTipBodyEn(String mainTipBodyEn) {
        this.mainTipBodyEn = mainTipBodyEn;
    }

    public void setMainTipTitle(String mainTipTitle) {
        this.mainTipTitle = mainTipTitle;
    }

    public void setMainTipTitleEn(String mainTipTitleEn) {
        this.mainTipTitleEn = mainTipTitleEn;
    }

    public void setMaxLateNoteDays(int maxLateNoteDays) {
        this.maxLateNoteDays = maxLateNoteDays;
    }

    public void setMinimumTipSeconds(int minimumTipSeconds) {
        this.minimumTipSeconds = minimumTipSeconds;
    }

    public void setNoteTipBody(String noteTipBody) {
        this.noteTipBody = noteTipBody;
    }

    public void setNoteTipBodyEn(String noteTipBodyEn) {
        this.noteTipBodyEn = noteTipBodyEn;
    }

    public void setPackagesTitle(String packagesTitle) {
        this.packagesTitle = packagesTitle;
    }

    public void setPackagesTitleEn(String packagesTitleEn) {
        this.packagesTitleEn = packagesTitleEn;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public void setPostActionTipPopupCap(int postActionTipPopupCap) {
        this.postActionTipPopupCap = postActionTipPopupCap;
    }

    /**
     * No bounds are enforced, so a value of 0, negative or past the available options is stored
     * unchanged.
     */
    public void setPreselectedPackage(int preselectedPackage) {
        this.preselectedPackage = preselectedPackage;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setShowAlarmClockSettings(int showAlarmClockSettings) {
        this.showAlarmClockSettings = showAlarmClockSettings;
    }

    public void setShowCachedAdmob(int showCachedAdmob) {
        this.showCachedAdmob = showCachedAdmob;
    }

    public void setTipButtonTitle(String tipButtonTitle) {
        this.tipButtonTitle = tipButtonTitle;
    }

    public void setTipButtonTitleEn(String tipButtonTitleEn) {
        this.tipButtonTitleEn = tipButtonTitleEn;
    }

    public void setTipImageDesign(int tipImageDesign) {
        this.tipImageDesign = tipImageDesign;
    }

    public void setTipMenuHeader(String tipMenuHeader) {
        this.tipMenuHeader = tipMenuHeader;
    }

    public void setTipMenuHeaderEn(String tipMenuHeaderEn) {
        this.tipMenuHeaderEn = tipMenuHeaderEn;
    }

    public void setTipMenuRow(String tipMenuRow) {
        this.tipMenuRow = tipMenuRow;
    }

    public void setTipMenuRowEn(String tipMenuRowEn) {
        this.tipMenuRowEn = tipMenuRowEn;
    }

    public void setTipNavTitle(String tipNavTitle) {
        this.tipNavTitle = tipNavTitle;
    }

    public void setTipNavTitleEn(String tipNavTitleEn) {
        this.tipNavTitleEn = tipNavTitleEn;
    }

    public void setTipPopupMinimumDays(int tipPopupMinimumDays) {
        this.tipPopupMinimumDays = tipPopupMinimumDays;
    }

    /**
     * Only the purchaser day count changes here; tipPopupMinimumDays keeps its own value.
     */
    public void setTipPopupMinimumDaysForPurchasers(int tipPopupMinimumDaysForPurchasers) {
        this.tipPopupMinimumDaysForPurchasers = tipPopupMinimumDaysForPurchasers;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * Last setter. Like the others, it replaces only this field and returns nothing to show
     * whether the value is accepted downstream.
     */
    public void setUseWorkPush(int useWorkPush) {
        this.useWorkPush = useWorkPush;
    }
}
