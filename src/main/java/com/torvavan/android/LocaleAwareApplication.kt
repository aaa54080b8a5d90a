/*
 * Base application class that wraps the base context with the saved language before anything else
 * runs, and sets a static debuggable flag at creation. It also holds a shared list of open
 * activity names. A nested helper reports whether a network connection is usable: it checks the
 * network-state permission first, then picks an API by Android version.
 */
package com.torvavan.android

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import app.ui.LocaleUtils

open class LocaleAwareApplication : Application() {
    @JvmField
    val openActivities: ArrayList<String> = ArrayList()

    /**
     * Declared final so subclasses keep the locale wrapping of the base context.
     */
    final override fun attachBaseContext(newBase: Context) {
        val locale = LocaleUtils.getSavedLanguage(newBase)
        super.attachBaseContext(LocaleUtils.applyLocale(newBase, locale))
    }

    override fun onCreate() {
        super.onCreate()
        // The flag is static so code without an application reference can read it; it stays false
        // until this onCreate has run.
        debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    class NetworkHelper {
        companion object {
            @Suppress("deprecation")
            @JvmStatic
            fun isNetworkAvailable(context: Context): Boolean {
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.ACCESS_NETWORK_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val cm =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val network = cm.getNetworkCapabilities(cm.activeNetwork)
                        // Any one of the three checks is enough, so a Wi-Fi or cellular network
                        // counts as available even without the internet capability; null
                        // capabilities fall through to false.
                        if (network != null && (network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || network.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            ) || network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        ) {
                            return true
                        }
                    } else {
                        // Before Android 10 the deprecated NetworkInfo path is used instead.
                        val activeNetwork = cm.activeNetworkInfo
                        if (activeNetwork != null) {
                            return activeNetwork.isConnected
                        }
                    }
                }
                // This is also the result when the permission is not granted.
                return false
            }
        }
    }

    companion object {
        @JvmField
        var debuggable: Boolean = false
    }
}
