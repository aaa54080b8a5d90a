/*
 * Combines several product-detail flows into one map from product ID to display price, rebuilt
 * whenever any source emits. Only details with a one-time purchase offer appear; null details and
 * others are dropped. formatPrice builds each string from the micros amount and currency code,
 * falling back to the store's formatted price.
 */
package com.torvavan.android.services.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import java.util.Currency
import java.util.Locale
import com.android.billingclient.api.ProductDetails

internal class ProductPricesFlow constructor(val flows: Array<out Flow<ProductDetails?>>,
                                            val billingManager: BillingManager
) : Flow<Map<String?, String?>> {

    override suspend fun collect(collector: FlowCollector<Map<String?, String?>>) {
        // combine first emits once every flow has a value, then on each later emission; a
        // duplicate product ID keeps its last entry in toMap.
        combine(*flows) { list ->
            list.mapNotNull { skuDetails ->
                skuDetails?.oneTimePurchaseOfferDetails?.let { offer ->

                    val priceResult = offer.priceAmountMicros
                    val priceCurrency = offer.priceCurrencyCode
                    val pricedValue = formatPrice(priceResult, offer.formattedPrice, priceCurrency)
                    Pair(skuDetails.productId, pricedValue)
                }
            }.toMap()
        }.collect(collector)
    }

    private fun formatPrice(priceMicros: Long, formattedPrice: String?, currencyCode: String?): String {

        var amount = ""
        var currency = ""
        try {
            // Micros to units with two decimals, e.g. 1990000 becomes "1.99".
            amount = String.format(Locale.ENGLISH,"%.02f", (priceMicros.div(1000000.0)).toFloat())
        } catch (e: Exception) {
            return String.format(Locale.ENGLISH,"%s", formattedPrice)
        }
        try {
            // A null or unknown code throws here, so the raw code, or an empty string, is used
            // instead.
            currency = Currency.getInstance(currencyCode).getSymbol(Locale.ENGLISH)
        } catch (c: Exception) {
            currency = currencyCode?.toString() ?:""
        }
        when {
            // Any one-character symbol is prefixed with no space, e.g. "€4.99".
            currency == "$" ||
            currency == "£" ||
            currency == "€" ||
            currency.length == 1 -> return String.format(Locale.ENGLISH,"%s%s", currency, amount)
            currency.equals("US$", ignoreCase = true) ||
            currency.equals("\$US", ignoreCase = true) ->
                return String.format(Locale.ENGLISH,"$%s", amount)
            currency.equals("UK£", ignoreCase = true) ||
            currency.equals("£UK", ignoreCase = true) ->
                return String.format(Locale.ENGLISH,"£%s", amount)
            currency == "SAR" -> currency = "ر.س."
        }
        // Amounts of five or more characters with a multi-character currency go on two lines, e.g.
        // "12.99" and "CHF"; otherwise a space joins them.
        if(amount.length >= 5 && currency.length >=2 ) {
            return String.format(Locale.ENGLISH,"%s\n%s", amount, currency)
        }else{
            return String.format(Locale.ENGLISH,"%s %s", amount, currency)
        }
    }
}
