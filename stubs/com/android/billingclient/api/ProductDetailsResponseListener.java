package com.android.billingclient.api;

/** Stand-in for Play Billing's ProductDetailsResponseListener (com.android.billingclient:billing). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
