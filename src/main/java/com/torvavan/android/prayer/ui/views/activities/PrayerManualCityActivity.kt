/*
 * Shows the cities of one country, picked on an earlier screen, as a list filled from the server.
 * onCreate reads the country's name, Arabic name, code and id from the Intent extras and sets up
 * the toolbar, retry button, list and a hidden search field. It then calls loadCities, which
 * empties the shared cities list and starts FetchManualCitiesJob on an IO thread with
 * ManualCityUpdater as its callback. The id must be read before loadCities runs, because it is the
 * only query parameter.
 */
package com.torvavan.android.prayer.ui.views.activities

import app.ui.settings.CityListAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.tasks2.BaseTorvavanActivity
import app.crashlytics.analytics.CrashAnalyticsListener
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.FetchManualCitiesJob
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.LocaleAwareApplication
import com.torvavan.android.R
import app.databinding.ManualSearchBindingBase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.LocaleUtils
import app.prayer2.CityClickListener
import app.prayer2.CitySearchListener
import app.prayer2.ClickActionHandler
import app.prayer2.ManualCityUpdater

class PrayerManualCityActivity : BaseTorvavanActivity() {
    lateinit var binding: ManualSearchBindingBase
    @JvmField var cityAdapter: CityListAdapter? = null
    /**
     * Handed to the adapter in onCreate and cleared in place by loadCities; as a val it is never
     * replaced.
     */
    @JvmField val cities: ArrayList<Any> = ArrayList<Any>()
    @JvmField var selectedCountryName: String? = null
    @JvmField var selectedCountryArabicName: String? = null
    @JvmField var selectedCountryCode: String? = null
    /**
     * Appended as-is to the request URL; when the extra is missing, Kotlin string concatenation
     * writes the text null there.
     */
    var selectedCountryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_cities)

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(ClickActionHandler(0, this))
        binding.retryButton.setOnClickListener(CityClickListener(this, 0))

        val intent: Intent? = getIntent()

        if (null != intent) {
            selectedCountryName =
                intent.getStringExtra("selectedCountryIntentKey")
            selectedCountryArabicName =
                intent.getStringExtra("selectedCountryArabicIntentKey")
            selectedCountryCode =
                intent.getStringExtra("selectedCountryCodeIntentKey")
            selectedCountryId =
                intent.getStringExtra("selectedCountryIdIntentKey")
        }

        // There are three cases: no country name (null or empty) gives the generic manual-city
        // label, an Arabic locale picks the Arabic name, and any other locale picks the plain
        // name.
        binding.titleView.setText(
            if (TextUtils.isEmpty(selectedCountryName)) resources.getString(R.string.am_manual_city_label)
            else if (LocaleUtils.isArabic(applicationContext)) selectedCountryArabicName else selectedCountryName
        )

        cityAdapter = CityListAdapter(
            cities,
            CrashAnalyticsListener(1, this)
        )

        binding.recyclerView.setAdapter(cityAdapter)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        )

        binding.searchView.setOnQueryTextListener(CitySearchListener(this))
        // The view is expanded so it shows as a field rather than an icon, focus is cleared, the
        // input type is set to 0, and the view starts hidden.
        binding.searchView.onActionViewExpanded()
        binding.searchView.clearFocus()
        binding.searchView.inputType = 0
        binding.searchView.visibility = View.GONE

        loadCities()
    }

    fun loadCities() {
        // When offline, the loader is hidden and the content layout is shown, but the list is not
        // cleared, so rows from an earlier load stay.
        if (!LocaleAwareApplication.NetworkHelper.isNetworkAvailable(applicationContext)) {
            binding.loader.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            D_2.d()
                .h("failedLoadingManualCityView")
            return
        }

        cities.clear()

        val application = applicationContext as TorvavanApplication
        val citiesUrl =
            com.torvavan.android.TorvavanHttpURLs.serverUrl(application) + "v1/get_cities.php?countryId=" + selectedCountryId
        val callback = ManualCityUpdater(0, this)
        // Result holder shared with the fetch job
        val result = Ref.ObjectRef<List<Any>?>()
        // The holder is set to an empty list before the job is built, so it never holds null when
        // handed over (a failed fetch shows no rows).
        result.element = emptyList()
        val citiesJob = FetchManualCitiesJob(
            citiesUrl, application,
            result, callback
        )

        // GlobalScope ties the job to no lifecycle, so leaving the screen does not cancel the
        // fetch.
        GlobalScope.launch(Dispatchers.IO) { citiesJob.run() }
    }


    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
