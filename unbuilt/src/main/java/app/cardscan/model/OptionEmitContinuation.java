/*
 * Resumes a ForwardingCollector emit call: invokeSuspend saves the incoming result and calls
 * source.emit again with this object as continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;

public final class OptionEmitContinuation extends c_2 {

    public Object result;
    public int signedBits;
    public final ForwardingCollector source;


    public OptionEmitContinuation(ForwardingCollector source, e_2 completion)
    {
        this.source = source;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // The OR sets only the top bit, making signedBits negative while its lower 31 bits keep
        // their values.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.source.emit(null, this);
    }
}
