/*
 * Runs the app's server client against ReplacementServer, a single instance for the whole JVM
 * whose config and request counts carry over between tests. Start-up tests launch the splash or
 * main activity, wait with await while background server calls finish, and inspect the intents the
 * start fires. The other tests call the fetch jobs and coroutines directly and check what they
 * store in preferences or LiveData. Tests that change the server's config or the server_url
 * property put it back in a finally block.
 */
package com.torvavan.android

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.ActionBar
import com.torvavan.android.prayer.models.location.CityJsonModel
import com.torvavan.android.prayer.models.location.CountryJsonModel
import com.torvavan.android.services.manager.PushRegistrationManager
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.ui.views.activities.ContactUsActivity
import com.torvavan.android.ui.views.activities.PopupActivity
import com.torvavan.android.ui.views.activities.TorvavanActivity
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import kotlin.jvm.internal.Ref

/** The app's server client against the replacement server, which AppTestRunner starts and points server_url at. */
@RunWith(AppTestRunner::class)
class ServerTest {

    /**
     * A getter rather than a stored value, so each test gets the application Robolectric creates
     * for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TorvavanApplication
    private val server get() = ReplacementServer.shared()

    /** The start's server calls run on background threads and end on the main looper. */
    private fun await(done: () -> Boolean) {
        // Polls up to 250 times at 20 ms, about 5 s. The condition is checked before each sleep,
        // and idling the main looper runs the callbacks that background calls post there.
        for (i in 0 until 250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    /** Starts the app at its launcher and returns the first screen the start brings up over it. */
    private fun startAndFollow(): Intent {
        Robolectric.buildActivity(TorvavanSplashActivity::class.java).setup()
        // Peeking leaves the intent in place, so the following nextStartedActivity can take it.
        await { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstStartRegistersAndStoresTheUserIdTheServerHandsOut() {
        PushRegistrationManager.instance = null // one per process: an earlier test's holds that test's application
        Robolectric.buildActivity(TorvavanSplashActivity::class.java).setup()
        // "0" is the default for a missing key, so any other value means an id from the server was
        // stored.
        await { app.preferences.getString("USER_ID", "0") != "0" }

        val user = server.user(app.preferences.getString("USER_ID", null))
        assertNotNull("the server knows the stored user id", user)
        // The assertNotNull above guarantees that user is non-null here.
        await { user!!.pushToken != null } // then the push token goes to the server under that id
    }

    @Test
    fun aConfigWithAPopupOpensPopupActivityWithTheServersPage() {
        val started = startAndFollow()
        assertEquals(PopupActivity::class.java.name, started.component!!.className)

        val popup = Robolectric.buildActivity(PopupActivity::class.java, started).setup().get()
        assertEquals(server.url() + "popup.html", shadowOf(popup.webView).lastLoadedUrl)
        // Kotlin's infix and binds tighter than !=, so this tests the masked DISPLAY_HOME_AS_UP
        // bit, meaning an up arrow is shown.
        assertTrue(popup.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun forceUpdateOpensTheUpdatePageWithNoWayBack() {
        // The shared server would keep this setting for later tests, so the finally block clears
        // it whatever the outcome.
        server.setConfig("forceUpdate", "1")
        try {
            val started = startAndFollow()
            assertTrue("the screens under it close", started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

            val popup = Robolectric.buildActivity(PopupActivity::class.java, started).setup().get()
            assertEquals(server.url() + "update.html", shadowOf(popup.webView).lastLoadedUrl)
            assertEquals(0, popup.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        } finally {
            server.setConfig("forceUpdate", null)
        }
    }

    @Test
    fun comingBackFromContactUsLoadsNoConfigAndOpensNoPopup() {
        val loads = server.requests("data.php") + 1 // the server is the JVM's: earlier tests' loads count too
        val main = Robolectric.buildActivity(TorvavanActivity::class.java).setup()
        val started = mutableListOf<String?>() // the start's plan setup, then its popup once the config is read
        await {
            // Each pass drains every started intent into started, so names gathered on earlier
            // passes are kept until the popup appears.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
            PopupActivity::class.java.name in started
        }
        assertEquals(loads, server.requests("data.php"))

        main.get().onSectionSelected(R.id.settings_contact)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, opened.component!!.className)
        // Android's order: the main screen pauses, Contact us comes up, the main screen stops; back reverses it
        main.pause()
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, opened).setup()
        main.stop()
        contact.get().onBackPressed()
        contact.pause()
        main.restart().resume()
        contact.stop().destroy()

        // About 1 s of idling gives a config reload or a popup time to show up before the test
        // asserts that neither did.
        for (i in 0 until 50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(loads, server.requests("data.php"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun configXmlIsParsedIntoTheDataTheAppReads() {
        // runBlocking runs the suspend parse on this thread; the !! fails the test if it returns
        // null.
        val xml = runBlocking { parseDataXmlCoroutine(TorvavanHttpURLs.serverUrl(app) + "api/data.php?", app) }!!
        DataXmlSaveHandler().invoke(xml)
        // Idling runs whatever the handler posted to the main looper before xmlDataLiveData is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val data = SyderioUtils.xmlDataLiveData.value!!
        assertEquals(1, data.popup)
        assertEquals(server.url() + "popup.html", data.popupUrl)
        assertEquals(0, data.forceUpdate)
        assertEquals(15, data.minimumTipSeconds)
        assertEquals("Tip now", data.tipButtonTitleEn)
    }

    @Test
    fun countriesAreSearchedAndTheCitiesOfTheChosenOneListed() {
        val base = TorvavanHttpURLs.serverUrl(app)
        // Ref.ObjectRef serves as an out-parameter that the job fills; run() does its work on this
        // thread.
        val countries = Ref.ObjectRef<List<Any>?>()
        FetchManualCountriesJob(base + "v1/get_countries.php?", app, countries) {}.run()
        val found = mutableListOf<Any>()
        filterCountryCitiesJob("saudi", found, countries.element!!) {}
        // single() also asserts that exactly one country matched.
        val saudi = found.single() as CountryJsonModel

        val cities = Ref.ObjectRef<List<Any>?>()
        FetchManualCitiesJob(base + "v1/get_cities.php?countryId=" + saudi.getCountryId(), app, cities) {}.run()
        assertEquals(listOf("Makkah", "Madinah", "Riyadh"), cities.element!!.map { (it as CityJsonModel).titleEnglish })
        val mecca = mutableListOf<Any>()
        filterCountryCitiesJob("مكة", mecca, cities.element!!) {}
        assertEquals("Makkah", (mecca.single() as CityJsonModel).titleEnglish)
    }

    @Test
    fun anUnreachableServerKeepsTheStoredCalculationMethods() {
        runBlocking { FetchCalculationMethodsCoroutine(app) {}.fetch() }
        assertEquals("KUWAIT_METHOD_ID", app.preferences.getString("AUTO_CALC_METHOD_KEYKW", ""))

        // A server started and stopped at once leaves a URL with nothing answering behind it.
        // setProperty returns the previous value, which the finally block restores.
        val down = ReplacementServer.start(0)
        down.stop()
        val address = System.setProperty("server_url", down.url())
        try {
            var refreshed: Boolean? = null
            runBlocking { FetchCalculationMethodsCoroutine(app) { refreshed = it }.fetch() }
            shadowOf(Looper.getMainLooper()).idle()

            // The callback reports false for a fetch that could not reach the server.
            assertEquals(false, refreshed)
            assertEquals("KUWAIT_METHOD_ID", app.preferences.getString("AUTO_CALC_METHOD_KEYKW", ""))
        } finally {
            System.setProperty("server_url", address)
        }
    }
}
