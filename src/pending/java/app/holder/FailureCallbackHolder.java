/*
 * Failure listener whose onFailure acts only when the owner is a CounterHolder, setting that
 * holder's counter back to the stored value. A Handle owner is null-checked at construction and
 * leaves value at 0.
 */
package app.holder;

import gmscommon.Checks;
import support.Handle;
import tasks.FailureListener;

public final class FailureCallbackHolder implements FailureListener {

   public final Object owner;
   public long value;

   public FailureCallbackHolder(CounterHolder counterHolder, long value) {
      this.owner = counterHolder;
      this.value = value;
   }

   public FailureCallbackHolder(Handle handle) {
      Checks.checkNotNull(handle);
      this.owner = handle;
   }


   @Override
   public final void onFailure(Exception exception) {
      if (this.owner instanceof CounterHolder) {
         ((CounterHolder)this.owner).counter.set(this.value);
      }
   }
}
