/*
 * Fills the tip screen from a loaded DataXML. It swaps the progress bar for the content layout,
 * copies titles, bodies, button text and note into the binding, picks a design image and may
 * preselect a package. For each text, isReady() selects the field without the En suffix when true
 * and the En field otherwise. A null argument leaves the screen unchanged.
 */
package app.tasks2;

import android.view.View;
import com.torvavan.android.models.DataXML;
import com.torvavan.android.ui.views.activities.TorvavanTipActivity;

/**
 * Receives the loaded data as Object; it must be a DataXML or null, or the cast fails.
 */
public final class TipDataLoadedCallback implements kotlin.jvm.functions.Function1<Object, Object> {
   public final TorvavanTipActivity activity;

   public TipDataLoadedCallback(TorvavanTipActivity var1) {
      this.activity = var1;
   }

   public final Object invoke(Object var1) {
      DataXML var2 = (DataXML)var1;
      if (var2 != null) {
         TorvavanTipActivity var6 = this.activity;
         // The progress bar is hidden before any field is read, so it goes away even when every
         // text is empty.
         var6.getBinding().progressBar.setVisibility(View.GONE);
         var6.getBinding().actionLayout.setVisibility(View.VISIBLE);
         boolean var4;
         String var9;
         if (var6.isReady()) {
            var9 = var2.getTipNavTitle();
         } else {
            var9 = var2.getTipNavTitleEn();
         }

         String var7;
         // Only a non-null, non-empty text replaces the label; otherwise the view keeps its layout
         // text. The same rule applies to each text below.
         if (var9 != null) {
            var4 = var9.length() != 0;
         } else {
            var4 = false;
         }

         if (var4) {
            var6.getBinding().labelText.setText(var9);
         }

         // Designs 2 and 3 each have their own drawable. 1 and any other value, such as 0 or 5,
         // fall back to the same drawable.
         int var5 = var2.getTipImageDesign();
         if (var5 != 1) {
            if (var5 != 2) {
               if (var5 != 3) {
                  var5 = 2131231746;
               } else {
                  var5 = 2131231748;
               }
            } else {
               var5 = 2131231747;
            }
         } else {
            var5 = 2131231746;
         }

         var6.getBinding().imageView.setImageResource(var5);
         if (var6.isReady()) {
            var9 = var2.getMainTipTitle();
         } else {
            var9 = var2.getMainTipTitleEn();
         }

         boolean var11;
         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().titleText.setText(var9);
         }

         if (var6.isReady()) {
            var9 = var2.getMainTipBody();
         } else {
            var9 = var2.getMainTipBodyEn();
         }

         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().subtitleText.setText(var9);
         }

         if (var6.isReady()) {
            var9 = var2.getDoneTipTitle();
         } else {
            var9 = var2.getDoneTipTitleEn();
         }

         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().captionText.setText(var9);
         }

         if (var6.isReady()) {
            var9 = var2.getDoneTipBody();
         } else {
            var9 = var2.getDoneTipBodyEn();
         }

         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().footerText.setText(var9);
         }

         if (var6.isReady()) {
            var9 = var2.getPackagesTitle();
         } else {
            var9 = var2.getPackagesTitleEn();
         }

         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().valueText.setText(var9);
         }

         // Preselection runs only when getDisableTipPreselection() returns 0; any other value
         // leaves the selection as it is.
         if (var2.getDisableTipPreselection() == 0) {
            var5 = var2.getPreselectedPackage();
            // Packages 1, 3 and 4 map to their own view IDs. 2 and any other value share one ID,
            // so 0 selects the same option as 2.
            if (var5 != 1) {
               if (var5 != 2) {
                  if (var5 != 3) {
                     if (var5 != 4) {
                        var5 = 2131362688;
                     } else {
                        var5 = 2131362690;
                     }
                  } else {
                     var5 = 2131362689;
                  }
               } else {
                  var5 = 2131362688;
               }
            } else {
               var5 = 2131362687;
            }

            var6.selectTip(var5);
         }

         if (var6.isReady()) {
            var9 = var2.getTipButtonTitle();
         } else {
            var9 = var2.getTipButtonTitleEn();
         }

         if (var9 != null) {
            var11 = var9.length() != 0;
         } else {
            var11 = false;
         }

         if (var11) {
            var6.getBinding().primaryButton.setText(var9);
         }

         // The note body follows the same non-empty rule, using its own variable.
         if (var6.isReady()) {
            var7 = var2.getNoteTipBody();
         } else {
            var7 = var2.getNoteTipBodyEn();
         }

         boolean var10 = false;
         if (var7 != null) {
            var10 = var7.length() != 0;
         }

         if (var10) {
            var6.getBinding().badgeText.setText(var7);
         }
      }

      // Unit is returned in every case, including a null argument.
      return kotlin.Unit.INSTANCE;
   }
}
