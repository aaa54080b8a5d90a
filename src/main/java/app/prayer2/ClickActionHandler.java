/*
 * Runs one of four click actions picked by mode, each a single pass through onClick with no state
 * kept between clicks. The two close actions just finish their activity, the first with result
 * code 0. The prayer setup action reads stored location data from the fragment's activity. It then
 * either completes setup, opens manual country choice after a failed detection, restarts
 * detection, or shows DetectingLocationSheet, checked in that order. The tip action turns the
 * chosen tip into a product identifier, looks up its ProductDetails in BillingManager's product
 * flows and starts the billing flow in a coroutine.
 */
package app.prayer2;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;


import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.CreatePrayerNotificationChannelsTask;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.R;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.prayer.services.utils.PrayerPreferences;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCityActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerManualCountryActivity;
import com.torvavan.android.prayer.ui.views.activities.PrayerOnBoardActivity;
import com.torvavan.android.prayer.ui.views.activities.QiblahActivity;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.torvavan.android.services.manager.BillingManager;
import com.torvavan.android.services.manager.LaunchBillingFlowContinuation;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.services.utils.TipPopupHelper;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;

import app.location.LocationPrefs;
import app.qibla.DetectingLocationSheet;
import app.qibla.PrayerSetupFragment;
import app.tasks2.MultiModeDismissClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * One click listener shared by several screens. mode picks the action, and target must have the
 * type that mode casts to: 0 manual city activity, 1 Qiblah activity, 2 prayer setup fragment, 3
 * tip activity (the other modes were a library's password toggle, which the app does not use).
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickActionHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ProductDetails productDetails;
        // This starts empty and only selectedTip values 1 to 4 fill it, so any other value, such
        // as 0, leads to the select-amount alert below.
        String str = "";
        int flag = 0;
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                PrayerManualCityActivity prayerManualCityActivity = (PrayerManualCityActivity) obj;
                int requestCode = PrayerManualCityActivity.DEFAULT_ID;
                prayerManualCityActivity.setResult(0);
                prayerManualCityActivity.finish();
                return;
            case 1:
                int defaultState = QiblahActivity.defaultState;
                ((QiblahActivity) obj).finish();
                return;
            case 2:
                PrayerSetupFragment prayerSetupFragment = (PrayerSetupFragment) obj;
                // A detached fragment returns null here and the click is ignored. The code below
                // calls getActivity() again each time rather than keeping it.
                if (prayerSetupFragment.getActivity() != null) {
                    D_2.d().h("pressDetectLocationFromOnboarding");
                    String admin1Name = LocationPrefs.getInstance().getDisplayLocation(prayerSetupFragment.getActivity().getApplicationContext());
                    LocationPrefs.getInstance();
                    String countryCode = PrayerPreferences.getCountryCode(prayerSetupFragment.getActivity().getApplicationContext());
                    // Setup counts as complete only when both a display location and a country
                    // code are stored. For example, a saved display location with an empty country
                    // code falls through to the detection checks below.
                    if (!admin1Name.equals("") && !countryCode.isEmpty()) {
                        PrayerPreferences.setSkipPrayerSetup(prayerSetupFragment.getActivity().getApplicationContext(), false);
                        // Both instanceof tests run in turn and only the one matching the host
                        // acts. The onboarding host finishes with result -1, and the main host
                        // switches its bottom navigation to the prayer tab.
                        if (prayerSetupFragment.getActivity() instanceof PrayerOnBoardActivity) {
                            prayerSetupFragment.getActivity().setResult(-1);
                            prayerSetupFragment.getActivity().finish();
                        }
                        if (prayerSetupFragment.getActivity() instanceof TorvavanActivity) {
                            ((TorvavanActivity) prayerSetupFragment.getActivity()).binding.bottomNavigation.setSelectedItemId(R.id.menu_prayer);
                        }
                        ReminderApplication reminderApplication = (ReminderApplication) prayerSetupFragment.getActivity().getApplicationContext();
                        reminderApplication.getClass();
                        // The channel task runs in GlobalScope on the default dispatcher, apart
                        // from this fragment, and onAlarmsUpdated below is called without waiting
                        // for it.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (channelScope, continuation) -> {
                            new CreatePrayerNotificationChannelsTask(reminderApplication).invoke();
                            return Unit.INSTANCE;
                        });
                        ((TorvavanApplication) prayerSetupFragment.getActivity().getApplicationContext()).onAlarmsUpdated();
                        return;
                    }
                    // After a failed detection, detection is not retried; manual country choice
                    // opens on whichever host is attached.
                    if (prayerSetupFragment.locationFailed) {
                        if (prayerSetupFragment.getActivity() instanceof TorvavanActivity) {
                            TorvavanActivity torvavanActivity = (TorvavanActivity) prayerSetupFragment.getActivity();
                            torvavanActivity.getClass();
                            Intent intent = new Intent(torvavanActivity, (Class<?>) PrayerManualCountryActivity.class);
                            intent.addFlags(67108864);
                            // The main host gets the outcome in its result callback under request
                            // code 1000; the onboarding host uses its registered
                            // manualCountryLauncher instead.
                            torvavanActivity.startActivityForResult(intent, 1000);
                        }
                        if (prayerSetupFragment.getActivity() instanceof PrayerOnBoardActivity) {
                            PrayerOnBoardActivity prayerOnBoardActivity = (PrayerOnBoardActivity) prayerSetupFragment.getActivity();
                            prayerOnBoardActivity.getClass();
                            prayerOnBoardActivity.manualCountryLauncher.launch(new Intent(prayerOnBoardActivity, (Class<?>) PrayerManualCountryActivity.class).setFlags(67108864));
                        }
                        D_2.d().h("openManualLocationFromFailedDetection");
                        return;
                    }
                    // A PrefAllowManualLocation value of 0, which is also what an unset value
                    // reads as, restarts detection directly on the host. Any other value shows
                    // DetectingLocationSheet.
                    if (SyderioUtils.getPreferences(prayerSetupFragment.getActivity().getApplicationContext()).getInt("PrefAllowManualLocation", 0) == 0) {
                        if (prayerSetupFragment.getActivity() instanceof TorvavanActivity) {
                            ((TorvavanActivity) prayerSetupFragment.getActivity()).refreshPrayerLocation();
                        }
                        if (prayerSetupFragment.getActivity() instanceof PrayerOnBoardActivity) {
                            ((PrayerOnBoardActivity) prayerSetupFragment.getActivity()).startLocationDetection();
                            return;
                        }
                        return;
                    }
                    if (prayerSetupFragment.getActivity() instanceof TorvavanActivity) {
                        TorvavanActivity torvavanActivity2 = (TorvavanActivity) prayerSetupFragment.getActivity();
                        torvavanActivity2.getClass();
                        new DetectingLocationSheet().show(torvavanActivity2.getSupportFragmentManager(), "");
                    }
                    if (prayerSetupFragment.getActivity() instanceof PrayerOnBoardActivity) {
                        PrayerOnBoardActivity prayerOnBoardActivity2 = (PrayerOnBoardActivity) prayerSetupFragment.getActivity();
                        prayerOnBoardActivity2.getClass();
                        new DetectingLocationSheet().show(prayerOnBoardActivity2.getSupportFragmentManager(), "");
                    }
                    D_2.d().h("showLocationAutoManualSheet");
                    return;
                }
                return;
            case 3:
                TorvavanTipActivity torvavanTipActivity = (TorvavanTipActivity) obj;
                // When tips are disabled only the error dialog appears, but the call at the end of
                // case 3 still runs.
                if (TipPopupHelper.isTipFeatureDisabled(torvavanTipActivity)) {
                    TipPopupHelper.showErrorDialog(torvavanTipActivity);
                } else {
                    int selectedTip = torvavanTipActivity.selectedTip;
                    if (selectedTip == 1) {
                        // Tips 1 to 4 map to four fixed product identifiers. An identifier must be
                        // a key in BillingManager.productFlows for the lookup below to succeed.
                        str = "com.lynxapp.5atma.tipa";
                    } else if (selectedTip == 2) {
                        str = "com.lynxapp.5atma.tipb";
                    } else if (selectedTip == 3) {
                        str = "com.lynxapp.5atma.tipc";
                    } else if (selectedTip == 4) {
                        str = "com.lynxapp.5atma.tipd";
                    }
                    if (str.length() > 0) {
                        BillingManager billingManager = BillingManager.getInstance();
                        // An absent key and a flow whose current value is null are treated alike:
                        // a RuntimeException naming the product is recorded and no purchase
                        // starts.
                        kotlinx.coroutines.flow.MutableStateFlow<ProductDetails> productFlow = billingManager.productFlows.get(str);
                        if (productFlow != null) {
                            productDetails = productFlow.getValue();
                        } else {
                            productDetails = null;
                        }
                        if (productDetails == null) {
                            app.crashlytics.analytics.ErrorReporter.getInstance().recordException(new RuntimeException("Product not found for: ".concat(str)));
                        } else {
                            // Build the billing flow parameters for the selected tip product
                            // (the library's builder checks were inlined here; mended to the builders).
                            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).build();
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(java.util.Collections.singletonList(productDetailsParams)).build();
                            // GlobalScope with EmptyCoroutineContext runs the continuation on
                            // Dispatchers.Default, outside the activity's lifecycle; the activity
                            // and the built params are handed to it for the launch.
                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchBillingFlowContinuation(billingManager, torvavanTipActivity, flowParams, null));
                        }
                    } else {
                        // Both catches only record the exception, so a failing dialog never
                        // crashes the click. If the dialog fails, the D_2 call that follows it is
                        // skipped.
                        try {
                            com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(torvavanTipActivity);
                            alertDialogBuilder.setMessage(torvavanTipActivity.getText(R.string.tip_select_amount_dialog_message));
                            alertDialogBuilder.setPositiveButton(torvavanTipActivity.getString(R.string.ok), new MultiModeDismissClickListener(1));
                            alertDialogBuilder.show();
                            D_2.d().h("ShowTipSelectAlert");
                        } catch (IllegalStateException e) {
                            app.crashlytics.analytics.ErrorReporter.getInstance().recordException(e);
                        } catch (Exception e) {
                            app.crashlytics.analytics.ErrorReporter.getInstance().recordException(e);
                        }
                    }
                }
                // Runs on every mode 3 click, whether tips were disabled, no tip was chosen, the
                // product was absent or a purchase was launched.
                D_2.d().j("AttemptTipPurchase", torvavanTipActivity.getTipName(), torvavanTipActivity.source);
                return;
            // Modes outside 0 to 3 do nothing.
            default:
                return;
        }
    }
}
