/*
 * Continuation for PaymentViewModel.submit. On resume, invokeSuspend stores the value, sets the
 * sign bit of label and calls submit with two nulls and this continuation.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import payment.model.PaymentIntentData;

public final class ResultContinuation extends ContinuationImpl {
   public PaymentViewModel owner;
   public int label;
   public Object result;
   /**
    * Public slots for payment intent data and a Throwable, open to code outside this class.
    */
   public PaymentIntentData key;
   public Throwable error;
   public final PaymentViewModel target;

   public ResultContinuation(PaymentViewModel target, ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Only the continuation carries real data in this call.
      return this.target.submit(null, null, this);
   }
}
