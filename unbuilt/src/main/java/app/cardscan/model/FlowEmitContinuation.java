/*
 * Resumes a PaymentCollector emit call: invokeSuspend keeps the result it receives and calls
 * flow.emit again with this object as continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;
import app.payment.PaymentCollector;

public final class FlowEmitContinuation extends c_2 {

    public Object result;
    public int signedBits;
    public final PaymentCollector flow;


    public FlowEmitContinuation(PaymentCollector flow, e_2 completion)
    {
        this.flow = flow;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // The OR sets only the top bit, turning signedBits negative and leaving its lower 31 bits
        // unchanged.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
