/*
 * Drives one tip purchase end to end. It registers a user on the replacement server and stores the
 * returned id, opens the tip screen, queues a test purchase and taps through the screen. It then
 * waits until the server has counted the report. Last, it checks BillingManager's flows, the
 * purchasedUser flag, the screen's thank-you state, and that the store no longer lists the
 * purchase.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.torvavan.android.services.manager.BillingManager;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.ReplacementServer;

/**
 * A tip bought through the tip screen. A class of its own: BillingManager is made once per JVM with the
 * first Application, and the report to the server goes out through that Application's user id.
 */
@RunWith(AppTestRunner.class)
public class ExtrasPurchaseTest {

  /**
   * Unlike the other tests' helpers, this one does not fail on timeout (300 rounds of 20 ms plus
   * idling); the assertions that follow decide the outcome.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void aPurchaseSetByTheTestIsConsumedAndReportedToTheServer() throws Exception {
    TorvavanApplication app = (TorvavanApplication) RuntimeEnvironment.getApplication();
    String reply = new String(new URL(TorvavanHttpURLs.serverUrl(app) + "api/reg_new_user.php")
        .openStream().readAllBytes(), StandardCharsets.UTF_8);
    // With (?s) the dot also matches newlines, so the reply reduces to the text inside its status
    // element; without that element the whole reply would stay.
    String userId = reply.replaceAll("(?s).*<status>(.*)</status>.*", "$1");
    app.getPreferences().edit().putString("USER_ID", userId).commit();

    TorvavanTipActivity tip = Robolectric.buildActivity(TorvavanTipActivity.class).setup().get();
    // The clicks below need the primary button enabled, so the test waits for the screen to enable
    // it.
    waitFor(() -> tip.getBinding().primaryButton.isEnabled());
    // The JSON gives the product id, a token and purchaseState 0, with an empty signature; this is
    // the purchase the store hands back to the flow.
    BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
        "{\"productId\":\"com.lynxapp.5atma.tipb\",\"purchaseToken\":\"tip-token\",\"purchaseState\":0}", "")));
    // The order matters: buttonTwo is clicked before primaryButton.
    tip.getBinding().buttonTwo.performClick();
    tip.getBinding().primaryButton.performClick();

    ReplacementServer.User user = ReplacementServer.shared().user(userId);
    // The report goes out asynchronously; the counter is read from the one shared server instance,
    // which stays outside the sandbox.
    waitFor(() -> user.tipsReported > 0);
    BillingManager billing = BillingManager.getInstance();
    assertEquals(Collections.singleton("com.lynxapp.5atma.tipb"), billing.purchasedSkuSetStateFlow.getValue());
    assertFalse(billing.billingFlowInProcess.getValue());
    assertEquals(1, user.tipsReported);
    assertEquals(1, app.getPreferences().getInt("purchasedUser", 0));
    // the screen thanks the purchaser in place of the amounts
    assertTrue(tip.getBinding().captionText.isShown() && tip.getBinding().footerText.isShown());
    assertFalse(tip.getBinding().actionLayout.isShown() || tip.getBinding().buttonTwo.isShown());
    // consumed: the store no longer lists it, so the same tip can be given again
    List<Purchase>[] owned = new List[1];
    billing.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.INAPP).build(), (result, list) -> owned[0] = list);
    assertTrue(owned[0].isEmpty());
  }
}
