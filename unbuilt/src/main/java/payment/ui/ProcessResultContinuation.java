/*
 * Continuation for PaymentOwner.process. After re-entering process, it wraps any finished value in
 * kotlin.Result, while the suspended marker is passed back unwrapped.
 */
package payment.ui;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PaymentOwner owner;

   public ProcessResultContinuation(PaymentOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The parameter is reused to hold process's return value.
      result = this.owner.process(null, this);
      // Comparing against the marker by identity keeps a suspension distinct from a real value,
      // which is then boxed as a Result.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new Result(result);
   }
}
