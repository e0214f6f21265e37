/*
 * Continuation for FlowEmitter.emit. On resume, invokeSuspend saves the value, sets the sign bit
 * of label and calls emit on the same collector with this object.
 */
package payment.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondFlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowEmitter collector;

   public SecondFlowEmitContinuation(FlowEmitter collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting Integer.MIN_VALUE keeps the other bits of label intact.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
