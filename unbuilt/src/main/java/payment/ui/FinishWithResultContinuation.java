/*
 * Continuation for PaymentCollector.finishWithResult. When the coroutine machinery resumes it,
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls finishWithResult
 * again with this continuation.
 */
package payment.ui;

import app.payment.PaymentCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishWithResultContinuation extends ContinuationImpl {
   public PaymentCollector block;
   public Object result;
   public int label;
   public final PaymentCollector handler;

   public FinishWithResultContinuation(PaymentCollector handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE sets only the top bit, so the low bits are kept: a label of 1
      // becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      // Passes null for the first argument and this object as the continuation.
      return this.handler.finishWithResult(null, this);
   }
}
