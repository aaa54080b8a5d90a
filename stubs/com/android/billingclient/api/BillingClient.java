package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which cannot be had here.
 * Only the members the app calls. It answers UNPAID: the connection succeeds, product details come from the
 * stand-in's own catalogue (the four tip products, one-time, in USD), the purchases list is empty, and a launched
 * billing flow ends with USER_CANCELED and no purchase. Only a test's own call to {@link #setTestPurchases} makes
 * purchases exist (reported to the next flow's listener and by queryPurchasesAsync).
 */
public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    /** Set only by a test: the purchases the store reports. Empty means unpaid. */
    private static List<Purchase> testPurchases = new ArrayList<>();

    /** Test hook: makes the store report these purchases (the next flow completes with them). */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    /** The stand-in's product catalogue: id -> price in micros (USD). */
    static final String[] CATALOGUE_IDS = {"com.lynxapp.5atma.tipa", "com.lynxapp.5atma.tipb",
            "com.lynxapp.5atma.tipc", "com.lynxapp.5atma.tipd"};
    static final long[] CATALOGUE_MICROS = {990000L, 2990000L, 4990000L, 9990000L};

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (int i = 0; i < CATALOGUE_IDS.length; i++) {
                if (CATALOGUE_IDS[i].equals(product.productId) && ProductType.INAPP.equals(product.productType)) {
                    details.add(new ProductDetails(CATALOGUE_IDS[i], ProductType.INAPP, CATALOGUE_MICROS[i], "USD"));
                }
            }
        }
        responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""),
                new ArrayList<>(testPurchases));
    }

    /** The flow "opens" and ends on the main looper: USER_CANCELED with no purchase unless a test set purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_UNAVAILABLE, "not connected");
        }
        final List<Purchase> purchases = new ArrayList<>(testPurchases);
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (purchases.isEmpty()) {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "stand-in: unpaid"), null);
            } else {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), purchases);
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK, ""));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        List<Purchase> left = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            if (!purchase.getPurchaseToken().equals(params.purchaseToken)) {
                left.add(purchase);
            }
        }
        testPurchases = left;
        responseListener.onConsumeResponse(BillingResult.of(BillingResponseCode.OK, ""), params.purchaseToken);
    }

}
