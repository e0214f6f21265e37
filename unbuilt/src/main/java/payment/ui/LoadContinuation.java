/*
 * Continuation for the static PaymentViewModel.load. On resume, invokeSuspend stores the value,
 * sets the sign bit of label and calls load with the owner and this continuation.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PaymentViewModel owner;

   public LoadContinuation(PaymentViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the top bit is set, so the lower bits of label are kept.
      this.label |= Integer.MIN_VALUE;
      return PaymentViewModel.load(this.owner, this);
   }
}
