package common

import android.view.View
import com.torvavan.android.services.utils.SyderioUtils
import com.torvavan.android.services.utils.TipPopupHelper
import com.torvavan.android.ui.views.activities.TorvavanTipActivity
import java.util.Date

/**
 * Observer of BillingManager's purchased-tip set on the tip screen (the class was missing; written from its
 * caller, a sibling of app.prayer2.PrayerDataCallback). An empty set (unpaid) changes nothing. A bought tip marks
 * the user as a purchaser for today (the tip popup reads purchasedUser and lastPurchaseDate) and shows the
 * screen's thank-you texts in place of the packages.
 */
class BillingDataCallback(val kind: Int, val activity: TorvavanTipActivity) : (Set<String>) -> Unit {

    override fun invoke(purchased: Set<String>) {
        if (purchased.isEmpty()) {
            return
        }
        SyderioUtils.getPreferences(activity).edit()
            .putInt("purchasedUser", 1)
            .putString("lastPurchaseDate", TipPopupHelper.dateFormat.format(Date()))
            .apply()
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.actionLayout.visibility = View.GONE
        activity.binding.captionText.visibility = View.VISIBLE
        activity.binding.footerText.visibility = View.VISIBLE
    }
}
