/*
 * Stores one locale string in a private app file as a small XML document and reads it back. Both
 * directions run under the shared lock, so a save and a load never touch the file at the same
 * time. Saving the empty string deletes the file, and a load that yields an empty string also
 * deletes it, so an empty record and a missing file mean the same to callers.
 */
package app.compat;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class AppLocalesStorage {
    /**
     * Used by both saveLocales and loadLocales; because it is public, other code can hold it too.
     */
    public static final Object lock = new Object();

    /** Name of the file that is used to persist the application-specific locales */
    private static final String APPLICATION_LOCALES_RECORD_FILE =
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    // Names of the attributes / tags in the persisted file
    private static final String LOCALE_INFO_TAG = "locales";
    private static final String KEY_LOCALE_INFO = "application_locales";

    public static void saveLocales(Context context, String locales) {
        synchronized (lock) {
            // A null argument throws here; the empty string clears the record instead of writing
            // an empty attribute.
            if (locales.equals("")) {
                context.deleteFile(APPLICATION_LOCALES_RECORD_FILE);
                return;
            }
            FileOutputStream fos;
            try {
                fos = context.openFileOutput(APPLICATION_LOCALES_RECORD_FILE, Context.MODE_PRIVATE);
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the save is dropped without any report.
                return;
            }
            XmlSerializer serializer = Xml.newSerializer();
            try {
                serializer.setOutput(fos, /* encoding= */ null);
                // Writes a standalone UTF-8 document with a single locales element whose
                // application_locales attribute holds the string, for example en-US,ar.
                serializer.startDocument(/* encoding= */ "UTF-8", true);
                serializer.startTag(/* namespace= */ null, LOCALE_INFO_TAG);
                serializer.attribute(null, KEY_LOCALE_INFO, locales);
                serializer.endTag(/* namespace= */ null, LOCALE_INFO_TAG);
                serializer.endDocument();
            } catch (Exception ignored) {
            } finally {
                // The stream is closed whether or not serialization succeeded; close failures are
                // ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }

        }
    }

    public static String loadLocales(Context context) {
        String locales = "";
        synchronized (lock) {
            FileInputStream fis;
            try {
                fis = context.openFileInput(APPLICATION_LOCALES_RECORD_FILE);
            } catch (FileNotFoundException e) {
                return locales;
            }
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(fis, "UTF-8");
                int event;
                // Depth is 0 before the first event, so the loop ends at the end of the document
                // or at an END_TAG back at the outer level.
                int outerDepth = parser.getDepth();
                while ((event = parser.next()) != XmlPullParser.END_DOCUMENT
                        && (event != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                    // next() returns only START_TAG, END_TAG, TEXT or END_DOCUMENT, so skipping
                    // the first two leaves start tags, whose names are non-null.
                    if (event == XmlPullParser.END_TAG || event == XmlPullParser.TEXT) {
                        continue;
                    }

                    String tagname = parser.getName();
                    if (tagname.equals(LOCALE_INFO_TAG)) {
                        // Only the first locales element counts; a parse error leaves the default
                        // empty string.
                        locales = parser.getAttributeValue(null, KEY_LOCALE_INFO);
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException ignored) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
            }
            // Removes a record that read back empty, so the next load takes the missing-file path.
            if (locales.isEmpty()) {
                context.deleteFile(APPLICATION_LOCALES_RECORD_FILE);
            }
            return locales;
        }
    }
}
