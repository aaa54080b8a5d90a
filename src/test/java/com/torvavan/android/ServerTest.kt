package com.torvavan.android

import android.os.Looper
import com.torvavan.android.prayer.models.location.CityJsonModel
import com.torvavan.android.prayer.models.location.CountryJsonModel
import com.torvavan.android.services.utils.SyderioUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer
import kotlin.jvm.internal.Ref

/** The app's server client against the replacement server, which AppTestRunner starts and points server_url at. */
@RunWith(AppTestRunner::class)
class ServerTest {

    private val app get() = RuntimeEnvironment.getApplication() as TorvavanApplication
    private val server get() = ReplacementServer.shared()

    @Test
    fun registrationStoresTheUserIdTheServerHandsOut() {
        runBlocking { registerNewUserCoroutine(app) }

        val userId = app.preferences.getString("USER_ID", null)
        assertNotNull("the server knows user $userId", server.user(userId))
    }

    @Test
    fun configXmlIsParsedIntoTheDataTheAppReads() {
        val xml = runBlocking { parseDataXmlCoroutine(TorvavanHttpURLs.serverUrl(app) + "api/data.php?", app) }!!
        DataXmlSaveHandler().invoke(xml)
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
        val countries = Ref.ObjectRef<List<Any>?>()
        FetchManualCountriesJob(base + "v1/get_countries.php?", app, countries) {}.run()
        val found = mutableListOf<Any>()
        filterCountryCitiesJob("saudi", found, countries.element!!) {}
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

        val down = ReplacementServer.start(0)
        down.stop()
        val address = System.setProperty("server_url", down.url())
        try {
            var refreshed: Boolean? = null
            runBlocking { FetchCalculationMethodsCoroutine(app) { refreshed = it }.fetch() }
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(false, refreshed)
            assertEquals("KUWAIT_METHOD_ID", app.preferences.getString("AUTO_CALC_METHOD_KEYKW", ""))
        } finally {
            System.setProperty("server_url", address)
        }
    }
}
