/*
 * Continuation for MappingCollector.emit. On resume, invokeSuspend saves the value, sets the sign
 * bit of label and calls emit again on the held collector.
 */
package payment.ui;

import app.flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdMappingEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MappingCollector collector;

   public ThirdMappingEmitContinuation(MappingCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting Integer.MIN_VALUE keeps the other bits of label intact.
      this.label |= Integer.MIN_VALUE;
      // Passes null for the value and this object as the continuation.
      return this.collector.emit(null, this);
   }
}
