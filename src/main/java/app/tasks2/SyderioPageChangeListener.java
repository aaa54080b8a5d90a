package app.tasks2;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.D_2;
import com.torvavan.android.models.SyderioItem;
import com.torvavan.android.services.utils.TipPopupHelper;
import com.torvavan.android.ui.views.activities.SyderioDetailActivity;

/**
 * Pager callbacks for the syderio screen. No state is kept here. Every callback writes into the
 * activity's fields and binding.
 */
public final class SyderioPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final SyderioDetailActivity activity;

   public SyderioPageChangeListener(SyderioDetailActivity var1) {
      this.activity = var1;
   }

   /**
    * Only state 0 re-enables the counter button and hides the scroll overlay. Other
    * values leave both as they are.
    */
   public void onPageScrollStateChanged(int var1) {
      if (var1 == 0) {
         SyderioDetailActivity var2 = this.activity;
         var2.binding.actionButton.setClickable(true);
         var2.binding.overlayView.setVisibility(View.GONE);
      }

   }

   /**
    * currentPosition is stored first because every step below reads it back from the activity.
    */
   public void onPageSelected(int var1) {
      SyderioDetailActivity var2 = this.activity;
      var2.currentPosition = var1;
      // The page after the last item is the completion page.
      if (var1 == var2.syderioItems.size()) {
         // INVISIBLE (4) hides the counter but keeps its layout space. Progress is set to 1000,
         // the full scale used below.
         var2.binding.iconImage.setVisibility(View.INVISIBLE);
         var2.binding.captionText.setVisibility(View.INVISIBLE);
         SyderioDetailActivity.animateProgress(var2.binding.progressView, 1000);
         var2.binding.subtitleText.setText("");
         var2.binding.actionButton.setEnabled(false);
         var2.binding.actionButton.setAlpha(0.5F);
         // pendingFlag makes the finish event and tip popup fire only once, even if the user
         // swipes away and back onto this page.
         if (!var2.pendingFlag) {
            D_2.d().f("FinishThikr", var2.analyticsLabel);
            var2.pendingFlag = true;
            TipPopupHelper.showTipPopup(var2, "ThikrFinish", false);
         }
      } else {
         // The in-page count restarts at 0, and pageCount becomes the current item's required
         // repetitions.
         var2.currentIndex = 0;
         var1 = ((SyderioItem)var2.syderioItems.get(var2.currentPosition)).getTimes();
         var2.pageCount = var1;
         float var3 = (float)var2.currentPosition;
         float var4 = (float)var2.itemCount;
         // Progress is on a 0 to 1000 scale: a whole percent times 10. With position 3 and
         // itemCount 8, 100/8*3 = 37.5, which rounds to 38, giving 380.
         var1 = Math.round(100.0F / var4 * var3) * 10;
         SyderioDetailActivity.animateProgress(var2.binding.progressView, var1);
         // The total comes first, then the one-based position. The fourth of eight items shows
         // "8/4".
         String var5 = var2.itemCount + "/" + (var2.currentPosition + 1);
         var2.binding.titleText.setText(var5);
         // If a progress animation is still running, the counter reset waits for its end through a
         // listener. Otherwise "0" is shown at once. Both paths also post work 100 ms later.
         if (var2.pageCount > 1) {
            Animator var6 = var2.progressAnimator;
            if (var6 != null && var2.animating) {
               var6.addListener(new SyderioCounterResetListener(var2));
               (new Handler(var2.getMainLooper())).postDelayed(new AnimationEndRunnable(var2), 100L);
            } else {
               var2.binding.captionText.setText("0");
               (new Handler(var2.getMainLooper())).postDelayed(new app.cache.ActionTask(1, var2), 100L);
            }
         } else {
            // Single-repetition items hide the counter. While an animation runs, the change is
            // handed to a listener instead.
            Animator var7 = var2.progressAnimator;
            if (var7 != null && var2.animating) {
               var7.addListener(new SyderioDelayedAnimationListener(var2));
               (new Handler(var2.getMainLooper())).postDelayed(new AnimationEndRunnable(var2), 100L);
            } else {
               var2.binding.iconImage.setVisibility(View.INVISIBLE);
               var2.binding.captionText.setVisibility(View.INVISIBLE);
            }
         }

         // Counts 1, 2, 3, 4, 7 and 10 have their own hint wording. 100 puts a word into the
         // generic template. Any other count is inserted as digits.
         var1 = var2.pageCount;
         if (var1 != 1) {
            if (var1 != 2) {
               if (var1 != 3) {
                  if (var1 != 4) {
                     if (var1 != 7) {
                        if (var1 != 10) {
                           if (var1 != 100) {
                              var2.binding.subtitleText.setText(var2.getString(2131886433, new Object[]{String.valueOf(var1)}));
                           } else {
                              TextView var8 = var2.binding.subtitleText;
                              Object[] var9 = new Object[]{var2.getString(2131886372)};
                              var8.setText(var2.getString(2131886433, var9));
                           }
                        } else {
                           TextView var10 = var2.binding.subtitleText;
                           Object[] var11 = new Object[]{var2.getString(2131886730)};
                           var10.setText(var2.getString(2131886435, var11));
                        }
                     } else {
                        TextView var12 = var2.binding.subtitleText;
                        Object[] var13 = new Object[]{var2.getString(2131886696)};
                        var12.setText(var2.getString(2131886435, var13));
                     }
                  } else {
                     TextView var14 = var2.binding.subtitleText;
                     Object[] var15 = new Object[]{var2.getString(2131886353)};
                     var14.setText(var2.getString(2131886435, var15));
                  }
               } else {
                  TextView var16 = var2.binding.subtitleText;
                  Object[] var17 = new Object[]{var2.getString(2131886731)};
                  var16.setText(var2.getString(2131886435, var17));
               }
            } else {
               var2.binding.subtitleText.setText(var2.getString(2131886782));
            }
         } else {
            var2.binding.subtitleText.setText(var2.getString(2131886596));
         }

         // The button label depends only on whether more than one repetition is needed.
         boolean var18;
         if (var2.pageCount > 1) {
            var18 = true;
         } else {
            var18 = false;
         }

         int var19;
         if (var18) {
            var19 = 2131886663;
         } else {
            var19 = 2131886541;
         }

         var2.binding.actionButton.setText(var2.getString(var19));
         // This undoes the disabled, half-transparent state set on the completion page.
         var2.binding.actionButton.setEnabled(true);
         var2.binding.actionButton.setAlpha(1.0F);
      }

   }

   /**
    * Intentionally empty.
    */
   public void onPageScrolled(int var2, float var1, int var3) {
   }
}
