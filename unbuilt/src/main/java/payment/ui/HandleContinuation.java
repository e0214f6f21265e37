/*
 * Continuation for LinkController.handle. On resume, invokeSuspend stores the value, sets the sign
 * bit of label and calls handle with null arguments, false and this continuation.
 */
package payment.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import payment.model.PaymentContext;
import payment.sheet.PaymentSource;

public final class HandleContinuation extends ContinuationImpl {
   /**
    * Public slots, typed as a LinkController, a PaymentContext and a PaymentSource, that code
    * outside this class can read and write.
    */
   public LinkController owner;
   public PaymentContext config;
   public PaymentSource source;
   public Object result;
   public int label;
   public final LinkController target;

   public HandleContinuation(LinkController target, ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Only the continuation carries real data in this call; the other arguments are null or
      // false.
      return this.target.handle(null, null, null, false, this);
   }
}
