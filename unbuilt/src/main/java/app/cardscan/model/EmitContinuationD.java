/*
 * Resumes a suspended FlowTransformCollector.emit. invokeSuspend saves the incoming value in
 * result, sets the sign bit of state, then calls owner.emit again with null and this continuation.
 */
package app.cardscan.model;

public final class EmitContinuationD extends Va.c_2 {
    public final FlowTransformCollector owner;
    public int state;
    public Object result;

    public EmitContinuationD(FlowTransformCollector owner, Ta.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
