/*
 * Opened from the prayers widget as a pass-through screen. When the application is not initialized
 * it sends the user to the splash screen; otherwise it opens onboarding or the main activity. It
 * then finishes, and it logs the open event.
 */
package com.torvavan.android.prayer.ui.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.TorvavanApplication;
import com.torvavan.android.services.utils.SyderioUtils;
import com.torvavan.android.ui.views.activities.TorvavanActivity;
import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;
import com.torvavan.android.ui.views.activities.TorvavanSplashActivity;

import app.base.BaseActivity;

public class WidgetStartupActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the application is not a TorvavanApplication, the activity neither navigates nor
		// finishes, and only the event below is logged.
		if (this.getApplication() instanceof TorvavanApplication) {
			if (!((TorvavanApplication) this.getApplication()).initialized) {
				Intent intent = new Intent(this, TorvavanSplashActivity.class);
				// 268468224 is FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK, so
				// the splash screen starts in a fresh task.
				intent.addFlags(268468224);
				intent.putExtra("NOTIFICATION_ID", 1000);
				this.startActivity(intent);
				this.finish();
			} else {
				// Onboarding is shown only when both torvavanOnBoardSet and torvavanSet are false.
				if (!SyderioUtils.getPreferences(this).getBoolean("torvavanOnBoardSet", false) && !SyderioUtils.getPreferences(this).getBoolean("torvavanSet", false)) {
					Intent intent = new Intent(this, TorvavanOnBoardActivity.class);
					// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing
					// onboarding instance and drops the activities above it.
					intent.addFlags(67108864);
					this.startActivity(intent);
				} else {
					Intent intent = new Intent(this, TorvavanActivity.class);
					intent.addFlags(67108864);
					intent.putExtra("NOTIFICATION_ID", 1000);
					this.startActivity(intent);
				}

				this.finish();
			}
		}

		// Logged on every path, including those that do not navigate.
		D_2.d().h("openAppFromPrayersWidget");
	}
}
