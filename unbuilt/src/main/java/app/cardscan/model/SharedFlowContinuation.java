/*
 * Resumes a MappingCollector emit call: invokeSuspend keeps the result it is handed and re-enters
 * coll.emit, passing itself as continuation.
 */
package app.cardscan.model;

import Va.c_2;
import Ta.e_2;
import app.flow.MappingCollector;

public final class SharedFlowContinuation extends c_2 {

    public Object result;
    public int signedBits;
    public final MappingCollector coll;


    public SharedFlowContinuation(MappingCollector coll, e_2 completion)
    {
        this.coll = coll;
        super(completion);
    }


    @Override 
    public final Object invokeSuspend(Object result)
    {
        // Setting only the top bit turns signedBits negative and leaves its lower 31 bits
        // unchanged.
        this.result = result;
        // mark the state machine as resumed
        this.signedBits |= 0x80000000;
        return this.coll.emit(null, this);
    }
}
