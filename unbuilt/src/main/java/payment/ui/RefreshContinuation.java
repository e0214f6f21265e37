/*
 * Continuation for the static PaymentViewModel.refresh. On resume, invokeSuspend stores the value,
 * sets the sign bit of label and calls refresh with the target and itself.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
   /**
    * A public slot separate from target; target alone is the one passed to refresh.
    */
   public PaymentViewModel owner;
   public Object result;
   public int label;
   public final PaymentViewModel target;

   public RefreshContinuation(PaymentViewModel target, ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PaymentViewModel.refresh(this.target, this);
   }
}
