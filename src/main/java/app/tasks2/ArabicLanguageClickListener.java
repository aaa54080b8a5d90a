/*
 * Click handler that applies the "ar" locale to the application context, passes "SelectLanguage"
 * and "Arabic" to D_2, and then completes onboarding on the held activity.
 */
package app.tasks2;

import android.view.View;

import app.ui.LocaleUtils;
import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;

public final class ArabicLanguageClickListener implements View.OnClickListener {
   public final TorvavanOnBoardActivity activity;

   public ArabicLanguageClickListener(TorvavanOnBoardActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      LocaleUtils.applyLocale(this.activity.getApplicationContext(), "ar");
      D_2.d().f("SelectLanguage", "Arabic");
      // Runs last, after the locale has been applied.
      this.activity.completeOnboarding();
   }
}
