/*
 * Resumes a PaymentCollector emit call: invokeSuspend records the incoming result and re-enters
 * flow.emit, passing this object as continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;
import app.payment.PaymentCollector;

public final class FlowEmitContinuationAlt extends c_2 {

    public Object result;
    public int signedBits;
    public final PaymentCollector flow;


    public FlowEmitContinuationAlt(PaymentCollector flow, e_2 completion)
    {
        this.flow = flow;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // Setting only the top bit makes signedBits negative; its lower 31 bits keep whatever they
        // held.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
