/*
 * Exercises the tip screen, the contact page, push notifications and two prompt dialogs, each
 * started from the application that AppTestRunner provides, with BillingManager initialised before
 * every test. The tip test hands the shared config LiveData to the screen to move it from its
 * loading state to priced buttons, then runs a purchase while polling the main looper until
 * billing settles. The prompt tests seed preference counters before the activity or manager reads
 * them, click dialog buttons and check the preferences those clicks write. The contact and push
 * tests derive their expected URLs from TorvavanHttpURLs.serverUrl(app).
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;
import app.ui.PopupAlertManager;
import app.ui.RatePromptManager;
import app.ui.binding.BaseDetailBinding;
import com.fendevik.core_ui.views.AppWebView;
import com.google.firebase.messaging.RemoteMessage;
import com.torvavan.android.models.DataXML;
import com.torvavan.android.services.MyFirebaseMessagingService;
import com.torvavan.android.services.manager.BillingManager;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.ContactUsActivity;
import com.torvavan.android.ui.views.activities.PopupActivity;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Tip screen and billing, contact page and prompts, push. */
@RunWith(AppTestRunner.class)
public class ExtrasTest {
  private TorvavanApplication app;

  @Before
  public void startApp() {
    app = (TorvavanApplication) RuntimeEnvironment.getApplication();
    // Runs before every test so that BillingManager.getInstance() in the tip test returns a
    // manager bound to this test's application.
    BillingManager.init(app);
  }

  /** Billing and the price flow run on coroutine threads and hand over to the main looper. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // At most 300 rounds of 20 ms, about 6 seconds, and it returns quietly when time runs out, so
    // the caller's assertions report any failure; each round idles the main looper so results
    // posted from background threads are delivered.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void tipScreenShowsPricesAndAPurchaseEndsUnpaid() throws Exception {
    AppTestRunner.offline(); // the config comes below, when the test hands it over
    // Clearing the config before the activity is created keeps the screen in its loading state
    // until the test hands over a DataXML below.
    SyderioUtils.xmlDataLiveData.setValue(null);
    ActivityController<TorvavanTipActivity> controller = Robolectric.buildActivity(TorvavanTipActivity.class).create();
    BaseDetailBinding b = controller.get().getBinding();
    // loading (the store's prices come in as the screen starts): only the progress
    assertEquals(View.VISIBLE, b.progressBar.getVisibility());
    assertEquals(View.GONE, b.actionLayout.getVisibility());
    assertEquals(View.GONE, b.captionText.getVisibility());
    assertEquals(View.GONE, b.footerText.getVisibility());
    // Only create() has run so far; the remaining lifecycle steps up to visible() are needed for
    // isShown() to report true further down.
    TorvavanTipActivity tip = controller.start().postCreate(null).resume().visible().get();

    SyderioUtils.xmlDataLiveData.setValue(new DataXML());
    // Polls for the first price rather than sleeping a fixed time, because prices arrive
    // asynchronously after the config.
    waitFor(() -> "$0.99".equals(b.buttonOne.getText().toString()));
    assertEquals("$0.99", b.buttonOne.getText().toString());
    assertEquals("$9.99", b.buttonFour.getText().toString());
    assertTrue(tip.getBinding().primaryButton.isEnabled());
    // with prices: the four amounts and the tip button, no progress, no thank-you
    assertTrue(b.buttonOne.isShown() && b.buttonTwo.isShown() && b.buttonThree.isShown() && b.buttonFour.isShown());
    assertTrue(b.primaryButton.isShown());
    assertFalse(b.progressBar.isShown());
    assertFalse(b.captionText.isShown() || b.footerText.isShown());

    // An amount is picked before the tip button is clicked, so the purchase has a selected
    // product.
    tip.getBinding().buttonTwo.performClick();
    tip.getBinding().primaryButton.performClick();
    BillingManager billing = BillingManager.getInstance();
    // A condition that never holds makes waitFor run its full 300 rounds, about 6 seconds, giving
    // the purchase flow time to finish and report back.
    waitFor(() -> false);
    // The stand-in store ends the flow unpaid: nothing bought, the flow closed, no purchaser mark.
    assertTrue(billing.purchasedSkuSetStateFlow.getValue().isEmpty());
    assertFalse(billing.billingFlowInProcess.getValue());
    // The default of 0 means a missing key also counts as no purchaser mark.
    assertEquals(0, SyderioUtils.getPreferences(app).getInt("purchasedUser", 0));
    assertTrue(b.buttonTwo.isShown()); // the screen stays on the amounts
    assertFalse(b.captionText.isShown() || b.footerText.isShown());
  }

  @Test
  public void tipScreenShowsTheServersArabicTextsInArabic() {
    DataXML config = new DataXML();
    config.setTipNavTitle("ادعم التطبيق");
    config.setTipNavTitleEn("Support the app");
    SyderioUtils.xmlDataLiveData.setValue(config);
    // No language preference is written here, so the screen uses the app's default language;
    // setup() runs the lifecycle through resume.
    TorvavanTipActivity tip = Robolectric.buildActivity(TorvavanTipActivity.class).setup().get(); // Arabic by default
    // Lets the config observer's posted update reach the label before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("ادعم التطبيق", tip.getBinding().labelText.getText().toString());
  }

  @Test
  public void contactPageLoadsFromTheReplacementServer() throws Exception {
    ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    AppWebView web = contact.findViewById(R.id.webview);
    String url = shadowOf(web).getLastLoadedUrl();
    assertEquals(TorvavanHttpURLs.serverUrl(app) + "contactus.html", url);
    // A real HTTP request checks that the loaded page exists on the server, not just that the URL
    // was built.
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, connection.getResponseCode());
  }

  @Test
  public void pushMessageBecomesANotificationThatOpensThePopup() {
    MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    Bundle data = new Bundle();
    // The page address travels under the key "p" and the text under "body"; the service turns both
    // into a notification.
    data.putString("p", TorvavanHttpURLs.serverUrl(app) + "popup.html");
    data.putString("body", "A new page");
    service.onMessageReceived(new RemoteMessage(data));

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // The test reads both pushes from notification id 777, so the second one has to replace the
    // first rather than be posted beside it.
    Notification notification = shadowOf(manager).getNotification(777);
    assertNotNull(notification);
    assertEquals("K_Remote", notification.getChannelId()); // the RemotePush channel
    Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(PopupActivity.class.getName(), opens.getComponent().getClassName());
    assertEquals(TorvavanHttpURLs.serverUrl(app) + "popup.html", opens.getStringExtra("popupUrl"));

    // a second push before the first is opened: its notification opens the second page
    data.putString("p", TorvavanHttpURLs.serverUrl(app) + "contact.html");
    // Only "p" was changed in the reused bundle, so the body text is the same as the first push's.
    service.onMessageReceived(new RemoteMessage(data));
    // The notification is fetched again because the earlier reference still holds the first push's
    // intent.
    opens = shadowOf(shadowOf(manager).getNotification(777).contentIntent).getSavedIntent();
    assertEquals(TorvavanHttpURLs.serverUrl(app) + "contact.html", opens.getStringExtra("popupUrl"));
  }

  @Test
  public void mulkPromptAcceptSwitchesTheMulkReminderOn() {
    // With two uses already counted, the activity setup below is the third use, the one that shows
    // the dialog.
    SyderioUtils.getPreferences(app).edit().putInt("AlertPopUsesCount", 2).apply();
    Robolectric.buildActivity(TorvavanActivity.class).setup(); // the third use of the main screen asks
    PopupAlertManager alerts = PopupAlertManager.getInstance();
    // The dialog is read from the PopupAlertManager singleton, not from ShadowDialog.
    assertTrue(alerts.dialog.isShowing());
    alerts.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // the dialog delivers its button click through the main looper
    assertTrue(SyderioUtils.getPreferences(app).getBoolean("alarmMulkSet", false));
    // Accepting also records that the reminder prompt was shown once.
    assertEquals(1, SyderioUtils.getPreferences(app).getInt("AlertPopShowMulk", 0));
  }

  @Test
  public void ratePromptShowsAfterTheUsesAndDaysAndDeclineKeepsItAwayForTheVersion() {
    TorvavanActivity main = Robolectric.buildActivity(TorvavanActivity.class).setup().get();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // First use 11 days ago is 11 × 24 × 3600 × 1000 = 950,400,000 ms before now; together with 8
    // prior uses and the current version name this puts the prompt on the edge of its conditions.
    prefs.edit().putString("iRateLastVersionUsed", BuildConfig.VERSION_NAME)
        .putLong("iRateFirstUsed", System.currentTimeMillis() - 11L * 24 * 3600 * 1000)
        .putInt("iRateUseCount", 8).apply();

    // Built directly on the running main activity; its shown flag tells whether the latest check
    // displayed the dialog.
    RatePromptManager rate = new RatePromptManager(main);
    rate.checkAndShowRatePrompt();
    assertFalse(rate.shown); // nine uses: one short
    // Nothing is changed between the two checks, so the second result differs only through state
    // the first check left behind.
    rate.checkAndShowRatePrompt();
    assertTrue(rate.shown);

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // remind me later
    shadowOf(Looper.getMainLooper()).idle(); // the click reaches the listener through the main looper
    // Right after remind-me-later, the check keeps the dialog away.
    rate.checkAndShowRatePrompt();
    assertFalse(rate.shown);

    // Clearing the reminder time isolates it as what held the prompt back: with it gone the prompt
    // shows again.
    rate.setLastReminded(null);
    rate.checkAndShowRatePrompt();
    assertTrue(rate.shown);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The neutral button stores the current version name as declined; the default "0" would show
    // that nothing was stored.
    assertEquals(BuildConfig.VERSION_NAME, prefs.getString("iRateDeclinedVersion", "0"));
    rate.checkAndShowRatePrompt();
    // With this version declined, the check stays quiet even though the reminder time is still
    // cleared.
    assertFalse(rate.shown);
  }
}
