package com.torvavan.android.services.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import androidx.lifecycle.MutableLiveData
import com.torvavan.android.TorvavanApplication
import com.torvavan.android.models.SyderioItem
import com.torvavan.android.models.DataXML
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object SyderioUtils {
	init {
		lazy(ArabicDigitsPattern())
	}

	@JvmStatic
	fun getPreferences(context: Context): SharedPreferences {
		// The application context must be a TorvavanApplication, or this cast throws
		// ClassCastException.
		return (context.applicationContext as TorvavanApplication).preferences
	}

	@JvmField
	val xmlDataLiveData = MutableLiveData<DataXML>()

	/**
	 * Builds the Syderio item list from a parsed XML resource.
	 *
	 * [XmlPullParserException] and [IOException] raised while walking the document
	 * are printed, and the items collected up to that point are returned.
	 *
	 * Always closes [xmlResourceParser] in a `finally` block.
	 */
	@JvmStatic
	fun parseSyderioXml(xmlResourceParser: XmlResourceParser): ArrayList<SyderioItem> {
		val syderio = ArrayList<SyderioItem>()

		try {
			var currentItem: SyderioItem? = null
			var name = ""

			var eventType = xmlResourceParser.eventType
			while (eventType != XmlPullParser.END_DOCUMENT) {
				when (eventType) {
					XmlPullParser.START_TAG -> {
						val tagName = xmlResourceParser.name
						if (tagName == "dict") {
							currentItem = SyderioItem()
						} else if (tagName == "key") {
							// `name` is set to the literal "key", so the next TEXT event is read
							// as a key name. That name then decides which field the following
							// value's text fills.
							name = xmlResourceParser.name
						}
					}

					XmlPullParser.TEXT -> {
						// Text under an unrecognised key is ignored. Text that arrives before any
						// dict opens is dropped by the `?.apply`.
						when (name) {
							"key" -> name = xmlResourceParser
								.text
								.trim()

							"fdl" -> currentItem?.apply {
								fdl = xmlResourceParser.text.trim()
							}

							"zkr" -> currentItem?.apply {
								zkr = collapseWhitespace(xmlResourceParser.text.trim())
							}

							"quran" -> currentItem?.apply {
								quran = xmlResourceParser.text.trim()
							}

							"times" -> currentItem?.apply {
								// toInt() throws NumberFormatException on non-numeric text. Only
								// the XML and IO exceptions are caught here.
								times = xmlResourceParser
									.text
									.trim()
									.toInt()
							}
						}
					}

					XmlPullParser.END_TAG -> {
						if (xmlResourceParser.name == "dict") {
							// Only append a dict that was opened
							currentItem?.apply { syderio.add(this) }
							// Resetting here means values that appear after a dict closes are not
							// written into the finished item.
							currentItem = null
						}
					}
				}

				eventType = xmlResourceParser.next()
			}
		} catch (e: XmlPullParserException) {
			e.printStackTrace()
		} catch (e: IOException) {
			e.printStackTrace()
		} finally {
			xmlResourceParser.close()
		}

		return syderio
	}

	@JvmStatic
	fun collapseWhitespace(input: String): String {
		// Only runs of three or more whitespace characters become one newline. For example, "a \n
		// b" becomes "a\nb", while "a b" is left as it is.
		return Regex("\\s{3,}").replace(input, "\n")
			.trim()
	}
}
