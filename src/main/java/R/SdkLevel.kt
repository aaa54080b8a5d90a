/*
 * Decides whether the device runs Android S or later, counting S preview builds that still report
 * API 30. On API 30 and above, class loading also reads several SDK extension versions through a
 * nested helper that forwards to SdkExtensions.
 */
package R

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkLevel {

    // Queries the SDK extension versions when the class is loaded.
    init {
        val sdkInt = Build.VERSION.SDK_INT
        val extensions = ExtensionHelper
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            extensions.getExtensionVersion(1000000)
        }
    }

    @JvmStatic
    fun isAtLeastS(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        // A preview build keeps the older SDK_INT but has a codename other than "REL". A released
        // API 30 build therefore answers false here, before any codename check.
        if ("REL".equals(Build.VERSION.CODENAME)) return false
        val codename = Build.VERSION.CODENAME.uppercase(Locale.ROOT)
        // The comparison is plain string ordering on the uppercased codename. "S" or "T" gives
        // true, while "R" gives false.
        return codename >= "S"
    }

    object ExtensionHelper {
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
