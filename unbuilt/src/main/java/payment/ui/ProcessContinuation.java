/*
 * Continuation for PaymentOwner.run. On resume, invokeSuspend records the value, sets the sign bit
 * of label and calls run with null arguments, false and itself.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
   /**
    * A public slot typed as a PaymentOwner, kept apart from the final owner that receives the
    * call.
    */
   public PaymentOwner state;
   public Object result;
   public int label;
   public final PaymentOwner owner;

   public ProcessContinuation(PaymentOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit leaves the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(null, null, null, false, this);
   }
}
