/*
 * Shows up to three texts from the fragment arguments: zkr in the footer, and quran and fdl in the
 * subtitle and title, which are made visible only when non-empty. After the first layout pass,
 * each run of digits in the subtitle is wrapped in an EndOfAyahSpan. The host must implement
 * ActivityCallback, which is held from onAttach to onDetach. A TapDismissListener handles touches
 * on the root view.
 */
package app.syderio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.ui.binding.TextPairBinding
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.torvavan.android.services.utils.EndOfAyahSpan
import com.torvavan.android.ui.views.activities.SyderioDetailActivity
import java.util.regex.Pattern

class SyderioDetailFragment : Fragment() {

    lateinit var binding: TextPairBinding
    /**
     * Scaled touch slop in pixels, set in onViewCreated just before the touch listener is
     * installed, and zero before that.
     */
    @JvmField
    var touchSlop = 0
    @JvmField
    var zkrText: String? = null
    @JvmField
    var quranText: String? = null
    @JvmField
    var fdlText: String? = null
    @JvmField
    var touchHandled = false

    /**
     * Non-null only between onAttach and onDetach, so code outside that window sees null.
     */
    @JvmField
    var activityCallback: ActivityCallback? = null

    interface ActivityCallback {
        fun onCallback()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without ActivityCallback fails at attach time instead of later.
        if (context !is ActivityCallback) {
            throw RuntimeException("$context must implement OnActivityCallback")
        }
        activityCallback = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            zkrText = it.getString("keyZkr")
            quranText = it.getString("keyQuran")
            fdlText = it.getString("keyFdl")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, 2131558476, null, false)
        binding.scrollView.setHorizontalScrollBarEnabled(false)
        binding.scrollView.setVerticalScrollBarEnabled(false)
        binding.footerText.text = zkrText

        // TextUtils.isEmpty covers both null and empty, so in either case the view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(quranText)) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = quranText
        }
        if (!TextUtils.isEmpty(fdlText)) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText("\n" + fdlText)
        }

        // Adds 18dp of extra line spacing with multiplier 1, which is 36 pixels on a screen with
        // density 2.0.
        if (binding.subtitleText.useQuranFont) {
            binding.subtitleText.setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    resources.displayMetrics
                ), 1f
            )
        }

        // Once laid out, gives every run of digits the footer's typeface, then stops listening.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val textView = binding.subtitleText
                val footerFace = binding.footerText.typeface
                val input: String = textView.text.toString()
                if (input.isNotEmpty()) {

                    // A replacement font is loaded only when the subtitle uses the Quran font,
                    // picked by resource id from whether the current typeface is bold; otherwise
                    // each span gets null.
                    val oldFont = if (!textView.useQuranFont) {
                        null
                    } else {
                        ResourcesCompat.getFont(
                            textView.context,
                            if (textView.getTypeface() != null && textView.getTypeface()!!.isBold())
                                2131296260
                            else
                                2131296257
                        )

                    }

                    val out = SpannableStringBuilder(input)
                    // For "Ayah 12 and 345" the matcher finds [5,7) with 2 digits and [12,15) with
                    // 3 digits, and each range gets its own span; exclusive-exclusive flags keep
                    // text inserted at either edge outside the span.
                    val matcher = Pattern.compile("\\d+").matcher(input)
                    while (matcher.find()) {
                        val m = matcher.start()
                        val n = matcher.end()
                        val digits = matcher.group().length
                        val eoaSpan = EndOfAyahSpan(oldFont, footerFace, digits)
                        out.setSpan(eoaSpan, m, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    textView.text = out
                }

                // This runs even when the text is empty, so the work happens once, and removing
                // the listener here stops the layout caused by the new text from running it again.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        // One-element arrays handed to TapDismissListener along with the fragment itself.
        val dragX = FloatArray(1)
        val dragY = FloatArray(1)
        view.setOnTouchListener(TapDismissListener(this, dragX, dragY))

        if (activity is SyderioDetailActivity) {
            val detail: SyderioDetailActivity = activity as SyderioDetailActivity

            // Tied to the view's lifecycle, so title updates stop when the view is destroyed even
            // if the fragment survives. The title is only observed when the host is
            // SyderioDetailActivity. The page follows night mode through ThemeColorObserver.
            detail.viewModel.nightMode.observe(viewLifecycleOwner, ThemeColorObserver(this))
        }
    }


}
