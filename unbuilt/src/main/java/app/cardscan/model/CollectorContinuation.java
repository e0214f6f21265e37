/*
 * Resumes a MappingCollector emit call: invokeSuspend saves the result it is given and calls
 * coll.emit again, passing this object as continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;
import app.flow.MappingCollector;

public final class CollectorContinuation extends c_2 {

    public Object result;
    public int signedBits;
    public final MappingCollector coll;


    public CollectorContinuation(MappingCollector coll, e_2 completion)
    {
        this.coll = coll;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // The OR sets only the top bit, so signedBits turns negative and its lower 31 bits are
        // left as they were.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.coll.emit(null, this);
    }
}
