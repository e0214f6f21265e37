/*
 * Adapts a source flow into a kotlinx Flow. Each collect wraps the downstream collector in a
 * FlowEmitter that also holds the owning PaymentViewModel, and hands that emitter to the source's
 * c method.
 */
package payment.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements Flow {
   public final qb.m0_2 flow;
   public final PaymentViewModel owner;
   /**
    * Chooses the FlowEmitter mode: 0 keeps mode 0, and any other value gives mode 1.
    */
   public final int variant;

   public FlowCollectorAdapter(qb.m0_2 flow, PaymentViewModel owner, int variant) {
      this.variant = variant;
      this.flow = flow;
      this.owner = owner;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object object;
      switch (this.variant) {
         case 0: {
            FlowEmitter fc = new FlowEmitter(collector, this.owner, 0);
            // Passes the caller's continuation straight through, so the source drives the
            // downstream collector.
            this.flow.c(fc, continuation);
            // Returns the suspended marker without looking at what c returned.
            object = CoroutineSingletons.COROUTINE_SUSPENDED;
            break;
         }
         default: {
            // A variant of 1, 2 or -1 all land here and build an emitter in mode 1.
            FlowEmitter fc = new FlowEmitter(collector, this.owner, 1);
            this.flow.c(fc, continuation);
            object = CoroutineSingletons.COROUTINE_SUSPENDED;
            break;
         }
      }
      return object;
   }
}
