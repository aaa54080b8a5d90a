/*
 * Drives the syderio detail screen from its ViewPager2. Each selected page updates the counter,
 * progress, title, hint and action button in the activity's binding. Pages 0 to
 * syderioItems.size()-1 show an item. The extra page at size() is the completion page: it fills
 * the progress, disables the button and runs the finish steps once per pendingFlag. While the
 * progress animator runs, counter changes wait for its end through SyderioCounterResetListener or
 * SyderioDelayedAnimationListener.
 */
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

   public SyderioPageChangeListener(SyderioDetailActivity activity) {
      this.activity = activity;
   }

   /**
    * Only state 0 re-enables the counter button and hides the scroll overlay. Other
    * values leave both as they are.
    */
   public void onPageScrollStateChanged(int state) {
      if (state == 0) {
         activity.binding.actionButton.setClickable(true);
         activity.binding.overlayView.setVisibility(View.GONE);
      }

   }

   public void onPageSelected(int position) {
      // Stored first because the item lookup and the progress calculation below read it.
      activity.currentPosition = position;
      // The page after the last item is the completion page.
      if (position == activity.syderioItems.size()) {
         // INVISIBLE hides the counter but keeps its layout space. Progress is set to 1000,
         // the full scale used below.
         activity.binding.iconImage.setVisibility(View.INVISIBLE);
         activity.binding.captionText.setVisibility(View.INVISIBLE);
         SyderioDetailActivity.animateProgress(activity.binding.progressView, 1000);
         activity.binding.subtitleText.setText("");
         // The button stays disabled until a later item page re-enables it at the end of this
         // method.
         activity.binding.actionButton.setEnabled(false);
         activity.binding.actionButton.setAlpha(0.5F);
         // pendingFlag lets the finish steps run at most once while it stays true, even if the
         // completion page is selected again.
         if (!activity.pendingFlag) {
            D_2.d().f("FinishThikr", activity.analyticsLabel);
            activity.pendingFlag = true;
            TipPopupHelper.showTipPopup(activity, "ThikrFinish", false);
         }
      } else {
         // Each item page restarts its count at zero.
         activity.currentIndex = 0;
         // pageCount is the item's repetition count and chooses the branches below.
         activity.pageCount = ((SyderioItem)activity.syderioItems.get(activity.currentPosition)).getTimes();
         // Progress uses a 0 to 1000 scale in steps of ten. With itemCount 3 and position 1,
         // 100/3*1 = 33.33 rounds to 33, giving 330. Position 0 always gives 0.
         int progress = Math.round(100.0F / (float)activity.itemCount * (float)activity.currentPosition) * 10;
         SyderioDetailActivity.animateProgress(activity.binding.progressView, progress);
         // The total comes first: item 2 of 5 shows "5/2".
         activity.binding.titleText.setText(activity.itemCount + "/" + (activity.currentPosition + 1));
         // Items with more than one count reset the counter to "0". If the animator is still
         // running, the reset waits until it ends; otherwise it happens now and a task follows 100
         // ms later.
         if (activity.pageCount > 1) {
            Animator animator = activity.progressAnimator;
            if (animator != null && activity.animating) {
               animator.addListener(new SyderioCounterResetListener(activity));
               (new Handler(activity.getMainLooper())).postDelayed(new AnimationEndRunnable(activity), 100L);
            } else {
               activity.binding.captionText.setText("0");
               (new Handler(activity.getMainLooper())).postDelayed(new app.cache.ActionTask(1, activity), 100L);
            }
         } else {
            // Items with a single count hide the counter at once. If the animator is running, the
            // work is left to SyderioDelayedAnimationListener when it ends.
            Animator animator = activity.progressAnimator;
            if (animator != null && activity.animating) {
               animator.addListener(new SyderioDelayedAnimationListener(activity));
               (new Handler(activity.getMainLooper())).postDelayed(new AnimationEndRunnable(activity), 100L);
            } else {
               activity.binding.iconImage.setVisibility(View.INVISIBLE);
               activity.binding.captionText.setVisibility(View.INVISIBLE);
            }
         }

         // Counts 1 and 2 get their own hint strings. Counts 3, 4, 7 and 10 share one format
         // filled with a word string. 100 uses the general format with a word string. Any other
         // count fills the general format with its digits, so 33 gives "33".
         int count = activity.pageCount;
         TextView hint = activity.binding.subtitleText;
         if (count != 1) {
            if (count != 2) {
               if (count != 3) {
                  if (count != 4) {
                     if (count != 7) {
                        if (count != 10) {
                           if (count != 100) {
                              hint.setText(activity.getString(2131886433, String.valueOf(count)));
                           } else {
                              hint.setText(activity.getString(2131886433, activity.getString(2131886372)));
                           }
                        } else {
                           hint.setText(activity.getString(2131886435, activity.getString(2131886730)));
                        }
                     } else {
                        hint.setText(activity.getString(2131886435, activity.getString(2131886696)));
                     }
                  } else {
                     hint.setText(activity.getString(2131886435, activity.getString(2131886353)));
                  }
               } else {
                  hint.setText(activity.getString(2131886435, activity.getString(2131886731)));
               }
            } else {
               hint.setText(activity.getString(2131886782));
            }
         } else {
            hint.setText(activity.getString(2131886596));
         }

         // The label depends only on whether the count is greater than one.
         activity.binding.actionButton.setText(activity.getString(activity.pageCount > 1 ? 2131886663 : 2131886541));
         // Undoes the disabled, half-transparent state that the completion page sets.
         activity.binding.actionButton.setEnabled(true);
         activity.binding.actionButton.setAlpha(1.0F);
      }

   }

   /**
    * Scroll offsets are ignored; only scroll-state changes and page selection update the screen.
    */
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
