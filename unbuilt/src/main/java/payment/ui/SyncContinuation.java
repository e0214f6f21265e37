/*
 * Continuation for PaymentViewModel.sync. On resume, invokeSuspend stores the value, sets the sign
 * bit of label and calls sync with null and this continuation.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   /**
    * A public slot separate from target; only target receives the sync call.
    */
   public PaymentViewModel owner;
   public Object result;
   public int label;
   public final PaymentViewModel target;

   public SyncContinuation(PaymentViewModel target, ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.target.sync(null, this);
   }
}
