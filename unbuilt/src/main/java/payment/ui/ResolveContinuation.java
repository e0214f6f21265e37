/*
 * Continuation for LinkController.resolve. On resume, invokeSuspend stores the value, sets the
 * sign bit of label and calls resolve with null arguments, false and this continuation.
 */
package payment.ui;

import app.account.LinkAccountData;
import app.link.LinkState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import payment.model.PaymentContext;
import payment.sheet.PaymentOption;

public final class ResolveContinuation extends ContinuationImpl {
   /**
    * Public slots for a controller, link account data, a payment option, a payment context, a link
    * state and a flag that code outside this class can read and write.
    */
   public LinkController owner;
   public LinkAccountData config;
   public PaymentOption source;
   public PaymentContext session;
   public LinkState state;
   public boolean flag;
   public Object result;
   public int label;
   public final LinkController target;

   public ResolveContinuation(LinkController target, ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the top bit is set, so the lower bits of label survive.
      this.label |= Integer.MIN_VALUE;
      return this.target.resolve(null, null, false, this);
   }
}
