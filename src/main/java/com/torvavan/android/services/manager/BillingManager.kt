package com.torvavan.android.services.manager

import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.torvavan.android.PurchasedTipTask
import com.torvavan.android.TorvavanApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Play Billing manager for the tip products (the class was missing; written from its callers: the tip screen,
 * ClickActionHandler and the continuations in this package). One instance, made by [init] from the
 * Application. Product details are queried while someone collects a product flow (at most every four hours);
 * purchases are refreshed on connection; a purchase of a tip is consumed (tips can be given again), marked in
 * [purchasedSkuSetStateFlow] and reported to the server.
 */
class BillingManager private constructor(private val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {

    enum class ProductState {
        PRODUCT_STATE_UN_PURCHASED,
        PRODUCT_STATE_PENDING,
        PRODUCT_STATE_PURCHASED,
        PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private val scope: CoroutineScope = GlobalScope

    @JvmField
    var billingClient: BillingClient? = null

    /** elapsedRealtime of the last product query; starts far enough back that the first collector queries. */
    @JvmField
    var lastRefreshTime = -4 * 60 * 60 * 1000L - 1

    /** Tips are consumable: each purchase is consumed so the same tip can be given again. */
    @JvmField
    val knownAutoConsumeSkus: Set<String> = TIP_SKUS.toSet()

    /** Product id -> its details (null until the store answered). */
    @JvmField
    val productFlows: Map<String, MutableStateFlow<ProductDetails?>> =
        TIP_SKUS.associateWith { MutableStateFlow<ProductDetails?>(null) }

    private val productStates: Map<String, MutableStateFlow<ProductState>> =
        TIP_SKUS.associateWith { MutableStateFlow(ProductState.PRODUCT_STATE_UN_PURCHASED) }

    /** Products of each consumed purchase. */
    @JvmField
    val purchasesFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 4)

    /** Products of each purchase that went through (consumed or acknowledged). */
    @JvmField
    val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 4)

    /** True while a billing flow launched by the app is open. */
    @JvmField
    val billingFlowInProcess = MutableStateFlow(false)

    /** The tips bought in this session (ids); empty while unpaid. */
    @JvmField
    val purchasedSkuSetStateFlow = MutableStateFlow<Set<String>>(emptySet())

    init {
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
        for (flow in productFlows.values) {
            ProductFlowMapping(flow.subscriptionCount).distinctUntilChanged()
                .onEach { AddProductRefreshAction(this)(it) }.launchIn(scope)
        }
        scope.launch {
            newPurchaseFlow.collect { products ->
                purchasedSkuSetStateFlow.value = purchasedSkuSetStateFlow.value + products
                (application as? TorvavanApplication)?.let { PurchasedTipTask(it)() }
            }
        }
        billingClient!!.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                queryProducts()
                doRefreshPurchases()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any answer ends the flow the app launched; only OK with purchases buys something.
        billingFlowInProcess.value = false
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchaseList(purchases)
        }
    }

    /** Queries the tip products' details again (AddProductRefreshAction). */
    suspend fun refreshProducts() {
        queryProducts()
    }

    fun setProductState(sku: String, state: ProductState) {
        productStates[sku]?.value = state
    }

    /** queryProductDetailsAsync in the continuation form its callers use. */
    fun queryProductDetailsAsync(continuation: Continuation<Any?>): Any? =
        suspend { queryProducts() as Any? }.startCoroutineUninterceptedOrReturn(continuation)

    /** refreshPurchases in the continuation form its callers use. */
    fun refreshPurchases(continuation: Continuation<Any?>): Any? =
        suspend { doRefreshPurchases() as Any? }.startCoroutineUninterceptedOrReturn(continuation)

    /** consumePurchase in the continuation form ProcessPurchaseListContinuation uses. */
    fun consumePurchase(purchase: Purchase, continuation: Continuation<Any?>): Any? =
        suspend { consume(purchase) as Any? }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun queryProducts() {
        val client = billingClient ?: return
        val products = TIP_SKUS.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP).build()
        }
        val answer = CompletableDeferred<List<ProductDetails>>()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            answer.complete(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
        }
        for (details in answer.await()) {
            productFlows[details.productId]?.value = details
        }
    }

    private suspend fun doRefreshPurchases() {
        val client = billingClient ?: return
        val answer = CompletableDeferred<List<Purchase>>()
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { result, list ->
            answer.complete(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
        }
        processPurchaseList(answer.await())
    }

    private fun processPurchaseList(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                for (sku in purchase.products) {
                    setProductState(sku, ProductState.PRODUCT_STATE_PENDING)
                }
                continue
            }
            for (sku in purchase.products) {
                setProductState(sku, ProductState.PRODUCT_STATE_PURCHASED)
            }
            @Suppress("UNCHECKED_CAST")
            val block = ProcessPurchaseListContinuation(purchase, this, Ref.BooleanRef(), null)
                as suspend CoroutineScope.() -> Unit
            scope.launch(Dispatchers.Default, block = block)
        }
    }

    private suspend fun consume(purchase: Purchase) {
        val client = billingClient ?: return
        val answer = CompletableDeferred<BillingResult>()
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            answer.complete(result)
        }
        if (answer.await().responseCode == BillingClient.BillingResponseCode.OK) {
            for (sku in purchase.products) {
                setProductState(sku, ProductState.PRODUCT_STATE_UN_PURCHASED)
            }
            ConsumePurchaseAction(this, purchase)()
        }
    }

    /** Acknowledges a purchase (ProcessPurchaseListContinuation); the store's answer. */
    fun acknowledge(token: String, answer: CompletableDeferred<BillingResult>) {
        billingClient!!.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()) {
            answer.complete(it)
        }
    }

    companion object {
        /** The four tip products (TorvavanTipActivity buttons 1-4). */
        @JvmField
        val TIP_SKUS = listOf("com.lynxapp.5atma.tipa", "com.lynxapp.5atma.tipb", "com.lynxapp.5atma.tipc", "com.lynxapp.5atma.tipd")

        @Volatile
        private var instance: BillingManager? = null

        /** Creates the one instance (once) from the Application: TorvavanApplication.onCreate calls it. */
        @JvmStatic
        fun init(application: Application): BillingManager =
            instance ?: synchronized(this) { instance ?: BillingManager(application).also { instance = it } }

        @JvmStatic
        fun getInstance(): BillingManager =
            instance ?: throw IllegalStateException("BillingManager.init(application) was not called")
    }
}
