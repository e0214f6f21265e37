/*
 * Continuation used by MappingCollector.emit. invokeSuspend keeps the resumed value in result,
 * sets the sign bit of state, then calls owner.emit again with null and this object.
 */
package app.cardscan.model;

import app.flow.MappingCollector;

public final class FlowEmitContinuationI extends Va.c_2 {
    public final MappingCollector owner;
    public int state;
    public Object result;

    public FlowEmitContinuationI(MappingCollector owner, Ta.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
