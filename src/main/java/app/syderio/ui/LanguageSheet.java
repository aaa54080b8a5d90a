/*
 * A bottom sheet for choosing between Arabic and English. onCreateView marks the saved language
 * with one of two icons and sets the matching text direction. onClick reads the tapped row, moves
 * the mark and dismisses the sheet. When the choice differs from the saved language, it stores the
 * choice, rebuilds the notification channels, tells the application and restarts from
 * TorvavanSplashActivity in a new task.
 */
package app.syderio.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.crashlytics.analytics.ErrorReporter;
import app.ui.LocaleUtils;
import app.ui.binding.InfoRowsBinding;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvavan.android.R;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.ReminderApplication;
import com.torvavan.android.services.utils.ReminderUtils;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity;
import com.fendevik.core_ui.views.AppTextView;

import java.util.List;

public class LanguageSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public InfoRowsBinding binding;
    /**
     * Language code read once at view creation; a click acts only when its choice differs from
     * this value.
     */
    public String language;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (InfoRowsBinding) DataBindingUtil.inflate(inflater, 2131558479, null, false);
        this.binding.titleText.setOnClickListener(this);
        this.binding.valueText.setOnClickListener(this);
        this.language = LocaleUtils.getSavedLanguage(this.binding.getRoot().getContext());
        // Any saved value other than "ar" gets the English layout; equals is called on the saved
        // string, so that string must be non-null.
        if (this.language.equals("ar")) {
            // 4 is View.TEXT_DIRECTION_RTL, and 3 below is View.TEXT_DIRECTION_LTR; firstIcon
            // marks Arabic and secondIcon marks English.
            this.binding.titleText.setTextDirection(4);
            this.binding.valueText.setTextDirection(4);
            this.binding.firstIcon.setVisibility(View.VISIBLE);
            this.binding.secondIcon.setVisibility(View.GONE);
        } else {
            this.binding.titleText.setTextDirection(3);
            this.binding.valueText.setTextDirection(3);
            this.binding.secondIcon.setVisibility(View.VISIBLE);
            this.binding.firstIcon.setVisibility(View.GONE);
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on an AppTextView count; one fixed view id selects "ar" and any other
        // AppTextView selects "en".
        if (view instanceof AppTextView) {
            String selectedLanguage;
            if (view.getId() == 2131362212) {
                selectedLanguage = "ar";
            } else {
                selectedLanguage = "en";
            }
            if (selectedLanguage.equals("ar")) {
                this.binding.firstIcon.setVisibility(View.VISIBLE);
                this.binding.secondIcon.setVisibility(View.GONE);
            } else if (selectedLanguage.equals("en")) {
                this.binding.firstIcon.setVisibility(View.GONE);
                this.binding.secondIcon.setVisibility(View.VISIBLE);
            }
            // The sheet closes even when the current language is picked again, and in that case
            // nothing else happens.
            dismiss();
            if (!selectedLanguage.equals(this.language) && getActivity() != null) {
                D_2.d().f("SwitchLanguage", selectedLanguage.equals("ar") ? "Arabic" : "English");
                SharedPreferences.Editor edit = SyderioUtils.getPreferences(getActivity().getApplicationContext()).edit();
                // Written with apply before the channels are rebuilt and the app restarts.
                edit.putString("saveLocaleLanguage", selectedLanguage);
                edit.apply();
                Context applicationContext = getActivity().getApplicationContext();
                // Channels are recreated so their names follow the new language
                if (Build.VERSION.SDK_INT >= 26) {
                    List<NotificationChannel> notificationChannels;
                    // When the manager is null, only the device maker and model are logged and the
                    // channels are left as they are.
                    NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService("notification");
                    if (notificationManager == null) {
                        ErrorReporter.getInstance().log("Null NotificationManager : " + Build.MANUFACTURER + "-" + Build.MODEL);
                    } else {
                        notificationChannels = notificationManager.getNotificationChannels();
                        String separator = "-";
                        // Each channel is deleted and then created again under the name
                        // ReminderUtils.toChannelName gives for its id; if that name is empty, the
                        // channel stays deleted.
                        for (NotificationChannel notificationChannel : notificationChannels) {
                            if (notificationChannel == null) {
                                ErrorReporter.getInstance().log("Null Channel : " + Build.MANUFACTURER + separator + Build.MODEL);
                            } else {
                                // Errors are caught one channel at a time, so a failure is
                                // recorded and the loop goes on to the next channel.
                                try {
                                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                                    String notificationChannelName = ReminderUtils.toChannelName(notificationChannel.getId());
                                    if (!TextUtils.isEmpty(notificationChannelName)) {
                                        ((ReminderApplication) applicationContext).createNotificationChannel(notificationChannelName);
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.getInstance().recordException(e);
                                }
                            }
                        }
                    }
                }
                // onLanguageChanged is called only when the application is a TorvavanApplication.
                if (getActivity().getApplication() instanceof TorvavanApplication) {
                    ((TorvavanApplication) getActivity().getApplication()).onLanguageChanged();
                }
                Intent intent = new Intent(getActivity(), TorvavanSplashActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the old task
                // is cleared and the splash starts a new one; finish then closes this activity.
                intent.addFlags(268468224);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
