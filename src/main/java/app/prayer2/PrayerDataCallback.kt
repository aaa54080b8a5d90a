/*
 * Writes loaded data into a screen chosen by kind: kind 0 expects a list of CountryJsonModel for
 * the manual-country screen, and any other kind expects a map from product keys to labels for the
 * tip screen. The activity must match the kind, because each branch casts it and a mismatch throws
 * ClassCastException. The result is null for kind 0 and Unit otherwise.
 */
package app.prayer2

import android.text.InputType
import android.view.View

import app.tasks2.BaseTorvavanActivity
import com.torvavan.android.prayer.models.location.CountryJsonModel
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity
import com.torvavan.android.ui.views.activities.TorvavanTipActivity

class PrayerDataCallback(val activity: BaseTorvavanActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("unchecked_cast")
                val countryList = data as List<CountryJsonModel>

                val activity = activity as PrayerManualCountryActivity
                val countries = activity.countries
                // addAll appends, so a second call with the same list leaves duplicates both in
                // countries and in the rows shown.
                countries.addAll(countryList)
                val adapter = activity.countryAdapter!!
                // The rows shown (filteredItems); the adapter's items is the countries list itself.
                val items = adapter.filteredItems
                items.clear()
                // Replacing filteredItems with the whole list drops any earlier filtering, so
                // after loading every country is shown.
                items.addAll(countries)
                adapter.notifyDataSetChanged()
                // The loader is hidden and the search field shown only once the data is in.
                activity.binding.loader.visibility = View.GONE
                activity.binding.searchView.inputType = InputType.TYPE_CLASS_TEXT
                activity.binding.searchView.visibility = View.VISIBLE
                null
            }
            else -> {
                @Suppress("unchecked_cast")
                val goalsMap = data as Map<String, String>
                val activity = activity as TorvavanTipActivity
                // An empty map keeps the primary button disabled at half opacity with the progress
                // bar showing; any entry enables it.
                if (goalsMap.isEmpty()) {
                    activity.binding.primaryButton.isEnabled = false
                    activity.binding.primaryButton.alpha = 0.5f
                    activity.binding.progressBar.visibility = View.VISIBLE
                } else {
                    activity.binding.primaryButton.isEnabled = true
                    activity.binding.primaryButton.alpha = 1.0f
                    activity.binding.progressBar.visibility = View.GONE
                }

                // labels with a line break get two lines on every button
                val arabic = goalsMap.values.any { it.contains("\n") }
                // Set when any label contains the escaped sequence; it only has an effect together
                // with arabic.
                val haveItems = goalsMap.values.any { it.contains("\u0631.\u0633.") }

                val buttonA = activity.binding.buttonOne
                // Each button starts hidden and is shown only if its key is in the map, so a map
                // holding just the tipa and tipc keys shows buttonOne and buttonThree.
                buttonA.visibility = View.GONE
                goalsMap["com.lynxapp.5atma.tipa"]?.let {
                    if (arabic) {
                        buttonA.minLines = 2
                        buttonA.maxLines = 2
                        if (haveItems)
                            // Zero extra spacing with a multiplier of 1 keeps the two lines at the
                            // font's normal spacing.
                            buttonA.setLineSpacing(0f, 1f)
                    }
                    buttonA.text = it
                    buttonA.visibility = View.VISIBLE
                }

                val buttonB = activity.binding.buttonTwo
                buttonB.visibility = View.GONE
                goalsMap["com.lynxapp.5atma.tipb"]?.let {
                    if (arabic) {
                        buttonB.minLines = 2
                        buttonB.maxLines = 2
                        if (haveItems)
                            buttonB.setLineSpacing(0f, 1f)
                    }
                    buttonB.text = it
                    buttonB.visibility = View.VISIBLE
                }

                val buttonC = activity.binding.buttonThree
                buttonC.visibility = View.GONE
                goalsMap["com.lynxapp.5atma.tipc"]?.let {
                    if (arabic) {
                        buttonC.minLines = 2
                        buttonC.maxLines = 2

                        if (haveItems) {
                            buttonC.setLineSpacing(0f, 1f)
                        }
                    }
                    buttonC.text = it
                    buttonC.visibility = View.VISIBLE
                }

                val buttonD = activity.binding.buttonFour
                buttonD.visibility = View.GONE
                goalsMap["com.lynxapp.5atma.tipd"]?.let {
                    if (arabic) {
                        buttonD.minLines = 2
                        buttonD.maxLines = 2
                        if (haveItems)
                            buttonD.setLineSpacing(0f, 1f)
                    }
                    buttonD.text = it
                    buttonD.visibility = View.VISIBLE
                }
                // The tip branch returns Unit, while the country branch returns null.
                Unit
            }
        }
    }
}
