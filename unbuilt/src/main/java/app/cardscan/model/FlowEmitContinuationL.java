/*
 * Continuation for MappingCollector.emit. invokeSuspend puts the resumed value into result, sets
 * the top bit of state, then re-enters owner.emit with a null value and itself.
 */
package app.cardscan.model;

import app.flow.MappingCollector;

public final class FlowEmitContinuationL extends Va.c_2 {
    public final MappingCollector owner;
    public int state;
    public Object result;

    public FlowEmitContinuationL(MappingCollector owner, Ta.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
