/*
 * Screen where the user picks one of four tip amounts, then tips or skips. onCreate loads the
 * fonts and wires the buttons. onClick highlights the chosen button through selectTip and plays a
 * short pulse. onStart hides the actions behind a progress bar and starts observing data and
 * billing flows, and their callbacks receive this activity. selectedTip holds the choice, and
 * getTipName turns it into a label.
 */
package com.torvavan.android.ui.views.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.prayer2.ClickActionHandler
import app.prayer2.PrayerDataCallback
import com.torvavan.android.R
import com.torvavan.android.services.manager.BillingManager
import com.torvavan.android.services.manager.ProductPricesFlow
import com.torvavan.android.services.utils.SyderioUtils
import app.tasks2.BaseTorvavanActivity
import common.BillingDataCallback
import app.tasks2.TipDataLoadedCallback
import app.ui.binding.BaseDetailBinding
import conversions.LiveDataAdapter
import kotlinx.coroutines.flow.asStateFlow

class TorvavanTipActivity: BaseTorvavanActivity(), View.OnClickListener {
    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Selected and normal fonts stay null until onCreate loads them.
     */
    private var selectedTypeface: Typeface? = null
    private var normalTypeface: Typeface? = null

    /**
     * Inflated with no parent on the first access to binding; onCreate then sets its root as the
     * content view.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.inflate<BaseDetailBinding>(layoutInflater, R.layout.activity_torvavan_tip, null, false)
    }

    val binding: BaseDetailBinding by bindingLazy

    // True in Arabic: the texts from the server are then the Arabic ones
    private val readyLazy = lazy {
        app.ui.LocaleUtils.isArabic(this)
    }

    /**
     * Holds 1 to 4 for a chosen button, otherwise -1.
     */
    @JvmField
    var selectedTip = -1
    /**
     * Comes from the SOURCE intent extra; the value "unregistered-user" keeps the skip button from
     * closing the screen.
     */
    @JvmField
    var source = ""

    /**
     * Computed on the first call and cached by the lazy after that.
     */
    fun isReady() : Boolean {
        return readyLazy.value
    }

    /**
     * Any value outside 1 to 4, including -1, gives "-".
     */
    fun getTipName() : String {
        return when (selectedTip) {
            1 -> "TipA"
            2 -> "TipB"
            3 -> "TipC"
            4 -> "TipD"
            else -> "-"
        }
    }

    /**
     * Maps a view id to a tip number and restyles all four buttons. For example, R.id.button2
     * gives selectedTip 2, the selected font and stroke_5 on buttonTwo, and stroke_3 on the other
     * three. Passing -1 deselects all of them.
     */
    fun selectTip(tipId: Int) {
        val tipNumber = when (tipId) {
            R.id.button1 -> {
                1
            }

            R.id.button2 -> {
                2
            }

            R.id.button3 -> {
                3
            }

            R.id.button4 -> {
                4
            }

            else -> {
                -1
            }
        }

        // selectedTip and the highlight agree only when binding.buttonOne's id is R.id.button1,
        // and likewise for the other three buttons.
        selectedTip = tipNumber

        val button1 = binding.buttonOne
        // Only the button whose id equals tipId gets the selected state. Every other button resets
        // to the normal font and stroke_3, so at most one stays highlighted.
        if (button1.id == tipId) {
            button1.isSelected = true
            button1.typeface = selectedTypeface
            button1.setStrokeWidthResource(R.dimen.stroke_5)
        } else {
            button1.isSelected = false
            button1.typeface = normalTypeface
            button1.setStrokeWidthResource(R.dimen.stroke_3)
        }
        val button2 = binding.buttonTwo
        if (button2.id == tipId) {
            button2.isSelected = true
            button2.typeface = selectedTypeface
            button2.setStrokeWidthResource(R.dimen.stroke_5)
        } else {
            button2.isSelected = false
            button2.typeface = normalTypeface
            button2.setStrokeWidthResource(R.dimen.stroke_3)
        }
        val button3 = binding.buttonThree
        if (button3.id == tipId) {
            button3.isSelected = true
            button3.typeface = selectedTypeface
            button3.setStrokeWidthResource(R.dimen.stroke_5)
        } else {
            button3.isSelected = false
            button3.typeface = normalTypeface
            button3.setStrokeWidthResource(R.dimen.stroke_3)
        }
        val button4 = binding.buttonFour
        if (button4.id == tipId) {
            button4.isSelected = true
            button4.typeface = selectedTypeface
            button4.setStrokeWidthResource(R.dimen.stroke_5)
        } else {
            button4.isSelected = false
            button4.typeface = normalTypeface
            button4.setStrokeWidthResource(R.dimen.stroke_3)
        }
    }

    override fun onClick(v: View) {
        // The selection and restyle happen before the pulse starts.
        selectTip(v.id)

        val scaleDown1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.95f)
        val scaleDown2 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.95f)
        val inflate1 = ObjectAnimator.ofFloat(v, "scaleX", 0.95f, 1.05f)
        val inflate2 = ObjectAnimator.ofFloat(v, "scaleY", 0.95f, 1.05f)
        val normal1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f, 1f)
        val normal2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f, 1f)

        val set = AnimatorSet()
        val deflateSet = AnimatorSet()
        deflateSet.playTogether(scaleDown1, scaleDown2)
        deflateSet.duration = 100

        val inflateSet = AnimatorSet()
        inflateSet.playTogether(inflate1, inflate2)
        inflateSet.duration = 100

        val normalSet = AnimatorSet()
        normalSet.playTogether(normal1, normal2)
        normalSet.duration = 100

        // The pulse shrinks to 95%, grows to 105%, then settles at 100%. Each stage takes 100 ms,
        // so the whole pulse lasts 300 ms.
        set.playSequentially(deflateSet, inflateSet, normalSet)
        set.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        intent?.let {
            // A missing SOURCE extra leaves source empty.
            this@TorvavanTipActivity.source = it.getStringExtra("SOURCE") ?: ""
        }

        selectedTypeface = ResourcesCompat.getFont(this, R.font.lin_biolinum_rb)
        normalTypeface = ResourcesCompat.getFont(this, R.font.kufi)

        // Skipped when getFont returned null; the buttons then keep the font set by the layout.
        normalTypeface?.let {
            binding.buttonOne.typeface = it
            binding.buttonTwo.typeface = it
            binding.buttonThree.typeface = it
            binding.buttonFour.typeface = it
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.buttonOne.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
        binding.buttonThree.setOnClickListener(this)
        binding.buttonFour.setOnClickListener(this)

        // Skip clears the selection and swaps the actions for the progress bar. It then closes
        // with RESULT_OK and the original intent, unless source is "unregistered-user", in which
        // case the screen stays on the progress bar.
        binding.secondaryButton.setOnClickListener {
            binding.actionLayout.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE

            selectTip(-1)

            if (source != "unregistered-user") {
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // The primary (tip) button buys the selected tip through BillingManager; ClickActionHandler
        // kind 3 was registered nowhere, and this button is the one enabled once prices arrive.
        binding.primaryButton.setOnClickListener(ClickActionHandler(3, this))
    }

    override fun onStart() {
        super.onStart()
        // Each start hides the actions behind the progress bar before the observers below are
        // registered.
        binding.actionLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // Observers bound to this activity's lifecycle stop receiving updates once it is
        // destroyed.
        SyderioUtils.xmlDataLiveData.observe(this@TorvavanTipActivity,
            TipDataLoadedCallback(this@TorvavanTipActivity)::invoke
        )

        val billingManager = BillingManager.getInstance()
        // Takes a snapshot of the manager's product flows at this moment and passes it as an
        // array, together with the manager, to ProductPricesFlow.
        val priceFlows = billingManager.productFlows.values.toList().toTypedArray()
        LiveDataAdapter.fromFlow(ProductPricesFlow(priceFlows, billingManager))
            .observe(this@TorvavanTipActivity, PrayerDataCallback(this@TorvavanTipActivity, 1)::invoke)

        // Purchased SKUs are observed through a read-only view of the manager's state flow.
        LiveDataAdapter.fromFlow(BillingManager.getInstance().purchasedSkuSetStateFlow.asStateFlow())
            .observe(this@TorvavanTipActivity, BillingDataCallback(0, this@TorvavanTipActivity)::invoke)
    }
}
