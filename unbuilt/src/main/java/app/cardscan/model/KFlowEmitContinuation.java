/*
 * Resumes a PaymentCollector emit call: invokeSuspend stores its result argument and calls
 * flow.emit again with itself as the continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;
import app.payment.PaymentCollector;

public final class KFlowEmitContinuation extends c_2 {

    public Object result;
    public int signedBits;
    public final PaymentCollector flow;


    public KFlowEmitContinuation(PaymentCollector flow, e_2 completion)
    {
        this.flow = flow;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // The OR touches only the top bit, so signedBits goes negative and its lower 31 bits stay
        // as they were.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
