/*
 * Continuation for PaymentCollector.emit. When resumed, it stores the incoming value in result,
 * sets the sign bit of state, and calls owner.emit again with null and this continuation.
 */
package app.cardscan.model;

import app.payment.PaymentCollector;

public final class FlowEmitContinuationX extends Va.c_2 {
    public final PaymentCollector owner;
    public int state;
    public Object result;

    public FlowEmitContinuationX(PaymentCollector paymentCollector, Ta.e_2 continuation) {
        super(continuation);
        this.owner = paymentCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
