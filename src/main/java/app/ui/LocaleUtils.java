/*
 * Reads and applies the app's language choice, which is kept in default shared preferences. The
 * saved language falls back to "ar" when none is stored, and isArabic, the number-format helpers
 * and RatePromptManager's button layout all depend on it. Number formatting uses the stored
 * "numberFormatOption" only while that language is "ar", and uses "en" otherwise. applyLocale
 * stores the language first and then pushes it into the JVM default locale and the resources'
 * Configuration, so later calls to getSavedLanguage see the new value. getLocalizedResources works
 * on a copy and changes nothing shared.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Example: with nothing saved the language is "ar", so the "numberFormatOption" preference is
     * used, defaulting to "en"; with "fr" saved, "en" is returned without reading that preference.
     */
    public static String getNumberFormatLanguage(Context context) {
        if (isArabic(context))
            return PreferenceManager.getDefaultSharedPreferences(context).getString("numberFormatOption", "en");
        else
            return "en";
    }

    public static Locale getNumberFormatLocale(Context context) {
        return new Locale(getNumberFormatLanguage(context));
    }

    public static String getSavedLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("saveLocaleLanguage", "ar");
    }

    public static Locale getSavedLocale(Context context) {
        return new Locale(getSavedLanguage(context));
    }

    public static boolean isArabic(Context context) {
        return getSavedLanguage(context).equals("ar");
    }

    public static Context applyLocale(Context context, String str ) {

        //save the chosen language before applying it
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("saveLocaleLanguage", str);
        editor.apply();


        // On API 24 and later the default LocaleList and the configuration's locale list are also
        // set, and a new context built from the updated configuration is returned, so callers
        // should use the returned context rather than the argument.
        if (Build.VERSION.SDK_INT >= 24) {

            Locale localeVariable = new Locale(str);
            Locale.setDefault(localeVariable);



            LocaleList localeList = LocaleListHelper.createLocaleList(new Locale[]{localeVariable});
            LocaleList.setDefault(localeList);
            Resources res = context.getResources();
            Configuration configuration = res.getConfiguration();
            configuration.setLocale(localeVariable);
            configuration.setLocales(localeList);
            configuration.setLayoutDirection(localeVariable);
            // updateConfiguration changes the existing Resources in place, so the passed-in
            // context also reflects the new locale. The layout direction follows the locale, for
            // example right-to-left for "ar".
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            return context.createConfigurationContext(configuration);



        } else {

            Locale localeVariable = new Locale(str);
            Locale.setDefault(localeVariable);
            Resources res = context.getResources();
            Configuration configuration = res.getConfiguration();
            configuration.setLocale(localeVariable);
            configuration.setLayoutDirection(localeVariable);
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            // Below API 24 the same context is returned, because only its resources were updated.
            return context;
        }
    }

    /**
     * Resources of the given language, leaving the context, the saved language and the default
     * locale as they are.
     */
    public static Resources getLocalizedResources(Context context, String language) {
        // The copy constructor is used so that setLocale below leaves the context's own
        // configuration unaltered.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration).getResources();
    }
}
