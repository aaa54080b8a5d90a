/*
 * Turns a device location into a country code plus English and Arabic country names and stores
 * them in the preferences from SyderioUtils; the getters read these entries back. saveLocation
 * writes the same six keys on both its success path and its failure path, so one call always
 * replaces all of them. The display helper falls back from the city to the country when no city
 * name is stored.
 */
package app.location;

import app.crashlytics.analytics.ErrorReporter;

import app.ui.LocaleUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.services.utils.SyderioUtils;
import com.fendevik.reverse_geocoding.ReverseGeocoder;

import java.util.Locale;

/**
 * Static helpers that read and write location fields in the preferences returned by SyderioUtils.
 * Each getter picks the Arabic or English value from the current language.
 */
public final class LocationPrefs {

    public static LocationPrefs instance;

    public static LocationPrefs getInstance() {
        if (instance == null) instance = new LocationPrefs();
        return instance;
    }

    /**
     * Returns true as soon as any char falls in the Unicode ARABIC block; an empty string gives
     * false. Characters in other Arabic-related blocks, such as the presentation forms, do not
     * count.
     */
    public static boolean containsArabic(String s) {
        char[] chars = s.toCharArray();

        for (char c : chars)
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC)
                return true;


        return false;
    }

    public static String getDisplayLocation(Context context) {
        // An empty city name, including the empty default when none is stored, selects the country
        // name.
        return getCityName(context).isEmpty() ?
                getCountryName(context) :
                getCityName(context);
    }

    /**
     * Get the Country name according to current language
     *
     * @param context Relative context
     * @return English/Arabic Country Name According to LANGUAGE
     */
    public static String getCountryName(Context context) {
        // The Arabic name comes from the key that saveLocation fills; the English name comes from
        // PrayerPreferences.
        if (LocaleUtils.isArabic(context))
            return SyderioUtils.
                    getPreferences(context).
                    getString("COUNTRY_ARABIC_NAME_KEY", "");
        else
            return PrayerPreferences.getCountryEnglishName(context);
    }

    /**
     * Get the City name according to current language
     *
     * @param context Relative context
     * @return English/Arabic City Name According to LANGUAGE
     */
    public static String getCityName(Context context) {
        // The English city comes from CITY_NAME_KEY, which saveLocation resets to empty.
        if (LocaleUtils.isArabic(context))
            return PrayerPreferences.getCityNameArabic(context);
        else
            return SyderioUtils.
                    getPreferences(context).
                    getString("CITY_NAME_KEY", "");
    }


    public static void saveLocation(Context context, Location location) {

        try {


            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            // Both geocoder lookups use the same coordinates; a null location or any failure in
            // them goes to the catch block.
            final String countryCodeFromApi = ReverseGeocoder.getCountryCode(context, latitude, longitude);
            final String countryEnglishNameFromApi = ReverseGeocoder.getCountryName(context, latitude, longitude);

            String countryCode = countryCodeFromApi;

            // Prefers the ISO code whose English display name equals the geocoder's name, for
            // example Egypt matches EG; if no name matches, the geocoder's own code is kept.
            for (String a2Code : Locale.getISOCountries()) {
                String countryEnglishName = new Locale("en", a2Code).getDisplayCountry(new Locale("en"));

                if (countryEnglishName.equals(countryEnglishNameFromApi)) {
                    countryCode = a2Code;
                    break;
                }
            }


            // Locale display names give the Arabic country name for the chosen code.
            String countryArabicName = new Locale("ar", countryCode).getDisplayCountry(new Locale("ar"));

            SharedPreferences preferences = SyderioUtils.getPreferences(context);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("COUNTRY_CODE_KEY", countryCode);
            editor.putString("COUNTRY_ARABIC_NAME_KEY", countryArabicName);
            editor.putString("COUNTRY_ENGLISH_NAME_KEY", countryEnglishNameFromApi);
            // Clearing the city makes getCityName return empty, so getDisplayLocation falls back
            // to the new country.
            editor.putString("CITY_NAME_ARABIC_KEY", "");
            editor.putString("CITY_NAME_KEY", "");
            editor.putString("MANUAL_TIME_ZONE", "");

            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            editor.apply();

        } catch (Exception e) {

            e.printStackTrace();
            // After the error is reported, every location key is reset to empty.
            ErrorReporter.getInstance().recordException(e);

            SharedPreferences preferences = SyderioUtils.getPreferences(context);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("COUNTRY_CODE_KEY", "");
            editor.putString("COUNTRY_ARABIC_NAME_KEY", "");
            editor.putString("COUNTRY_ENGLISH_NAME_KEY", "");
            editor.putString("CITY_NAME_ARABIC_KEY", "");
            editor.putString("CITY_NAME_KEY", "");
            editor.putString("MANUAL_TIME_ZONE", "");

            editor.apply();
        }

    }

    public static void setAutoLocationEnabled(Context c, boolean isAutoEnabled) {
        SharedPreferences sharedPreferences = SyderioUtils.getPreferences(c);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_AUTO_LOCATION_ENABLED", isAutoEnabled);
        editor.apply();
    }


}
