/*
 * Runnable that dispatches on an action code fixed at construction: 0 puts the onboarding activity
 * into immersive mode, 1 schedules reminders from now for the application, and any other code
 * calls onAction on a callback.
 */
package app.tasks2;

import com.torvavan.android.ReminderApplication;
import com.torvavan.android.ui.views.activities.TorvavanOnBoardActivity;
import com.fendevik.support.reminders.RemindersHandler;
import app.actions.ActionHost;

public final class ActionRunnable implements Runnable {
   public final int action;
   /**
    * Its type must match the cast in the branch that the action selects, or run throws
    * ClassCastException.
    */
   public final Object target;

   public ActionRunnable(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   public final void run() {
      switch (this.action) {
         case 0:
            Object target = this.target;
            ((TorvavanOnBoardActivity)target).applyImmersiveMode();
            break;
         case 1:
            target = this.target;
            RemindersHandler.INSTANCE.scheduleFromNow((ReminderApplication)target);
            break;
         default:
            target = this.target;
            ((ActionHost.Callback)target).onAction();
      }

   }
}
