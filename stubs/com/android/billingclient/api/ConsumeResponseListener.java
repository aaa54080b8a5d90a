package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener (com.android.billingclient:billing). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
