/*
 * Lists the countries to choose from when setting a location by hand, filled from the server.
 * onCreate wires the toolbar, the retry button, a list adapter that uses ManualCountryHandler and
 * a hidden search field, then calls loadCountries. loadCountries empties the shared countries list
 * and starts FetchManualCountriesJob on an IO thread. The job gets the URL, the application, a
 * result holder and a lambda that forwards its argument to PrayerDataCallback. A launcher for
 * activity results is registered when the activity is constructed and handled by
 * ActivityResultHandler.
 */
package com.torvavan.android.prayer.ui.views.activities

import app.ui.settings.CityListAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.tasks2.BaseTorvavanActivity
import com.google.android.gms.internal.measurement.D_2
import com.torvavan.android.FetchManualCountriesJob
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.LocaleAwareApplication
import com.torvavan.android.R
import app.databinding.ManualCountriesBindingBase
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prayer2.ActivityResultHandler
import app.prayer2.CountryCloseListener
import app.prayer2.CountrySearchListener
import app.prayer2.ManualCountryHandler
import app.prayer2.MultiClickListener
import app.prayer2.PrayerDataCallback

class PrayerManualCountryActivity : BaseTorvavanActivity() {
    lateinit var binding: ManualCountriesBindingBase
    @JvmField var countryAdapter: CityListAdapter? = null
    /**
     * Handed to the adapter in onCreate and cleared in place by loadCountries; as a val it is
     * never replaced.
     */
    @JvmField val countries: java.util.ArrayList<Any> = java.util.ArrayList<Any>()
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches the started state; calling it later throws.
     */
    val locationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_countries)

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(CountryCloseListener(this))
        binding.retryButton.setOnClickListener(MultiClickListener(0, this))

        countryAdapter = CityListAdapter(
            countries,
            ManualCountryHandler(this)
        )

        binding.recyclerView.setAdapter(countryAdapter)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        )

        binding.searchView.setOnQueryTextListener(CountrySearchListener(this))
        // The view is expanded so it shows as a field rather than an icon, then focus is cleared,
        // the input type is set to 0 and the view is hidden.
        binding.searchView.onActionViewExpanded()
        binding.searchView.clearFocus()
        binding.searchView.inputType = 0
        binding.searchView.visibility = View.GONE

        loadCountries()
    }

    fun loadCountries() {
        // When offline, the loader is hidden and the content is shown, while countries loaded
        // earlier stay in the list.
        if (!LocaleAwareApplication.NetworkHelper.isNetworkAvailable(applicationContext)) {
            binding.loader.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            D_2.d()
                .h("failedLoadingManualCountryView")
            return
        }

        countries.clear()

        val application = applicationContext as TorvavanApplication
        val callback = PrayerDataCallback(this, 0)
        // Result holder shared with the fetch job
        val result = Ref.ObjectRef<List<Any>?>()
        // The holder is set to an empty list before the job is built, so it never holds null when
        // handed over (a failed fetch shows no rows).
        result.element = emptyList()
        val countriesJob = FetchManualCountriesJob(
            com.torvavan.android.TorvavanHttpURLs.serverUrl(application) + "v1/get_countries.php?", application,
            result
        ) { callback(it) }

        // Runs on an IO thread under GlobalScope, so closing the screen does not cancel the fetch.
        GlobalScope.launch(Dispatchers.IO) { countriesJob.run() }
    }


    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
