@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torvavan.android.services.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.u_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import n1.p_2
import n1.q_2
import n1.v_2
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Coroutine body that launches a billing flow in one pass. It checks that the client is ready and
 * supports the feature, builds the request bundle, and waits up to 5000 ms for a buy intent. It
 * then starts ProxyBillingActivity with that intent. Each rejection stores its result in
 * billingResult for the final branch.
 */
@DebugMetadata(c = "com.torvavan.android.services.manager.BillingManager\$launchBillingFlow\$1", f = "BillingManager.kt", l = [622], m = "invokeSuspend")
class LaunchBillingFlowContinuation(
    private val billingManager: BillingManager,
    private val activity: Activity,
    private val billingFlowParams: n1.h_2,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Starts at 0 and is set to 1 only after a successful launch. This body never suspends, so any
     * other value on entry is rejected.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // create builds a fresh instance, so every invoke starts at label 0 with the captured
        // manager, activity and params.
        return (create(scope, completion) as LaunchBillingFlowContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LaunchBillingFlowContinuation(billingManager, activity, billingFlowParams, completion as Continuation<Any?>) as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            // A failure passed into the first resume is rethrown here, before any billing work
            // starts.
            result.getOrThrow()
            val client = billingManager.billingClient
            // This stays null only when billingClient is null. Every path inside l1 either assigns
            // it or throws.
            var billingResult: com.android.billingclient.api.a_2? = null
            if (client != null) {
                // The l1 label lets each rejection jump with return@l1 straight to the shared
                // result handling at the end.
                run l1@{
                    // When client.B or client.B.b is null, b_2.q is passed to client.o only.
                    // client.l is not called on that path.
                    if (client.B != null && client.B.b != null) {
                        if (!client.i()) {
                            billingResult = com.android.billingclient.api.b_2.j
                            client.o(v_2.a(2, 2, billingResult))
                            client.l(billingResult)
                        } else {
                            val skuDetailsList = ArrayList<SkuDetails>()
                            skuDetailsList.addAll(billingFlowParams.d)
                            val productDetailsParamsList = billingFlowParams.c
                            val skuIterator = skuDetailsList.iterator()
                            // Only the first entry of each list is read here.
                            val skuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
                            val productIterator = productDetailsParamsList.iterator()
                            val productDetailsParams = (if (productIterator.hasNext()) productIterator.next() else null) as n1.h_2.a_2?
                            if (skuDetails != null) {
                                throw NullPointerException()
                            }
                            // billingFlowParams.c must hold at least one entry, because the !!
                            // throws NullPointerException when it is empty.
                            val productDetails = productDetailsParams!!.a
                            // Both request paths send productId and productType taken from the
                            // first product entry.
                            val productId = productDetails.c
                            val productType = productDetails.d
                            // A "subs" product is refused with b_2.l unless client.G is set.
                            if (productType.equals("subs") && !client.G) {
                                u_2.a
                                Log.isLoggable("BillingClient", 5)
                                billingResult = com.android.billingclient.api.b_2.l
                                client.o(v_2.a(9, 2, billingResult))
                                client.l(billingResult)
                            } else if (!billingFlowParams.a || client.I) {
                                // More than one SkuDetails entry requires client.M. Any non-empty
                                // product list requires client.N.
                                if (skuDetailsList.size > 1 && !client.M) {
                                    u_2.a
                                    Log.isLoggable("BillingClient", 5)
                                    billingResult = com.android.billingclient.api.b_2.m
                                    client.o(v_2.a(19, 2, billingResult))
                                    client.l(billingResult)
                                } else if (!productDetailsParamsList.isEmpty() && !client.N) {
                                    u_2.a
                                    Log.isLoggable("BillingClient", 5)
                                    billingResult = com.android.billingclient.api.b_2.o
                                    client.o(v_2.a(20, 2, billingResult))
                                    client.l(billingResult)
                                } else {
                                    val future: Future<*>?
                                    // reason reported when the service returns no bundle
                                    val noResponseReason: Int
                                    // With client.I set, the request goes through q_2 with the
                                    // full bundle. Otherwise p_2 gets only the product id and
                                    // type.
                                    if (client.I) {
                                        val enablePendingPurchases = client.J
                                        val enableAlternativeBilling = client.S
                                        val libraryVersion = client.z
                                        val bundle = Bundle()
                                        // The library version is always sent. The two boolean
                                        // flags are added only when true, so an absent key means
                                        // false.
                                        bundle.putString("playBillingLibraryVersion", libraryVersion)
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountId", null)
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("obfuscatedProfileId", null)
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseToken", null)
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null)
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("originalExternalTransactionId", null)
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null)
                                        }
                                        if (enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true)
                                        }
                                        if (enableAlternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true)
                                        }
                                        if (!skuDetailsList.isEmpty()) {
                                            val skuDetailsTokens = ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            ArrayList<String>()
                                            val detailsIterator = skuDetailsList.iterator()
                                            if (detailsIterator.hasNext()) {
                                                detailsIterator.next()
                                                throw NullPointerException()
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                            }
                                            if (skuDetailsList.size > 1) {
                                                val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                                val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                                if (1 < skuDetailsList.size) {
                                                    skuDetailsList[1]
                                                    throw NullPointerException()
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                            }
                                        } else {
                                            // The capacity is size - 1 because the first product
                                            // already goes as productId. Only entries after index
                                            // 0 become additional SKUs, so 3 products give 2
                                            // additionalSkus and 2 additionalSkuTypes.
                                            val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                                            val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                                            val skuDetailsTokens = ArrayList<String>()
                                            val offerIdTokens = ArrayList<String>()
                                            val serializedDocIds = ArrayList<String>()
                                            for (index in 0 until productDetailsParamsList.size) {
                                                val entry = productDetailsParamsList[index] as n1.h_2.a_2
                                                val entryDetails = entry.a
                                                if (!entryDetails.f.isEmpty()) {
                                                    skuDetailsTokens.add(entryDetails.f)
                                                }
                                                // offerIdTokens gets one entry for every product, so
                                                // its order matches the product list.
                                                // skuDetailsTokens and serializedDocIds skip empty
                                                // values and may be shorter.
                                                offerIdTokens.add(entry.b)
                                                if (!TextUtils.isEmpty(entryDetails.g)) {
                                                    serializedDocIds.add(entryDetails.g)
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add((productDetailsParamsList[index] as n1.h_2.a_2).a.c)
                                                    additionalSkuTypes.add((productDetailsParamsList[index] as n1.h_2.a_2).a.d)
                                                }
                                            }
                                            // This key is always set on the product-list branch,
                                            // so a product launch needs client.K at the check
                                            // below.
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                            }
                                        }
                                        // This check runs after the bundle is built because only
                                        // the product-list branch adds this key. SkuDetails
                                        // launches therefore never need client.K.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.K) {
                                            billingResult = com.android.billingclient.api.b_2.n
                                            client.o(v_2.a(21, 2, billingResult))
                                            client.l(billingResult)
                                            return@l1
                                        }
                                        if (skuDetails != null) {
                                            throw NullPointerException()
                                        }
                                        val hasPackageName: Boolean
                                        // hasPackageName is true only when the first product's
                                        // JSON has a non-empty packageName. It feeds the request
                                        // type choice below.
                                        if (!TextUtils.isEmpty(productDetailsParams.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", productDetailsParams.a.b.optString("packageName"))
                                            hasPackageName = true
                                        } else {
                                            hasPackageName = false
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null)
                                        }
                                        // A null activity intent only skips the proxy fields; the
                                        // launch still goes ahead.
                                        val intent = activity.intent
                                        if (intent == null) {
                                            u_2.a
                                            Log.isLoggable("BillingClient", 5)
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                            bundle.putString("proxyPackage", proxyPackage)
                                            // If the proxy package is not installed, proxyPackage
                                            // is still sent and its version becomes "package not
                                            // found" instead of failing the launch.
                                            try {
                                                bundle.putString(
                                                    "proxyPackageVersion",
                                                    client.C.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                                )
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                bundle.putString("proxyPackageVersion", "package not found")
                                            }
                                        }
                                        // The first matching rule wins. A product list with
                                        // client.N gives 17, a package name with client.L gives
                                        // 15, client.J gives 9, and anything else gives 6.
                                        val requestType = if (client.N && !productDetailsParamsList.isEmpty()) {
                                            17
                                        } else if (client.L && hasPackageName) {
                                            15
                                        } else if (client.J) {
                                            9
                                        } else {
                                            6
                                        }
                                        // A null future from client.n is turned into b_2.j at the
                                        // top of the try block.
                                        future = client.n(q_2(client, requestType, productId, productType, billingFlowParams, bundle), 5000L, null, client.A)
                                        noResponseReason = 78
                                    } else {
                                        future = client.n(p_2(client, productId, productType, 1), 5000L, null, client.A)
                                        noResponseReason = 80
                                    }
                                    try {
                                        if (future == null) {
                                            billingResult = com.android.billingclient.api.b_2.j
                                            client.o(v_2.a(25, 2, billingResult))
                                            client.l(billingResult)
                                            return@l1
                                        }
                                        // The wait is at most 5000 ms. A timeout or cancellation
                                        // maps to b_2.k, and any other exception maps to b_2.j.
                                        val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                        val responseCode = u_2.a("BillingClient", response)
                                        val debugMessage = u_2.c("BillingClient", response)
                                        if (responseCode != 0) {
                                            Log.isLoggable("BillingClient", 5)
                                            billingResult = com.android.billingclient.api.b_2.a(responseCode, debugMessage)
                                            // A null response is reported with noResponseReason,
                                            // which is 78 on the bundle path and 80 on the p_2
                                            // path. A non-null response is reported with 23.
                                            client.o(v_2.a(if (response != null) 23 else noResponseReason, 2, billingResult))
                                            client.l(billingResult)
                                            return@l1
                                        }
                                        // The PendingIntent is passed on as BUY_INTENT to
                                        // ProxyBillingActivity instead of being launched directly.
                                        val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                                        // If response is null here, the !! throws and the generic
                                        // catch reports b_2.j.
                                        buyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                        activity.startActivity(buyIntent)
                                    } catch (e: TimeoutException) {
                                        u_2.a
                                        Log.isLoggable("BillingClient", 5)
                                        billingResult = com.android.billingclient.api.b_2.k
                                        client.o(v_2.a(4, 2, billingResult))
                                        client.l(billingResult)
                                        return@l1
                                    } catch (e: CancellationException) {
                                        u_2.a
                                        Log.isLoggable("BillingClient", 5)
                                        billingResult = com.android.billingclient.api.b_2.k
                                        client.o(v_2.a(4, 2, billingResult))
                                        client.l(billingResult)
                                        return@l1
                                    } catch (e: Exception) {
                                        u_2.a
                                        Log.isLoggable("BillingClient", 5)
                                        billingResult = com.android.billingclient.api.b_2.j
                                        client.o(v_2.a(5, 2, billingResult))
                                        client.l(billingResult)
                                        return@l1
                                    }
                                    // b_2.i is assigned only after startActivity returns without
                                    // throwing.
                                    billingResult = com.android.billingclient.api.b_2.i
                                }
                            } else {
                                u_2.a
                                Log.isLoggable("BillingClient", 5)
                                billingResult = com.android.billingclient.api.b_2.f
                                client.o(v_2.a(18, 2, billingResult))
                                client.l(billingResult)
                            }
                        }
                    } else {
                        billingResult = com.android.billingclient.api.b_2.q
                        client.o(v_2.a(12, 2, billingResult))
                    }
                }
            }
            val launchResult = billingResult
            // Null means there was no client. An a of 0 calls billingFlowInProcess.i(null, true).
            // Any other value is logged and recorded with b in the message.
            if (launchResult == null) {
                I5.f_2.a().c(RuntimeException("Billing Launch Null"))
            } else if (launchResult.a == 0) {
                label = 1
                billingManager.billingFlowInProcess.i(null, true)
            } else {
                T2.v_2.e("Billing failed: + ${launchResult.b}")
                I5.f_2.a().c(RuntimeException("Billing failed: + ${launchResult.b}"))
            }
        }
        return Unit
    }
}
